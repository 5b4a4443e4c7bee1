/*
 * Opens FingerprintSettingActivity for a BoundLock connected over BLE, registers one finger
 * through the AddFingerprintActivity it starts, then resets the lock's fingerprints. The lock's
 * own fingerprint list is checked at each stage: one entry after the touch, none after the reset,
 * with the reset's success toast shown in between.
 */
package com.renvetix.y.activity.lock.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renvetix.y.BoundLock;
import com.renvetix.y.R;
import com.renvetix.y.Screens;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** The lock's own fingerprints: one is registered through the add screen, then all are reset. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintSettingActivityTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void aFingerIsRegisteredAtTheLockAndResetClearsThem() {
        BoundLock bound = new BoundLock("13800000507", "AB5007", "C1:22:33:44:50:07");
        ActivityController<FingerprintSettingActivity> controller = Robolectric.buildActivity(
                FingerprintSettingActivity.class, new Intent().putExtra("lockId", bound.lockId)).setup();
        FingerprintSettingActivity screen = controller.get();
        bound.connect(screen);

        screen.findViewById(R.id.bt_register_zw).performClick();
        // The register button only starts the add screen, so it is built from the recorded intent;
        // it finishes once the lock has taken the touched finger.
        ActivityController<AddFingerprintActivity> adding = Robolectric.buildActivity(AddFingerprintActivity.class,
                Screens.nextStarted(screen)).setup();
        bound.lock.touchFinger();
        Screens.await(adding.get()::isFinishing);
        assertEquals(1, bound.lock.getFingerprints().size());

        screen.findViewById(R.id.bt_reset_zw).performClick();
        BoundLock.confirm();
        // Read right after the confirm, with no wait: the reset's toast and the emptied lock are
        // both expected at once.
        assertEquals(screen.getString(R.string.reset_succeed), Screens.toast());
        assertTrue(bound.lock.getFingerprints().isEmpty());
        adding.pause().stop().destroy();
        controller.pause().stop().destroy();
    }
}
