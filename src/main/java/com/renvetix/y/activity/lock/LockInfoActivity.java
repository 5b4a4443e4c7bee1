/*
 * Shows one lock's screen and drives unlocking, closing, record sync, reset and the per-lock
 * feature tiles. Intent extras from loadIntentData set the barcode, lockId, mac and admin flag,
 * and these decide which tiles and unlock paths are offered. BLE callbacks inherited from
 * BaseBleActivity feed updateUiState, which switches the button, progress ring and status text
 * between integer states and arms a Handler timeout. Results go to the presenter through
 * uploadLockLocation, along with the last one-shot AMap fix and the battery level. A shake, the
 * open button and the tiles all end in the same BLE, IOT, NFC or GPRS calls.
 */
package com.renvetix.y.activity.lock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.elrorel.sunshinelibrary.utils.IntentUtils;
import com.elrorel.sunshinelibrary.utils.KeyboardUtils;
import com.elrorel.sunshinelibrary.utils.LoadingDialogUtils;
import com.elrorel.sunshinelibrary.utils.PreferenceUtils;
import com.elrorel.sunshinelibrary.utils.VersionUtils;
import com.elrorel.sunshinelibrary.view.AlertView;
import com.renvetix.blelibrary.BleFacade;
import com.renvetix.blelibrary.config.BleConfig;
import com.renvetix.blelibrary.core.BleManager;
import com.renvetix.nokeiotlibrary.IOTUtils;
import com.renvetix.y.R;
import com.renvetix.app.activity.lock.auth.LockAuthActivity;
import com.renvetix.y.activity.lock.card.CardListActivity;
import com.renvetix.y.activity.lock.fingerprint.FingerprintListActivity;
import com.renvetix.y.activity.lock.nfc.NFCUnlockActivity;
import com.renvetix.y.activity.lock.nfc.NFCUnlockActivity2;
import com.renvetix.y.activity.lock.nfc.NFCUnlockActivity3;
import com.renvetix.y.activity.lock.nfc.NFCUnlockActivity4;
import com.renvetix.y.activity.lock.password.PasswordActivity;
import com.renvetix.y.activity.lock.password.key.ChangeKeyPasswordActivity;
import com.renvetix.y.activity.lock.safe.LockSafeActivity;
import com.renvetix.y.activity.lock.wifi.LockWifiActivity;
import com.renvetix.y.activity.log.LogActivity;
import com.renvetix.y.app.App;
import com.renvetix.y.base.BaseBleActivity;
import com.renvetix.y.bean.DeviceListBean;
import com.renvetix.y.bean.LockTypeBean;
import com.renvetix.app.utils.BroadcastActions;
import com.renvetix.app.utils.LockTypeUtils;
import com.renvetix.app.utils.SoundPlayer;
import com.renvetix.main.view.DialogHelper;
import com.renvetix.main.view.LaybelLayout;
import com.renvetix.main.view.MoreLockPopup;
import com.renvetix.main.view.RemindPopup;
import com.renvetix.main.view.SharePopup;
import com.valtalia.library.mvp.RequiresPresenter;
import com.valtalia.library.utils.DateUtils;
import com.valtalia.library.utils.Logger;
import com.valtalia.library.utils.PreferencesUtils;
import com.valtalia.library.utils.SensorManagerHelper;
import com.valtalia.library.utils.ToastUtils;
import com.valtalia.library.widget.CustomCircleProgressBar;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

