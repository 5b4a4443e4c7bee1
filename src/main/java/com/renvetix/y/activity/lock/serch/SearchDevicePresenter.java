/*
 * Runs the device search screen's server calls and hands the results back to the attached
 * SearchDeviceActivity. It loads the user's device list, looks up a scanned device by MAC address,
 * binds a lock under a chosen name, and requests authorization for a lock that is bound elsewhere.
 * Each call subscribes a BaseSubscriber tied to the view, and results go back through view methods
 * such as onDeviceListLoaded and showRenameDialog. A bind failure with code 5001 leads to a dialog
 * whose button calls sendDeviceCode.
 */
package com.renvetix.y.activity.lock.serch;

import android.os.Handler;
import android.view.View;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.y.R;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.DeviceBean;
import com.renvetix.y.bean.DeviceListBean;
import com.renvetix.y.bean.LockBean;
import com.renvetix.app.utils.GsonUtils;
import com.renvetix.main.view.DialogHelper;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;
import com.valtalia.library.utils.ToastUtils;

import java.util.List;

public class SearchDevicePresenter extends BasePresenter<SearchDeviceActivity> {
    @SuppressWarnings("unchecked")
    public void loadDeviceList() {
        // The request runs only when the local database holds at least one user row, because it
        // needs the current user's id; otherwise nothing happens and the view is not notified.
        if (App.getInstance().getDaoSession().getUserBeanDao().loadAll().size() > 0) {
            ApiRequests.getDeviceList2(App.getInstance().getUserBean().getId()).subscribe(new BaseSubscriber(getView()) {
                @Override
                public void onSuccess(String s) {
                    List<DeviceListBean> deviceListBean = GsonUtils.parseList(s, DeviceListBean.class);
                    // setData is called on every parsed entry before the list reaches the view.
                    for (DeviceListBean listBean : deviceListBean) {
                        listBean.setData();
                    }
                    SearchDevicePresenter.this.getView().onDeviceListLoaded(deviceListBean);
                }
            });

        }

    }
  public void sendDeviceCode(int lockId) {
    // The only feedback here is a success toast; any failure is left to the base subscriber's
    // handling.
    ApiRequests.requestAuth2(lockId).subscribe(new BaseSubscriber(getView()){

      @Override
      public void onSuccess(String s) {
        ToastUtils.show(SearchDevicePresenter.this.getView().getString(R.string.sent_success));
      }
    });
  }

  public void checkDeviceOnServer(DeviceBean bean){
    // The lookup key is the Bluetooth address of the scanned device. A failure shows a
    // not-on-server tip after the base handling, and a success passes the raw response JSON to the
    // view's rename dialog.
    LockApi.queryDeviceByMac( bean.getDevice().getAddress()).subscribe(new BaseSubscriber(getView(),true){
      @Override
      public void onFail(String msg) {
        super.onFail(msg);
        DialogHelper.showTip(SearchDevicePresenter.this.getView(),SearchDevicePresenter.this.getView().getString(R.string.device_not_in_server));
      }

      @Override
      public void onSuccess(String json) {
        SearchDevicePresenter.this.getView().showRenameDialog(json);
      }
    });
  }

  public void addLockDevice(final String json, String name) {
    // Both the MAC sent for binding and the id later passed to sendDeviceCode come from this
    // parsed LockBean, not from the scanned device.
    final LockBean lock = GsonUtils.fromJson(json, LockBean.class);

    LockApi.bindDevice2(App.getInstance().getUserBean().getId(),lock.getMac(),name)
            .subscribe(new BaseSubscriber(getView(),true){
              @Override
              public void onFail(String msg) {
                super.onFail(msg);
                // the device is already bound to another account
                if ("5001".equals(msg)) {
                  // The bound-elsewhere dialog appears 500 ms after the failure. Its single button
                  // requests authorization for this lock's id through sendDeviceCode.
                  new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      DialogHelper.showSingleButton(SearchDevicePresenter.this.getView(),SearchDevicePresenter.this.getView().getString(R.string.device_has_been_bound_hint), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                          sendDeviceCode(lock.getId());
                        }
                      });
                    }
                  },500);
                }

              }

              @Override
              public void onSuccess(String s) {
                // On success the screen closes right after the toast.
                ToastUtils.show(SearchDevicePresenter.this.getView().getString(R.string.device_add_success));
                  IntentUtils.finishActivity(SearchDevicePresenter.this.getView());

              }

            });
  }


}
