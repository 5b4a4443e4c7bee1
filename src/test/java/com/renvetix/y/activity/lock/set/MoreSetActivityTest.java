/*
 * Checks that MoreSetActivity sends a direction, a motor torque and a locking time, chosen on its
 * radio buttons, to a connected lock. A BoundLock is connected to the screen, the three choices
 * are checked and confirm is pressed. The test then expects the success toast and reads back the
 * settings the lock holds.
 */
package com.renvetix.y.activity.lock.set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;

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

/** The motor settings picked go to the lock one after the other. */
@RunWith(RobolectricTestRunner.class)
public class MoreSetActivityTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void directionTorqueAndLockingTimeAreSetOnTheLock() {
        BoundLock bound = new BoundLock("13910003901", "JL9391", "D1:00:00:00:39:01");
        ActivityController<MoreSetActivity> controller = Robolectric.buildActivity(MoreSetActivity.class).setup();
        MoreSetActivity screen = controller.get();
        bound.connect(screen);

        // setChecked changes each button's state without a click, so the screen has to pick the
        // choices up when confirm is pressed.
        for (int choice : new int[]{R.id.rdo_direction_right, R.id.rdo_motor_torque_low, R.id.rdo_lock_time_5}) {
            ((RadioButton) screen.findViewById(choice)).setChecked(true);
        }
        screen.findViewById(R.id.btn_confirm).performClick();
        // No Screens.await comes between the click and these checks, so the test relies on the
        // toast and the sends having happened by the time performClick returns.
        assertEquals(screen.getString(R.string.successfully_modified), Screens.toast());
        // getSettings is compared as a whole array, so an extra, missing or reordered value fails
        // the test.
        assertArrayEquals(new int[]{1, 0, 5}, bound.lock.getSettings());
        BleManager.disconnect(screen);
        Screens.await(() -> !screen.isBleConnected());
        controller.pause().stop().destroy();
    }
}
