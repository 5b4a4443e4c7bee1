/*
 * Guide screen shown before a device search. Its next button turns on Bluetooth if it is off and
 * then opens SearchDeviceActivity.
 */
package com.renvetix.y.activity.lock.serch;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;

/**
 * 搜索设备指引
 */

public class SearchTipsActivity extends BaseActivity {


    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.next)
    Button next;

    private void setupViews() {
        setToolBarInfo(getRsString(R.string.search_guide), true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_tips;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupViews();
    }

    @OnClick(R.id.next)
    void setNext() {
        // Bluetooth is turned on before the search screen opens so its scan can start.
        if (!App.getInstance().getBluetoothAdapter().isEnabled())
            App.getInstance().getBluetoothAdapter().enable(); //打开蓝牙
        IntentUtils.startActivity(this, SearchDeviceActivity.class);
    }

}
