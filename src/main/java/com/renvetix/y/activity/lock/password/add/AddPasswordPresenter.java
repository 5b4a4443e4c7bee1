/*
 * Sends a new password and its name to the server for the current user and lock. On success it
 * closes AddPasswordActivity and shows a success message; on failure it shows a failure message.
 * In both cases it dismisses and clears the view's loadingDialog field.
 */
package com.renvetix.y.activity.lock.password.add;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.y.R;
import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;
import com.valtalia.library.utils.ToastUtils;

public class AddPasswordPresenter extends BasePresenter<AddPasswordActivity> {

    public void addPassword(String lockId, String password, String name) {
        LockApi.addPassword2(App.getInstance().getUserBean().getId(), lockId, password, name).subscribe(new BaseSubscriber<String>(getView(), true) {
            @Override
            public void onSuccess(String t) {
                IntentUtils.finish(getView());

                ToastUtils.show(getView().getString(R.string.add_password_success));

                // Clearing the field after dismissing keeps a later null check from dismissing the
                // same dialog twice.
                if (getView().loadingDialog != null) {
                    getView().loadingDialog.dismiss();
                    getView().loadingDialog = null;
                }
            }

            @Override
            public void onFail(String e) {
                // The base failure handling runs first, then this screen's own message.
                super.onFail(e);

                ToastUtils.show(getView().getString(R.string.add_password_fail));

                if (getView().loadingDialog != null) {
                    getView().loadingDialog.dismiss();
                    getView().loadingDialog = null;
                }
            }
        });
    }
}
