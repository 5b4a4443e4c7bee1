/*
 * Carries out logout for the settings screen by sending the current user's id with an empty value
 * to updateCid2. Only after that call succeeds does it wipe the stored user and device records,
 * clear the in-memory user, return to the welcome flow and reset two preferences. On failure the
 * local session stays intact and a toast reports it.
 */
package com.renvetix.y.activity.user.set;

import com.renvetix.y.R;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.app.App;
import com.renvetix.app.utils.BroadcastActions;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;
import com.valtalia.library.utils.ActManager;
import com.valtalia.library.utils.PreferencesUtils;
import com.valtalia.library.utils.ToastUtils;

public class SettingPresenter extends BasePresenter<SettingActivity> {
    public void logout() {
        // A logged-in user is required: getUserBean() is dereferenced directly, so a null user
        // throws before any request is sent.
        ApiRequests.updateCid2(App.getInstance().getUserBean().getId(), "")
                .subscribe(new BaseSubscriber(getView()) {
                    @Override
                    public void onSuccess(String response) {
                        App.getInstance().getDaoSession().getUserBeanDao().deleteAll();
                        App.getInstance().getDaoSession().getDeviceListBeanDao().deleteAll();
                        App.getInstance().setUser(null);
                        ActManager.getAppManager().finishAllActivityAndWelcome();
                        PreferencesUtils.putInt("com.renvetix.y.activity.openTpye", 0);
                        PreferencesUtils.putString(BroadcastActions.TOKEN, "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both failure paths run the base handling first and then show
                        // exit_failure; nothing local is deleted, so the user stays signed in.
                        super.onError(e);
                        ToastUtils.show(SettingPresenter.this.getView().getString(R.string.exit_failure));
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtils.show(SettingPresenter.this.getView().getString(R.string.exit_failure));
                    }
                });
    }
}
