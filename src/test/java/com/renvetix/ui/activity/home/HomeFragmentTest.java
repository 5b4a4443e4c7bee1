/*
 * Exercises the home tab inside MainActivity against a StandInServer started once for the class.
 * One test binds a device and uploads an open record before MainActivity starts, then expects the
 * lock's name and the opener's account in the tab. The other passes a scanned code straight to
 * HomeFragment.onActivityResult and completes the naming dialog. Each device is registered on the
 * server before the app refers to it by MAC or code.
 */
package com.renvetix.ui.activity.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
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

import standin.StandInServer;

/** The home tab: the user's locks, and adding one by its scanned code. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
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

    /**
     * Finds the tab by type among the fragments attached to MainActivity; an AssertionError fails
     * the test when none is a HomeFragment.
     */
    private static HomeFragment home(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    @Test
    public void theLocksBoundToTheUserAreListedWithWhoOpenedThemLast() {
        UserBean user = Screens.signIn("13800000201", "secret1");
        // The id is kept as a String because uploadUseLockLog takes the lock id in that form.
        String lockId = String.valueOf(server.app.addDevice("AB2001", "C1:22:33:44:20:01", "", 1, KEY, "112233", "2.1"));
        Activity any = Robolectric.setupActivity(Activity.class);
        Screens.call(any, ApiRequests.bindDevice3(user.getId(), "C1:22:33:44:20:01", "Front door"));
        // opened with its password (status 1, type 1)
        Screens.call(any, LockApi.uploadUseLockLog(user.getId(), lockId, 1, 1, 113.9, 22.5, "2.1", 80));
        // MainActivity starts after both the binding and the log exist, so its first load already
        // includes them.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Screens.await(() -> Screens.find(main, "Front door") != null);
        // The log was uploaded under the signed-in user's id, so the last opener shown is that
        // user's own account.
        assertEquals("13800000201", ((TextView) main.findViewById(R.id.tv_open_by)).getText().toString());
    }

    @Test
    public void aScannedCodeAddsTheLockUnderTheTypedName() {
        Screens.signIn("13800000202", "secret1");
        // This device is only registered, not bound; binding it is what the scan flow below must
        // do.
        server.app.addDevice("AB2002", "C1:22:33:44:20:02", "", 1, KEY, "112233", "2.1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // onActivityResult is called directly instead of running a scanner, with the code extra
        // naming the device just registered.
        home(main).onActivityResult(3638, Activity.RESULT_OK, new Intent().putExtra("code", "AB2002"));
        String confirm = main.getString(R.string.confirm);
        // Waits for the dialog's confirm button before typing the name into etName.
        Screens.await(() -> Screens.find(main, confirm) != null);
        ((TextView) main.findViewById(R.id.etName)).setText("Back door");
        Screens.find(main, confirm).performClick();
        // The typed name appearing in the list shows that the lock was added under that name.
        Screens.await(() -> Screens.find(main, "Back door") != null);
    }
}
