/*
 * Handles the server calls for adding a lock. checkDevice looks up a scanned barcode and, if the
 * server knows the device, passes the returned message to the view's rename dialog. addDevice then
 * binds that device to the current user under the chosen name. If the bind fails with error 5001,
 * a one-button dialog offers sendCommand, which calls ApiRequests.requestAuth2 with the lock's id.
 * Each callback reaches the activity through getView().
 */
package com.renvetix.y.activity.lock.nfc;

import android.os.Handler;
import android.view.View;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.y.R;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.LockBean;
import com.renvetix.app.utils.GsonUtils;
import com.renvetix.main.view.DialogHelper;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;
import com.valtalia.library.utils.ToastUtils;

public class NFCAddPresenter extends BasePresenter<NFCAddActivity> {
    /**
     * Only success is handled here, with a toast; failures get no handling of their own in this
     * method.
     */
    public void sendCommand(int lockId){
        ApiRequests.requestAuth2(lockId).subscribe(new BaseSubscriber<String>(getView()) {
            @Override
            public void onSuccess(String data) {
                ToastUtils.show(getView().getString(R.string.sent_success));
            }
        });
    }

    public void checkDevice(String barcode) {
        LockApi.queryDeviceByBarcode(barcode).subscribe(new BaseSubscriber<String>(getView(), true) {
            @Override
            public void onFail(String errNo) {
                // The base failure handling runs first, then a tip dialog says the device is not
                // on the server.
                super.onFail(errNo);
                DialogHelper.showTip(getView(), getView().getString(R.string.device_not_in_server));
            }

            // The raw success message goes unchanged to the rename dialog; addDevice expects its
            // lockJson to be LockBean JSON.
            @Override
            public void onSuccess(String message) {
                //查询到存在设备
                getView().showChangeLockNameDialog(message);
            }
        });
    }

    public void addDevice(final String lockJson, String name) {
        // lockJson must parse to a LockBean: its mac is sent for binding, and its id is reused if
        // the device is already bound. It is final so the nested callbacks can capture it.
        final LockBean lock = GsonUtils.fromJson(lockJson,LockBean.class);
        LockApi.bindDevice2(App.getInstance().getUserBean().getId(), lock.getMac(), name).subscribe(new BaseSubscriber<String>(getView(), true) {
            @Override
            public void onFail(String errNo) {
                super.onFail(errNo);
                // Only error 5001 gets the extra dialog; other codes get just the base handling.
                // The dialog is posted 500 ms later through a Handler on the thread running this
                // callback.
                if ("5001".equals(errNo)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DialogHelper.showSingleButton(getView(), getView().getString(R.string.device_has_been_bound_hint), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping the button calls sendCommand with the bound lock's
                                    // id rather than retrying the bind.
                                    sendCommand(lock.getId());
                                }
                            });
                        }
                    },500);
                }
            }


            @Override
            public void onSuccess(String data) {
                // On success a toast is shown and the activity is closed.
                ToastUtils.show(getView().getString(R.string.device_add_success));
                IntentUtils.finishActivity(getView());
            }
        });
    }
}
