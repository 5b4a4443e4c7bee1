/*
 * Splash screen gated on permissions: initViews requests location, storage and camera access under
 * request code 100. If they are granted, the app moves on after two seconds, to login when no user
 * is stored and otherwise to the main screen. If they are denied, a toast explains and the
 * activity finishes after five seconds.
 */
package com.renvetix.y.activity.welcome;

import android.os.Bundle;
import android.os.Handler;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.WindowUtils;
import com.renvetix.y.R;
import com.renvetix.y.activity.MainActivity;
import com.renvetix.y.activity.login.LoginActivity;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.valtalia.library.utils.ToastUtils;

public class WelcomeActivity extends BaseActivity {
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Only code 100 is handled, the one requested in initViews; any other code falls through
        // without navigation.
        switch (requestCode) {
            case 100:
                IntentUtils.startActivityDelayed(this, App.getInstance().getUserBean() == null ? LoginActivity.class : MainActivity.class, 2000L);
                break;
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        ToastUtils.show(getString(R.string.msg_permission_need_authorization));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                WelcomeActivity.this.finish();
            }
        }, 5000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        requestPermission(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 100);
    }

    /**
     * Left empty so the back key does nothing while the splash waits.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void setWindowFlag(boolean isTransSystemBar) {
        WindowUtils.applyWindowFlag(this);
        super.setWindowFlag(isTransSystemBar);
    }
}
