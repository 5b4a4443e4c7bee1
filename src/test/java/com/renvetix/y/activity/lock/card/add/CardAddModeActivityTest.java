/*
 * Opens CardAddModeActivity for a BoundLock with a card name, connects it to that lock over BLE,
 * and checks that tapping the add-by-lock button makes the lock store the card held to it. The
 * card is held before the tap, so the lock has it to read as soon as it is asked.
 */
package com.renvetix.y.activity.lock.card.add;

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

/** Writing a card at the lock: the lock reads and keeps the card held to it. */
@RunWith(RobolectricTestRunner.class)
public class CardAddModeActivityTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void theLockKeepsTheCardHeldToIt() {
        BoundLock bound = new BoundLock("13800000503", "AB5003", "C1:22:33:44:50:03");
        ActivityController<CardAddModeActivity> controller = Robolectric.buildActivity(CardAddModeActivity.class,
                new Intent().putExtra("lockId", bound.lockId).putExtra("name", "Blue card")).setup();
        CardAddModeActivity screen = controller.get();
        bound.connect(screen);
        bound.lock.holdCard(305419896L);

        screen.findViewById(R.id.bt_add_by_lock).performClick();

        // Waits for this exact number rather than a count, so storing any other card would not
        // pass.
        Screens.await(() -> bound.lock.getCards().contains(305419896L));
        controller.pause().stop().destroy();
    }
}
