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

/** Cards of a connected lock: one held to it is taken, and a listed one is deleted from lock and list. */
@RunWith(RobolectricTestRunner.class)
public class CardListActivityTest {
    private static final String KEY = "3A7F0C9B12E45D6688A1B2C3D4E5F601";
    private ActivityController<LockInfoActivity> lockScreen;
    private ActivityController<CardListActivity> controller;
    private StandInLock lock;
    private String lockId;

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    /** A connected lock with a card held to its reader. */
    private void connect(String account, String mac) {
        lock = new StandInLock(mac, KEY, "112233", 87);
        lock.holdCard(0x12345678L);
        lockScreen = Screens.openConnectedLock(account, "AB2101", lock, mac, KEY, "112233", "Front door");
        lockId = lockScreen.getIntent().getStringExtra("lockId");
    }

    private CardListActivity openCards() {
        controller = Robolectric.buildActivity(CardListActivity.class, new Intent().putExtra("lockId", lockId)).setup();
        return controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        BleManager.disconnect(lockScreen.get());
        Screens.await(() -> !lockScreen.get().isBleConnected());
        lockScreen.pause().stop().destroy();
        Screens.close();
    }

    @Test
    public void aCardHeldToTheLockIsTakenUnderItsRemark() {
        connect("13800002101", "C1:22:33:44:21:01");
        CardListActivity cards = openCards();
        cards.tvMore.performClick();
        ((TextView) cards.findViewById(R.id.etName1)).setText("Blue card");
        Screens.find(cards, cards.getString(R.string.confirm)).performClick();

        Intent next = Screens.nextStarted(cards);
        assertEquals(CardAddByLockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Blue card", next.getStringExtra("name"));
        assertEquals(Long.valueOf(0x12345678L), lock.getCards().get(1));
    }

    @Test
    public void aListedCardIsDeletedFromTheLockAndTheList() {
        connect("13800002102", "C1:22:33:44:21:02");
        BleFacade.addCard(0L);
        Screens.await(() -> lock.getCards().size() == 1);
        Screens.call(lockScreen.get(), LockApi.addDoorCard2(App.getInstance().getUserBean().getId(), lockId,
                "Blue card", "305419896", "Blue card", "1"));
        CardListActivity cards = openCards();
        Screens.await(() -> Screens.find(cards, "Blue card") != null);

        ((View) Screens.find(cards, "Blue card").getParent()).performLongClick();
        Screens.find(cards, cards.getString(R.string.delete)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        Screens.await(() -> Screens.find(cards, "Blue card") == null);
        assertTrue(lock.getCards().isEmpty());
    }
}
