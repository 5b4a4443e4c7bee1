/*
 * Checks that NFCUnlockActivity3, opened with NFC hardware present but switched off, shows the
 * prompt to enable NFC in system settings, and that after NFC is switched on a pause and resume
 * makes the screen ask the adapter for tags.
 */
package com.renvetix.y.activity.lock.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

import com.renvetix.y.Screens;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

import standin.StandInServer;

/** The NFC open screen for X-type locks waits for a tag held to the phone. */
@RunWith(RobolectricTestRunner.class)
public class NFCUnlockActivity3Test {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void nfcSwitchedOnAfterTheScreenOpenedIsListenedToOnReturn() {
        // Both the shadow adapter and the package manager must report NFC, or getDefaultAdapter
        // would find no adapter.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication());
        ActivityController<NFCUnlockActivity3> controller = Robolectric.buildActivity(NFCUnlockActivity3.class).setup();
        assertEquals("请在系统设置中先启用NFC功能！", Screens.toast());

        shadowOf(adapter).setEnabled(true);
        controller.pause().resume();
        // A non-null intent on the shadow adapter shows the screen asked for foreground dispatch
        // when it resumed.
        assertNotNull(shadowOf(adapter).getIntent());
        controller.pause().stop().destroy();
    }
}
