/*
 * Tests four actions on a connected lock screen, each started by Screens.openConnectedLock with
 * its own account and lock. They cover syncing a GJ lock's records, unbinding a lock, resetting an
 * HL lock with its master password, and resetting an IoT lock. logCount reads page 0 of a lock's
 * use log and counts the JSON array. close disconnects Bluetooth and waits for the link to drop
 * before tearing the activity down. Both reset tests first store a password on the server, so an
 * empty list afterwards shows the reset cleared it.
 */
package com.renvetix.y.activity.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.renvetix.blelibrary.core.BleManager;
import com.renvetix.y.BoundLock;
import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInLock;
import standin.StandInServer;

/** A lock's records synced to the server; a lock removed from the account, or reset to factory state. */
@RunWith(RobolectricTestRunner.class)
public class LockRecordsAndRemovalTest {
    /**
     * Uses BoundLock's key and passes it both to each lock object and to openConnectedLock, so the
     * two sides agree.
     */
    private static final String KEY = BoundLock.KEY;

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    /**
     * Counts entries on page 0 of the signed-in user's use log for one lock. The response must be
     * a bare JSON array, or getAsJsonArray throws.
     */
    private static int logCount(Activity any, String lockId) {
        int userId = App.getInstance().getUserBean().getId();
        return new JsonParser().parse(Screens.call(any, LockApi.fetchUseLockLogPage(userId, "0", lockId))).getAsJsonArray().size();
    }

    /**
     * Overloads the JUnit close with a controller argument. Waiting for isBleConnected to turn
     * false keeps the link from outliving the destroyed activity.
     */
    private static void close(ActivityController<LockInfoActivity> controller) {
        BleManager.disconnect(controller.get());
        Screens.await(() -> !controller.get().isBleConnected());
        controller.pause().stop().destroy();
    }

    @Test
    public void theRecordsOfAGjLockAreSyncedToTheServer() {
        StandInLock lock = new StandInLock("D1:00:00:00:20:01", KEY, "112233", 87);
        ActivityController<LockInfoActivity> controller = Screens.openConnectedLock("13910002001", "GJ9201", lock,
                "D1:00:00:00:20:01", KEY, "112233", "Office");
        LockInfoActivity screen = controller.get();
        String lockId = controller.getIntent().getStringExtra("lockId");
        screen.tvOpenLock.performClick();
        // Opening writes one entry to the app's own log before the sync. The later count of 2 is
        // that entry plus the lock's synced record.
        Screens.await(() -> logCount(screen, lockId) == 1);

        Screens.tap(screen, screen.getString(R.string.synchronize));
        String synced = screen.getString(R.string.synchronization_succeeded);
        Screens.await(() -> synced.equals(ShadowToast.getTextOfLatestToast()));
        // the lock's record of that opening, next to the app's own log of it
        assertEquals(2, logCount(screen, lockId));
        close(controller);
    }

    @Test
    public void anUnboundLockLeavesTheAccount() {
        StandInLock lock = new StandInLock("D1:00:00:00:21:01", KEY, "112233", 87);
        ActivityController<LockInfoActivity> controller = Screens.openConnectedLock("13910002101", "JL9211", lock,
                "D1:00:00:00:21:01", KEY, "112233", "Office");
        LockInfoActivity screen = controller.get();

        Screens.tap(screen, screen.getString(R.string.unbing_lock));
        // BoundLock.confirm handles the confirmation step, and the screen finishing is awaited
        // before the server is asked.
        BoundLock.confirm();
        Screens.await(screen::isFinishing);
        int userId = App.getInstance().getUserBean().getId();
        assertFalse(Screens.call(screen, ApiRequests.getDeviceList2(userId)).contains("JL9211"));
        close(controller);
    }

    @Test
    public void aResetWithTheMasterPasswordClearsTheLocksPasswordsOnTheServer() {
        StandInLock lock = new StandInLock("D1:00:00:00:21:02", KEY, "112233", 87);
        ActivityController<LockInfoActivity> controller = Screens.openConnectedLock("13910002102", "HL9212", lock,
                "D1:00:00:00:21:02", KEY, "112233", "Office");
        LockInfoActivity screen = controller.get();
        String lockId = controller.getIntent().getStringExtra("lockId");
        int userId = App.getInstance().getUserBean().getId();
        // One password, "654321", is stored so the reset has something to clear.
        Screens.call(screen, LockApi.addPassword2(userId, lockId, "654321", "Cleaner"));

        Screens.tap(screen, screen.getString(R.string.reset));
        ((TextView) screen.findViewById(R.id.etName1)).setText("112233");
        // The typed master password, "112233", is the one the lock and the server record were set
        // up with.
        Screens.find(screen, screen.getString(R.string.confirm)).performClick();
        // An empty JSON array from the password list shows the reset has reached the server.
        Screens.await(() -> "[]".equals(Screens.call(screen, LockApi.fetchPasswordList(userId, lockId))));
        close(controller);
    }

    @Test
    public void anIotLockIsResetThroughItsServer() {
        StandInLock lock = new StandInLock("D1:00:00:00:21:03", KEY, "112233", 87);
        // This overload also takes an IoT id. Here no password is typed; only the confirmation is
        // given.
        ActivityController<LockInfoActivity> controller = Screens.openConnectedLock("13910002103", "HL9213", "IOT-HL9213",
                lock, "D1:00:00:00:21:03", KEY, "112233", "Office");
        LockInfoActivity screen = controller.get();
        String lockId = controller.getIntent().getStringExtra("lockId");
        int userId = App.getInstance().getUserBean().getId();
        Screens.call(screen, LockApi.addPassword2(userId, lockId, "654321", "Cleaner"));

        Screens.tap(screen, screen.getString(R.string.reset));
        BoundLock.confirm();
        Screens.await(() -> "[]".equals(Screens.call(screen, LockApi.fetchPasswordList(userId, lockId))));
        close(controller);
    }
}
