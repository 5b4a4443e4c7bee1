/*
 * About screen: it inflates activity_about, sets the toolbar title, and fills only the version
 * label with the app's version name, while the other five bound labels keep whatever the layout
 * supplies.
 */
package com.renvetix.y.activity.user.set.about;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.elrorel.sunshinelibrary.utils.VersionUtils;
import com.renvetix.y.R;
import com.renvetix.y.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    /**
     * Fields stay non-private so the binding class can assign them directly.
     */
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_gzh)
    TextView tvGzh;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_emil)
    TextView tvEmil;
    @BindView(R.id.tv_gw)
    TextView tvGw;
    @BindView(R.id.tv_company)
    TextView tvCompany;


    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setToolBarInfo(getRsString(R.string.about_we), true);
        tvVersion.setText(VersionUtils.getVersionName(getApplicationContext()));
    }


}
