/*
 * Checks that SearchDeviceActivity lists a lock found by a Bluetooth LE scan and binds it to the
 * signed-in account under a typed name. The device is registered on the server, and a StandInLock
 * with the same MAC and key strings is installed. Fine-location permission is granted before the
 * screen is built. The test waits for the screen's scan callback before the lock advertises, then
 * taps the row, fills the name field, confirms, and checks the user's device list on the server
 * for the new name.
 */
package com.renvetix.y.activity.lock.serch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import standin.StandInLock;
import standin.StandInServer;

/** A lock heard by the scan, known to the server and not yet in the list, is added under a name. */
@RunWith(RobolectricTestRunner.class)
public class SearchDeviceActivityTest {
    /**
     * Kept so the test can register the device on the server's app before the scan.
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

    @Test
    public void aLockHeardByTheScanIsAddedUnderTheNameTyped() {
        UserBean user = Screens.signIn("13910003801", "secret1");
        server.app.addDevice("JL9381", "D1:00:00:00:38:01", "", 1, "0123456789ABCDEF0123456789ABCDEF", "112233", "2.1");
        // The lock side gets the same MAC and key strings as the server record, so the device
        // heard by the scan matches a device the server knows.
        StandInLock lock = new StandInLock("D1:00:00:00:38:01", "0123456789ABCDEF0123456789ABCDEF", "112233", 80).install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<SearchDeviceActivity> controller = Robolectric.buildActivity(SearchDeviceActivity.class).setup();
        SearchDeviceActivity screen = controller.get();

        ShadowBluetoothAdapter adapter = Shadow.extract(BluetoothAdapter.getDefaultAdapter());
        // An advertisement sent before any scan callback exists could be missed, so the test first
        // waits until the adapter shadow holds at least one LE callback.
        Screens.await(() -> !adapter.getLeScanCallbacks().isEmpty());
        lock.advertise();
        // The row is found by the text "Lock", not by a device name.
        Screens.await(() -> Screens.find(screen, "Lock") != null);
        Screens.tap(screen, "Lock");
        // The name field only appears after the tap, so it is looked up until it exists.
        Screens.await(() -> screen.findViewById(R.id.etName1) != null);
        ((TextView) screen.findViewById(R.id.etName1)).setText("Porch");
        Screens.find(screen, screen.getString(R.string.confirm)).performClick();
        Screens.await(screen::isFinishing);
        // The device list is fetched for the user signed in at the start, and must now contain the
        // typed name.
        assertTrue(Screens.call(screen, ApiRequests.getDeviceList2(user.getId())).contains("Porch"));
        controller.pause().stop().destroy();
    }
}
