/*
 * Settings screen: it inflates its layout, titles the toolbar, and maps four buttons to actions
 * through ButterKnife click bindings. Update only shows an unavailable notice, while address and
 * about open other screens. Logout asks for confirmation before handing the work to
 * SettingPresenter, which the annotation below attaches.
 */
package com.renvetix.y.activity.user.set;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.y.R;
import com.renvetix.y.activity.shop.address.MyAddressActivity;
import com.renvetix.y.activity.user.set.about.AboutActivity;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.main.view.DialogHelper;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;

@RequiresPresenter(SettingPresenter.class)
public class SettingActivity extends BaseActivity<SettingPresenter> {

    private void setupToolbar() {
        setToolBarInfo(getRsString(R.string.setting), true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupToolbar();
    }

    /**
     * Handlers are package-private because the binding class in this package calls them directly;
     * making them private would break that call.
     */
    @OnClick(R.id.bt_update)
    void setBtUpdate() {
        ToastUtils.show(getString(R.string.funtion_unavailable));
    }

    @OnClick(R.id.btn_address)
    void setBtnAddress() {
        MyAddressActivity.start(this);
    }

    @OnClick(R.id.bt_about)
    void setBtAbout() {
        IntentUtils.startActivity(this, AboutActivity.class);
    }

    @OnClick(R.id.bt_logout)
    void logout() {
        // Nothing is cleared here; session data only changes once the presenter's request
        // succeeds.
        DialogHelper.showSingleButton(this, getString(R.string.logout_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().logout();
            }
        });
    }
}
