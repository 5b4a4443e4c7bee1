/*
 * Loads the authorization list for a lock and applies authorize or revoke requests for several
 * receivers at once. loadList fetches with the current user's id and hands the parsed LockAuthBean
 * list to the activity's setAuthList. changeAuth sends receiveIds unchanged to the authorize or
 * revoke call, and on success reloads so the view shows the server's new state.
 */
package com.renvetix.app.activity.lock.auth;

import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.LockAuthBean;
import com.renvetix.app.utils.GsonUtils;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;

public class LockAuthBatchPresenter extends BasePresenter<LockAuthBatchActivity> {
    public void loadList(int lockId) {
        LockApi.fetchLockAuth(App.getInstance().getUserBean().getId(), lockId).subscribe((new BaseSubscriber(getView(), true) {
            @Override
            public void onSuccess(String s) {
                LockAuthBatchPresenter.this.getView().setAuthList(GsonUtils.parseList(s, LockAuthBean.class));
            }
        }));
    }

    /**
     * isAuth picks the call: true authorizes, false revokes; both reload the same lockId
     * afterwards.
     */
    public void changeAuth(boolean isAuth, String receiveIds, final int lockId) {
        if (isAuth) {
            ApiRequests.authLock2(App.getInstance().getUserBean().getId(), receiveIds, lockId)
                    .subscribe(new BaseSubscriber(getView(), true) {
                @Override
                public void onSuccess(String s) {
                    loadList(lockId);
                }
            });
        } else {
            ApiRequests.unAuthLock2(App.getInstance().getUserBean().getId(), receiveIds, lockId)
                    .subscribe(new BaseSubscriber(getView(), true) {
                @Override
                public void onSuccess(String s) {
                    loadList(lockId);
                }
            });
        }
    }
}
