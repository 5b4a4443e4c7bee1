package com.renvetix.blelibrary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.renvetix.blelibrary.util.CryptoUtil;
import com.renvetix.blelibrary.util.Logger2;

import java.util.UUID;

/**
 * The GATT link to one lock. connect opens it; send writes a frame to the lock's write
 * characteristic; each frame the lock notifies is broadcast locally as "com.renvetix.y.ble_data"
 * with the bytes in "com.renvetix.y.ble_data_byte". Each change of the link is broadcast as
 * "com.renvetix.y.ble_connect_state_change" with the state in "com.renvetix.y.ble_connect_state":
 * 1 connecting, 2 link up, 3 lock service found, 7 ready, -2 not ready in time, 8 closed by the
 * app, 9 link lost, 10 no lock service, 11 notifications refused.
 */
public class BLEService {

    public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final long CONNECT_TIMEOUT = 10000;

    private static Context appContext;
    private static Handler handler;
    private static BluetoothGatt gatt;
    private static BluetoothGattCharacteristic writeCharacteristic;
    /** Whether the link is ready (the last state broadcast was 7). */
    private static boolean connected;

    private static final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            close();
            broadcastState(-2);
        }
    };

    private static final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (g != gatt) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcastState(2);
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                close();
                broadcastState(9);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (g != gatt) {
                return;
            }
            BluetoothGattService service = g.getService(SERVICE_UUID);
            if (service == null || service.getCharacteristic(WRITE_UUID) == null || service.getCharacteristic(NOTIFY_UUID) == null) {
                close();
                broadcastState(10);
                return;
            }
            broadcastState(3);
            BluetoothGattCharacteristic notify = service.getCharacteristic(NOTIFY_UUID);
            BluetoothGattDescriptor config = notify.getDescriptor(CLIENT_CONFIG_UUID);
            if (!g.setCharacteristicNotification(notify, true) || config == null) {
                close();
                broadcastState(11);
                return;
            }
            writeCharacteristic = service.getCharacteristic(WRITE_UUID);
            config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            g.writeDescriptor(config);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                close();
                broadcastState(11);
                return;
            }
            handler.removeCallbacks(timeout);
            broadcastState(7);
            // the lock's id and firmware, for the logs of this link (0602, kept by BleSession)
            BleFacade.sendGetInfo();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            Intent intent = new Intent("com.renvetix.y.ble_data");
            intent.putExtra("com.renvetix.y.ble_data_byte", characteristic.getValue());
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        }
    };

    /**
     * Opens the link to the lock at mac ("AA:BB:CC:DD:EE:FF"), closing any link before it. The
     * link must be ready within 10 s, or state -2 is broadcast.
     */
    public static void connect(Context context, String mac) {
        close();
        appContext = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        broadcastState(1);
        handler.postDelayed(timeout, CONNECT_TIMEOUT);
        gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac).connectGatt(appContext, false, callback);
    }

    /**
     * Closes the link; state 8 is broadcast if there was one.
     */
    public static void disconnect(Context context) {
        if (gatt != null) {
            close();
            broadcastState(8);
        }
    }

    /**
     * Writes one frame to the lock. Without a ready link the frame is dropped.
     */
    public static void send(Context context, byte[] frame) {
        if (gatt == null || writeCharacteristic == null) {
            Logger2.log("BLEService", "===未连接, 指令未发送===");
            return;
        }
        Logger2.log("BLEService", "===发送数据=== " + CryptoUtil.bytesToHex(frame));
        writeCharacteristic.setValue(frame);
        gatt.writeCharacteristic(writeCharacteristic);
    }

    private static void close() {
        if (handler != null) {
            handler.removeCallbacks(timeout);
        }
        // gatt is cleared first, so the callbacks of the closing link are ignored
        BluetoothGatt closing = gatt;
        gatt = null;
        writeCharacteristic = null;
        if (closing != null) {
            closing.disconnect();
            closing.close();
        }
    }

    public static boolean isConnected() {
        return connected;
    }

    private static void broadcastState(int state) {
        connected = state == 7;
        Intent intent = new Intent("com.renvetix.y.ble_connect_state_change");
        intent.putExtra("com.renvetix.y.ble_connect_state", state);
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }
}
