/*
 * Calls the lock-authorisation API on behalf of FriendAuthListActivity. loadAuths fetches the
 * friend's locks and passes the parsed list to onAuthsLoaded, while toggleAuth grants or revokes
 * one lock. After either toggle succeeds, the activity's loadFriendAuths runs, so the list is
 * fetched again rather than edited locally. Every request carries the current user's id from App.
 */
package com.renvetix.y.activity.friend.auth;

import com.renvetix.y.app.App;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.bean.FriendAuthBean;
import com.renvetix.app.utils.GsonUtils;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.http.JsonResult;
import com.valtalia.library.mvp.BasePresenter;

import java.util.List;

import rx.Observable;

public class FriendAuthPresenter extends BasePresenter<FriendAuthListActivity> {

    public void loadAuths(int parentId) {
        ApiRequests.getAuthLock2(
                App.getInstance().getUserBean().getId()
                , parentId
        )
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onSuccess(String data) {
                        List<FriendAuthBean> items = GsonUtils.parseList(data, FriendAuthBean.class);
                        FriendAuthPresenter.this.getView().onAuthsLoaded(items);
                    }
                });
    }

    public void toggleAuth(FriendAuthBean friendAuthBean, int parentId) {
        Observable<JsonResult> ob;
        BaseSubscriber subscriber;

        // isAuth 0 selects the grant call and any other value selects the revoke call, so a tap
        // flips the state the row shows. parentId is sent as a string here but as an int in
        // loadAuths.
        if (friendAuthBean.getIsAuth() == 0) {
            // 当前未授权，点击授权
            ob = ApiRequests.authLock2(
                    App.getInstance().getUserBean().getId()
                    , String.valueOf(parentId)
                    , friendAuthBean.getLockId()
            );
            subscriber = new BaseSubscriber(getView(), true) {
                @Override
                public void onSuccess(String data) {
                    //刷新
                    FriendAuthPresenter.this.getView().loadFriendAuths();
                }
            };
        } else {
            // 当前已授权，点击取消
            ob = ApiRequests.unAuthLock2(
                    App.getInstance().getUserBean().getId()
                    , String.valueOf(parentId)
                    , friendAuthBean.getLockId()
            );
            subscriber = new BaseSubscriber(getView(), true) {
                @Override
                public void onSuccess(String data) {
                    //刷新
                    FriendAuthPresenter.this.getView().loadFriendAuths();
                }
            };
        }

        // A single subscribe call serves both branches, since only the observable and the
        // subscriber differ between them.
        ob.subscribe(subscriber);
    }
}
