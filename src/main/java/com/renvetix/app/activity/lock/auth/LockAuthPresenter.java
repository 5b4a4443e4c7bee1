/*
 * Loads the authorization list for a lock and flips a single receiver's authorization. Each toggle
 * picks authorize or revoke from the entry's current state, sends that entry's id and then reloads
 * through loadList, so the activity's setAuthList always receives the server's updated list.
 */
package com.renvetix.app.activity.lock.auth;

import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.LockAuthBean;
import com.renvetix.app.utils.GsonUtils;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;

public class LockAuthPresenter extends BasePresenter<LockAuthActivity> {

    public void loadList(int lockId) {
        LockApi.fetchLockAuth(App.getInstance().getUserBean().getId(), lockId)
                .subscribe(new BaseSubscriber(getView(), true) {
            @Override
            public void onSuccess(String s) {
                LockAuthPresenter.this.getView().setAuthList(GsonUtils.parseList(s, LockAuthBean.class));
            }
        });
    }

    public void toggleAuth(LockAuthBean bean, final int lockId) {
        // getIsAuth must not be null. A value of 0 sends an authorize request; any other value
        // sends a revoke request.
        if (bean.getIsAuth().intValue() == 0) {
            ApiRequests.authLock2(App.getInstance().getUserBean().getId(), String.valueOf(bean.getId()), lockId)
                    .subscribe(new BaseSubscriber(getView(), true) {
                        @Override
                        public void onSuccess(String s) {
                            loadList(lockId);
                        }
                    });
        } else {
            ApiRequests.unAuthLock2(App.getInstance().getUserBean().getId(), String.valueOf(bean.getId()), lockId)
                    .subscribe(new BaseSubscriber(getView(), true) {
                @Override
                public void onSuccess(String s) {
                    loadList(lockId);
                }
            });
        }
    }
}
