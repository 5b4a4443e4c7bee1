/*
 * Opens two kinds of lock from LockInfoActivity without the usual password command. The IoT case
 * passes an IoT id to openConnectedLock and reads the battery the server reports. It then taps
 * open and checks both the toast and the server's IoT state. The L-type case taps open, which
 * shows a popup of power levels; pressing the third level opens the lock object. Both tests
 * disconnect Bluetooth and wait for the link to drop before the activity is destroyed.
 */
package com.renvetix.y.activity.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.renvetix.blelibrary.core.BleManager;
import com.renvetix.y.R;
import com.renvetix.y.Screens;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInLock;
import standin.StandInServer;

/** Opening locks other than by the password over Bluetooth: an IoT lock, an L-type lock's power levels. */
@RunWith(RobolectricTestRunner.class)
public class UnlockVariantsTest {
    private static final String KEY = "0123456789ABCDEF0123456789ABCDEF";
    /**
     * Kept so the IoT test can ask server.iot whether the lock with that IoT id is open.
     */
    private static StandInServer server;

    @BeforeClass
    public static void start() {
        server = StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    private static void close(ActivityController<LockInfoActivity> controller) {
        BleManager.disconnect(controller.get());
        Screens.await(() -> !controller.get().isBleConnected());
        controller.pause().stop().destroy();
    }

    @Test
    public void anIotLockIsOpenedByItsServer() {
        StandInLock lock = new StandInLock("D1:00:00:00:11:01", KEY, "112233", 87);
        ActivityController<LockInfoActivity> controller = Screens.openConnectedLock("13910001101", "JL9111", "IOT-JL9111",
                lock, "D1:00:00:00:11:01", KEY, "112233", "Shed");
        LockInfoActivity screen = controller.get();
        // the power the lock holds, as its server tells
        assertEquals("87%", screen.txt_electric.getText().toString());

        screen.tvOpenLock.performClick();
        // The toast is read straight after the tap, with no wait, and the IoT state is checked
        // after it.
        assertEquals(screen.getString(R.string.lock_open_success), Screens.toast());
        assertTrue(server.iot.isOpen("IOT-JL9111"));
        close(controller);
    }

    @Test
    public void anLTypeLockOpensAtThePowerLevelPicked() {
        StandInLock lock = new StandInLock("D1:00:00:00:11:02", KEY, "112233", 87);
        ActivityController<LockInfoActivity> controller = Screens.openConnectedLock("13910001102", "LL9112", lock,
                "D1:00:00:00:11:02", KEY, "112233", "Shed");
        LockInfoActivity screen = controller.get();

        screen.tvOpenLock.performClick();
        // The power levels are shown in a PopupWindow, taken as the latest one the application
        // shadow recorded.
        PopupWindow levels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // btn_unlock_3 picks the third level; the test then waits for the lock object to report
        // open.
        levels.getContentView().findViewById(R.id.btn_unlock_3).performClick();
        Screens.await(lock::isOpen);
        assertEquals(screen.getString(R.string.lock_open_success), Screens.toast());
        close(controller);
    }
}
