/*
 * Checks SetCardActivity, the screen for one card of a BoundLock, against the server and the lock.
 * The helper open registers the card on the server through addDoorCard2, then opens the screen
 * with the same id, name and lockId, so the screen starts from a card the server knows. One test
 * renames the card and reads the server's card list back; the other also puts the card on the
 * connected lock, deletes it, and expects both the lock and the server to be left empty.
 */
package com.renvetix.y.activity.lock.card.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renvetix.blelibrary.BleCommands;
import com.renvetix.y.BoundLock;
import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.api.LockApi;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** One card of a lock: renamed on the server; deleted on the lock first, then on the server. */
@RunWith(RobolectricTestRunner.class)
public class SetCardActivityTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    /**
     * A blank Activity serves only as the context for the server call; the id extra is the same
     * string passed as the card number to addDoorCard2.
     */
    private static ActivityController<SetCardActivity> open(BoundLock bound, String cardName) {
        Screens.call(Robolectric.setupActivity(android.app.Activity.class),
                LockApi.addDoorCard2(bound.userId, bound.lockId, cardName, "305419896", cardName, "305419896"));
        return Robolectric.buildActivity(SetCardActivity.class, new Intent().putExtra("id", "305419896")
                .putExtra("name", cardName).putExtra("lockId", bound.lockId)).setup();
    }

    @Test
    public void aNewNameReachesTheServerAndTitlesTheScreen() {
        BoundLock bound = new BoundLock("13800000511", "AB5011", "C1:22:33:44:50:11");
        ActivityController<SetCardActivity> controller = open(bound, "Blue card");
        SetCardActivity screen = controller.get();

        screen.findViewById(R.id.bt_update_name).performClick();
        ((EditText) screen.findViewById(R.id.etName)).setText(" Garage ");
        Screens.find(screen, screen.getString(R.string.confirm)).performClick();

        TextView title = screen.findViewById(R.id.title_bar_text);
        Screens.await(() -> "Garage".equals(title.getText().toString()));
        // The surrounding quotes make the match a whole JSON string value, not part of a longer
        // one.
        assertTrue(BoundLock.data(screen, LockApi.fetchCardList(bound.userId, bound.lockId)).contains("\"Garage\""));
        controller.pause().stop().destroy();
    }

    @Test
    public void aCardIsDeletedOnTheLockAndThenOnTheServer() {
        BoundLock bound = new BoundLock("13800000512", "AB5012", "C1:22:33:44:50:12");
        bound.lock.holdCard(305419896L);
        ActivityController<SetCardActivity> controller = open(bound, "Blue card");
        SetCardActivity screen = controller.get();
        bound.connect(screen);
        // the card is on the lock, as the card list's add leaves it
        BleCommands.startCardAdd();
        Screens.await(() -> bound.lock.getCards().size() == 1);

        screen.findViewById(R.id.bt_delete_card).performClick();
        BoundLock.confirm();

        // Once the screen has finished, the lock must hold no cards and the server's card list
        // must be the empty JSON array.
        Screens.await(screen::isFinishing);
        assertTrue(bound.lock.getCards().isEmpty());
        assertEquals("[]", BoundLock.data(screen, LockApi.fetchCardList(bound.userId, bound.lockId)));
        controller.pause().stop().destroy();
    }
}