@RequiresPresenter(LockInfoPresenter.class)
public class LockInfoActivity extends BaseBleActivity<LockInfoPresenter> {
    @BindView(R.id.tv_open_lock)
    TextView tvOpenLock;
    @BindView(R.id.pgb_unlock)
    CustomCircleProgressBar pgb_unlock;
    @BindView(R.id.rl_open_bg)
    RelativeLayout rlOpenBg;
    @BindView(R.id.tv_bluetooth)
    TextView tvBluetooth;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.layout_type)
    LaybelLayout layout_type;
    @BindView(R.id.img_bg_unlock)
    CheckBox img_bg_unlock;
    @BindView(R.id.layout_bottom)
    RelativeLayout layout_bottom;
    @BindView(R.id.txt_electric)
    TextView txt_electric;
    @BindView(R.id.img_radar)
    ImageView img_radar;
    @BindView(R.id.img_gif)
    GifImageView img_gif;
    @BindView(R.id.chk_sensor)
    CheckBox chk_sensor;
    private String lockId;
    private String lockName;
    /**
     * Zero adds the owner-only tiles in initLockTypes (rename, unbind, authorization and the
     * per-model feature tiles); it is also forwarded unchanged to LogActivity.
     */
    private int isAdmin;
    private String barcode;
    EditText nameEdit;
    private Dialog loadingDialog3;
    private String mac;
    private String firmwareVersion;
    /**
     * Request codes for the NFC screens. They must stay distinct, because onActivityResult tells
     * an NFC unlock (state 1) from an NFC close (state 0) only by this code.
     */
    final int nfcUnlockRequest = 0x0FA2;
    final int nfcCloseRequest = 0x0FA3;
    /**
     * Record count announced by the lock in onRecordCount; onUnlockRecord hides the loading dialog
     * when a record id equals it.
     */
    int recordCount;
    private String lockKey;
    /**
     * Battery percentage: seeded from the "electricity" extra, replaced on each connection change,
     * and sent with every uploadLockLocation call.
     */
    int electricity = 0;
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    /**
     * Filled only by the listener in startLocation on a successful fix; until one arrives both
     * stay 0.0 and that is what gets uploaded.
     */
    private double longitude;
    private double latitude;

    SensorManagerHelper sensorHelper;
    Vibrator vibrator;

    /**
     * Parallel tables: index i of layoutIds, iconIds and textIds together describe one tile, so
     * all three must keep the same length (14) and order. initLockTypes picks tiles by index, e.g.
     * 7 is close, 13 is NFC.
     */
    int[] layoutIds = {R.id.layout_type_key_password, R.id.layout_type_fingerprint,
            R.id.layout_type_usage_history, R.id.layout_type_authorized, R.id.layout_type_wifi, R.id.layout_type_card, R.id.layout_type_id_card,
            R.id.layout_type_close, R.id.layout_type_synchronize, R.id.layout_type_rename, R.id.layout_type_unbind,R.id.layout_type_safety,R.id.layout_type_reset,
            R.id.layout_type_nfc};
    int[] iconIds = {R.mipmap.icon_key_password, R.mipmap.icon_fingerprint2, R.mipmap.icon_usage_history2, R.mipmap.icon_authorized,
            R.mipmap.icon_wifi2, R.mipmap.icon_new_card, R.mipmap.icon_id_card, R.mipmap.icon_close_lock,
            R.mipmap.icon_synchronize, R.mipmap.icon_rename,R.mipmap.icon_unbind,R.mipmap.icon_safety,R.mipmap.icon_reset,
            R.mipmap.icon_nfc};
    int[] textIds = {R.string.password_set, R.string.fingerprint_set, R.string.record,
            R.string.authorized_management, R.string.wifi_config, R.string.card_add, R.string.new_id_card, R.string.close1, R.string.synchronize,
            R.string.rename,R.string.unbing_lock,R.string.safety_verification,R.string.reset,
            R.string.nfc_unlock};
    /**
     * Tiles chosen in initLockTypes, in display order; the adapter in initLockTypes reads them by
     * position.
     */
    List<LockTypeBean> lockTypes = new ArrayList<>();

    /**
     * True while the scan started at launch is running, false after a user-triggered scan. With
     * true a new connection only queries the lock and a timeout does nothing; with false a
     * connection goes straight to an unlock.
     */
    boolean scanning = false;
    SoundPool soundPool;

    /**
     * Set by the GPRS paths and cleared by the BLE paths. While true, a successful unlock uploads
     * no location and the scan timeout does not report a connect failure.
     */
    boolean useGprs = false;

    /**
     * These values must match the literal case labels in updateUiState, which switches on the
     * numbers and not on these names.
     */
    private final int stateDisconnected = 0;
    private final int stateConnected = 1;
    private final int stateConnecting = 2;
    private final int stateOpenSuccess = 3;
    private final int stateGprsConnecting = 4;
    private final int stateOpenFailed = 5;
    private final int stateCloseSuccess = 6;
    private final int stateCloseFailed = 7;

    /**
     * Loading dialog shown while a reset runs; onResetResult and resetElectricityUi dismiss it and
     * set it back to null so that a later reset can create a new one.
     */
    private Dialog resetDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_info;
    }


    /**
     * Order matters: loadIntentData must run first because the toolbar, initLockTypes, the sensor
     * preference key and every barcode check read the fields it fills.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        loadIntentData();
        setToolBarInfo(lockName, true);
        initSound();
        registerReceiver(unbindReceiver, BroadcastActions.createIntentFilter());
        initLockTypes();
        // Nx-type locks are opened through NFC screens, so they are shown as connected at once,
        // get no scan and no shake toggle.
        if (LockTypeUtils.isNxType(barcode)) {
            updateUiState(stateConnected);
            chk_sensor.setVisibility(View.GONE);

        } else {
            // The shake toggle is stored per lock under the key barcode + "_sensor", e.g.
            // "GJ123_sensor". The shake listener rereads this key on every shake.
            chk_sensor.setChecked(PreferencesUtils.getBoolean(barcode + "_sensor", false));
            chk_sensor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    PreferencesUtils.putBoolean(barcode + "_sensor", isChecked);
                }
            });
            // Launch scan with scanning = true, so a connection found now only queries the lock
            // and does not unlock it.
            startScan(true);
            showRemindDialog();
            updateUiState(stateDisconnected);
        }
        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        sensorHelper = new SensorManagerHelper(this);
        // A shake follows the same decision path as a tap on the open button, except that the
        // L-type popup is not shown.
        sensorHelper.setOnShakeListener(new SensorManagerHelper.OnShakeListener() {
            @Override
            public void onShake() {

                // The vibration happens before the busy check, so a shake during a pending
                // operation still vibrates but does nothing else.
                if(!PreferencesUtils.getBoolean(barcode+"_sensor",false))return;
                vibrator.vibrate(100);


                // The open button is disabled only in the connecting states (2 and 4), so this
                // drops shakes while an attempt is pending.
                if (!tvOpenLock.isEnabled()) return;

                startLocation();
                // The location is still refreshed for Nx locks, but they unlock only through the
                // NFC screens.
                if (LockTypeUtils.isNxType(barcode)) return;

                if (isBleConnected()) {
                    if(LockTypeUtils.isLType(barcode)){
                        return;
                    }
                    showPermissionDialog();
                    // Lock type 7 unlocks through IOTUtils. Every other type starts the unlock by
                    // sending the stored BLE password with sendSetName.
                    if (BleConfig.getInstance().getLockType() == 7) {
                        IOTUtils.unlock(LockInfoActivity.this);
                    } else {
                        BleFacade.sendSetName(BleConfig.getInstance().getPassword());
                    }
                } else {
                    // Not connected: a special lock goes to GPRS, other locks enable Bluetooth or
                    // scan for a connection.
                    unlockFallback();
                }
            }
        });

    }

    /**
     * Each call first cancels the pending timeout (1001) and completion (1002) messages, so only
     * the newest state can time out. removeMessages by code leaves the posted Runnables, such as
     * the gif hide and the remind popup, in place.
     */
    private void updateUiState(int state) {

        handler.removeMessages(1001);
        handler.removeMessages(1002);
        switch (state) {
            // disconnected
            case 0:
                // A disconnected normal lock keeps the button enabled with the disabled ring
                // color, so a tap still reaches unlockFallback. A special lock instead offers
                // GPRS, with the radar stopped and the active color.
                if (!LockTypeUtils.isSpecialLock(barcode)) {
                    tvOpenLock.setEnabled(true);
                    img_bg_unlock.setChecked(false);
                    pgb_unlock.setInsideColor(getResources().getColor(R.color.progress_disable));
                    tvOpenLock.setText(R.string.disconnected);
                } else {
                    img_radar.clearAnimation();
                    img_radar.setVisibility(View.INVISIBLE);
                    tvOpenLock.setEnabled(true);
                    img_bg_unlock.setChecked(true);
                    pgb_unlock.setInsideColor(getResources().getColor(R.color.progress_inside));
                    tvOpenLock.setText(R.string.gprs);
                }
                tvBluetooth.setText(getString(R.string.disconnected));
                break;
            // ble connected
            case 1:
                img_radar.clearAnimation();
                img_radar.setVisibility(View.INVISIBLE);
                tvOpenLock.setEnabled(true);
                img_bg_unlock.setChecked(true);
                pgb_unlock.setInsideColor(getResources().getColor(R.color.progress_inside));
                tvOpenLock.setText(R.string.open);
                tvBluetooth.setText(getString(R.string.connected));
                break;
            // ble triggered or gprs triggered
            case 4:
            case 2:
                // States 2 (BLE connecting) and 4 (GPRS connecting) disable the button. If no
                // other state arrives within 15000 ms, message 1001 fires and the handler may
                // report a connect failure.
                tvOpenLock.setEnabled(false);
                img_bg_unlock.setChecked(true);
                pgb_unlock.setInsideColor(getResources().getColor(R.color.progress_inside));
                handler.sendEmptyMessageDelayed(1001, 15000);
                break;
            // open success
            case 3:
                tvOpenLock.setEnabled(true);
                img_bg_unlock.setChecked(true);
                pgb_unlock.setInsideColor(getResources().getColor(R.color.progress_inside));
                ToastUtils.show(R.string.lock_open_success);
                handler.removeMessages(1001);
                // Message 1002 is only a marker: the handler's case for it does nothing. It is
                // cleared again by the next updateUiState call.
                handler.sendEmptyMessageDelayed(1002, 2000);
                break;
            // open failed
            case 5:
                tvOpenLock.setEnabled(true);
                img_bg_unlock.setChecked(true);
                pgb_unlock.setInsideColor(getResources().getColor(R.color.progress_inside));
                ToastUtils.show(R.string.lock_open_failed);
                handler.removeMessages(1001);
                handler.sendEmptyMessageDelayed(1002, 2000);
                break;
            // close success
            case 6:
                tvOpenLock.setEnabled(true);
                img_bg_unlock.setChecked(true);
                pgb_unlock.setInsideColor(getResources().getColor(R.color.progress_inside));
                ToastUtils.show(R.string.close_lock_success);
                handler.sendEmptyMessageDelayed(1002, 2000);
                break;
            // close failed
            case 7:
                tvOpenLock.setEnabled(true);
                img_bg_unlock.setChecked(true);
                pgb_unlock.setInsideColor(getResources().getColor(R.color.progress_inside));
                ToastUtils.show(R.string.close_lock_fail);
                handler.sendEmptyMessageDelayed(1002, 2000);
                break;
            default:
                break;
        }
    }

    /**
     * Plays the unlock gif for one second by scheduling its hiding on the same handler; it does
     * not ask for any permission.
     */
    void showPermissionDialog() {
        img_gif.setImageResource(R.mipmap.bg_unlock_gif);
        img_gif.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                img_gif.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * A fresh one-shot fix each time the screen returns, so uploads use a recent position.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // locationClient is non-null here because onResume always calls startLocation before any
        // pause.
        locationClient.stopLocation();
    }

    @OnClick(R.id.tv_open_lock)
    void setTvOpenLock(View view) {
        startLocation();
        // Lock type 7 connects on the first tap and unlocks through IOTUtils only on a later tap
        // once BLE is connected.
        if (BleConfig.getInstance().getLockType() == 7) {
            if (isBleConnected()) {
                showPermissionDialog();
                IOTUtils.unlock(this);
            } else {
                BleManager.connect(this);
            }
            return;
        }

        // NFC screen by barcode: a first letter of Z or T opens NFCUnlockActivity2, Y opens
        // NFCUnlockActivity4, a second letter of X opens NFCUnlockActivity3, and all others open
        // NFCUnlockActivity. For example, "ZN..." opens 2 and "AX..." opens 3. The barcode must
        // have at least two characters for substring(1, 2).
        if (LockTypeUtils.isNxType(barcode)) {
            if (barcode.startsWith("Z") || barcode.startsWith("T")) {
                NFCUnlockActivity2.start(this, nfcUnlockRequest, false);
            } else if(barcode.startsWith("Y")){
                NFCUnlockActivity4.start(this,nfcUnlockRequest,false);
            }else if(barcode.substring(1,2).equals("X")){
                NFCUnlockActivity3.start(this,nfcUnlockRequest);
            }else {
                IntentUtils.startForResult(this, NFCUnlockActivity.class, nfcUnlockRequest);
            }
            return;
        }
        if (isBleConnected()) {
            // Connected L-type locks get the MoreLockPopup anchored on the button instead of a
            // direct unlock.
            if(LockTypeUtils.isLType(barcode)){
                new MoreLockPopup(this).show(view);
                return;
            }
            showPermissionDialog();
            BleFacade.sendSetName(BleConfig.getInstance().getPassword());
        } else {
            unlockFallback();
        }
    }

    /**
     * Unlock path when BLE is not connected.
     */
    void unlockFallback() {
        if (LockTypeUtils.isSpecialLock(barcode)) {
            onTvOpenGprsClicked();
            showPermissionDialog();
        } else {
            BluetoothAdapter bluetoothAdapter = App.getInstance().getBluetoothAdapter();
            // If the adapter was off this only asks to enable it; no scan starts, so the user must
            // tap again once Bluetooth is on.
            if (!bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.enable();
            } else {
                // Scanning with false makes the coming connection send the password right away
                // (see onConnectionChanged), and the 15 s timeout applies.
                updateUiState(stateConnecting);
                startScan(false);
            }
        }
    }


    /**
     * Forces the BLE path and clears a GPRS choice, so a successful unlock uploads a location
     * again.
     */
    @OnClick(R.id.tv_open_ble)
    public void onTvOpenBleClicked() {
        useGprs = false;
        updateUiState(stateConnecting);
        if (isBleConnected()) {
            BleFacade.sendSetName(BleConfig.getInstance().getPassword());
        } else {
            startScan(false);
        }
    }

    @OnClick(R.id.tv_more)
    void setTvMore(View view) {

        new SharePopup(this).show(view);
    }


    @Override
    public void onConnectFailed(int code) {
        super.onConnectFailed(code);
        resetElectricityUi();
    }

    /**
     * Full reset after a failed connection: battery "0%", disconnected state, and any sync or
     * reset loading dialog dismissed and set to null.
     */
    void resetElectricityUi() {
        txt_electric.setText("0%");
        updateUiState(stateDisconnected);
        if (loadingDialog3 != null) {
            loadingDialog3.dismiss();
            loadingDialog3 = null;
        }
        if (resetDialog != null) {
            resetDialog.dismiss();
            resetDialog = null;
        }
    }

    /**
     * Battery under 20 shows a tip on connect; for example, 15 shows the tip and "15%". A
     * disconnect shows "0%".
     */
    @Override
    public void onConnectionChanged(boolean connected, int battery) {
        super.onConnectionChanged(connected, battery);
        if (connected) {
            electricity = battery;
            if (electricity < 20) {
                DialogHelper.showTip(this, getString(R.string.battery_less_prompt));
            }
        } else {
            electricity = 0;
        }
        txt_electric.setText(electricity + "%");
        // After the launch scan a connection only queries the lock. A user-started connection
        // moves to connecting and sends the password, which starts the unlock.
        if (!connected) {
            updateUiState(stateDisconnected);
        } else if (scanning) {
            BleFacade.sendQuery();
        } else {
            updateUiState(stateConnecting);
            BleFacade.sendSetName(BleConfig.getInstance().getPassword());
        }
    }

    /**
     * Any data from the lock is taken as proof of a working link: the state becomes connected and
     * a bind is sent with the argument 200.
     */
    @Override
    public void onDataReceived(byte[] value, String recv) {
        super.onDataReceived(value, recv);
        updateUiState(stateConnected);
        BleFacade.sendDelayedBind(200);
    }

    /**
     * Lock type 7 handles status through IOTUtils; every other type uses the base class handling.
     */
    @Override
    public void onDeviceStatus(int status) {
        if (BleConfig.getInstance().getLockType() == 7) {
            updateUiState(stateConnected);
            IOTUtils.getDeviceStatus(this);
        } else {
            super.onDeviceStatus(status);
        }
    }

    @Override
    public void onUnlockResult(boolean result, int openIdx) {
        // Results that arrive after the link has dropped are ignored.
        if (!isBleConnected()) return;
        if (result) {
            updateUiState(stateOpenSuccess);
            SoundPlayer.playSound(soundPool, 1);
            // The second and third arguments are the state and type values, as in onUnlockRecord:
            // 1 with type 5 for a BLE unlock. GPRS unlocks skip the upload.
            if (useGprs) return;
            getPresenter().uploadLockLocation(lockId, 1, 5, electricity, latitude, longitude);
        } else {
            updateUiState(stateOpenFailed);
            DialogHelper.showTip(this, getString(R.string.lock_open_failed));
        }
    }

    @Override
    public void onOpenResult(boolean result, int openIdx) {
        updateUiState(stateConnected);
        // The connected state is set first and then replaced by the close result, which shows the
        // toast and schedules 1002. A close upload uses state 0 with type 0.
        int action = result ? stateCloseSuccess : stateCloseFailed;
        if (result) {
            getPresenter().uploadLockLocation(lockId, 0, 0, electricity, latitude, longitude);
        }
        updateUiState(action);
    }

    @Override
    public void onCloseLockResult(boolean result, int openIdx) {
        // Only barcodes that start with "AC" get a toast; all others return quietly. The barcode
        // must have at least two characters.
        String barcodeType = barcode.substring(0, 2);
        switch (barcodeType) {
            case "AC":
                break;
            default:
                return;
        }
        ToastUtils.show(getString(result ? R.string.close_lock_success : R.string.close_lock_fail));
    }

    @Override
    public void onResetResult(boolean result, int openIdx) {
        if (resetDialog != null) {
            resetDialog.dismiss();
            resetDialog = null;
        }
        // visible comes from the base class. When the screen is not shown, the dialog is still
        // dismissed but no sync starts and no toast appears.
        if (!visible) return;
        if (result) {
            getPresenter().syncLockInfo(lockId);
        } else {
            ToastUtils.show(getString(R.string.reset_device_fail));
        }
    }

    @Override
    public void onRecordCount(int count) {
        this.recordCount = count;
        // A count of zero or less shows a toast and no loading dialog, so no record upload is
        // expected.
        if (count <= 0) {
            ToastUtils.show("没有记录");
            return;
        }
        showLoading();
    }

    @Override
    public void onUnlockRecord(int recordId, int recordType, int openWay, long time, byte[] record) {
        // Maps the lock's record type to the upload type code: 1 stays 1, 2 becomes 4, 3 becomes
        // 2, and any other value becomes 5. openWay 0 yields state 1, any other value yields state
        // 0.
        int type = 5;
        switch (recordType) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 4;
                break;
            case 3:
                type = 2;
                break;
        }
        int state = openWay != 0 ? 0 : 1;
        Logger.show(TAG,
                "日志id" + recordId + " 开锁类型:" + type + " 锁状态:" + state + " 开锁时间:" + DateUtils.longToString(time, "yyyy-MM-dd HH:mm"));
        // Only state 1 records are uploaded; the rest are only logged.
        if (state == 1) {
            getPresenter().uploadLockLocation(lockId, state, type, electricity, latitude, longitude);
        }
        // The loading dialog closes only when a record id equals the announced count. For example,
        // with a count of 3, ids 1, 2 and 3 close it on id 3; if no id ever equals the count, it
        // stays open.
        if (recordCount == recordId) {
            hideLoading();
            ToastUtils.show(getString(R.string.synchronization_succeeded));

        }
    }

    @Override
    protected void handleRemoteResult(Intent remote) {

    }

    /**
     * Tile views carry the layout id from layoutIds, set in the adapter, so this switch on the
     * view id decides which action runs.
     */
    void onLockItemClicked(View v) {
        int id = v.getId();
        Bundle params;
        switch (id) {
            case R.id.layout_type_key_password:
                int type = BleConfig.getInstance().getLockType();
                if (type == 7) {
                    params = new Bundle();
                    params.putString("lockId", lockId);
                    IntentUtils.startWithBundle(this, PasswordActivity.class, params);
                    return;
                }
                // A second barcode letter of T changes the key password on the lock through BLE;
                // every other model opens the server password screen with the lockId.
                String bar = barcode.substring(1, 2);
                switch (bar) {
                    case "T":
                        if (!isBleConnected()) {
                            ToastUtils.show(getString(R.string.ble_not_connect_please_connected));
                            return;
                        }
                        IntentUtils.start(this, ChangeKeyPasswordActivity.class);
                        break;
                    default:
                        params = new Bundle();
                        params.putString("lockId", lockId);
                        IntentUtils.startWithBundle(this, PasswordActivity.class, params);
                        break;
                }
                break;
            // The card tile and the ID card tile both open CardListActivity with the same lockId;
            // both need a BLE connection.
            case R.id.layout_type_card:
                if (!isBleConnected()) {
                    ToastUtils.show(getString(R.string.ble_not_connect_please_connected));
                    return;
                }
                params = new Bundle();
                params.putString("lockId", lockId);
                IntentUtils.startWithBundle(this, CardListActivity.class, params);
                break;
            case R.id.layout_type_fingerprint:

                if (!isBleConnected()) {
                    ToastUtils.show(getString(R.string.ble_not_connect_please_connected));
                    return;
                }
                FingerprintListActivity.start(this, lockId);
                break;
            case R.id.layout_type_id_card:
                if (!isBleConnected()) {
                    ToastUtils.show(getString(R.string.ble_not_connect_please_connected));
                    return;
                }

                params = new Bundle();
                params.putString("lockId", lockId);
                IntentUtils.startWithBundle(this, CardListActivity.class, params);
                break;
            // The usage-history tile opens LogActivity through openAppSettings.
            case R.id.layout_type_usage_history:
                openAppSettings();
                break;
            case R.id.layout_type_close:
                // Close by model: GT and AC send sendClear over BLE, or go through GPRS when the
                // link is down; ZN, TN and YN open their NFC screen with the close request code.
                // Other prefixes do nothing.
                String mt = barcode.substring(0, 2);
                switch (mt) {
                    case "GT":
                        // A GTD lock needs a live BLE link; without one it returns here before
                        // reaching the AC branch.
                        if (barcode.startsWith("GTD")) {
                            if (!isBleConnected()) {
                                ToastUtils.show(getString(R.string.ble_not_connect_please_connected));
                                return;
                            }
                            BleFacade.sendClear();
                        }
                        // GT locks continue with the same close flow as AC
                    case "AC":
                        if (isBleConnected()) {
                            useGprs = false;
                            BleFacade.sendClear();
                        } else {
                            useGprs = true;
                            Log.e(LockInfoActivity.class.getSimpleName(), "onClinck onTvOpenGprsClicked");
                            updateUiState(stateGprsConnecting);
                            getPresenter().unlockByGprs(barcode, lockName);
                        }
                        break;
                    case "ZN":
                    case "TN":
                        NFCUnlockActivity2.start(this, nfcCloseRequest, true);
                        break;
                    case "YN":
                        NFCUnlockActivity4.start(this, nfcCloseRequest, true);
                        break;

                }
                break;
            case R.id.layout_type_synchronize:
                if (!isBleConnected()) {
                    ToastUtils.show(getString(R.string.ble_not_connect_please_connected));
                    return;
                }
                // Starts the record transfer. The lock then answers through onRecordCount and
                // onUnlockRecord.
                BleFacade.sendReadRecords();
                break;
            case R.id.layout_type_rename:
                showRenameDialog();
                break;
            case R.id.layout_type_unbind:
                // The unbind request is sent only after the user confirms in the dialog.
                DialogHelper.showSingleButton(this, getString(R.string.remove_lock_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().unbindLock(lockId, mac);
                    }
                });
                break;
            case R.id.layout_type_authorized:
                openAuthorization();
                break;
            case R.id.layout_type_nfc:
                // Same NFC screen choice as the open button, keyed on the barcode's first and
                // second letters.
                if (barcode.startsWith("Z") || barcode.startsWith("T")) {
                    NFCUnlockActivity2.start(this, nfcUnlockRequest, false);
                } else if(barcode.startsWith("Y")){
                    NFCUnlockActivity4.start(this,nfcUnlockRequest,false);
                }else if(barcode.substring(1,2).equals("X")){
                    NFCUnlockActivity3.start(this,nfcUnlockRequest);
                }else {
                    IntentUtils.startForResult(this, NFCUnlockActivity.class, nfcUnlockRequest);
                }
                break;
            case R.id.layout_type_wifi:
                if (!isBleConnected()) {
                    ToastUtils.show(getString(R.string.ble_not_connect_please_connected));
                    return;
                }
                params = new Bundle();
                params.putString("lockId", lockId);
                IntentUtils.startWithBundle(this, LockWifiActivity.class, params);
                break;

            case R.id.layout_type_safety:
                params = new Bundle();
                params.putString("mac",mac);
                IntentUtils.startWithBundle(this, LockSafeActivity.class, params);
                break;
            // A reset needs a live BLE link even for lock type 7, because resetDevice is only
            // reached past this check.
            case R.id.layout_type_reset:
                if (!isBleConnected()) {
                    ToastUtils.show(getString(R.string.ble_not_connect_please_connected));
                    return;
                }
                resetDevice();
                break;

        }
    }

    /*************************************************************************************************************************************
     * rename action
     ************************************************************************************************************************************/

    private void showRenameDialog() {
        // nameEdit is shared with resetDevice; each dialog reassigns it to its own field before
        // the user can confirm.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        final AlertView alertView = new AlertView(getString(R.string.rename), null, getString(R
                .string.cancel), null,
                new String[]{getString(R.string.confirm)},
                this, AlertView.Style.Alert, new com.elrorel.sunshinelibrary.listener.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                KeyboardUtils.hideKeyboard(LockInfoActivity.this);
                if (position == 0) {
                    submitRename();
                }
            }
        });
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        nameEdit = (EditText) extView.findViewById(R.id.etName);
        nameEdit.setHint(barcode);
        nameEdit.setText(lockName);
        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                boolean isOpen = imm.isActive();
                // When the keyboard is active and the field has focus, the dialog gets a bottom
                // margin of 120, which moves it up; otherwise the margin is 0.
                alertView.setMarginBottom(isOpen && b ? 120 : 0);//InputMethodManager        .isActive看看输入法的状态
            }
        });
        alertView.addExtView(extView);
        alertView.show();
    }

    /**
     * The name is trimmed before checks. An empty name, a name over 12 characters, or the
     * unchanged current name sends nothing. For example, "  Front Door  " becomes "Front Door", 10
     * characters, and is sent.
     */
    private void submitRename() {
        String newName = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(newName)) {
            ToastUtils.show(getString(R.string.lock_name_not_empty));
            return;
        }
        if (newName.length() > 12) {
            ToastUtils.show(getString(R.string.lock_name_long_10));
            return;
        }
        if (newName.equals(lockName)) {
            return;
        }
        getPresenter().renameLock(lockId, newName);
    }

    /**
     * The toolbar and the name field used by later dialogs change only after the presenter reports
     * success.
     */
    public void onRenameSuccess(String newName) {
        lockName = newName;
        setToolBarInfo(lockName, true);
        ToastUtils.show(getString(R.string.successfully_modified));
    }

    /**
     * Leaves the screen when this lock's mac is missing from the refreshed list, including when
     * the list is empty.
     */
    public void onDeviceListUpdated(List<DeviceListBean> data) {
        List<String> macs = new ArrayList<>();
        for (DeviceListBean dl : data) {
            macs.add(dl.getMac());
        }
        if (!macs.contains(mac)) {
            ToastUtils.show(lockName + getString(R.string.delete_by_friends));
            // Clears the stored open type for this lock; the key is the mac followed by a fixed
            // suffix.
            PreferenceUtils.putInt(this, mac + "com.renvetix.y.activity.openTpye", 0);
            IntentUtils.finishActivity(this);
        }
    }

    /*************************************************************************************************************************************/


    /*************************************************************************************************************************************
     * authorization action
     ************************************************************************************************************************************/

    void openAuthorization() {
        // Passes the lock's id, mac and current name to the authorization screen.
        Bundle params = new Bundle();
        params.putString("lockId", lockId);
        params.putString("mac", mac);
        params.putString("name", lockName);
        IntentUtils.startWithBundle(this, LockAuthActivity.class, params);
    }

    /*************************************************************************************************************************************/

    /*************************************************************************************************************************************
     * record action
     ************************************************************************************************************************************/

    void openAppSettings() {
        // Passes the lockId and isAdmin to LogActivity.
        Bundle params = new Bundle();
        params.putString("lockId", lockId);
        params.putInt("isAdmin", isAdmin);
        IntentUtils.startWithBundle(this, LogActivity.class, params);
    }

    /*************************************************************************************************************************************/


    /*************************************************************************************************************************************
     * reset
     ************************************************************************************************************************************/
    void resetDevice() {
        // Lock type 7 resets through IOTUtils after a confirmation. Every other type first asks
        // for the master password.
        if (BleConfig.getInstance().getLockType() == 7) {
            DialogHelper.showSingleButton(this, getString(R.string.reset_device_prompt), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IOTUtils.resetDevice(LockInfoActivity.this);
                    if (resetDialog == null) {
                        resetDialog = LoadingDialogUtils.create(LockInfoActivity.this, "");
                        resetDialog.show();
                    }
                }
            });
            return;
        }
        // Reuses the rename layout: the name field is hidden and the second field becomes the
        // password input that the confirm handler reads through nameEdit.
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        final AlertView alertView = new AlertView(getString(R.string.enter_master_password_to_reset),
                null, getString(R.string.cancel), null,
                new String[]{getString(R.string.confirm)},
                this, AlertView.Style.Alert, new com.elrorel.sunshinelibrary.listener.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                KeyboardUtils.hideKeyboard(LockInfoActivity.this);
                if (position == 0) {
                    // The typed text, trimmed, must equal the password held by BleConfig. Only
                    // then is sendReset sent and the loading dialog shown.
                    if (BleConfig.getInstance().getPassword().equals(nameEdit.getText().toString().trim())) {
                        BleFacade.sendReset();
                        if (resetDialog == null) {
                            resetDialog = LoadingDialogUtils.create(LockInfoActivity.this, "");
                            resetDialog.show();
                        }
                    } else {
                        ToastUtils.show(R.string.pwd_error_agein_enter);
                    }
                }
            }
        });
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        extView.findViewById(R.id.etName).setVisibility(View.GONE);
        nameEdit = (EditText) extView.findViewById(R.id.etName1);
        nameEdit.setVisibility(View.VISIBLE);
        nameEdit.setHint(R.string.enter_master_password);
        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                boolean isOpen = imm.isActive();
                alertView.setMarginBottom(isOpen && b ? 120 : 0);//InputMethodManager        .isActive看看输入法的状态
            }
        });
        alertView.addExtView(extView);
        alertView.show();
    }


    /*************************************************************************************************************************************/

    private void loadIntentData() {
        // Every field read here feeds later checks. The barcode in particular must have at least
        // two characters, because the substring calls in initLockTypes and onLockItemClicked
        // require it.
        mac = getIntent().getStringExtra("mac");
        lockId = getIntent().getStringExtra("lockId");
        // Stores this lockId in a field of the App instance.
        App.getInstance().tag = lockId;
        lockName = getIntent().getStringExtra("name");
        isAdmin = getIntent().getIntExtra("isAdmin", 0);
        barcode = getIntent().getStringExtra("barcode");
        firmwareVersion = getIntent().getStringExtra("firmwareVersion");
        lockKey = getIntent().getStringExtra("lockKey");
        String ecStr = getIntent().getStringExtra("electricity");
        // A missing or empty extra gives 0. Any other value must parse as an int, or
        // Integer.parseInt throws NumberFormatException.
        electricity = TextUtils.isEmpty(ecStr) ? 0 : Integer.parseInt(ecStr);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_share);
        tvMore.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * The pool is released in onDestroy, and SoundPlayer plays sound 1 from it after an unlock.
     */
    private void initSound() {
        soundPool = SoundPlayer.createSoundPool(this);
    }

    /**
     * Tiles are added in three passes: model tiles for isAdmin 0 keyed on the second barcode
     * letter, NFC and close tiles keyed on letters, and then the common tiles. For example,
     * "AW..." with isAdmin 0 gives tiles 0, 1, 4, 5, 2, 11, 3, 9 and 10.
     */
    private void initLockTypes() {
        if (isAdmin == 0) {
            String bar = barcode.substring(1, 2);
            switch (bar) {
                case "J":
                    lockTypes.add(new LockTypeBean(layoutIds[1], iconIds[1], textIds[1]));
                    break;
                case "K":
                    lockTypes.add(new LockTypeBean(layoutIds[5], iconIds[5], textIds[5]));
                    break;
                case "W":
                    lockTypes.add(new LockTypeBean(layoutIds[0], iconIds[0], textIds[0]));
                    lockTypes.add(new LockTypeBean(layoutIds[1], iconIds[1], textIds[1]));
                    lockTypes.add(new LockTypeBean(layoutIds[4], iconIds[4], textIds[4]));
                    lockTypes.add(new LockTypeBean(layoutIds[5], iconIds[5], textIds[5]));
                    break;
                case "S":
                    lockTypes.add(new LockTypeBean(layoutIds[0], iconIds[0], textIds[0]));
                    lockTypes.add(new LockTypeBean(layoutIds[1], iconIds[1], textIds[1]));
                    lockTypes.add(new LockTypeBean(layoutIds[4], iconIds[4], textIds[4]));
                    break;
                case "T":
                    lockTypes.add(new LockTypeBean(layoutIds[0], iconIds[0], textIds[0]));
                    break;
                case "P":
                    lockTypes.add(new LockTypeBean(layoutIds[0], iconIds[0], textIds[0]));
                    lockTypes.add(new LockTypeBean(layoutIds[1], iconIds[1], textIds[1]));
                    break;
                case "F":
                    lockTypes.add(new LockTypeBean(layoutIds[0], iconIds[0], textIds[0]));
                    lockTypes.add(new LockTypeBean(layoutIds[1], iconIds[1], textIds[1]));
                    lockTypes.add(new LockTypeBean(layoutIds[4], iconIds[4], textIds[4]));
                    break;
                case "E":
                    lockTypes.add(new LockTypeBean(layoutIds[0], iconIds[0], textIds[0]));
                    lockTypes.add(new LockTypeBean(layoutIds[1], iconIds[1], textIds[1]));
                    lockTypes.add(new LockTypeBean(layoutIds[4], iconIds[4], textIds[4]));
                    lockTypes.add(new LockTypeBean(layoutIds[5], iconIds[5], textIds[5]));
                    break;
                case "D":
                    lockTypes.add(new LockTypeBean(layoutIds[0], iconIds[0], textIds[0]));
                    lockTypes.add(new LockTypeBean(layoutIds[5], iconIds[5], textIds[5]));
                    break;
                case "M":
                    lockTypes.add(new LockTypeBean(layoutIds[5], iconIds[5], textIds[5]));
                    break;
                case "H":
                    lockTypes.add(new LockTypeBean(layoutIds[0], iconIds[0], textIds[0]));
                    break;
                case "1":
                    if(barcode.startsWith("X1")){
                        lockTypes.add(new LockTypeBean(layoutIds[0], iconIds[0], textIds[0]));
                        lockTypes.add(new LockTypeBean(layoutIds[1], iconIds[1], textIds[1]));
                        lockTypes.add(new LockTypeBean(layoutIds[5], iconIds[5], textIds[5]));

                        lockTypes.add(new LockTypeBean(layoutIds[2], iconIds[2], textIds[2]));
                        lockTypes.add(new LockTypeBean(layoutIds[11], iconIds[11], textIds[11]));

                    }
                    break;
                case "I":
                    lockTypes.add(new LockTypeBean(layoutIds[0], iconIds[0], textIds[0]));
                    lockTypes.add(new LockTypeBean(layoutIds[1], iconIds[1], textIds[1]));
                    break;
                case "Z":
                    lockTypes.add(new LockTypeBean(layoutIds[0], iconIds[0], textIds[0]));
                    lockTypes.add(new LockTypeBean(layoutIds[1], iconIds[1], textIds[1]));
                    lockTypes.add(new LockTypeBean(layoutIds[5], iconIds[5], textIds[5]));
                    break;

            }
        }
        // A second letter of N adds the NFC tile, plus the close tile for Z, T or Y prefixes. For
        // example, "ZN..." gets both, while an N lock with another first letter gets only NFC.
        switch (barcode.substring(1, 2)) {
            case "N":
                lockTypes.add(new LockTypeBean(layoutIds[13], iconIds[13], textIds[13]));
                //立即关锁
                if (barcode.startsWith("Z") || barcode.startsWith("T") || barcode.startsWith("Y")) {
                    lockTypes.add(new LockTypeBean(layoutIds[7], iconIds[7], textIds[7]));
                }
                break;
            case "X":
                lockTypes.add(new LockTypeBean(layoutIds[13], iconIds[13], textIds[13]));
                break;
        }

        // Adds close for AC and GTD, and synchronize for GJ only when the firmware version
        // compares at or above "2.0". An empty or missing version gets no synchronize tile.
        switch (barcode.substring(0, 2)) {
            case "AC":
                lockTypes.add(new LockTypeBean(layoutIds[7], iconIds[7], textIds[7]));
                break;
            case "GT":
                if (barcode.startsWith("GTD")) {
                    lockTypes.add(new LockTypeBean(layoutIds[7], iconIds[7], textIds[7]));
                }
                break;
            case "GJ":
                if (!TextUtils.isEmpty(firmwareVersion)) {
                    if (VersionUtils.compare(firmwareVersion, "2.0") >= 0) {
                        lockTypes.add(new LockTypeBean(layoutIds[8], iconIds[8], textIds[8]));
                    }
                }
                break;
        }
        // Usage history and the tile at index 11 are added for every lock, whatever isAdmin is.
        lockTypes.add(new LockTypeBean(layoutIds[2], iconIds[2], textIds[2]));
        lockTypes.add(new LockTypeBean(layoutIds[11], iconIds[11], textIds[11]));
        // Only when isAdmin is 0: authorization, rename and unbind, plus reset for barcodes
        // starting with H or X1.
        if (isAdmin == 0) {
            lockTypes.add(new LockTypeBean(layoutIds[3], iconIds[3], textIds[3]));
            lockTypes.add(new LockTypeBean(layoutIds[9], iconIds[9], textIds[9]));
            lockTypes.add(new LockTypeBean(layoutIds[10], iconIds[10], textIds[10]));
            if(barcode.startsWith("H") || barcode.startsWith("X1")){
                lockTypes.add(new LockTypeBean(layoutIds[12], iconIds[12], textIds[12]));
            }
        }

        // The adapter gets the tile count once, so lockTypes must be complete before this call.
        layout_type.setAdapter(new LaybelLayout.LaybelAdapter(lockTypes.size()) {
            @Override
            public View getView(final int position) {
                final LockTypeBean lockType = lockTypes.get(position);
                LinearLayout layout_item = new LinearLayout(LockInfoActivity.this);
                // Gives the tile the layout id so that onLockItemClicked can tell tiles apart;
                // without it every click would fall through the switch.
                layout_item.setId(lockType.getBtnId());
                ViewGroup.MarginLayoutParams ll = new ViewGroup.MarginLayoutParams(getResources().getDimensionPixelOffset(R.dimen.dp_90), getResources()
                        .getDimensionPixelOffset(R.dimen.dp_90));
                ll.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
                ll.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
                layout_item.setLayoutParams(ll);
                layout_item.setOrientation(LinearLayout.VERTICAL);
                layout_item.setGravity(Gravity.CENTER);
                layout_item.setBackgroundResource(R.mipmap.bg_lock_item);
                LinearLayout.LayoutParams ll_type = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R
                        .dimen.dp_29),
                        getResources().getDimensionPixelOffset(R.dimen.dp_29));
                ImageView img_type = new ImageView(LockInfoActivity.this);
                img_type.setLayoutParams(ll_type);
                img_type.setImageResource(lockType.getBtnImg());
                LinearLayout.LayoutParams ll_tv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView txt_type = new TextView(LockInfoActivity.this);
                txt_type.setMinHeight(getResources().getDimensionPixelOffset(R.dimen.dp_30));
                txt_type.setLayoutParams(ll_tv);
                txt_type.setTextSize(13);
                txt_type.setGravity(Gravity.CENTER);
                txt_type.setTextColor(getResources().getColor(R.color.text));
                txt_type.setText(lockType.getBtnText());
                layout_item.addView(img_type);
                layout_item.addView(txt_type);
                return layout_item;
            }
        });
        layout_type.setOnItemClickListener(new LaybelLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                onLockItemClicked(view);
            }
        });

    }

    /**
     * Also called from unlockFallback for special locks. useGprs is set first, so the later unlock
     * result skips the location upload.
     */
    @OnClick(R.id.tv_open_gprs)
    public void onTvOpenGprsClicked() {
        useGprs = true;
        getPresenter().unlockByGps(barcode, lockName);
    }


    /**
     * Registered in initViews and unregistered in onDestroy.
     */
    private BroadcastReceiver unbindReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String lockMac = intent.getStringExtra("data");
            // Any of these three actions reloads the lock list, whatever lock the "data" extra
            // names; the refreshed list is checked in onDeviceListUpdated.
            switch (action) {
                case "com.renvetix.y.utils.config.UNBIND_LOCK":
                case "com.renvetix.y.utils.config.deleteAuth":
                case "com.renvetix.y.utils.config.UNAUTH_LOCK":
                    getPresenter().loadLockList();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed NFC screens upload nothing. An NFC unlock uploads state 1 with type
        // 4 and plays the sound; an NFC close uploads state 0 with type 4.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case nfcUnlockRequest:
                    getPresenter().uploadLockLocation(lockId, 1, 4, electricity, latitude, longitude);
                    SoundPlayer.playSound(soundPool, 1);
                    break;
                case nfcCloseRequest:
                    getPresenter().uploadLockLocation(lockId, 0, 4, electricity, latitude, longitude);
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Disconnects and stops scanning, then frees the location client, the sound pool, the
        // receiver and the shake sensor. The location client is non-null because onResume always
        // created it.
        BleManager.disconnect(this);
        super.onDestroy();
        BleManager.stopScan(this);
        locationClient.onDestroy();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        if (unbindReceiver != null) {
            unregisterReceiver(unbindReceiver);
            unbindReceiver = null;
        }
        sensorHelper.stop();
    }

    /**
     * These equal the literal codes 1001 and 1002 used in updateUiState; both places must change
     * together.
     */
    private final static int stateScanComplete = 1002;
    private final static int stateScanTimeout = 1001;

    /**
     * Runs on the main thread and also carries the delayed gif hide and remind popup Runnables.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case stateScanTimeout:
                    // no connection within the timeout
                    if (scanning) return;
                    // A timeout during a GPRS attempt is left alone; otherwise it is reported as
                    // connect failure code 11, which resets the screen to disconnected.
                    if (!useGprs) {
                        onConnectFailed(11);
                    }
                    break;
                // Completion marker only; nothing happens when it fires.
                case stateScanComplete:
                    break;
            }
        }
    };


    /*************************************************************************************************************************************
     * ble scan action
     ************************************************************************************************************************************/

    private void startScan(boolean onLaunch) {
        // The flag is set even when permission is missing and no scan starts.
        scanning = onLaunch;
        // Without coarse location permission nothing here runs: no radar and no scan.
        if (checkPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})) {
            img_radar.clearAnimation();
            img_radar.setVisibility(View.VISIBLE);
            // Stopping first means repeated calls restart the scan instead of starting another.
            BleManager.stopScan(this);
            BleManager.startScan(this, LockInfoActivity.this);
            RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                    .RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            animation.setDuration(2000);
            // A repeat count of -1 spins the radar without end, one turn per 2000 ms, until
            // updateUiState clears the animation.
            animation.setRepeatCount(-1);
            img_radar.startAnimation(animation);
            tvBluetooth.setText(R.string.connecting);
        }
    }

    /*************************************************************************************************************************************/
    public void startLocation() {
//初始化定位参数
        locationOption = new AMapLocationClientOption();
//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置是否只定位一次,默认为false
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        // Each call destroys the previous client before making a new one, so only one one-shot
        // request is active at a time.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(getApplicationContext());
        // Only fixes with error code 0 overwrite latitude and longitude; failed fixes keep the
        // previous values.
        AMapLocationListener locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        Logger.show(TAG, aMapLocation.getLatitude() + "," + aMapLocation.getLongitude());

                        longitude = aMapLocation.getLongitude();
                        latitude = aMapLocation.getLatitude();
                    } else {
                        //定位失败
                        Logger.show(TAG, "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
            }
        };
//设置定位监听
        locationClient.setLocationListener(locationListener);
        locationClient.setLocationOption(locationOption);
//启动定位
        locationClient.startLocation();

    }


    /**
     * Shows the activation popup at most once per barcode, 500 ms after launch, anchored on
     * layout_bottom.
     */
    void showRemindDialog() {
        boolean remind = PreferencesUtils.getBoolean(barcode + "_remind", false);
        if (!remind) {
            final int img = LockTypeUtils.getActivationIcon(barcode);
            // getActivationIcon returns -1 when there is no popup for this barcode.
            if (img != -1) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new RemindPopup(LockInfoActivity.this, img).show(layout_bottom);
                    }
                }, 500);
            }
            // The flag is stored even when no popup was shown, so a lock without an icon is never
            // checked again.
            PreferencesUtils.putBoolean(barcode + "_remind", true);
        }

    }
}
