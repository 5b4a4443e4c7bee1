/*
 * Checks that ChangeKeyPasswordActivity sends the digits tapped on its key pad to a connected lock
 * as its new key password. A BoundLock built from an account, a device code and a MAC is connected
 * to the screen. The keys are tapped in the order 1, 3, 2, 4, with the main looper idled after
 * each tap, and then commit is pressed. Once the screen finishes, the test checks the key password
 * stored on the lock side and the last toast.
 */
package com.renvetix.y.activity.lock.password.key;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** A T-type lock's four-digit key password, typed on the key pad, is set on the lock. */
@RunWith(RobolectricTestRunner.class)
public class ChangeKeyPasswordActivityTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void theKeysTypedAreTheLocksNewKeyPassword() {
        BoundLock bound = new BoundLock("13910001311", "TT9131", "D1:00:00:00:13:11");
        ActivityController<ChangeKeyPasswordActivity> controller = Robolectric.buildActivity(ChangeKeyPasswordActivity.class).setup();
        ChangeKeyPasswordActivity screen = controller.get();
        bound.connect(screen);

        // The taps are not in ascending order, so the expected "1324" proves the digits are kept
        // in the order tapped rather than sorted.
        for (int key : new int[]{R.id.btn_set_password_1, R.id.btn_set_password_3, R.id.btn_set_password_2,
                R.id.btn_set_password_4}) {
            screen.findViewById(key).performClick();
            // ButterKnife takes the next tap once the looper has run
            shadowOf(Looper.getMainLooper()).idle();
        }
        screen.btCommit.performClick();
        Screens.await(screen::isFinishing);
        // bound.lock holds what the lock received, so this reads the result on the lock's side,
        // not from the screen's fields.
        assertEquals("1324", bound.lock.getKeyPassword());
        assertEquals(screen.getString(R.string.successfully_modified), Screens.toast());
        // The disconnect is awaited before destroy, so the controller tears the screen down with
        // the link already closed.
        BleManager.disconnect(screen);
        Screens.await(() -> !screen.isBleConnected());
        controller.pause().stop().destroy();
    }
}
