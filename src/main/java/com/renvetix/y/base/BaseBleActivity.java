package com.renvetix.y.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.renvetix.blelibrary.BLEService;
import com.renvetix.blelibrary.BleFacade;
import com.renvetix.blelibrary.config.BleConfig;
import com.renvetix.blelibrary.core.BleManager;
import com.renvetix.blelibrary.listener.BleListener;
import com.renvetix.blelibrary.util.CryptoUtil;
import com.renvetix.nokeiotlibrary.IOTUtils;
import com.valtalia.library.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen frame of the screens that work on the lock of BleConfig over Bluetooth. While the screen
 * lives it hears the link and the lock's replies (BleFacade), and turns each reply into the hook
 * of the step it answers; a screen overrides the hooks it waits for. Every such screen hears
 * every reply, so the frame itself sends to the lock only while its screen is in front.
 * The results of an IoT lock (type 7, through IOTUtils) come to the same hooks. As a scan
 * callback it connects to the lock when a scan hears it.
 */
public abstract class BaseBleActivity<P extends BasePresenter> extends BaseActivity<P>
        implements BleListener, IOTUtils.IOTListener, BluetoothAdapter.LeScanCallback {

    /** The method byte of the clock setting sent after the lock answers a query. */
    private static final int SET_TIME_METHOD = 0;

    /** Whether the screen is in front (between onResume and onPause). */
    protected boolean visible;
    /** Whether onConnectionChanged has had the battery of the current link. */
    private boolean connectionReported;
    /** The last reply of each type that this screen heard on the current link, as hex. */
    private final Map<String, String> replies = new HashMap<>();

    private final BroadcastReceiver remoteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleRemoteResult(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BleFacade.registerReceivers(this, this);
        IntentFilter remote = new IntentFilter("com.renvetix.y.utils.config.GPRS_OPEN_OK");
        remote.addAction("com.renvetix.y.utils.config.GPRS_CLOSE_OK");
        registerReceiver(remoteReceiver, remote);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        visible = true;
    }

    @Override
    protected void onPause() {
        visible = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        BleFacade.unregisterReceivers(this);
        unregisterReceiver(remoteReceiver);
        super.onDestroy();
    }

    /** Whether the link to the lock is up; one link is shared by all screens. */
    public boolean isBleConnected() {
        return BLEService.isConnected();
    }

    /** A scan heard a device: when it is the lock of BleConfig, stops scanning and connects. */
    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String mac = BleConfig.getInstance().getMac();
        if (device != null && mac != null && mac.equalsIgnoreCase(device.getAddress())) {
            BleManager.stopScan(this);
            BleManager.connect(this);
        }
    }

    // ---- the hooks ----

    /** The link is up (the lock's battery comes next, in onConnectionChanged). */
    public void onBleConnected() {
    }

    /** The link is up with the lock in this status; by default asks the lock for its battery. */
    public void onDeviceStatus(int status) {
        if (visible) {
            BleFacade.sendQuery();
        }
    }

    /** The first battery reading of a new link. */
    public void onConnectionChanged(boolean connected, int battery) {
    }

    /** No link: connecting timed out (-2) or the link went down (8 to 11). */
    public void onConnectFailed(int code) {
    }

    /** The request in progress got no answer, because the link is gone (code as onConnectFailed). */
    public void onRequestFailed(int resultCode) {
    }

    /**
     * A reply of the lock while the screen is in front, before the hook of its type; one that
     * repeats the last reply of its type on this link is not passed on.
     */
    public void onDataReceived(byte[] value, String recv) {
    }

    /** The lock's clock was set (after it answered a query). */
    public void onTimeSynced(boolean success, int error) {
    }

    /** Opened (with the password, or at a power level). */
    public void onUnlockResult(boolean result, int openIdx) {
    }

    /** Closed: the lock's state. */
    public void onOpenResult(boolean result, int openIdx) {
    }

    /** Closed: the close command's own answer. */
    public void onCloseLockResult(boolean result, int openIdx) {
    }

    /** Reset: the whole lock, or all its fingerprints. */
    public void onResetResult(boolean result, int data) {
    }

    /** How many records the lock sends next. */
    public void onRecordCount(int count) {
    }

    /** One record: its number, type, way and time. */
    public void onUnlockRecord(int recordId, int recordType, int openWay, long time, byte[] record) {
    }

    /** The lock's password was changed. */
    public void onPasswordChanged(boolean isSuccess, int valueOrResultCode) {
    }

    /** A timed password was added (lock type 7: code is the lock's id of it). */
    public void onPasswordResult(boolean success, int passwordOpcode) {
    }

    /** Limiting a new password in time failed (lock type 7). */
    public void onAddFailed() {
    }

    /** A password was removed. */
    public void onDeleteResult(boolean isSuccess, int valueOrResultCode) {
    }

    /** The key password was set. */
    public void onSetResult(boolean isSuccess, int pos) {
    }

    /** A card was read at the lock: its code and number (-1 when no card was read). */
    public void onBleOperation(boolean isSuccess, int op, long errorCode) {
    }

    /** The lock waits for a card to add. */
    public void onAddCardResult(boolean isSuccess, int errorCode) {
    }

    public void onDeleteCardResult(boolean isSuccess, int errorCode) {
    }

    public void onClearCardResult(boolean isSuccess, int errorCode) {
    }

    /** The lock went on with the card operation it paused. */
    public void onVerifyInfoResult(boolean isSuccess, int errorCode) {
    }

    /** The opening direction was set; the motor torque is next. */
    public void onMotorTorqueUpdated(boolean result, int recode) {
    }

    /** The motor torque was set; the locking time is next. */
    public void onLockTimeUpdated(boolean result, int recode) {
    }

    /** The locking time was set, the last of the settings. */
    public void onSettingUpdated(boolean result, int recode) {
    }

    /** A packet of the Wi-Fi name was taken. */
    public void onWifiNameResult(boolean success, int code) {
    }

    /** A packet of the Wi-Fi password was taken. */
    public void onWifiPasswordResult(boolean success, int code) {
    }

    /** The lock's report once it has the Wi-Fi settings. */
    public void onWifiConnectResult(boolean success, int code) {
    }

    /** The fingerprint reader was checked; val is the reader's id. */
    public void onCheckResult(boolean result, int val) {
    }

    /** The lock is ready to take a new fingerprint. */
    public void onRegisterResult(boolean result, int index) {
    }

    /** A fingerprint was removed from the lock. */
    public void onFingerprintDeleted(boolean success, int code) {
    }

    /** A fingerprint was made the alarm one (alert 1) or an ordinary one (0) on the server. */
    public void onFingerprintReset(boolean success, int alert) {
    }

    /** No reply of this lock reports a fingerprint count; a screen may call it itself. */
    public void onFingerprintCountChanged(int count) {
    }

    /** A result of the lock over GPRS, pushed to the app (GPRS_OPEN_OK / GPRS_CLOSE_OK). */
    protected void handleRemoteResult(Intent remote) {
    }

    // ---- BleListener: the link and the lock's replies, to the hooks ----

    @Override
    public void onConnecting(int state) {
    }

    @Override
    public void onConnected(int state) {
        connectionReported = false;
        replies.clear();
        onBleConnected();
        onDeviceStatus(state);
    }

    @Override
    public void onConnectTimeout() {
        onConnectFailed(-2);
        onRequestFailed(-2);
    }

    @Override
    public void onDisconnected(int state) {
        onConnectFailed(state);
        onRequestFailed(state);
    }

    @Override
    public void onBattery(boolean success, int battery) {
        if (!connectionReported) {
            connectionReported = true;
            onConnectionChanged(true, battery);
        }
        if (visible) {
            BleFacade.sendSetTime(SET_TIME_METHOD);
        }
    }

    @Override
    public void onResponseF202(boolean success, int code, int value) {
        onTimeSynced(success, code);
    }

    @Override
    public void onOpenLock(boolean success, int code) {
        onUnlockResult(success, code);
    }

    @Override
    public void onPowerLevel(int code) {
        onUnlockResult(code == 0, code);
    }

    @Override
    public void onCloseLock(boolean success, int code) {
        onOpenResult(success, code);
        onCloseLockResult(success, code);
    }

    @Override
    public void onExitSystem(boolean success, int code) {
        onResetResult(success, code);
    }

    @Override
    public void onLockAllSwitch(boolean success, int value) {
        onResetResult(success, value);
    }

    @Override
    public void onResponse0608(int value) {
        onRecordCount(value);
    }

    @Override
    public void onRecord(int length, int type, int index, long time, byte[] data) {
        onUnlockRecord(length, type, index, time, data);
    }

    @Override
    public void onResponse(String type, byte[] data) {
        String reply = CryptoUtil.bytesToHex(data);
        if (!reply.equals(replies.put(type, reply)) && visible) {
            onDataReceived(data, type);
        }
    }

    @Override
    public void onSetPassword(boolean success, int code) {
        onPasswordChanged(success, code);
    }

    @Override
    public void onTimedAuthorization(boolean success, int code) {
        onPasswordResult(success, code);
    }

    @Override
    public void onSetKey(boolean success, int code) {
        onDeleteResult(success, code);
    }

    @Override
    public void onDecryptionKey(boolean success, int code) {
        onSetResult(success, code);
    }

    @Override
    public void onPasswordModeSwitch(boolean success, int code) {
        onAddCardResult(success, code);
    }

    @Override
    public void onReadCardNumber(boolean success, int code, long number) {
        onBleOperation(success, code, number);
    }

    @Override
    public void onDeleteCardById(boolean success, int code) {
        onDeleteCardResult(success, code);
    }

    @Override
    public void onReadCard(boolean success, int code) {
        onClearCardResult(success, code);
    }

    @Override
    public void onRecoverKey(boolean success, int code) {
        onVerifyInfoResult(success, code);
    }

    @Override
    public void onLockSleepSwitch(boolean success, int code) {
        onMotorTorqueUpdated(success, code);
    }

    @Override
    public void onSleepTimeSwitch(boolean success, int code) {
        onLockTimeUpdated(success, code);
    }

    @Override
    public void onSetName(boolean success, int code) {
        onSettingUpdated(success, code);
    }

    @Override
    public void onStatusByPackage(boolean success, int code) {
        onWifiNameResult(success, code);
    }

    @Override
    public void onDeleteKey(int code) {
        onWifiPasswordResult(code == 0, code);
    }

    @Override
    public void onLockStatusReport(boolean success, int code) {
        onWifiConnectResult(success, code);
    }

    @Override
    public void onFactoryInfo(boolean success, int code, int id) {
        onCheckResult(success, id);
    }

    @Override
    public void onReadPassword(boolean success, int code) {
        onRegisterResult(success, code);
    }

    @Override
    public void onReadPasswordList(boolean success, int code) {
        onFingerprintDeleted(success, code);
    }

    // Replies no screen waits for.

    @Override
    public void onUnhandledResponse(String type, byte[] data) {
    }

    @Override
    public void onDeviceInfo(byte[] mac, String version) {
    }

    @Override
    public void onAppPassword(boolean success, int code) {
    }

    @Override
    public void onTimestampSync(boolean success, int code) {
    }

    @Override
    public void onDeletePasswordById(boolean success, int code) {
    }

    @Override
    public void onSoundSwitch(boolean success, int code) {
    }
}
