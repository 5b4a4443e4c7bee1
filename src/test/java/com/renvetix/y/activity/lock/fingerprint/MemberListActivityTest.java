/*
 * Opens MemberListActivity for a connected BoundLock, adds a member named Ann through the add row
 * of the empty list, puts one fingerprint on the lock, then clears. Clearing must remove Ann's
 * row, leave the lock with no fingerprints and leave the server with an empty member list.
 */
package com.renvetix.y.activity.lock.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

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

/**
 * A lock's members: one is added under a typed name; clearing resets the lock's fingerprints and
 * then removes the members from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberListActivityTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void aMemberIsAddedAndClearingEmptiesTheLockAndTheList() {
        BoundLock bound = new BoundLock("13800000505", "AB5005", "C1:22:33:44:50:05");
        ActivityController<MemberListActivity> controller = Robolectric.buildActivity(MemberListActivity.class,
                new Intent().putExtra("lockId", bound.lockId)).setup();
        MemberListActivity screen = controller.get();
        bound.connect(screen);

        // the only row of an empty list adds a member
        RecyclerView list = screen.findViewById(R.id.ry_view);
        // The RecyclerView lays out its rows after loading, so the view holder at position 0 is
        // waited for before its btn is clicked.
        Screens.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn).performClick();
        ((EditText) screen.findViewById(R.id.etName1)).setText("Ann");
        Screens.find(screen, screen.getString(R.string.confirm)).performClick();
        Screens.await(() -> Screens.find(screen, "Ann") != null);

        // The fingerprint add is started straight through BleCommands, so the clear has something
        // on the lock to reset.
        BleCommands.startFingerprintAdd();
        // The finger is touched again on every poll, so it is taken whenever the lock becomes
        // ready, and polling ends at exactly one fingerprint.
        Screens.await(() -> {
            bound.lock.touchFinger();
            return bound.lock.getFingerprints().size() == 1;
        });
        screen.findViewById(R.id.tv_more).performClick();
        BoundLock.confirm();

        Screens.await(() -> Screens.find(screen, "Ann") == null);
        assertTrue(bound.lock.getFingerprints().isEmpty());
        assertEquals("[]", BoundLock.data(screen, LockApi.fetchMemberList(bound.userId, bound.lockId)));
        controller.pause().stop().destroy();
    }
}
