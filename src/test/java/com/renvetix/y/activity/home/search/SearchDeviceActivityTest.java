/*
 * Binds two locks to one account, lets the main screen show them, then types text into the lock
 * search and expects only the matching name. The match is on a substring anywhere in the name:
 * "ara" lies inside "Garage" but not inside "Front door". The search screen is opened only after
 * the home screen lists the locks.
 */
package com.renvetix.y.activity.home.search;

import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.renvetix.y.Screens;
import com.renvetix.y.activity.MainActivity;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.bean.UserBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The lock search finds the stored locks whose names hold the typed text. */
@RunWith(RobolectricTestRunner.class)
public class SearchDeviceActivityTest {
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
    public void typingPartOfANameListsOnlyTheLocksThatHoldIt() {
        UserBean user = Screens.signIn("13800001401", "secret1");
        server.app.addDevice("AB1401", "C1:22:33:44:14:01", "", 1, KEY, "112233", "2.1");
        server.app.addDevice("AB1402", "C1:22:33:44:14:02", "", 1, KEY, "112233", "2.1");
        Activity any = Robolectric.setupActivity(Activity.class);
        Screens.call(any, ApiRequests.bindDevice3(user.getId(), "C1:22:33:44:14:01", "Front door"));
        Screens.call(any, ApiRequests.bindDevice3(user.getId(), "C1:22:33:44:14:02", "Garage"));
        // the home tab stores the user's locks
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Garage is the second lock bound, so the test waits until it shows on the home screen
        // before searching.
        Screens.await(() -> Screens.find(main, "Garage") != null);

        SearchDeviceActivity search = Robolectric.setupActivity(SearchDeviceActivity.class);
        search.txt_name.setText("ara");
        Screens.await(() -> Screens.find(search, "Garage") != null);
        // "Front door" holds no "ara", so it must not be listed once the search has run.
        assertNull(Screens.find(search, "Front door"));
    }
}
