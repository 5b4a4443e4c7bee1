package com.renvetix.y.activity.lock.password.set;

import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;

/**
 * Server side of one lock password.
 */
public class SetPasswordPresenter extends BasePresenter<SetPasswordActivity> {

    /**
     * Called only after the lock has removed the password; the screen closes.
     */
    public void deletePasswordRecord(String lockId, int passwordId) {
        LockApi.deletePassword2(App.getInstance().getUserBean().getId(), lockId, passwordId)
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onSuccess(String s) {
                        getView().finish();
                    }
                });
    }
}
