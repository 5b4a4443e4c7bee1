/*
 * Shows the user's locks as a list and is the entry point for adding and opening them. The
 * presenter fetches the list on resume and on some broadcasts and hands it to updateDeviceList,
 * which replaces the local database table; loadDeviceList then re-reads the table, refreshes the
 * adapter and toggles the empty-state views. Tapping a row stores selectedDevice and, by a
 * per-lock open type, opens lock info at once, after a fingerprint check (falling back to the
 * screen-lock credential on error) or after a PIN screen. The PIN, credential and QR-scan screens
 * report back through onActivityResult under request codes 1002, 2000 and 3638. Both receivers
 * registered in initViews are unregistered in onDestroy.
 */
package com.renvetix.y.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrorel.sunshinelibrary.listener.ActionListener;
import com.elrorel.sunshinelibrary.utils.ActivityUtils;
import com.elrorel.sunshinelibrary.utils.KeyboardUtils;
import com.elrorel.sunshinelibrary.utils.SettingsStore;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.blelibrary.manager.BleLockManager;
import com.renvetix.y.R;
import com.renvetix.y.adapter.DeviceListAdapter;
import com.renvetix.y.activity.home.search.SearchDeviceActivity;
import com.renvetix.y.activity.lock.LockInfoActivity;
import com.renvetix.y.activity.lock.PasswordNumberActivity;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseActivity;
import com.renvetix.y.base.BaseH5Activity;
import com.renvetix.y.bean.DeviceListBean;
import com.renvetix.y.bean.LockBean;
import com.renvetix.y.utils.DownLoadCompleteReceiver;
import com.renvetix.y.utils.DividerDecoration;
import com.renvetix.y.utils.FingerprintUtils;
import com.renvetix.y.utils.JsonUtils;
import com.renvetix.y.utils.ReceiverFilters;
import com.renvetix.y.view.DialogUtils;
import com.renvetix.y.view.HomeMenuPopup;
import com.renvetix.y.view.LoadingHelper;
import com.sunshine.dao.db.DeviceListBeanDao;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import zxing.android.view.QrCodeActivity;

/**
 * description：首页  设备列表
 *
 */

@RequiresPresenter(HomePresenter.class)
public class HomeActivity extends BaseActivity<HomePresenter> {

    /**
     * Bound views are assigned by HomeActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.tv_user)
    ImageView tvUser;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.tv_more)
    ImageView tvMore;
    @BindView(R.id.ry_view)
    RecyclerView ryView;
    @BindView(R.id.layout_empty)
    LinearLayout layout_empty;
    @BindView(R.id.btn_search)
    RelativeLayout btn_search;
    @BindView(R.id.layout_bg)
    RelativeLayout layout_bg;
    /**
     * Help link, shown only while the device list is empty.
     */
    @BindView(R.id.tv_not_font)
     TextView tvNotFont;

    /**
     * Replaced as a whole by updateDeviceList and loadDeviceList; adapter positions index into it,
     * so it must stay the list last given to the adapter.
     */
    private List<DeviceListBean> deviceList = new ArrayList<>();

    /**
     * Time in milliseconds of the last back press that showed the exit toast.
     */
    private long lastBackPressTime = 0;

    private FingerprintManager fingerprintManager;


    /**
     * True when the scan starts from tv_user, false from the add buttons; forwarded to the scanner
     * as "isSelectOpenLock".
     */
    private boolean selectOpenLock = false;
    /**
     * The open lock-naming dialog, kept so a back press dismisses it before any exit handling.
     */
    private AlertView alertView;
    /**
     * Read by the naming dialog's confirm listener; reassigned each time onLockScanned builds a
     * new dialog.
     */
    private EditText lockNameInput;

    private DownLoadCompleteReceiver downloadReceiver;

