package com.renvetix.y;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.renvetix.blelibrary.config.BleConfig;
import com.renvetix.blelibrary.core.BleManager;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.base.BaseBleActivity;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.http.JsonResult;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import rx.Observable;
import standin.StandInLock;
import standin.StandInServer;

/**
 * Test helper: a lock the stand-in server knows and the signed-in user has bound, in Bluetooth
 * range as the stand-in lock, and chosen as the app's current lock (BleConfig).
 */
public final class BoundLock {
    public static final String KEY = "0123456789ABCDEF0123456789ABCDEF";
    public static final String PASSWORD = "112233";

    public final int userId;
    public final String lockId;
    public final StandInLock lock;

    public BoundLock(String account, String barcode, String mac) {
        StandInServer server = StandInServer.start();
        userId = Screens.signIn(account, "secret1").getId();
        lockId = String.valueOf(server.app.addDevice(barcode, mac, "", 1, KEY, PASSWORD, "2.1"));
        Screens.call(Robolectric.setupActivity(Activity.class), ApiRequests.bindDevice3(userId, mac, barcode));
        lock = new StandInLock(mac, KEY, PASSWORD, 80).install();
        BleConfig.getInstance().setMac(mac);
        BleConfig.getInstance().setKey(KEY);
        BleConfig.getInstance().setPassword(PASSWORD);
        BleConfig.getInstance().setLockType(1);
    }

    /** Links the screen to the lock, as a scan that hears it does. */
    public void connect(BaseBleActivity screen) {
        BleManager.startScan(screen, screen);
        lock.advertise();
        Screens.await(screen::isBleConnected);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A request's data once it succeeds. */
    public static String data(Activity activity, Observable<JsonResult> request) {
        final String[] data = new String[1];
        request.subscribe(new BaseSubscriber<String>(activity) {
            @Override
            public void onSuccess(String s) {
                data[0] = s == null ? "" : s;
            }
        });
        Screens.await(() -> data[0] != null);
        return data[0];
    }

    /** Taps OK in the confirm dialog shown last. */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_ok).performClick();
    }
}
