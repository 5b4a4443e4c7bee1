/*
 * Presenter for CircleActivity with no behavior beyond what BasePresenter provides.
 */
package com.renvetix.y.activity.friend.circle;

import com.valtalia.library.mvp.BasePresenter;

public class CirclePresenter extends BasePresenter<CircleActivity> {
}
