/*
 * Hosts four page fragments in a pager switched by a bottom radio group, and ties them to app-wide
 * events. initViews builds the pages, asks the presenter to register for push and, through the
 * handler, to check for a newer version about five seconds later. It then registers a download
 * receiver and a receiver that tells the visible page to reload when device or message broadcasts
 * arrive. A version dialog calls back into downloadApk, and onDestroy unregisters both receivers
 * and drops pending handler work so nothing runs against a destroyed activity.
 */
package com.renvetix.y.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;

import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.renvetix.y.R;
import com.renvetix.y.activity.friend.FriendFragment;
import com.renvetix.y.activity.friend.MessageFragment;
import com.renvetix.ui.activity.home.HomeFragment;
import com.renvetix.y.activity.shop.ShopFragment;
import com.renvetix.y.activity.user.UserFragment;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.app.utils.BroadcastActions;
import com.renvetix.app.utils.DownLoadCompleteReceiver;
import com.valtalia.library.base.BaseViewPagerAdapter;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;
import com.valtalia.library.widget.NestRadioGroup;
import com.valtalia.library.widget.NoScrollViewPager;

import java.util.ArrayList;

import zxing.android.view.QrCodeActivity;

@RequiresPresenter(MainPresenter.class)
public class MainActivity extends BaseActivity<MainPresenter> {

    @BindView(R.id.main_viewpager)
    NoScrollViewPager mainViewpager;

    @BindView(R.id.rg_main_menu)
    NestRadioGroup rg_main_menu;

    @BindView(R.id.img_message_has_new)
    TextView img_message_has_new;

    /**
     * Index order is relied on elsewhere: 0 is the home page and 1 the friend page, and the radio
     * buttons, onPermissionGranted and updateReceiver all address pages by these positions.
     */
    ArrayList<Fragment> fragments;
    BaseViewPagerAdapter pagerAdapter;

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * exit hint.
     */
    private long lastBackPressTime = 0;
    private DownLoadCompleteReceiver downloadReceiver;

    /**
     * The receiver is kept in a field so onDestroy can unregister the same instance.
     */
    private void registerDownloadReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        downloadReceiver = new DownLoadCompleteReceiver();
        registerReceiver(downloadReceiver, intentFilter);
    }

    /**
     * Besides push registration, it schedules the version check and builds the pager; it must run
     * before any receiver is registered, since the receivers read fragments and mainViewpager.
     */
    private void initPushService() {
        getPresenter().registerPush();
        // Message 0 reaches handleMessage after 3000 ms, which posts checkVersion another 2000 ms
        // later, about 5 s after start.
        handler.sendEmptyMessageDelayed(0, 3000);
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new FriendFragment());
        fragments.add(new ShopFragment());
        fragments.add(new UserFragment());
        pagerAdapter = new BaseViewPagerAdapter(fragments, getSupportFragmentManager());
        mainViewpager.setAdapter(pagerAdapter);
        // With four pages the limit is 3, so ViewPager keeps every page attached instead of
        // destroying pages away from the current one, and their state survives tab switches.
        mainViewpager.setOffscreenPageLimit(fragments.size() - 1);
        rg_main_menu.setOnCheckedChangeListener(new NestRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup radioGroup, int checkedId) {
                // Pages switch without animation (false); an id not listed leaves the page
                // unchanged.
                switch (checkedId) {
                    case R.id.rdo_main_menu_1:
                        mainViewpager.setCurrentItem(0, false);
                        break;
                    case R.id.rdo_main_menu_2:
                        mainViewpager.setCurrentItem(1, false);
                        break;
                    case R.id.rdo_main_menu_3:
                        mainViewpager.setCurrentItem(2, false);
                        break;
                    case R.id.rdo_main_menu_4:
                        mainViewpager.setCurrentItem(3, false);
                        break;
                }
            }
        });
    }

    /**
     * Created with the field initialisers, before initViews runs, so initPushService can already
     * post to it.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    showPermissionDialog();
                    break;

            }
        }
    };

    /**
     * Only schedules the presenter's version check 2000 ms later on the same handler; onDestroy's
     * removeCallbacksAndMessages cancels it if still pending.
     */
    private void showPermissionDialog() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPresenter().checkVersion();
            }
        }, 2000);
    }

    /**
     * Codes 1026 and 1027 choose which page fragment is handed to the scanner, index 0 or 1, both
     * with request code 3638 but with different boolean flags; other codes get only the base class
     * handling.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        switch (requestCode) {
            case 1026:  //扫一扫添加设备或授权
                QrCodeActivity.startForResult(fragments.get(0), true, true, 3638);
                break;
            case 1027: //添加好友
                QrCodeActivity.startForResult(fragments.get(1), false, false, 3638);
                break;
        }
    }

    public void downloadApk(String url) {
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Keeps the text after the last slash, so a/b/y.apk gives y.apk; a URL with no slash gives
        // index -1 + 1 = 0 and keeps the whole string.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        // Android 10 and later take only a standard folder here; the app's folder is inside it
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "RenveTixCach/" + fileName);
        // The system notification stays visible while downloading and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        manager.enqueue(request);
    }


    /**
     * Refreshes only the page on screen: a broadcast arriving while another page is shown is not
     * replayed when the user switches to it.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            intent.getStringExtra("data");
            switch (action) {
                case "com.renvetix.y.utils.config.UPDATE_DEVICE_LIST": //设备列表发生变化
                case "com.renvetix.y.utils.config.UNBIND_LOCK":
                case "com.renvetix.y.utils.config.UNAUTH_LOCK":
                case "com.renvetix.y.utils.config.deleteAuth":
                    // All four device-related actions share this refresh; the cast holds because
                    // index 0 is always a HomeFragment.
                    if (mainViewpager.getCurrentItem() == 0) {
                        HomeFragment homeFragment = (HomeFragment) fragments.get(0);
                        homeFragment.getPresenter().fetchDevices();
                    }
                    break;
                case "com.renvetix.y.utils.config.REQUEST_AUTH": //申请授权

                    break;
                case "com.renvetix.y.utils.config.MESSAGE_TALK": // 一条消息

                    // The instanceof check guards the cast, so the reload runs only if the page at
                    // index 1 is a MessageFragment.
                    if (mainViewpager.getCurrentItem() == 1 && fragments.get(1) instanceof MessageFragment) {
                        MessageFragment msg = (MessageFragment) fragments.get(1);
                        msg.loadMessages(true);
                    }
                    break;

                case "com.renvetix.y.utils.config.sendFriend": //添加好友

                    break;

                case "com.renvetix.y.utils.config.consentAuth": //同意授权

                    break;

                case "com.renvetix.y.utils.config.rejectAuth": //拒绝授权

                    break;

            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initPushService();
        registerDownloadReceiver();

        // Registered after initPushService, so fragments and the pager exist before any broadcast
        // can arrive.
        IntentFilter intentFilter = BroadcastActions.createIntentFilter();
        registerReceiver(updateReceiver, intentFilter);
    }

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // A press at 10000 ms shows the hint; a press at 11500 ms (1500 apart) exits; one at 12500
        // ms (2500 apart) would show the hint again and restart the window.
        if (currentTimeMillis - lastBackPressTime > 2000) {
            ToastUtils.show(getString(R.string.press_again_exit));
            lastBackPressTime = currentTimeMillis;
        } else
            IntentUtils.exitApp(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Fields are nulled after unregistering so a repeated pass cannot unregister the same
        // receiver twice, which would throw.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }

        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
            updateReceiver = null;
        }

        // Drops the delayed version-check message and runnable so neither runs after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
