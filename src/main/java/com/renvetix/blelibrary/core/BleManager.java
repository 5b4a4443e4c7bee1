package com.renvetix.blelibrary.core;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import com.renvetix.blelibrary.BLEService;
import com.renvetix.blelibrary.config.BleConfig;
import com.renvetix.blelibrary.util.BleSession;

/**
 * Scanning for locks and the link to the lock in BleConfig.
 */
public class BleManager {

    private static BluetoothAdapter.LeScanCallback scanCallback;

    /**
     * Opens the link to BleConfig's lock with its key. The link state comes as the broadcasts of
     * BLEService.
     */
    public static void connect(Activity activity) {
        BleConfig config = BleConfig.getInstance();
        BleSession.getInstance().setKey(config.getKey());
        BleSession.getInstance().setConnectState(config.getLockType());
        BLEService.connect(activity, config.getMac());
    }

    public static void disconnect(Activity activity) {
        BLEService.disconnect(activity);
    }

    /**
     * Reports each device heard to callback until stopScan.
     */
    public static void startScan(Activity activity, BluetoothAdapter.LeScanCallback callback) {
        stopScan(activity);
        scanCallback = callback;
        BluetoothAdapter.getDefaultAdapter().startLeScan(callback);
    }

    public static void stopScan(Activity activity) {
        if (scanCallback != null) {
            BluetoothAdapter.getDefaultAdapter().stopLeScan(scanCallback);
            scanCallback = null;
        }
    }
}
