/*
 * Checks that LockWifiActivity lists only the 2.4 GHz networks from the phone's Wi-Fi scan,
 * refuses an empty password, and sends the picked network and its password to a connected lock.
 * Scan results are set on the WifiManager shadow before the screen is built. The lock is connected
 * through BoundLock. The test taps the network and confirms twice, once with no password and once
 * with one, then reads back what the lock received.
 */
package com.renvetix.y.activity.lock.wifi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.renvetix.blelibrary.core.BleManager;
import com.renvetix.y.BoundLock;
import com.renvetix.y.R;
import com.renvetix.y.Screens;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import standin.StandInServer;

/** A 2.4 GHz network picked from the scan is sent to the lock with its password; the lock joins it. */
@RunWith(RobolectricTestRunner.class)
public class LockWifiActivityTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    /**
     * Only SSID and frequency are set; the frequency in MHz is what separates 5180, a 5 GHz
     * channel, from 2412, a 2.4 GHz one.
     */
    private static ScanResult network(String ssid, int frequency) {
        ScanResult network = new ScanResult();
        network.SSID = ssid;
        network.frequency = frequency;
        return network;
    }

    @Test
    public void theLockJoinsThePickedNetwork() {
        BoundLock bound = new BoundLock("13910002201", "JL9221", "D1:00:00:00:22:01");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The 5 GHz entry comes first, so leaving it out of the list cannot come from taking only
        // the first result.
        shadowOf(wifi).setScanResults(new ArrayList<>(Arrays.asList(network("Cellar 5G", 5180), network("Home network 2.4", 2412))));
        ActivityController<LockWifiActivity> controller = Robolectric.buildActivity(LockWifiActivity.class).setup();
        LockWifiActivity screen = controller.get();
        bound.connect(screen);

        Screens.await(() -> Screens.find(screen, "Home network 2.4") != null);
        // The 5 GHz name is looked for only after the 2.4 GHz row has appeared, so the list has
        // loaded when its absence is checked.
        assertEquals(null, Screens.find(screen, "Cellar 5G"));
        Screens.tap(screen, "Home network 2.4");
        Screens.find(screen, screen.getString(R.string.confirm)).performClick();
        // The first confirm has no password typed, so the screen must show this toast and leave
        // its loading dialog null, as the next line checks.
        assertEquals(screen.getString(R.string.name_password_cannot_empty), Screens.toast());
        assertEquals(null, screen.loadingDialog);
        // The row is tapped again so the password field can be filled before the second confirm.
        Screens.tap(screen, "Home network 2.4");
        ((TextView) screen.findViewById(R.id.etName)).setText("pa55word");
        Screens.find(screen, screen.getString(R.string.confirm)).performClick();
        Screens.await(screen::isFinishing);
        // The lock records the SSID and the password joined by one space.
        assertEquals("Home network 2.4 pa55word", bound.lock.getWifi());
        BleManager.disconnect(screen);
        Screens.await(() -> !screen.isBleConnected());
        controller.pause().stop().destroy();
    }
}