    /**
     * Registered with ReceiverFilters.createFilter() in initViews; the four list-changing actions
     * trigger a reload.
     */
    private BroadcastReceiver configReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String data = intent.getStringExtra("data");
            switch (action){
                case "com.renvetix.y.utils.config.UPDATE_DEVICE_LIST":
                case "com.renvetix.y.utils.config.UNBIND_LOCK":
                case "com.renvetix.y.utils.config.UNAUTH_LOCK":
                case "com.renvetix.y.utils.config.deleteAuth"://删除了授权，那么  刷新设备列表
                    // The same presenter call onResume makes.
                    getPresenter().getDeviceList();
                    break;
                case "com.renvetix.y.utils.config.REQUEST_AUTH"://接受端收到请求授权信息
                case "com.renvetix.y.utils.config.sendFriend"://好友
                case "com.renvetix.y.utils.config.consentAuth":
                case "com.renvetix.y.utils.config.rejectAuth"://拒绝授权
                    break;
            }
        }
    };


    private DeviceListAdapter deviceAdapter;
    private LoadingHelper loadingHelper;
    /**
     * Set on a row tap and read later by the fingerprint, PIN (1002) and credential (2000)
     * callbacks, so it must still hold the tapped lock when they arrive.
     */
    private DeviceListBean selectedDevice;//选择了需要打开的锁

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    scheduleDataRefresh();
                    break;
            }
        }
    };

    /**
     * Parses the scanned JSON into a LockBean and refuses a MAC already in the list; otherwise the
     * presenter adds it with the current user id, MAC, chosen name and lock id.
     */
    private void addLock(String lockInfo, String lockName) {
        LockBean lock = JsonUtils.fromJson(lockInfo,LockBean.class);
        for(DeviceListBean deviceListBean:deviceList) {
            if (deviceListBean.getMac().equals(lock.getMac())) {
                ToastUtils.show(getString(R.string.has_been_in_control));
                return;
            }
        }
        getPresenter().addLock(App.getInstance().getUser().getId(),lock.getMac(),lockName,lock.getId());//添加锁
    }



    /**
     * Listens for the system DownloadManager's completion and notification-click broadcasts for
     * downloads queued by downloadFile; the field keeps the receiver so onDestroy can unregister
     * it.
     */
    private void registerDownloadReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        intentFilter.addCategory(android.content.Intent.CATEGORY_DEFAULT);

        downloadReceiver = new DownLoadCompleteReceiver();
        //注册下载广播
        registerReceiver(downloadReceiver, intentFilter);//注册
    }


    /**
     * Obtained only on API 23 and up, like fingerprintManager.
     */
    private KeyguardManager keyguardManager;//锁管理


    /**
     * The order matters: the adapter must exist before loadDeviceList, because loadDeviceList
     * calls deviceAdapter.setData.
     */
    private void setupViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
            keyguardManager = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
        }

        loadingHelper = new LoadingHelper();

        // tv_user is hidden even though it gets the scan icon, leaving only tv_more visible in the
        // title bar.
        tvUser.setVisibility(View.GONE);
        tvMore.setVisibility(View.VISIBLE);
        titleBarText.setText(R.string.app_name);
        tvUser.setImageResource(R.mipmap.icon_scan);
        tvMore.setImageResource(R.mipmap.icon_add_menu);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ryView.setLayoutManager(layoutManager);
        ryView.setHasFixedSize(true);
        ryView.setItemAnimator(new DefaultItemAnimator());
        ryView.a(new DividerDecoration( this, LinearLayout.VERTICAL));

        deviceAdapter = new DeviceListAdapter(deviceList);
        ryView.setAdapter(deviceAdapter);

        loadDeviceList();

        deviceAdapter.setOnItemClickListener(new ActionListener() {
            @Override
            public void onItemClick(Object obj, int position) {
                // With Bluetooth off, a tap only asks to enable it and returns; the user must tap
                // again.
                if(!App.getInstance().getBluetoothAdapter().isEnabled()){
                    App.getInstance().getBluetoothAdapter().enable();
                    return;
                }
                selectedDevice = deviceList.get(position);

                // The key is the lock's MAC followed by a fixed suffix, e.g. MAC "AA:BB" gives
                // "AA:BBcom.renvetix.y.activity.openTpye".
                int type = SettingsStore.getInt(HomeActivity.this,deviceList.get(position).getMac()+"com.renvetix.y.activity.openTpye");
                openLockByType(type);
            }
        });

        getPresenter().initData();

        // Starts the delayed refresh chain described at the handler.
        handler.sendEmptyMessageDelayed(0,3000);//3秒 之后刷新数据
    }

    /**
     * Type 0 opens the lock info directly, 1 asks for a fingerprint, 2 opens the PIN screen; any
     * other value does nothing.
     */
    private void openLockByType(int type) {
        switch (type){
            case 0:
                openLockInfo(selectedDevice);
                break;
            case 1:
                // When fingerprint use is not available, nothing happens.
                if (FingerprintUtils.isFingerprintAvailable(this)) {
                    //且系统存有指纹数据，则进行指纹解锁校验
                    if (fingerprintDialog != null) {
                        fingerprintDialog.dismiss();
                        fingerprintDialog = null;
                    }
                    authenticateFingerprint(null);
                }else {
                    return;
                }
                break;
            case 2:
                // The PIN path needs a stored password type; PasswordNumberActivity gets type 0
                // and the MAC, and its result comes back under request code 1002.
                if (SettingsStore.getString(this,"com.renvetix.y.activity.PASSWORD_TYPE") != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putString("mac",selectedDevice.getMac());
                    Intent intent = new Intent(this, PasswordNumberActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1002);
                }else {
                    ToastUtils.show(getString(R.string.not_pwd_is_set));
                }
                break;
        }
    }

    /**
     * On API 21 and up this builds the system confirm-credential intent, which is null when no
     * secure lock screen is set, so nothing starts then; a confirmed credential returns under 2000
     * and opens selectedDevice.
     */
    private void confirmCredential() {
        Intent intent = null;
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // 只有在安全锁屏开启的情况下才可以进行锁屏认证
            intent = keyguardManager.createConfirmDeviceCredentialIntent("finger", getString(R.string.fingerprint_recognition));
        }

        if (intent != null) {
            startActivityForResult(intent, 2000);
        }
    }



    /**
     * The granted callback is handled by onPermissionGranted, which launches the scanner without
     * checking the request code.
     */
    private void requestCameraPermission() {
        // 申请相机权限
        checkPermissions(new String[]{Manifest.permission.CAMERA}, 100);
    }


    /**
     * 分发：扫描到的结果
     *
     * @param lockInfo
     */
    public void onLockScanned(String lockInfo) {
        // Finds the scanned lock in the list by MAC; position stays -1 when it is not there.
        LockBean lockBaan = JsonUtils.fromJson(lockInfo,LockBean.class);
        int position = -1;
        for(int i=0;i<deviceList.size();i++){
            if(deviceList.get(i).getMac().equals(lockBaan.getMac())){
                position = i;
                break;
            }
        }

        // A known lock opens straight away; an unknown one gets a naming dialog before it is
        // added.
        if(position != -1){//存在
            if(!App.getInstance().getBluetoothAdapter().isEnabled()){
                App.getInstance().getBluetoothAdapter().enable();
                return;
            }
            openLockInfo(deviceList.get(position));
        }else{
            // Used by the focus listener to tell whether the keyboard is up.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            AlertView nameDialog = new AlertView(getString(R.string.change_lock_name), null, getString(R.string.cancel), null,
                    new String[]{getString(R.string.confirm)}, HomeActivity.this, AlertView.Style.Alert, new ActionListener() {
                @Override
                public void onItemClick(Object obj, int position) {
                    KeyboardUtils.hideKeyboard(HomeActivity.this);
                    // Position 0 is the only button (confirm). An empty name falls back to the
                    // barcode; over 12 characters is rejected, so 12 passes and 13 shows a toast.
                    if (position == 0) {
                        String lockName = lockNameInput.getText().toString().trim();
                        if (TextUtils.isEmpty(lockName)) {
                            addLock(lockInfo,lockBaan.getBarcode());
                        } else {
                            if (lockName.length() > 12) {
                                ToastUtils.show(getString(R.string.lock_name_long_10));
                                return;
                            }
                            addLock(lockInfo,lockName);
                        }
                    }
                }
            });

            // A fresh input view is inflated for each dialog, which is why lockNameInput is
            // reassigned here.
            ViewGroup extView = (ViewGroup) LayoutInflater.from(HomeActivity.this).inflate(R.layout.alertext_form, null);
            lockNameInput = (EditText) extView.findViewById(R.id.etName);
            lockNameInput.setHint(getString(R.string.please_enter_lock_name));
            // The barcode hint matches the default name used when the field is left empty.
            lockNameInput.setHint(lockBaan.getBarcode());
            lockNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    boolean isOpen = imm.isActive();//isOpen若返回true，则表示输入法打开
                    // Lifts the dialog by 120 while the keyboard is active and the field focused,
                    // otherwise resets it to 0.
                    nameDialog.setMarginBottom(isOpen && hasFocus ? 120 : 0);
                }
            });
            nameDialog.addExtView(extView);
            alertView = nameDialog;
            nameDialog.show();
        }
    }




    /**
     * Replaces the entire local table with the given list, then reloads from it, so the shown
     * order comes from the database sort, not from the input list.
     */
    public void updateDeviceList(List<DeviceListBean> bleDevicesList) {
        deviceList = bleDevicesList;


        App.getInstance().getDaoSession().getDeviceListBeanDao().deleteAll();
        App.getInstance().getDaoSession().getDeviceListBeanDao().insertInTx(deviceList);

        loadDeviceList();
    }

    /**
     * 分发：加载 设备列表
     */
    void loadDeviceList() {
        // Newest Update_at first.
        deviceList = App.getInstance().getDaoSession().getDeviceListBeanDao().queryBuilder().orderDesc(DeviceListBeanDao.Properties.Update_at).list();

        // An empty list shows the empty layout and help text and hides the search button.
        if (deviceList.size() == 0) {
            tvNotFont.setVisibility(View.VISIBLE);
            layout_empty.setVisibility(View.VISIBLE);
            btn_search.setVisibility(View.GONE);
        } else {
            tvNotFont.setVisibility(View.GONE);
            layout_empty.setVisibility(View.GONE);
            btn_search.setVisibility(View.VISIBLE);
        }
        deviceAdapter.setData(deviceList);
    }

    /**
     * Adds 2000 ms after the handler message before asking the presenter to refresh.
     */
    private void scheduleDataRefresh() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                getPresenter().refreshData();
            }
        }, 2000);
    }

    /**
     * 分发：扫描二维码
     *
     * @param requestCode
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        // The scanner result comes back under request code 3638.
        super.onPermissionGranted(requestCode);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelectOpenLock",selectOpenLock);
        ActivityUtils.startActivityForResult( this, QrCodeActivity.class, 3638, bundle);
    }

    /**
     * At most one fingerprint dialog is kept; every path dismisses the old one before replacing
     * it.
     */
    private Dialog fingerprintDialog;

    /**
     * Signal of the latest authentication; cancelled when a new one starts or in onDestroy.
     */
    private CancellationSignal fingerprintCancel;

    /**
     * The cancel listener belongs to one dialog instance, so it must be attached again after each
     * new dialog.
     */
    private void cancelFingerprintOnDialogCancel(final CancellationSignal signal) {
        if (fingerprintDialog != null) {
            fingerprintDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    signal.cancel();
                }
            });
        }
    }


    public void authenticateFingerprint(FingerprintManager.CryptoObject cryptoObject) {
        if (android.support.v4.app.a.b(this, Manifest.permission.USE_FINGERPRINT)
                != PackageManager.PERMISSION_GRANTED) {
            // Stops before any dialog or signal is created.
            DialogUtils.showTip(this, this.getString(R.string.not_fingerprint_permission));
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ToastUtils.show(getString(R.string.mobile_version_not_support_feature));
            return;
        }

        if (fingerprintDialog != null) {
            fingerprintDialog.dismiss();
            fingerprintDialog = null;
        }
        fingerprintDialog = DialogUtils.showFingerprintDialog(HomeActivity.this, getString(R.string.start_fingerprint_recognition),0);
        // Cancels any earlier authentication so only one stays pending.
        if (fingerprintCancel != null) {
            fingerprintCancel.cancel();
        }
        fingerprintCancel = new CancellationSignal();
        // Callbacks test their own signal, not the field, so a replaced attempt stays recognisable
        // as cancelled.
        final CancellationSignal signal = fingerprintCancel;
        cancelFingerprintOnDialogCancel(signal);
        // A null handler, so the callbacks arrive on the main looper.
        fingerprintManager.authenticate(cryptoObject, signal, 0, new FingerprintManager.AuthenticationCallback() {

                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        // Errors after cancellation (dialog cancelled or a newer attempt) are
                        // ignored; others, such as too many attempts, fall back to the device
                        // credential.
                        if (signal.isCanceled()) {
                            return;
                        }
                        if(fingerprintDialog != null) {
                            fingerprintDialog.dismiss();
                            fingerprintDialog = null;
                        }
                        ToastUtils.show(errString.toString());
                        confirmCredential();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // A single mismatch does not end authentication; the dialog switches to
                        // the retry style (mode 2) and the cancel hook is attached to it.
                        if(fingerprintDialog != null) {
                            fingerprintDialog.dismiss();
                            fingerprintDialog = null;
                        }

                        fingerprintDialog = DialogUtils.showFingerprintDialog(HomeActivity.this, getString(R.string.recognition_failed__try_again),2);
                        cancelFingerprintOnDialogCancel(signal);
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        Toast.makeText(HomeActivity.this, helpString,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        if(fingerprintDialog != null) {
                            fingerprintDialog.dismiss();
                            fingerprintDialog = null;
                        }
                        // The success dialog (mode 1) shows for 1000 ms, then is dismissed and
                        // selectedDevice opens.
                        fingerprintDialog = DialogUtils.showFingerprintDialog(HomeActivity.this, getString(R.string.fingerprint_recognition_success),1);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fingerprintDialog.dismiss();
                                openLockInfo(selectedDevice);
                            }
                        }, 1000);
                    }

                }, null);
    }


    /**
     * Passes the lock's stored fields to LockInfoActivity, with the id turned into a string and
     * "enterOpen" false.
     */
    public void openLockInfo(DeviceListBean deviceListBean) {
        Bundle bundle = new Bundle();
        bundle.putString("lockId", deviceListBean.getId()+"");
        bundle.putString("mac", deviceListBean.getMac());
        bundle.putString("name", deviceListBean.getName());
        bundle.putString("electricity", deviceListBean.getElectricity());
        bundle.putInt("isAdmin", deviceListBean.getIsAdmin());
        bundle.putInt("isLock", deviceListBean.getIsLock());
        bundle.putString("barcode", deviceListBean.getBarcode());
        bundle.putString("password", deviceListBean.getLockPwd());
        bundle.putString("account", deviceListBean.getAccount());
        bundle.putString("deviceId",deviceListBean.getDeviceId());
        bundle.putString("lockKey",deviceListBean.getLockKey());
        bundle.putString("firmwareVersion",deviceListBean.getFirmwareVersion());
        bundle.putBoolean("enterOpen",false);

        // MAC, password and key are trimmed and set on the BleLockManager singleton before
        // LockInfoActivity starts.
        BleLockManager.getInstance().setMac(deviceListBean.getMac().trim());
        BleLockManager.getInstance().setPassword(deviceListBean.getLockPwd().trim());
        BleLockManager.getInstance().setKey(deviceListBean.getLockKey().trim());
        ActivityUtils.startActivity(this, LockInfoActivity.class, bundle);
    }

    /**
     * The file name is the text after the last "/", e.g. "a/b/app.apk" gives "app.apk"; with no
     * slash, lastIndexOf returns -1 and the whole string is used.
     */
    public void downloadFile(String download_url) {
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(download_url));
        request.setDestinationInExternalPublicDir("RenveTixCach", download_url.substring(download_url.lastIndexOf("/") + 1));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(request);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Views and adapter come first, then the receivers, so a broadcast never finds the adapter
        // missing.
        setupViews();


        registerDownloadReceiver();//注册广播
        if(!App.getInstance().getBluetoothAdapter().isEnabled()){
            App.getInstance().getBluetoothAdapter().enable();
        }

        registerReceiver(configReceiver, ReceiverFilters.createFilter());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Any result other than RESULT_OK, such as a cancelled scan, is ignored for every request
        // code.
        if (RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case 1002:
                if(intent == null){
                    return;
                }
                int type = intent.getIntExtra("type",0);
                boolean result = intent.getBooleanExtra("result",false);

                // Only type 0 opens the lock; other types do nothing on success.
                if(result){//验证成功
                    switch (type){
                        case 0://打开锁
                            openLockInfo(selectedDevice);
                            break;
                    }
                }else{
                    ToastUtils.show(getString(R.string.pwd_verifiation_failed));
                }
                break;
            case 2000:
                // The user confirmed the screen-lock credential after a fingerprint error.
                openLockInfo(selectedDevice);
                break;
            case 3638:
                 //二维码扫描后回调
                try {
                    String code = intent.getStringExtra("code");
                    if (!TextUtils.isEmpty(code)) {
                        // Any exception here, including one from a null intent, is caught and only
                        // printed.
                        getPresenter().parseScanResult(code);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void onBackPressed() {
        // An open naming dialog takes the back press, and the exit window is not touched.
        if(alertView!=null){
            alertView.dismiss();
            alertView = null;
            return;
        }

        //按两次返回键，退出APP
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            // Presses at 0 ms and 1500 ms exit; at 0 ms and 2500 ms the second one shows the toast
            // again and restarts the window.
            ToastUtils.show(getString(R.string.press_again_exit));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            ActivityUtils.exitApp(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Each receiver is unregistered once and set to null, then the pending message 0 is
        // dropped and any fingerprint authentication cancelled.
        super.onDestroy();
        if(configReceiver!=null){
            unregisterReceiver(configReceiver);
            configReceiver = null;
        }
        if(downloadReceiver!=null){
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        handler.removeMessages(0);
        if (fingerprintCancel != null) {
            fingerprintCancel.cancel();
            fingerprintCancel = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the list each time the screen returns to the front.
        getPresenter().getDeviceList();// 获取设备列表信息
    }

    /**
     * 添加锁
     */
    @OnClick({R.id.tv_more, R.id.btn_add_lock})
    void setTvMore() {
        // Add path: the scanner is opened with isSelectOpenLock false.
        selectOpenLock = false;
        requestCameraPermission();//二维码
    }

    @OnClick(R.id.tv_user)

    void setTvUser() {
        // Scan-to-open path: the scanner is opened with isSelectOpenLock true.
        selectOpenLock = true;
        requestCameraPermission();//二维码
    }
    @OnClick(R.id.fab_menu)
    void showMenu(View view){
        // The popup is shown against the root layout_bg.
        HomeMenuPopup menuPopup = new HomeMenuPopup(HomeActivity.this);
        menuPopup.show(layout_bg);
    }



    @OnClick(R.id.btn_search)
    void toSearch(){
        ActivityUtils.startActivity(this,SearchDeviceActivity.class);
    }

    @OnClick(R.id.tv_not_font)
    void setTvNotFont(){
        // Opens the help page in BaseH5Activity with a title and page address.
        Bundle bundle = new Bundle();
        bundle.putString("name", this.getString(R.string.help));
        bundle.putString("url", "http://www.vendor.example/grapp/fond_device.html");
        ActivityUtils.startActivity(this, BaseH5Activity.class,bundle);
    }
}
