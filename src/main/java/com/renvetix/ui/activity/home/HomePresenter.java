/*
 * Runs HomeFragment's server calls and passes the results back through getView(). fetchDevices
 * parses the user's lock list, calls setData on each entry and hands it to saveDeviceList.
 * bindNewDevice refetches the list after a successful bind. One specific failure code instead
 * shows a dialog whose button sends an auth request through sendCommand. queryDevice looks up a
 * scanned code and, 500 ms after success, opens the add dialog with the returned JSON and the
 * code's id part.
 */
package com.renvetix.ui.activity.home;

import android.os.Handler;
import android.view.View;

import com.renvetix.y.R;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.DeviceListBean;
import com.renvetix.app.utils.GsonUtils;
import com.renvetix.main.view.DialogHelper;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;
import com.valtalia.library.utils.Logger;
import com.valtalia.library.utils.ToastUtils;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeFragment> {

    //获取设备列表
    public void fetchDevices() {
        ApiRequests.getDeviceList2(App.getInstance().getUserBean().getId())
                .subscribe(new BaseSubscriber<String>(getView().getActivity(), true) {

                    @Override
                    public void onSuccess(String data) {
                        List<DeviceListBean> temp = GsonUtils.parseList(data, DeviceListBean.class);
                        // Each entry's setData runs before the list is saved.
                        for (DeviceListBean device : temp) {
                            device.setData();
                        }
                        getView().saveDeviceList(temp);
                    }
                });
    }


    public void sendCommand(int lockId) {
        ApiRequests.requestAuth2(lockId).subscribe(new BaseSubscriber<String>(getView().getActivity()) {
            @Override
            public void onSuccess(String data) {
                ToastUtils.show(getView().getString(R.string.sent_success));
            }
        });
    }

    public void bindNewDevice(int userId,String mac,String name,final int lockId) {
        ApiRequests.bindDevice3(userId,mac,name).subscribe(new BaseSubscriber<String>(getView().getActivity(),true) {

            @Override
            public void onFail(String data) {
                super.onFail(data);
                // Only the failure payload "5001" shows the already-bound dialog; every other
                // failure gets just the base subscriber's handling.
                if ("5001".equals(data)) {
                    DialogHelper.showSingleButton(getView().getActivity(), getView().getString(R.string.device_has_been_bound_hint), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendCommand(lockId);
                        }
                    });
                }
            }

            @Override
            public void onSuccess(String data) {
                ToastUtils.show(getView().getString(R.string.device_add_success));
                // Refetches so the newly bound lock appears in the saved list and on screen.
                fetchDevices();
            }
        });
    }

    //根据二维码信息查询设备详细信息
    public void queryDevice(final String barcode) {
        LockApi.queryDeviceByBarcode(barcode).subscribe(new BaseSubscriber<String>(getView().getActivity(), true) {
            @Override
            public void onFail(String data) {
                // Any lookup failure shows a tip that the device is not on the server, after the
                // base handling.
                super.onFail(data);
                DialogHelper.showTip(getView().getActivity(), getView().getString(R.string.device_not_in_server));
            }

            @Override
            public void onSuccess(final String data) {
                Logger.show(HomeFragment.class.getSimpleName(), "queryDevice: " + data);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Keeps the text after "id=" as the default name, so "x?id=42" gives "42";
                        // a code without "id=" is used whole.
                        String code = barcode.contains("id=") ? barcode.split("id=")[1] : barcode;
                        getView().showAddLockDialog(data, code);
                    }
                }, 500);
            }
        });
    }
}
