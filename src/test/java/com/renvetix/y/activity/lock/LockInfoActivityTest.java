/*
 * Covers LockInfoActivity reached from the home tab and opened directly. The first test binds two
 * locks, installs a lock object for each and picks one on the home tab. It waits for the Bluetooth
 * link and the battery reading, opens the lock and checks that the use log carries the firmware
 * version. It then repeats the link and open for the second lock, and finally reopens the first to
 * find the synchronize tile. The second test builds the screen from its extras, renames the lock
 * and finds the new name on the server's device list. Each screen's controller is paused, stopped
 * and destroyed before the next is built.
 */
package com.renvetix.y.activity.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.activity.MainActivity;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.api.LockApi;
import com.renvetix.y.bean.UserBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInLock;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LockInfoActivityTest {
    private static final String MAC = "C1:22:33:44:70:01";
    /**
     * Given both to the server's device records and to the lock objects, so the app and the locks
     * hold the same key.
     */
    private static final String KEY = "3A7F0C9B12E45D6688A1B2C3D4E5F601";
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
    public void aLockPickedOnTheHomeTabConnectsAndOpensWithItsPassword() {
        UserBean user = Screens.signIn("13800000701", "secret1");
        server.app.addDevice("GJ7001", MAC, "", 1, KEY, "112233", "2.1");
        server.app.addDevice("AB7003", "C1:22:33:44:70:03", "", 1, KEY, "112233", "2.1");
        Activity any = Robolectric.setupActivity(Activity.class);
        Screens.call(any, ApiRequests.bindDevice3(user.getId(), MAC, "Front door"));
        Screens.call(any, ApiRequests.bindDevice3(user.getId(), "C1:22:33:44:70:03", "Porch"));
        // Each lock is installed here, but advertise is held back until its screen is open. This
        // lets the second screen be checked unlinked first.
        StandInLock lock = new StandInLock(MAC, KEY, "112233", 87).install();
        StandInLock porch = new StandInLock("C1:22:33:44:70:03", KEY, "112233", 60).install();

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        // Coarse location is granted before a lock is picked, since Bluetooth scanning on Android
        // needs a location permission.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Screens.await(() -> Screens.find(main, "Front door") != null);
        Screens.tap(main, "Front door");
        // The started intent is kept both to build the lock screen and to check its name extra
        // afterwards.
        Intent opened = Screens.nextStarted(main);

        ActivityController<LockInfoActivity> controller = Robolectric.buildActivity(LockInfoActivity.class, opened).setup();
        LockInfoActivity screen = controller.get();
        lock.advertise();
        Screens.await(screen::isBleConnected);
        // 87 is the battery level the lock object was built with; the screen shows it as "87%".
        Screens.await(() -> "87%".equals(screen.txt_electric.getText().toString()));
        // the lock's replies show the link, and the exchange that they start comes to an end
        Screens.settle();
        assertEquals(screen.getString(R.string.connected), screen.tvBluetooth.getText().toString());
        assertEquals(screen.getString(R.string.open), screen.tvOpenLock.getText().toString());

        screen.tvOpenLock.performClick();
        Screens.await(lock::isOpen);
        // The name extra carries the row's label, "Front door", that was tapped on the home tab.
        assertEquals("Front door", opened.getStringExtra("name"));
        // the unlock is logged with the lock's firmware
        Screens.settle();
        // The use log must hold the firmware value "2.1" given when the device was added to the
        // server.
        assertTrue(Screens.call(any, LockApi.fetchUseLockLog(user.getId(), "1")).contains("\"firmwareVersion\":\"2.1\""));
        controller.pause().stop().destroy();

        // a second lock's screen is unlinked until that lock is heard
        home.pause().resume();
        // The home screen is paused and resumed before this tap, after the first lock's screen was
        // destroyed.
        Screens.tap(main, "Porch");
        LockInfoActivity second = Robolectric.buildActivity(LockInfoActivity.class, Screens.nextStarted(main)).setup().get();
        // Checked before porch.advertise, so no link can have formed yet.
        assertFalse(second.isBleConnected());
        assertEquals(second.getString(R.string.disconnected), second.tvBluetooth.getText().toString());
        porch.advertise();
        Screens.await(second::isBleConnected);
        Screens.settle();
        second.tvOpenLock.performClick();
        Screens.await(porch::isOpen);
        // Every screen is closed so the home tab below is built afresh from the server's data.
        Screens.close();

        // the GJ lock keeps its 2.1 firmware on the server, and with it its "Sync records" tile
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity again = home.get();
        Screens.await(() -> Screens.find(again, "Front door") != null);
        Screens.tap(again, "Front door");
        LockInfoActivity revisited = Screens.open(Screens.nextStarted(again), LockInfoActivity.class);
        // Finding the synchronize text means the tile is shown for this GJ lock with firmware 2.1.
        assertNotNull(Screens.find(revisited, revisited.getString(R.string.synchronize)));
    }

    @Test
    public void aLockRenamedOnItsScreenIsListedUnderTheNewName() {
        UserBean user = Screens.signIn("13800000702", "secret1");
        int lockId = server.app.addDevice("AB7002", "C1:22:33:44:70:02", "", 1, KEY, "112233", "2.1");
        Activity any = Robolectric.setupActivity(Activity.class);
        Screens.call(any, ApiRequests.bindDevice3(user.getId(), "C1:22:33:44:70:02", "Front door"));

        // Built straight from extras with no lock object, so the rename goes through the server
        // alone; lockId is passed as a string.
        ActivityController<LockInfoActivity> controller = Robolectric.buildActivity(LockInfoActivity.class,
                new Intent().putExtra("lockId", String.valueOf(lockId)).putExtra("name", "Front door")
                        .putExtra("barcode", "AB7002").putExtra("mac", "C1:22:33:44:70:02").putExtra("isAdmin", 0)
                        .putExtra("electricity", "80").putExtra("firmwareVersion", "2.1")).setup();
        LockInfoActivity screen = controller.get();
        Screens.tap(screen, screen.getString(R.string.rename));
        ((TextView) screen.findViewById(R.id.etName)).setText("Back door");
        Screens.find(screen, screen.getString(R.string.confirm)).performClick();
        assertEquals(screen.getString(R.string.successfully_modified), Screens.toast());
        // The server's device list for this user now holds the new name.
        assertTrue(Screens.call(any, ApiRequests.getDeviceList2(user.getId())).contains("Back door"));
        controller.pause().stop().destroy();
    }
}
