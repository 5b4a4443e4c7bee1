/*
 * Runs MainActivity's network work: push registration followed by an address sync, and the update
 * check that can lead to an APK download. Each request reports back through a BaseSubscriber bound
 * to the activity, and successful results either write local data or open a dialog on that
 * activity.
 */
package com.renvetix.y.activity;

import android.text.TextUtils;
import android.view.View;

import com.elrorel.sunshinelibrary.utils.VersionUtils;
import com.igexin.sdk.PushManager;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.api.VersionApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.AddressBean;
import com.renvetix.y.bean.VersionBean;
import com.renvetix.app.utils.GsonUtils;
import com.renvetix.main.view.DialogHelper;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.mvp.BasePresenter;

import java.util.List;

public class MainPresenter extends BasePresenter<MainActivity> {

    public void registerPush()
    {
        // Sends the logged-in user's id with the push client id; only on success does it pull the
        // address list, so a failed registration also skips the sync.
        ApiRequests.updateCid2(App.getInstance().getUserBean().getId(), PushManager.getInstance().getClientid(getView().getApplicationContext())).subscribe(new BaseSubscriber(getView())
        {
            public void onSuccess(String data)
            {
                syncAddresses();
            }
        });
    }

    /**
     * 检查版本更新
     */
    public void checkVersion() {
        if (App.getInstance().getUserBean() == null) {
            //未登录时不检查网络
            return;
        }
        VersionApi.checkVersion2(App.getInstance().getUserBean().getId(), VersionUtils.getVersion(getView().getApplicationContext()), 0).subscribe(new BaseSubscriber(getView()) {
            public void onSuccess(final String data)
            {
                // Empty response data or a version bean with no version text means no update, so
                // nothing is shown.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                final VersionBean version = GsonUtils.fromJson(data, VersionBean.class);
                if (TextUtils.isEmpty(version.getVersion()))
                {
                    return;
                }
                // A must value of 0 opens a single-button dialog and any other value an alert; in
                // both, the click downloads version.getUrl() through the activity.
                if (version.getMust() == 0) {
                    DialogHelper.showSingleButton(MainPresenter.this.getView(), version.getDesc(), new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            MainPresenter.this.getView().downloadApk(version.getUrl());
                        }
                    });
                } else {
                    DialogHelper.showAlert(MainPresenter.this.getView(),version.getDesc(), new View.OnClickListener()
                    {
                        public void onClick(View v)
                        {
                            MainPresenter.this.getView().downloadApk(version.getUrl());
                        }
                    });
                }
            }
        });
    }


    public void syncAddresses()
    {
        ApiRequests.getAddressList2(App.getInstance().getUserBean().getId()).subscribe(new BaseSubscriber(getView(), false)
        {
            public void onSuccess(String data)
            {
                List<AddressBean> list = GsonUtils.parseList(data, AddressBean.class);
                // Replaces the whole local table: rows are deleted first, then the server list is
                // inserted in one transaction, so addresses the server no longer returns disappear
                // locally.
                App.getInstance().getDaoSession().getAddressBeanDao().deleteAll();
                App.getInstance().getDaoSession().getAddressBeanDao().insertInTx(list);
            }
        });
    }
}
