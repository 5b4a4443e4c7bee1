/*
 * Exercises the close command on LockInfoActivity along two paths. The first test links over
 * Bluetooth to a lock object, opens it, then closes it. It checks the lock's state and the success
 * toast, and disconnects before the activity is torn down. The second binds a lock that nothing
 * answers for over Bluetooth and builds the screen from intent extras, then closes and opens it.
 * Results are read from the toasts and from the server's device list, where "isLock":1 appears
 * after closing and is gone after opening.
 */
package com.renvetix.y.activity.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.renvetix.blelibrary.core.BleManager;
import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.bean.UserBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInLock;
import standin.StandInServer;

/** The close tile of a lock that has one: over Bluetooth when linked, else over GPRS. */
@RunWith(RobolectricTestRunner.class)
public class CloseLockTest {
    private static final String KEY = "0123456789ABCDEF0123456789ABCDEF";
    private static StandInServer server;

    @BeforeClass
    public static void start() {
        server = StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void anOpenLockClosesOverBluetooth() {
        // Built with the same address, key and password later passed to openConnectedLock; the
        // last argument is the battery level, shown elsewhere as "87%".
        StandInLock lock = new StandInLock("D1:00:00:00:12:01", KEY, "112233", 87);
        ActivityController<LockInfoActivity> controller = Screens.openConnectedLock("13910001201", "AC9121", lock,
                "D1:00:00:00:12:01", KEY, "112233", "Gate");
        LockInfoActivity screen = controller.get();
        screen.tvOpenLock.performClick();
        // The lock must be open first, so the close below has a state to change.
        Screens.await(lock::isOpen);

        Screens.tap(screen, screen.getString(R.string.close1));
        Screens.await(() -> !lock.isOpen());
        assertEquals(screen.getString(R.string.close_lock_success), Screens.toast());
        // Disconnecting and waiting for isBleConnected to turn false lets the link end before
        // pause, stop and destroy.
        BleManager.disconnect(screen);
        Screens.await(() -> !screen.isBleConnected());
        controller.pause().stop().destroy();
    }

    /** A special lock (second barcode letter C) out of Bluetooth range: its server commands it. */
    @Test
    public void aSpecialLockOutOfRangeClosesAndOpensOverGprs() {
        UserBean user = Screens.signIn("13910001202", "secret1");
        int lockId = server.app.addDevice("AC9122", "D1:00:00:00:12:02", "", 1, KEY, "112233", "2.1");
        Activity any = Robolectric.setupActivity(Activity.class);
        Screens.call(any, ApiRequests.bindDevice3(user.getId(), "D1:00:00:00:12:02", "Gate"));
        // No lock object is created for this address, so the screen has no Bluetooth link and the
        // commands go through the server.
        ActivityController<LockInfoActivity> controller = Robolectric.buildActivity(LockInfoActivity.class,
                new Intent().putExtra("lockId", String.valueOf(lockId)).putExtra("name", "Gate")
                        .putExtra("barcode", "AC9122").putExtra("mac", "D1:00:00:00:12:02")).setup();
        LockInfoActivity screen = controller.get();

        Screens.tap(screen, screen.getString(R.string.close1));
        // The expected toast is formatted with the lock's name "Gate", just as the screen formats
        // it.
        String closed = screen.getString(R.string.gprs_lock_success, "Gate");
        Screens.await(() -> closed.equals(ShadowToast.getTextOfLatestToast()));
        // Once closed, the server's device list for this user reports "isLock":1.
        assertTrue(Screens.call(any, ApiRequests.getDeviceList2(user.getId())).contains("\"isLock\":1"));

        screen.tvOpenLock.performClick();
        String opened = screen.getString(R.string.gps_unlock_success, "Gate");
        Screens.await(() -> opened.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Screens.call(any, ApiRequests.getDeviceList2(user.getId())).contains("\"isLock\":1"));
        controller.pause().stop().destroy();
    }
}
