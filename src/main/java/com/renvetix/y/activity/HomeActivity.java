/*
 * Main screen that lists the user's locks from the server and routes into binding a new lock or
 * opening a bound one. onCreate binds the views, builds the list, uploads the push client id,
 * schedules the version check and registers the receivers. onResume reapplies the theme and
 * reloads deviceList, which the adapter, the duplicate-MAC checks and the open flow all read. A
 * barcode from the QR scanner or the number dialog goes to queryDevice, and openLock then binds or
 * opens depending on unlockMode, which the two action sheets set beforehand. Before
 * LockInfoActivity starts, the device's key and password are written into the static LockConfig
 * fields.
 */
package com.renvetix.y.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coolu.blelibrary.config.LockConfig;
import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.utils.ActivityUtils;
import com.elrorel.sunshinelibrary.utils.AppUtils;
import com.elrorel.sunshinelibrary.utils.KeyboardUtils;
import com.elrorel.sunshinelibrary.utils.SpUtils;
import com.elrorel.sunshinelibrary.utils.ToastUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.igexin.sdk.PushManager;
import com.renvetix.y.R;
import com.renvetix.y.api.ApiCallback;
import com.renvetix.y.api.ApiClient;
import com.renvetix.y.adapter.DeviceListAdapter;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.base.BaseH5Activity;
import com.renvetix.y.bean.BindBean;
import com.renvetix.y.bean.DeviceListBean;
import com.renvetix.y.bean.LockBean;
import com.renvetix.y.bean.UserBean;
import com.renvetix.y.bean.VersionBean;
import com.renvetix.y.helper.DrawableHelper;
import com.renvetix.y.helper.ThemeMenu;
import com.renvetix.y.utils.BroadcastActions;
import com.renvetix.y.utils.DividerItemDecoration;
import com.renvetix.y.utils.DownLoadCompleteReceiver;
import com.renvetix.y.utils.FontTextView;
import com.renvetix.y.utils.JsonUtils;
import com.renvetix.y.utils.NotificationClickReceiver;
import com.renvetix.y.view.DeviceListComparator;
import com.renvetix.y.view.DialogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zxing.android.view.QrCodeActivity;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.tv_user) FontTextView tvUser;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.tv_more) FontTextView tvMore;
    @BindView(R.id.ry_view) RecyclerView ryView;
    @BindView(R.id.tv_not_font) TextView tvNotFont;

    /**
     * Created in initViews and used to sort every list that loadDeviceList receives.
     */
    private DeviceListComparator deviceComparator;
    /**
     * Static, so the counter keeps running across activity instances for as long as the process
     * lives.
     */
    private static int notificationId = 0;
    /**
     * Holds the most recent action sheet so that onBackPressed can dismiss it before leaving the
     * screen.
     */
    private AlertView alertView;
    /**
     * Points at the edit text of whichever input dialog was built last, the rename dialog in
     * openLock or the number dialog in showBarcodeInput; each confirm handler reads its text from
     * here.
     */
    private EditText inputEdit;
    /**
     * loadDeviceList replaces this list as a whole on success, so code reads it through the field;
     * the adapter from initViews keeps the empty starting list.
     */
    private List<DeviceListBean> deviceList = new ArrayList<>();

    /**
     * Time of the last back press that only showed the exit toast; 0 means none yet.
     */
    private long lastBackPressTime = 0;
    private DownLoadCompleteReceiver downloadReceiver;

    /**
     * false means a scanned or typed barcode binds a new lock, true means it opens a lock already
     * in the list; the two action sheets set it before scanning or input starts.
     */
    private boolean unlockMode = false;

    @Override
    public void onPermissionDenied() {

    }

    /**
     * Handles the app's broadcast actions. UPDATE_DEVICE_LIST, UNBIND_LOCK and UNAUTH_LOCK reload
     * the list and notify; the authorization and friend actions only notify; deleteAuth only
     * reloads; any other action is ignored. Registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The optional "data" extra becomes the notification text; the deleteAuth case ignores
            // it.
            String data = intent.getStringExtra("data");
            switch (action) {
                case "com.renvetix.y.utils.config.UPDATE_DEVICE_LIST":
                    loadDeviceList();
                    showNotification(getApplicationContext(), data);
                    break;
                case "com.renvetix.y.utils.config.REQUEST_AUTH":
                    showNotification(getApplicationContext(), data);
                    break;
                case "com.renvetix.y.utils.config.consentAuth":
                    showNotification(getApplicationContext(), data);
                    break;
                case "com.renvetix.y.utils.config.sendFriend":
                    showNotification(getApplicationContext(), data);
                    break;
                case "com.renvetix.y.utils.config.UNBIND_LOCK":
                    loadDeviceList();
                    showNotification(getApplicationContext(), data);
                    break;
                case "com.renvetix.y.utils.config.UNAUTH_LOCK":
                    loadDeviceList();
                    showNotification(getApplicationContext(), data);
                    break;
                case "com.renvetix.y.utils.config.deleteAuth":
                    loadDeviceList();
                    break;
            }
        }
    };

    /**
     * Posts a system notification whose body is message and whose click broadcasts to
     * NotificationClickReceiver. The PendingIntent uses request code 0 with FLAG_CANCEL_CURRENT,
     * so each call cancels the previous one built from the same intent and creates a fresh one.
     */
    private void showNotification(Context context, String message) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        Intent intent = new Intent(context, NotificationClickReceiver.class);
        mBuilder.a(true);
        mBuilder.a(R.mipmap.ic_launcher);
        mBuilder.b(1);
        mBuilder.c(getString(R.string.new_message));
        mBuilder.b(message);
        mBuilder.a(getString(R.string.message_hint));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent p = PendingIntent.getBroadcast(
                context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.a(p);

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // notificationId++ passes the current value and then increments it, so ids run 0, 1, 2 and
        // each new notification sits beside the earlier ones instead of replacing them.
        mNotificationManager.notify(notificationId++, mBuilder.a());
    }

    /**
     * Only message 0 is handled. initViews sends it after 3000 ms and checkAppVersion waits
     * another 2000 ms, so the version request goes out about 5 seconds after creation. The same
     * handler also carries the delayed runnables for openLock and showBarcodeInput.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    checkAppVersion();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must come after setContentView, which supplies the views, and before initViews,
        // which uses them.
        ButterKnife.bind(this);
        initViews();
        registerDownloadReceiver();

        // Bluetooth is switched on at startup if it is off; the open flows check again later
        // because it can be turned off in between.
        if (!App.getInstance().getBleManager().isEnabled()) {
            App.getInstance().getBleManager().enable();
        }

        // actionReceiver stays registered until onDestroy, so refreshes and notifications also
        // happen while this screen is in the background.
        registerReceiver(actionReceiver, BroadcastActions.makeIntentFilter());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver is set to null after unregistering, so a second pass skips it instead of
        // unregistering twice.
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }

        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        // Drops the pending version check and any delayed openLock or showBarcodeInput runnable,
        // so none of them runs on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a theme change or a lock change made on another
        // screen shows up without recreating the activity.
        applyTheme();
        loadDeviceList();
    }

    /**
     * Handles a queryDevice response, parsed as a LockBean. With unlockMode false it starts
     * binding: a MAC already in deviceList is refused, otherwise the user is asked for a name and
     * addDevice follows. With unlockMode true it finds the listed device with the same MAC, loads
     * its key and password into LockConfig and opens LockInfoActivity.
     */
    private void openLock(final String json) {
        final LockBean lockBean = JsonUtils.parseObject(json, LockBean.class);

        if (!unlockMode) {
            boolean isExist = false;
            for (int i = 0; i < deviceList.size(); i++) {
                if (deviceList.get(i).getMac().equals(lockBean.getMac())) {
                    isExist = true;
                    break;
                }
            }

            // MACs are compared with an exact string match, so "AA" and "aa" would count as
            // different locks.
            if (isExist) {
                ToastUtils.show(getString(R.string.has_been_in_control));
                return;
            }

            final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Button position 0 is confirm; an empty or all-space name only shows a toast and
            // addDevice is not called.
            final AlertView dialog = new AlertView(getString(R.string.rename), null, getString(R.string.cancel), null, new String[] {getString(R.string.confirm)}, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    KeyboardUtils.hideKeyboard(HomeActivity.this);
                    if (position == 0) {
                        String name = inputEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.show(getString(R.string.lock_name_not_empty));
                        } else {
                            addDevice(json, name);
                        }
                    }
                }
            });
            // The shared alertext_form layout holds two edit texts; this dialog hides etName and
            // uses etName1, while showBarcodeInput does the reverse, and inputEdit is pointed at
            // whichever one is visible.
            ViewGroup root = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
            root.findViewById(R.id.etName).setVisibility(View.GONE);
            inputEdit = (EditText)root.findViewById(R.id.etName1);
            inputEdit.setVisibility(View.VISIBLE);
            inputEdit.setHint(getString(R.string.please_enter_lock_name));
            inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    boolean isOpen = imm.isActive();
                    // With the input method active and the field focused, the dialog gets a bottom
                    // margin of 120; losing focus resets the margin to 0.
                    dialog.setMarginBottom(isOpen && b ? 120 : 0);
                    System.out.println(isOpen);
                }
            });
            dialog.addExtView(root);
            dialog.show();
        } else { // 开门
            // When Bluetooth is off it is only switched on and the method returns, so the user
            // must scan or type the number again.
            if (!App.getInstance().getBleManager().isEnabled()) {
                App.getInstance().getBleManager().enable();
                return;
            }

            // pos stays -1 when no listed device has the scanned MAC, which is reported as an
            // unbound lock.
            int pos = -1;
            for (int i = 0; i < deviceList.size(); i++) {
                if (deviceList.get(i).getMac().equals(lockBean.getMac())) {
                    pos = i;
                    break;
                }
            }

            if (pos == -1) {
                ToastUtils.show(getString(R.string.unbinding_please_bind));
                return;
            } else {
                DeviceListBean bean = deviceList.get(pos);

                // The stored lockKey is a comma-separated list of byte values. Fewer than 16
                // parts, for example "1,2,3" with 3 parts, fall back to the built-in key for the
                // device type (type 0 or any other); 16 or more are each read with Byte.parseByte,
                // which accepts -128 to 127, into a key of that many bytes. An empty key also
                // falls back by type.
                String key = bean.getLockKey().trim();
                if (!TextUtils.isEmpty(key)) {
                    String[] keys = key.split(",");
                    if (keys.length < 16) {
                        if (bean.getType() == 0) {
                            LockConfig.key = LockConfig.keyForTypeZero;
                        } else {
                            LockConfig.key = LockConfig.keyForOtherTypes;
                        }
                    } else {
                        byte[] customKey = new byte[keys.length];
                        for (int i = 0; i < keys.length; i++) {
                            customKey[i] = Byte.parseByte(keys[i]);
                        }
                        LockConfig.key = customKey;
                    }
                } else {
                    if (bean.getType() != 0) {
                        LockConfig.key = LockConfig.keyForOtherTypes;
                    } else {
                        LockConfig.key = LockConfig.keyForTypeZero;
                    }
                }

                // Each char of the password is cast to a byte and written into LockConfig.password
                // from index 0, for example "1234" gives 49, 50, 51, 52. With an empty password
                // nothing is copied and LockInfoActivity is not started.
                String pwd = bean.getLockPwd();
                if (!TextUtils.isEmpty(pwd)) {

                    char[] chars = pwd.toCharArray();
                    for (int i = 0 ; i < chars.length; i++) {
                        LockConfig.password[i] = (byte) chars[i];
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("lockId", bean.getId() + "");
                    bundle.putString("mac", bean.getMac());
                    bundle.putString("name", bean.getName());
                    bundle.putInt("isAdmin", bean.getIsAdmin());
                    bundle.putInt("isLock", bean.getIsLock());
                    bundle.putString("barcode", bean.getBarcode());
                    bundle.putString("password", bean.getLockPwd());
                    bundle.putString("account", bean.getAccount());
                    bundle.putString("deviceId", bean.getDeviceId());
                    bundle.putString("firmwareVersion", bean.getFirmwareVersion());
                    // true marks entry from the unlock flow; a tap in the device list passes
                    // false.
                    bundle.putBoolean("enterOpen", true);

                    ActivityUtils.startActivity(this, LockInfoActivity.class, bundle);

                }
            }


        }
    }

    /**
     * Binds the lock from a queryDevice response to the current user under lockName. The MAC check
     * is repeated here because loadDeviceList may have replaced deviceList while the rename dialog
     * was open.
     */
    private void addDevice(final String json, String lockName) {
        final LockBean bean = JsonUtils.parseObject(json, LockBean.class);
        BindBean bindBean = new BindBean();
        bindBean.setUserId(App.getInstance().getUserBean().getId());
        bindBean.setMac(bean.getMac());
        bindBean.setName(lockName);

        boolean isExist = false;
        for (DeviceListBean deviceListBean : deviceList) {
            if (deviceListBean.getMac().equals(bean.getMac())) {
                isExist = true;
                break;
            }
        }

        if (isExist) {
            ToastUtils.show(getString(R.string.has_been_in_control));
            return;
        }

        // The request is tied to the activity lifecycle through bindLifecycle; on success the list
        // is reloaded so the new lock appears.
        ApiClient.getInstance().bindLock(bindBean)
                .compose(bindLifecycle(getLifecycleEvent()))
                .subscribe(new ApiCallback(this, true) {
                    @Override
                    protected void onSuccess(String data) {
                        ToastUtils.show(getString(R.string.device_add_success));
                        loadDeviceList();
                    }

                    @Override
                    protected void onFailure(String code) {
                        super.onFailure(code);
                        // After the default failure handling, code "5001" also opens a confirm
                        // dialog whose confirm calls sendLock with this lock's id.
                        if ("5001".equals(code)) {
                            DialogHelper.showConfirmDialog(HomeActivity.this
                                    , getString(R.string.device_has_been_bound_hint), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            sendLock(bean.getId());
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Passes the update file to the system DownloadManager, which downloads it outside the app and
     * shows a notification while running and after completion; the DownLoadCompleteReceiver
     * registered in onCreate gets the completion and notification-click broadcasts.
     */
    private void downloadApk(String url) {
        DownloadManager downloadManager = (DownloadManager) this.getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        // The file name is everything after the last slash: a URL ending in "/files/app.apk" is
        // saved as app.apk in the public AppCache directory, and a URL with no slash gives
        // lastIndexOf -1, so the whole URL becomes the name.
        request.setDestinationInExternalPublicDir("AppCache", url.substring(url.lastIndexOf("/") + 1));

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        downloadManager.enqueue(request);

    }

    /**
     * Sends an authorization request for lockId on behalf of the current user as {"userId",
     * "lockId"} JSON; a JSONException while building it is only printed.
     */
    private void sendLock(int lockId) {
        try {
            JSONObject object = new JSONObject();
            object.put("userId", App.getInstance().getUserBean().getId());
            object.put("lockId", lockId);
            ApiClient.getInstance().requestLockAuth(object.toString())
                    .compose(this.bindLifecycle(this.getLifecycleEvent()))
                    .subscribe(new ApiCallback(this, false) {
                        @Override
                        protected void onSuccess(String data) {
                            ToastUtils.show(getString(R.string.sent_success));
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Listens for DownloadManager's completion and notification-click actions; the receiver is
     * kept in downloadReceiver so that onDestroy can unregister it.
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
     * Runs once per creation: sets up the title bar and the list, uploads the client id, and
     * defers the version check through handler message 0.
     */
    private void initViews() {
        deviceComparator = new DeviceListComparator();
        tvUser.setVisibility(View.VISIBLE);
        tvMore.setVisibility(View.VISIBLE);
        titleBarText.setText(R.string.app_name);
        LinearLayoutManager llm = new LinearLayoutManager(HomeActivity.this);
        ryView.setLayoutManager(llm);
        ryView.setHasFixedSize(true);
        // 设置Item添加和移除的动画
        ryView.setItemAnimator(new DefaultItemAnimator());

        ryView.a(new DividerItemDecoration(HomeActivity.this, 1));
        // This first adapter wraps the empty starting list; loadDeviceList installs a new adapter
        // for each loaded list, and only that one gets the click listener.
        DeviceListAdapter adapter = new DeviceListAdapter(deviceList);
        ryView.setAdapter(adapter);
        uploadClientId();

        handler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * Reads the saved theme index and applies it to DrawableHelper, to the activity style and to
     * the title bar and hint colors.
     */
    private void applyTheme() {
        int theme = SpUtils.getInt(getApplicationContext(), "com.renvetix.y.APP_THEME");
        DrawableHelper.setThemeMenu(ThemeMenu.valueOf(theme));
        // Indexes 0 to 5 map to the six styles; any other value leaves the current style in place.
        switch (theme) {
            case 0:
                this.setTheme(R.style.AppTheme);
                break;
            case 1:
                this.setTheme(R.style.TwoTheme);
                break;
            case 2:
                this.setTheme(R.style.ThreeTheme);
                break;
            case 3:
                this.setTheme(R.style.FourTheme);
                break;
            case 4:
                this.setTheme(R.style.FiveTheme);
                break;
            case 5:
                this.setTheme(R.style.SixTheme);
                break;
        }

        // The title bar background and the hint's text color come from the theme manager's color
        // resource, so they follow the active theme on every onResume.
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_title_bar);
        rl.setBackgroundResource(App.getInstance().getThemeManager().getColorRes());
        tvNotFont.setTextColor(getResources().getColor(App.getInstance().getThemeManager().getColorRes()));
    }

    /**
     * Sends the current user's id and the push SDK client id to updateClientId; the response is
     * ignored, and any exception while building or sending is printed and dropped.
     */
    private void uploadClientId() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", App.getInstance().getUserBean().getId());
            jsonObject.put("cid", PushManager.getInstance().getClientid(this.getApplicationContext()));
            ApiClient.getInstance().updateClientId(jsonObject.toString())
                    .compose(this.bindLifecycle(this.getLifecycleEvent()))
                    .subscribe(new ApiCallback(this, false) {
                        @Override
                        protected void onSuccess(String data) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the lock list for the first UserBean stored in the local database, not App's current
     * user; with no stored user no request is made. Exceptions while building the request are
     * printed and ignored.
     */
    private void loadDeviceList() {
        try {
            List<UserBean> userBeans = App.getInstance().getDaoSession().getUserBeanDao().loadAll();
            if (userBeans.size() > 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId", userBeans.get(0).getId());
                ApiClient.getInstance().getDeviceList(jsonObject.toString())
                        .compose(this.bindLifecycle(this.getLifecycleEvent()))
                        .subscribe(new ApiCallback(this, true) {
                            @Override
                            protected void onSuccess(final String data) {
                                // The parsed list replaces deviceList and is sorted before the new
                                // adapter is installed, so the click positions refer to the sorted
                                // order.
                                deviceList = JsonUtils.parseArray(data, DeviceListBean.class);
                                Collections.sort(deviceList, deviceComparator);
                                final DeviceListAdapter adapter = new DeviceListAdapter(deviceList);
                                ryView.setAdapter(adapter);
                                // The empty-list hint, which also opens the help page, is shown
                                // only when the server returns no locks.
                                if (deviceList.size() == 0) {
                                    tvNotFont.setVisibility(View.VISIBLE);
                                } else {
                                    tvNotFont.setVisibility(View.GONE);
                                }

                                adapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object o, int position) {
                                        // A position equal to deviceList.size(), one past the last
                                        // device index, is the add-lock entry: with 3 devices,
                                        // position 3 opens the binding sheet and positions 0 to 2
                                        // open devices.
                                        if (position == deviceList.size()) { // 去绑定界面
                                            alertView = new AlertView(getString(R.string.binding_method), null, getString(R.string.cancel), null, new String[] {
                                                    getString(R.string.scan),
                                                    getString(R.string.bluetooth_connect),
                                                    getString(R.string.number)
                                            }, HomeActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(Object o, final int position) {
                                                    // Any choice in this sheet switches to bind mode: 0
                                                    // scans a QR code after the camera permission check,
                                                    // 1 opens the Bluetooth search screen, and 2 shows
                                                    // the number dialog after 500 ms.
                                                    unlockMode = false;
                                                    if (position == 1) {
                                                        ActivityUtils.startActivity(HomeActivity.this, SearchTipsActivity.class);
                                                    } else if (position == 0) {
                                                        requestCameraPermission();
                                                    } else if (position == 2) {
                                                        handler.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                showBarcodeInput();
                                                            }
                                                        }, 500);
                                                    }
                                                }
                                            }).setCancelable(true);
                                            alertView.show();
                                        } else { // 列表中的设备
                                            // With Bluetooth off the tap only switches it on; the
                                            // user has to tap the device again.
                                            if (!App.getInstance().getBleManager().isEnabled()) {
                                                App.getInstance().getBleManager().enable();
                                            } else {
                                                DeviceListBean bean = deviceList.get(position);

                                                // A stored key of 16 or more comma-separated parts
                                                // becomes a custom key and fewer parts fall back to
                                                // the built-in key for the device type, the same
                                                // rule openLock uses.
                                                String key = bean.getLockKey().trim();

                                                if (!TextUtils.isEmpty(key)) {
                                                    String[] keys = key.split(",");
                                                    if (keys.length < 16) {
                                                        if (bean.getType() == 0) {
                                                            LockConfig.key = LockConfig.keyForTypeZero;
                                                        } else {
                                                            LockConfig.key = LockConfig.keyForOtherTypes;
                                                        }
                                                    } else {
                                                        byte[] customKey = new byte[keys.length];
                                                        for (int i = 0; i < keys.length; i++) {
                                                            customKey[i] = Byte.parseByte(keys[i]);
                                                        }
                                                        LockConfig.key = customKey;
                                                    }
                                                } else {
                                                    if (bean.getType() != 0) {
                                                        LockConfig.key = LockConfig.keyForOtherTypes;
                                                    }
                                                }

                                                // As in openLock, an empty password means the tap
                                                // does nothing further.
                                                String pwd = bean.getLockPwd();
                                                if (!TextUtils.isEmpty(pwd)) {

                                                    char[] chars = pwd.toCharArray();
                                                    for (int i = 0 ; i < chars.length; i++) {
                                                        LockConfig.password[i] = (byte) chars[i];
                                                    }

                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("lockId", bean.getId() + "");
                                                    bundle.putString("mac", bean.getMac());
                                                    bundle.putString("name", bean.getName());
                                                    bundle.putInt("isAdmin", bean.getIsAdmin());
                                                    bundle.putInt("isLock", bean.getIsLock());
                                                    bundle.putString("barcode", bean.getBarcode());
                                                    bundle.putString("password", bean.getLockPwd());
                                                    bundle.putString("account", bean.getAccount());
                                                    bundle.putString("deviceId", bean.getDeviceId());
                                                    bundle.putString("firmwareVersion", bean.getFirmwareVersion());
                                                    // false marks entry from the list rather than from
                                                    // the unlock flow.
                                                    bundle.putBoolean("enterOpen", false);

                                                    ActivityUtils.startActivity(HomeActivity.this, LockInfoActivity.class, bundle);

                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 100 is passed to BaseActivity.checkPermissions; onPermissionGranted below then
     * opens the scanner.
     */
    private void requestCameraPermission() {
        checkPermissions(new String[]{Manifest.permission.CAMERA}, 100);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        startActivityForResult(new Intent(this, QrCodeActivity.class), 3638);
    }

    /**
     * Opens the unlock sheet. Either choice sets unlockMode to true before scanning (position 0)
     * or showing the number dialog after 500 ms (position 1), so the resulting barcode opens a
     * listed lock instead of binding one.
     */
    @OnClick(R.id.tv_more)
    void setTvMore() {
        alertView = new AlertView(getString(R.string.select_open_type), null, getString(R.string.cancel), null, new String[] {
                getString(R.string.scan_unlock),
                getString(R.string.account_unlock)
        }, HomeActivity.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, final int position) {
                unlockMode = true;
                if (position == 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showBarcodeInput();
                        }
                    }, 500);
                } else if (position == 0) {
                    requestCameraPermission();
                }
            }
        }).setCancelable(true);
        alertView.show();
    }
    /**
     * Runs from the debounced listener that the generated binder puts on tv_user.
     */
    @OnClick(R.id.tv_user)
    void setTvUser() {
        ActivityUtils.startActivity(this, UserActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3638:
                    try {
                        String code = data.getStringExtra("code");
                        if (!TextUtils.isEmpty(code)) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("barcode", code);

                            ApiClient.getInstance().queryDevice(jsonObject.toString())
                                    .compose(HomeActivity.this.bindLifecycle(HomeActivity.this
                                            .getLifecycleEvent()))
                                    .subscribe(new ApiCallback(HomeActivity.this, true) {
                                        @Override
                                        protected void onSuccess(final String data) {

                                            Log.e(HomeActivity.class.getSimpleName(), "queryDevice: " + data );

                                            // openLock runs 500 ms after the response, on the
                                            // activity handler; onDestroy removes it if the
                                            // activity is destroyed first.
                                            HomeActivity.this.handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    HomeActivity.this.openLock(data);
                                                }
                                            }, 500);

                                        }

                                        @Override
                                        protected void onFailure(String code) {
                                            super.onFailure(code);
                                            DialogHelper.showMessageDialog(HomeActivity.this, getString(R.string.device_not_in_server));
                                        }
                                    });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Shows a dialog asking for the lock number and sends a valid number to queryDevice, which
     * ends in openLock just like a scan; unlockMode is not changed here, so the sheet that led
     * here decides bind or open.
     */
    private void showBarcodeInput() {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        final AlertView dialog = new AlertView(getString(R.string.enter_number), null, getString(R.string.cancel), null, new String[] {getString(R.string.confirm)}, HomeActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                KeyboardUtils.hideKeyboard(HomeActivity.this);
                if (position == 0) {
                    final String barcode = inputEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(barcode)) {
                        ToastUtils.show(R.string.accout_not_null);
                    }
                    else if (!TextUtils.isEmpty(barcode) && barcode.length() == 12) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("barcode", barcode);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        ApiClient.getInstance().queryDevice(jsonObject.toString())
                                .compose(HomeActivity.this.bindLifecycle(HomeActivity.this.getLifecycleEvent()))
                                .subscribe(new ApiCallback(HomeActivity.this, true) {
                                    @Override
                                    protected void onSuccess(final String data) {

                                        Log.e(HomeActivity.class.getSimpleName(), "queryDevice: " + data );

                                        HomeActivity.this.handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                HomeActivity.this.openLock(data);
                                            }
                                        }, 500);

                                    }

                                    @Override
                                    protected void onFailure(String code) {
                                        super.onFailure(code);
                                        DialogHelper.showMessageDialog(HomeActivity.this, getString(R.string.device_not_in_server));
                                    }
                                });

                    } else {
                        ToastUtils.show(getString(R.string.input_number));
                    }
                }
            }
        });

        // Uses etName from the shared form and hides etName1, the reverse of the rename dialog,
        // and points inputEdit at it.
        ViewGroup root = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        root.findViewById(R.id.etName1).setVisibility(View.GONE);
        inputEdit = (EditText) root.findViewById(R.id.etName);
        inputEdit.setVisibility(View.VISIBLE);
        inputEdit.setHint(getString(R.string.enter_lock_acount));
        inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                boolean isOpen = imm.isActive();
                dialog.setMarginBottom(isOpen && b ? 120 : 0);
                System.out.println(isOpen);
            }
        });
        dialog.addExtView(root);
        // Set not cancelable, unlike the two action sheets, which are set cancelable.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Posts the version request 2000 ms later on the handler. It runs only when App has a current
     * user and sends userId, the app version and cType 0. A response with a non-empty version
     * shows an optional update dialog when must is 0 and a forced one otherwise; both start
     * downloadApk with the returned URL.
     */
    private void checkAppVersion() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    if (App.getInstance().getUserBean() != null) {
                        jsonObject.put("userId", App.getInstance().getUserBean().getId());
                        jsonObject.put("version", AppUtils.getAppVersion(getApplicationContext()));
                        jsonObject.put("cType", 0);
                        ApiClient.getInstance().checkVersion(jsonObject.toString())
                                .compose(HomeActivity.this.bindLifecycle(HomeActivity.this.getLifecycleEvent()))
                                .subscribe(new ApiCallback(HomeActivity.this, false) {
                                    @Override
                                    protected void onSuccess(String data) {
                                        if (!TextUtils.isEmpty(data)) {
                                            final VersionBean v = JsonUtils.parseObject(data, VersionBean.class);
                                            if (!TextUtils.isEmpty(v.getVersion())) {
                                                if (v.getMust() == 0) {
                                                    DialogHelper.showConfirmDialog(HomeActivity.this, v.getDesc(), new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v1) {
                                                            downloadApk(v.getUrl());
                                                        }
                                                    });
                                                } else {
                                                    DialogHelper.showForceDialog(HomeActivity.this, v.getDesc(), new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v1) {
                                                            downloadApk(v.getUrl());
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    }
                                });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, 2000);
    }

    /**
     * Back first dismisses a stored action sheet. Otherwise two presses within 2000 ms exit the
     * app: presses at 0 and 1500 ms exit, while a second press at 2500 ms only shows the toast
     * again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        if (alertView != null) {
            alertView.dismiss();
            alertView = null;
            return;
        }
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.show(getString(R.string.press_again_exit));
            lastBackPressTime = System.currentTimeMillis() ;
        } else {
            ActivityUtils.exitApp(this);
        }
    }




    /**
     * Opens the help page in BaseH5Activity, with one page for language type 0 and the other page
     * for any other language type.
     */
    @OnClick(R.id.tv_not_font)
    void setTvNotFont() {
        Bundle bundle = new Bundle();
        bundle.putString("name", getString(R.string.help));
        bundle.putString("url", AppUtils.getLanguageType(getApplicationContext()) == 0 ? "http://www.vendor.example/grapp/fond_device.html" : "http://www.vendor.example/grapp/fond_device_en.html");
        ActivityUtils.startActivity(HomeActivity.this, BaseH5Activity.class, bundle);
    }
}
