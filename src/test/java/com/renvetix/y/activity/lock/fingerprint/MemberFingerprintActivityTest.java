/*
 * Adds a member named Ann on the server, opens the member list for a connected BoundLock, and goes
 * from Ann's row to MemberFingerprintActivity. There a finger is added through the second slot's
 * add button and AddFingerprintActivity, whose result is delivered back by hand, and the slot's
 * image turns visible once the finger is kept. Deleting the member must then empty both the lock's
 * fingerprints and the server's member list.
 */
package com.renvetix.y.activity.lock.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
 * A member's fingerprints: a finger taken by the lock is kept under the chosen place; deleting the
 * member removes its fingerprints from the lock first.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberFingerprintActivityTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void aFingerTakenByTheLockIsKeptAndGoesWithItsMember() {
        BoundLock bound = new BoundLock("13800000506", "AB5006", "C1:22:33:44:50:06");
        // The member is created on the server before the list opens, so the list's first load can
        // show Ann.
        Screens.call(Robolectric.setupActivity(Activity.class), LockApi.addMember2(bound.userId, bound.lockId, "Ann"));
        ActivityController<MemberListActivity> members = Robolectric.buildActivity(MemberListActivity.class,
                new Intent().putExtra("lockId", bound.lockId)).setup();
        bound.connect(members.get());
        RecyclerView list = members.get().findViewById(R.id.ry_view);
        Screens.await(() -> Screens.find(list, "Ann") != null);
        Screens.find(list, "Ann").performClick();
        ActivityController<MemberFingerprintActivity> controller = Robolectric.buildActivity(
                MemberFingerprintActivity.class, Screens.nextStarted(members.get())).setup();
        MemberFingerprintActivity screen = controller.get();

        screen.findViewById(R.id.btn_add_fingerprint_2).performClick();
        Intent add = Screens.nextStarted(screen);
        ActivityController<AddFingerprintActivity> adding = Robolectric.buildActivity(AddFingerprintActivity.class, add).setup();
        bound.lock.touchFinger();
        Screens.await(adding.get()::isFinishing);
        // Robolectric does not route the add screen's result to the activity that started it, so
        // it is handed over under the same intent.
        shadowOf(screen).receiveResult(add, shadowOf(adding.get()).getResultCode(), shadowOf(adding.get()).getResultIntent());

        // img_fingerprint_type_2 belongs to the second slot, the one whose add button was used; it
        // becomes visible when the finger is kept.
        View slot = screen.findViewById(R.id.img_fingerprint_type_2);
        Screens.await(() -> slot.getVisibility() == View.VISIBLE);
        assertEquals(1, bound.lock.getFingerprints().size());

        screen.findViewById(R.id.btn_delete).performClick();
        BoundLock.confirm();
        Screens.await(screen::isFinishing);
        // the reload after the fingerprint's removal has come back (else it reaches the next test)
        Screens.await(() -> slot.getVisibility() != View.VISIBLE);
        // Checked after the screen has finished and the slot has emptied; the server's member list
        // must then be the empty JSON array.
        assertTrue(bound.lock.getFingerprints().isEmpty());
        assertEquals("[]", BoundLock.data(screen, LockApi.fetchMemberList(bound.userId, bound.lockId)));
        controller.pause().stop().destroy();
        adding.pause().stop().destroy();
        members.pause().stop().destroy();
    }
}
