/*
 * Server calls behind LockInfoActivity, each sent with the current user's id and subscribed
 * through BaseSubscriber with the view attached. Results go back to the activity: the lock list
 * through onDeviceListUpdated, a new name through onRenameSuccess, and remote lock or unlock
 * outcomes as toasts plus re-enabling tvOpenLock. syncLockInfo and uploadLockLocation send data
 * and ignore the reply. Unbinding a lock closes the activity and resets the lock's open type so
 * SearchDeviceActivity opens it without a check.
 */
package com.renvetix.y.activity.lock;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.PreferenceUtils;
import com.renvetix.blelibrary.config.BleConfig;
import com.renvetix.y.R;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.DeviceListBean;
import com.renvetix.app.utils.GsonUtils;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;
import com.valtalia.library.utils.ToastUtils;

import java.util.List;

public class LockInfoPresenter extends BasePresenter<LockInfoActivity> {

    // 获取账户下锁列表
    public void loadLockList() {
        ApiRequests.getDeviceList2(App.getInstance().getUserBean().getId()).subscribe(new BaseSubscriber(getView(), true) {
            @Override
            public void onSuccess(String json) {
                // Each parsed bean gets setData() before the list reaches the view.
                List<DeviceListBean> deviceList = GsonUtils.parseList(json, DeviceListBean.class);

                for (DeviceListBean device : deviceList) {
                    device.setData();
                }
                LockInfoPresenter.this.getView().onDeviceListUpdated(deviceList);
            }
        });
    }

    public void syncLockInfo(String lockId) {
        // Calls resetDevice2 for the lock; the reply is ignored beyond BaseSubscriber's own
        // handling.
        LockApi.resetDevice2(App.getInstance().getUserBean().getId(), lockId).subscribe(new BaseSubscriber(getView(), true) {
            @Override
            public void onSuccess(String response) {

            }
        });
    }

    public void uploadLockLocation(String lockId, int power, int isLock, int isGps, double latitude, double longitude) {
        LockApi.uploadUseLockLog(App.getInstance().getUserBean().getId(), lockId, power, isLock,
                longitude, latitude, BleConfig.getInstance().getLockData(), isGps).subscribe(new BaseSubscriber(getView(), false) {
            @Override
            public void onSuccess(String response) {

            }
        });
    }

    public void unbindLock(String lockId, final String mac) {
        ApiRequests.unbindLock(App.getInstance().getUserBean().getId(), lockId).subscribe(new BaseSubscriber(getView(), true) {
            @Override
            public void onSuccess(String json) {
                ToastUtils.show(LockInfoPresenter.this.getView().getString(R.string.unbind_lock_success));
                IntentUtils.finishActivity(LockInfoPresenter.this.getView());
                // Writing 0 under the MAC plus the openTpye suffix matches the key
                // SearchDeviceActivity reads, so a rebound lock starts with open type 0 there; the
                // write comes after finishActivity, which only requests that the activity close.
                PreferenceUtils.putInt(LockInfoPresenter.this.getView(), mac + "com.renvetix.y.activity.openTpye", 0);
            }
        });
    }

    // GPS 解锁
    public void unlockByGps(String lockId, final String name) {
        LockApi.gprsOpenLock2(App.getInstance().getUserBean().getId(), lockId).subscribe(new BaseSubscriber(getView(), true) {
            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                // On failure the button is re-enabled and the toast shown after 1000 ms through
                // the activity's handler, while success does both at once; either way tvOpenLock
                // is re-enabled only after the server answers.
                LockInfoPresenter.this.getView().handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LockInfoPresenter.this.getView().tvOpenLock.setEnabled(true);
                        ToastUtils.show(String.format(LockInfoPresenter.this.getView().getString(R.string.gps_unlock_fail), name));
                    }
                }, 1000);
            }

            @Override
            public void onSuccess(String response) {
                LockInfoPresenter.this.getView().tvOpenLock.setEnabled(true);
                ToastUtils.show(String.format(LockInfoPresenter.this.getView().getString(R.string.gps_unlock_success), name));
            }
        });
    }

    // GPRS 上锁
    public void unlockByGprs(String lockId, final String name) {
        // Sends the lock command (gprsLock2) and reports it with the gprs_lock texts; failure and
        // success handling mirror unlockByGps.
        LockApi.gprsLock2(App.getInstance().getUserBean().getId(), lockId).subscribe(new BaseSubscriber(getView(), true) {
            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                LockInfoPresenter.this.getView().handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LockInfoPresenter.this.getView().tvOpenLock.setEnabled(true);
                        ToastUtils.show(String.format(LockInfoPresenter.this.getView().getString(R.string.gprs_lock_fail), name));
                    }
                }, 1000);
            }

            @Override
            public void onSuccess(String response) {
                LockInfoPresenter.this.getView().tvOpenLock.setEnabled(true);
                ToastUtils.show(String.format(LockInfoPresenter.this.getView().getString(R.string.gprs_lock_success), name));
            }
        });
    }

    public void renameLock(String lockId, final String newName) {
        // null is passed as the last argument; the view receives newName only after the server
        // call succeeds.
        LockApi.editLockInfo2(App.getInstance().getUserBean().getId(), lockId, newName, null).subscribe(new BaseSubscriber(getView(), true) {
            @Override
            public void onSuccess(String response) {
                LockInfoPresenter.this.getView().onRenameSuccess(newName);
            }
        });
    }
}
