/*
 * Exercises BleFacade through a listener built as a dynamic Proxy, which records each callback's
 * name and arguments. One test connects to a StandInLock through a scan and BleManager.connect,
 * then sends open and battery commands. Another feeds encrypted frames straight into the local
 * broadcast the facade listens on. The third puts the session in connect state 7, where frames are
 * forwarded for decryption and results arrive as JSON. tearDown resets the BleSession singleton's
 * connect state to 0, because that state outlives each test.
 */
package com.renvetix.blelibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.renvetix.blelibrary.config.BleConfig;
import com.renvetix.blelibrary.core.BleManager;
import com.renvetix.blelibrary.listener.BleListener;
import com.renvetix.blelibrary.util.BleSession;
import com.renvetix.blelibrary.util.CryptoUtil;
import com.renvetix.blelibrary.util.HexUtil;
import com.renvetix.y.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInLock;

@RunWith(RobolectricTestRunner.class)
public class BleFacadeTest {

    private static final String MAC = "C8:FD:19:4A:2B:3C";
    private static final String KEY = "3A7F0C9B12E45D6688A1B2C3D4E5F601";

    private final List<String> calls = new ArrayList<>();
    /**
     * One handler serves every BleListener method. Arrays.toString of the arguments gives entries
     * such as onBattery[true, 87]; methods without arguments are recorded by bare name.
     */
    private final BleListener listener = (BleListener) Proxy.newProxyInstance(BleListener.class.getClassLoader(),
            new Class<?>[]{BleListener.class}, (proxy, method, args) -> {
                // every reply comes to onResponse too, before the method of its type
                if (!method.getName().equals("onResponse")) {
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                }
                // Returning null only suits void methods; a listener method returning a primitive
                // would throw NullPointerException through this proxy.
                return null;
            });
    private Activity activity;

    @Before
    public void setUp() {
        BleFacade.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BleFacade.registerReceivers(activity, listener);
    }

    @After
    public void tearDown() {
        BleFacade.unregisterReceivers(activity);
        // Resets the session so the state 7 set by one test cannot change how the next test
        // handles frames.
        BleSession.getInstance().setConnectState(0);
        Screens.close();
    }

    @Test
    public void connectsToTheLockAndLearnsItsFirmwareThenOpensWithItsPasswordOnlyAndReadsItsBattery() {
        // 87 is the battery level this lock later reports, as the last assertion shows.
        StandInLock lock = new StandInLock(MAC, KEY, "123456", 87).install();
        BleConfig.getInstance().setMac(MAC);
        BleConfig.getInstance().setKey(KEY);
        BleConfig.getInstance().setLockType(1);
        // The scan is stopped before connecting, on the first device reported.
        BleManager.startScan(activity, new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                BleManager.stopScan(activity);
                BleManager.connect(activity);
            }
        });
        // Advertising starts only after startScan, so the scan callback is already in place when
        // the lock appears.
        lock.advertise();
        // Nothing is delivered until the main looper runs; idle drains the scan result, the
        // connection steps and the firmware reply.
        idle();
        // Only the first four calls are compared: the connection passes states 1, 2 and 3 and ends
        // connected with 7. Anything after that is cleared below.
        assertEquals(Arrays.asList("onConnecting[1]", "onConnecting[2]", "onConnecting[3]", "onConnected[7]"), calls.subList(0, 4));
        assertEquals("2.1", BleSession.getInstance().getVersion());

        calls.clear();
        // The argument is checked as the open password: 123456 matches the lock's and gives
        // onOpenLock[true, 0], while 654321 gives onOpenLock[false, 1].
        BleFacade.sendSetName("123456");
        // Idling after each command gets every reply before the next command is sent, which keeps
        // the recorded order fixed.
        idle();
        BleFacade.sendSetName("654321");
        idle();
        BleFacade.sendQuery();
        idle();
        assertEquals(Arrays.asList("onOpenLock[true, 0]", "onOpenLock[false, 1]", "onBattery[true, 87]"), calls);
    }

    @Test
    public void dropsFramesShorterThanSixteenBytesAndReadsTheFirstSixteenOfLongerOnes() {
        byte[] key = HexUtil.hexToBytes("0F1E2D3C4B5A69788796A5B4C3D2E1F0");
        // The frames below are encrypted with the same key that is set on the session, which the
        // facade then uses to read them.
        BleSession.getInstance().setKey(key);
        byte[] opened = CryptoUtil.encrypt(HexUtil.hexToBytes("05020100000000000000000000000000"), key);
        byte[] battery = CryptoUtil.encrypt(HexUtil.hexToBytes("02020132000000000000000000000000"), key);

        // Arrays.copyOf cuts the opened frame to 15 bytes and brings the battery frame to 20. Only
        // the battery callback, with 50, is expected.
        frame(Arrays.copyOf(opened, 15));
        frame(Arrays.copyOf(battery, 20));
        idle();
        assertEquals(Arrays.asList("onBattery[true, 50]"), calls);
    }

    @Test
    public void inStateSevenReadsJsonResultsAndPassesNewFramesOnForDecryption() {
        // State 7 switches the facade to its other path: raw frames are forwarded for decryption,
        // and results come as JSON tagged with a msgId.
        BleSession.getInstance().setConnectState(7);
        final List<String> forwarded = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                forwarded.add(HexUtil.toHexString(intent.getByteArrayExtra("com.renvetix.y.ble_data_byte")));
            }
        }, new IntentFilter("com.renvetix.y.ble_data_to_decrypt"));

        String a = "8899AABBCCDDEEFF0011223344556677";
        String b = "00112233445566778899AABBCCDDEEFF";
        // Frames a, a, b, a are forwarded as a, b, a. A frame equal to the one just before it is
        // dropped, but a repeat after a different frame passes through.
        frame(HexUtil.hexToBytes(a));
        frame(HexUtil.hexToBytes(a));
        frame(HexUtil.hexToBytes(b));
        frame(HexUtil.hexToBytes(a));
        // msgId 126 with result 3 becomes onOpenLock[false, 3], and msgId 116 with result 0 and
        // power 64 becomes onBattery[true, 64].
        BleFacade.sendLocalBroadcast(new Intent("com.renvetix.y.ble_data").putExtra("msgId", 126).putExtra("result", "{\"result\":3}"));
        BleFacade.sendLocalBroadcast(new Intent("com.renvetix.y.ble_data").putExtra("msgId", 116).putExtra("result", "{\"result\":0,\"power\":64}"));
        idle();
        assertEquals(Arrays.asList(a, b, a), forwarded);
        assertEquals(Arrays.asList("onOpenLock[false, 3]", "onBattery[true, 64]"), calls);
    }

    private void frame(byte[] data) {
        // Sends the raw bytes on the action and byte extra that the facade's receiver reads.
        BleFacade.sendLocalBroadcast(new Intent("com.renvetix.y.ble_data").putExtra("com.renvetix.y.ble_data_byte", data));
    }

    private static void idle() {
        // Runs every task queued on the main looper, where LocalBroadcastManager delivers its
        // broadcasts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
