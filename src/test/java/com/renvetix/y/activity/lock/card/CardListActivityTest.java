/*
 * Drives the card list screen of a lock that Screens.openConnectedLock has opened and connected to
 * a StandInLock, then checks both the lock's card set and the list. The first test adds a card by
 * name through the list, lets CardAddByLockActivity finish once the lock is held a card, and
 * deletes the card by long press. The second puts a card on the lock through BleFacade and on the
 * server through LockApi before the list opens, then clears. Each test ends by destroying the
 * list, disconnecting BLE from the lock screen and waiting for the disconnect, so no connection
 * outlives the test.
 */
package com.renvetix.y.activity.lock.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvetix.blelibrary.BleFacade;
import com.renvetix.blelibrary.core.BleManager;
import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.activity.lock.LockInfoActivity;
import com.renvetix.y.activity.lock.card.add.CardAddByLockActivity;
import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInLock;
import standin.StandInServer;

/**
 * Cards of a connected lock: one held to it after the add is listed, and deleted from lock and
 * list; clearing removes them all.
 */
@RunWith(RobolectricTestRunner.class)
public class CardListActivityTest {
    /**
     * Given both to the StandInLock and to openConnectedLock, so the lock and the app are set up
     * with the same key; the tests use it only as an opaque value.
     */
    private static final String KEY = "3A7F0C9B12E45D6688A1B2C3D4E5F601";
    private static final String MAC = "D1:00:00:00:14:01";

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void aCardHeldToTheLockIsListedUnderItsRemarkAndCanBeDeleted() {
        // The MAC, KEY and password "112233" given to the lock are passed again to
        // openConnectedLock below, so the lock the app is told about is this one.
        StandInLock lock = new StandInLock(MAC, KEY, "112233", 87);
        ActivityController<LockInfoActivity> lockScreen = Screens.openConnectedLock("13910001401", "JL1401", lock,
                MAC, KEY, "112233", "Front door");
        // The list gets the lockId carried by the lock screen's intent, so both screens name the
        // same lock.
        ActivityController<CardListActivity> controller = Robolectric.buildActivity(CardListActivity.class,
                new Intent().putExtra("lockId", lockScreen.getIntent().getStringExtra("lockId"))).setup();
        CardListActivity cards = controller.get();

        cards.tvMore.performClick();
        ((TextView) cards.findViewById(R.id.etName1)).setText("Blue card");
        // Confirming the name dialog starts CardAddByLockActivity; Robolectric only records
        // started intents, so the next lines build that screen by hand from the recorded intent.
        Screens.find(cards, cards.getString(R.string.confirm)).performClick();
        Intent next = Screens.nextStarted(cards);
        assertEquals(CardAddByLockActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<CardAddByLockActivity> adding = Robolectric.buildActivity(CardAddByLockActivity.class, next).setup();
        // a card whose number does not fit an int
        lock.holdCard(0xC1A2B3D4L);
        // The add screen finishes once it has taken the held card; it is then torn down and the
        // list paused and resumed, so its resume can bring in the new remark.
        Screens.await(adding.get()::isFinishing);
        adding.pause().stop().destroy();
        controller.pause().resume();
        Screens.await(() -> Screens.find(cards, "Blue card") != null);

        ((View) Screens.find(cards, "Blue card").getParent()).performLongClick();
        Screens.find(cards, cards.getString(R.string.delete)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        Screens.await(() -> Screens.find(cards, "Blue card") == null);
        // Checked only after the row has gone, so both the lock and the list must have dropped the
        // card by then.
        assertTrue(lock.getCards().isEmpty());

        controller.pause().stop().destroy();
        BleManager.disconnect(lockScreen.get());
        Screens.await(() -> !lockScreen.get().isBleConnected());
        lockScreen.pause().stop().destroy();
    }

    @Test
    public void clearingEmptiesTheLockThenTheList() {
        StandInLock lock = new StandInLock("D1:00:00:00:14:02", KEY, "112233", 87);
        ActivityController<LockInfoActivity> lockScreen = Screens.openConnectedLock("13910001402", "JL1402", lock,
                "D1:00:00:00:14:02", KEY, "112233", "Front door");
        String lockId = lockScreen.getIntent().getStringExtra("lockId");
        // The card goes straight onto the already connected lock, and the wait makes sure it is
        // there before the server is told about it.
        BleFacade.addCard(305419896L);
        Screens.await(() -> lock.getCards().size() == 1);
        // addDoorCard2 takes the card number as a string, here the same 305419896 the lock holds,
        // so the server's row and the lock's card match.
        Screens.call(lockScreen.get(), LockApi.addDoorCard2(App.getInstance().getUserBean().getId(), lockId,
                "Blue card", "305419896", "Blue card", "305419896"));
        ActivityController<CardListActivity> controller = Robolectric.buildActivity(CardListActivity.class,
                new Intent().putExtra("lockId", lockId)).setup();
        CardListActivity cards = controller.get();
        Screens.await(() -> Screens.find(cards, "Blue card") != null);

        // btn_clear asks for confirmation first; after bt_ok both the list's row and every card on
        // the lock are expected gone.
        cards.findViewById(R.id.btn_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        Screens.await(() -> Screens.find(cards, "Blue card") == null);
        assertTrue(lock.getCards().isEmpty());

        controller.pause().stop().destroy();
        BleManager.disconnect(lockScreen.get());
        Screens.await(() -> !lockScreen.get().isBleConnected());
        lockScreen.pause().stop().destroy();
    }
}
