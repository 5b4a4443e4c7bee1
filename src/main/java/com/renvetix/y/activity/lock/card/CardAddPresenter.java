package com.renvetix.y.activity.lock.card;

import com.renvetix.y.activity.lock.card.add.CardAddModeActivity;
import com.valtalia.library.mvp.BasePresenter;

/**
 * Presenter of the card write-mode screen, which talks only to the lock.
 */
public class CardAddPresenter extends BasePresenter<CardAddModeActivity> {
}
