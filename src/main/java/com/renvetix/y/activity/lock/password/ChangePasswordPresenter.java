/*
 * Sends unlock-password changes to the server for ChangePasswordActivity. updatePassword writes
 * the new password to the server and, once that succeeds and Bluetooth is still connected, sends
 * the old and new passwords to the lock with a 3000 ms timeout. resetPassword writes the password
 * it is given, which the activity always takes from BleConfig, back to the server, then dismisses
 * and clears the activity's loadingDialog. Both methods report failures in an alert shown 200 ms
 * later.
 */
package com.renvetix.y.activity.lock.password;

import android.os.Handler;
import android.view.View;

import com.renvetix.blelibrary.BleFacade;
import com.renvetix.y.R;
import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;
import com.renvetix.main.view.DialogHelper;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordActivity> {

    /**
     * 必要的时候，重设开锁密码
     */
    public void resetPassword(String lockId, final String password) {
        LockApi
                .editLockInfo2(App.getInstance().getUserBean().getId(), lockId, null, password)
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onFail(String msg) {

                        // Setting loadingDialog to null, not just dismissing it, lets the
                        // activity's back button work again and stops onRequestFailed from
                        // repeating this reset.
                        if (getView().loadingDialog != null) {
                            getView().loadingDialog.dismiss();
                            getView().loadingDialog = null;
                        }

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DialogHelper.showAlert(getView(), getView().getString(R.string.reset_password_failed), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                            }
                        }, 200);

                    }

                    @Override
                    public void onSuccess(String bean) {
                        // Even when the write-back succeeds, the requested change did not take
                        // effect, so the user is told the modification failed.
                        DialogHelper.showTip(getView(), getView().getString(R.string.pwd_modification_failed_please_again));
                        if (getView().loadingDialog != null) {
                            getView().loadingDialog.dismiss();
                            getView().loadingDialog = null;
                        }
                    }

                });
    }

    /**
     * 更新服务器的开锁密码
     */
    public void updatePassword(String lockId, final String oldPassword, final String password) {
        LockApi.editLockInfo2(App.getInstance().getUserBean().getId(), lockId, null, password)
                .subscribe(new BaseSubscriber(getView(), true) {
                    @Override
                    public void onFail(String msg) {
                        // BaseSubscriber's own failure handling runs first; unlike resetPassword,
                        // loadingDialog is left as it is here.
                        super.onFail(msg);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DialogHelper.showAlert(getView(), getView().getString(R.string.pwd_upload_faild), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                            }
                        }, 200);

                    }

                    @Override
                    public void onSuccess(String bean) {

                        // If the connection has dropped by the time the server answers, no command
                        // is sent to the lock and nothing further happens from here.
                        if (getView().isBleConnected()) {
                            BleFacade.sendResetPassword(oldPassword, password, 3000L);
                        }
                    }

                });
    }

}
