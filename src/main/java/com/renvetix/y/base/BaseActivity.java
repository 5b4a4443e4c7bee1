package com.renvetix.y.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.WindowManager;

import com.elrorel.sunshinelibrary.utils.LoadingDialogUtils;
import com.valtalia.library.mvp.BasePresenter;
import com.valtalia.library.utils.ActManager;

import butterknife.ButterKnife;

/**
 * Screen frame: shows the layout of {@link #getLayoutId()}, binds its views with ButterKnife and
 * then calls {@link #initViews(Bundle)}. The presenter is the one the screen's
 * {@code @RequiresPresenter} names, holding this screen as its view. The title bar (the theme's
 * action bar) stays hidden until {@link #setToolBarInfo(String, boolean)} fills it in. The views
 * stay bound once the screen is closed, for its timers and posts that run after that.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();

    /**
     * The "please wait" dialog from {@link #showLoading()} until {@link #hideLoading()} (null
     * otherwise); Back may have closed it.
     */
    public Dialog loadingDialog;

    private P presenter;

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActManager.getAppManager().addActivity(this);
        setWindowFlag(true);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        ActManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public P getPresenter() {
        if (presenter == null) {
            presenter = BasePresenter.create(this);
        }
        return presenter;
    }

    /** With true the status bar is see-through over the screen's colours. */
    public void setWindowFlag(boolean isTransSystemBar) {
        if (isTransSystemBar) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Shows the title bar with this title, and with a back arrow when showBack. */
    public void setToolBarInfo(String title, boolean showBack) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.show();
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(showBack);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            backActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Leaves the screen. */
    public void backActivity() {
        finish();
    }

    public String getRsString(int resId) {
        return getResources().getString(resId);
    }

    public void showLoading() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = LoadingDialogUtils.create(this, "");
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    public boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when every one of the permissions is granted. */
    public boolean checkPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the user for the permissions; the answer comes to {@link #onPermissionGranted(int)} or
     * {@link #onPermissionDenied(int)} with the request code (at once when all are granted already).
     */
    public void requestPermission(String[] permissions, int requestCode) {
        if (checkPermissions(permissions)) {
            onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            onPermissionGranted(requestCode);
        } else {
            onPermissionDenied(requestCode);
        }
    }

    /** All the permissions of the request are granted. */
    public void onPermissionGranted(int requestCode) {
    }

    /** At least one permission of the request was refused. */
    public void onPermissionDenied(int requestCode) {
    }
}
