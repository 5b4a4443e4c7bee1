/*
 * Server side of the card list. Each method calls LockApi with the current user's id and the lock
 * id. On success, delete, rename and clear call loadCards, whose result goes to the activity's
 * setCards, so the screen always shows the refreshed list. The activity calls deleteCard and
 * clearCards only after the lock has confirmed the operation.
 */
package com.renvetix.y.activity.lock.card;

import com.renvetix.y.R;
import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.LockCardBean;
import com.renvetix.app.utils.GsonUtils;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;
import com.valtalia.library.utils.ToastUtils;

public class CardListPresenter extends BasePresenter<CardListActivity> {

    public void loadCards(final String lockId) {
        LockApi.fetchCardList(App.getInstance().getUserBean().getId(), lockId).subscribe((new BaseSubscriber(getView(), true) {
            @Override
            public void onSuccess(String s) {
                CardListPresenter.this.getView().setCards(GsonUtils.parseList(s, LockCardBean.class));
            }
        }));
    }

    public void deleteCard(final String lockId, String cardId) {
        LockApi.deleteCard2(App.getInstance().getUserBean().getId(), lockId, cardId).subscribe((new BaseSubscriber(getView(), true) {
            @Override
            public void onSuccess(String s) {
                loadCards(lockId);
            }
        }));
    }

    public void modifyCard(final String lockId, String cardId, String cardName) {
        LockApi.updateCardName2(App.getInstance().getUserBean().getId(), lockId, cardId, cardName)
                .subscribe(new BaseSubscriber(getView(), true) {
            // Keeps the base failure handling and adds an update_fail toast; on success it shows a
            // confirmation toast and reloads the cards.
            public void onFail(String errorMessage) {
                super.onFail(errorMessage);
                ToastUtils.show(CardListPresenter.this.getView().getString(R.string.update_fail));
            }

            public void onSuccess(String s) {
                ToastUtils.show(R.string.successfully_modified);
                loadCards(lockId);
            }
        });
    }

    public void clearCards(final String lockId) {
        LockApi.cleanDoorCard2(App.getInstance().getUserBean().getId(), lockId).subscribe((new BaseSubscriber(getView(), true) {
            @Override
            public void onSuccess(String s) {
                loadCards(lockId);
            }
        }));
    }
}
