/*
 * Acts as the launch screen. It applies the saved theme and requests location, storage and camera
 * permissions with code 100, then routes once they are granted. On a grant it opens the guide
 * screen after a delay when the isFrist flag is not set. When the flag is set, it opens login or
 * home after a delay, depending on whether App holds a user. On a denial it shows a notice and
 * finishes five seconds later, and the back button is ignored throughout.
 */
package com.renvetix.y.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;

import com.elrorel.sunshinelibrary.utils.ActivityUtils;
import com.elrorel.sunshinelibrary.utils.SpUtils;
import com.elrorel.sunshinelibrary.utils.ToastUtils;
import com.elrorel.sunshinelibrary.utils.WindowUtils;
import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.helper.ThemeMenu;
import com.renvetix.y.helper.DrawableHelper;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setup(this);
        setContentView(R.layout.activity_welcome);
        // The saved index drives both the drawable theme and the activity style in
        // applyThemeStyle.
        int currentTheme = SpUtils.getInt(getApplicationContext(), "com.renvetix.y.APP_THEME");
        applyThemeStyle(currentTheme);
        //动态申请权限
        requestAppPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA}, 100);
    }


    private void applyThemeStyle(int id) {
        DrawableHelper.setCurrentTheme(ThemeMenu.valueOf(id));
        // Only ids 0 to 5 map to a style. Any other id changes no style here, though
        // DrawableHelper still receives ThemeMenu.valueOf(id).
        switch (id) {
            case 0:
                changeTheme(R.style.AppTheme);
                break;
            case 1:
                changeTheme(R.style.TwoTheme);
                break;
            case 2:
                changeTheme(R.style.ThreeTheme);
                break;
            case 3:
                changeTheme(R.style.FourTheme);
                break;
            case 4:
                changeTheme(R.style.FiveTheme);
                break;
            case 5:
                changeTheme(R.style.SixTheme);
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        super.onPermissionsGranted(requestCode);
        // Navigation happens only for code 100, the one used in onCreate.
        if (requestCode == 100) {
            // When isFrist reads false, the guide opens after 3000 ms. Otherwise login or home
            // opens after 2000 ms.
            if (SpUtils.getBoolean(getApplicationContext(), "isFrist")) {
                if (App.getInstance().getUser() == null) {//如果当前没有用户登录,进入登录界面
                    ActivityUtils.startActivityDelayed(this, LoginActivity.class, 2000);
                } else {
                    ActivityUtils.startActivityDelayed(this, HomeActivity.class, 2000);
                }
            } else {
                ActivityUtils.startActivityDelayed(this, GuideActivity.class, 3000);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode) {
        super.onPermissionsDenied(requestCode);
        ToastUtils.show("部分应用权限处于关闭，请打开相应权限");
        // The activity stays open for 5000 ms after the toast, then finishes itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 5000);
    }

    /**
     * The empty body swallows back presses, so leaving depends on the delayed navigation or the
     * delayed finish.
     */
    @Override
    public void onBackPressed() {
    }
}
