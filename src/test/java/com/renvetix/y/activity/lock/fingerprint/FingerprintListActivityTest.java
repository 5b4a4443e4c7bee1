/*
 * Walks the fingerprint list of a lock opened and connected with Screens.openConnectedLock,
 * reached from the lock screen's fingerprint entry. name opens the name dialog and presses one of
 * its buttons; addFinger builds on it, runs the AddFingerprintActivity the confirm starts, either
 * touches a finger on the StandInLock or backs out, and hands the add screen's result back to the
 * list. storedZwIds reads the server's fingerprints as zwId numbers in server order, which the
 * test compares with the lock's own numbers after adds and after a delete.
 */
package com.renvetix.y.activity.lock.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvetix.app.utils.GsonUtils;
import com.renvetix.blelibrary.core.BleManager;
import com.renvetix.y.BoundLock;
import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.activity.lock.LockInfoActivity;
import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.FingerprintBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInLock;
import standin.StandInServer;

/**
 * A lock's fingerprints from the lock screen: a finger is named before the lock is asked for it (an
 * empty name or Cancel asks nothing), each finger the lock takes is stored under that name with the
 * number the lock gave it, none when the add screen is left without one; a deleted one leaves the lock,
 * then the list and the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintListActivityTest {
    private static final String MAC = "C1:22:33:44:40:01";

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    /** Taps add, types the finger's name and taps the name dialog's button. */
    private static void name(FingerprintListActivity screen, String name, int button) {
        screen.tvMore.performClick();
        ((TextView) screen.findViewById(R.id.etName)).setText(name);
        // The button is found by its label, so button is a string resource id such as
        // R.string.confirm or R.string.cancel.
        Screens.find(screen, screen.getString(button)).performClick();
    }

    /** Names a finger; once the lock is ready, puts a finger on it or leaves without one. */
    private static void addFinger(ActivityController<FingerprintListActivity> controller, StandInLock lock,
                                  String name, boolean touch) {
        FingerprintListActivity screen = controller.get();
        name(screen, name, R.string.confirm);
        // Robolectric only records the started intent; the add screen is built from it by hand,
        // with the list paused while it is in front.
        Intent next = Screens.nextStarted(screen);
        controller.pause();
        ActivityController<AddFingerprintActivity> adding = Robolectric.buildActivity(AddFingerprintActivity.class, next).setup();
        if (touch) {
            lock.touchFinger();
        } else {
            // Backing out leaves the add screen without a finger, and then nothing must be stored
            // on the lock or the server.
            adding.get().onBackPressed();
        }
        Screens.await(adding.get()::isFinishing);
        // Robolectric does not route results between activities, so the add screen's result code
        // and data are handed to the list under the intent it started.
        shadowOf(screen).receiveResult(next, shadowOf(adding.get()).getResultCode(), shadowOf(adding.get()).getResultIntent());
        adding.pause().stop().destroy();
        controller.resume();
        // Only a touched finger gets a row; after backing out there is nothing to wait for.
        if (touch) {
            Screens.await(() -> Screens.find(screen, name) != null);
        }
    }

    /**
     * Returns the zwId of each fingerprint the server lists for lockId under the signed-in user,
     * e.g. [1, 2] after two fingers are added.
     */
    private static List<Integer> storedZwIds(FingerprintListActivity screen, String lockId) {
        List<Integer> zwIds = new ArrayList<>();
        for (FingerprintBean f : GsonUtils.parseList(Screens.call(screen,
                LockApi.fetchFingerprintList(App.getInstance().getUserBean().getId(), lockId)), FingerprintBean.class)) {
            zwIds.add(f.getZwId());
        }
        return zwIds;
    }

    @Test
    public void fingersAreStoredUnderTheLocksNumbersAndOneIsDeletedFromTheLockFirst() {
        StandInLock lock = new StandInLock(MAC, BoundLock.KEY, BoundLock.PASSWORD, 87);
        ActivityController<LockInfoActivity> lockScreen = Screens.openConnectedLock("13800000401", "AJ4001", lock,
                MAC, BoundLock.KEY, BoundLock.PASSWORD, "Front door");
        String lockId = lockScreen.getIntent().getStringExtra("lockId");
        Screens.tap(lockScreen.get(), lockScreen.get().getString(R.string.fingerprint_set));
        ActivityController<FingerprintListActivity> controller = Robolectric.buildActivity(
                FingerprintListActivity.class, Screens.nextStarted(lockScreen.get())).setup();
        FingerprintListActivity screen = controller.get();

        // An empty name is refused with a toast; Cancel with a name must start no screen, checked
        // once pending work has settled.
        name(screen, "", R.string.confirm);
        assertEquals(screen.getString(R.string.remark_name_too_short), Screens.toast());
        name(screen, "Right thumb", R.string.cancel);
        Screens.settle();
        assertNull(shadowOf(screen).peekNextStartedActivity());

        addFinger(controller, lock, "Right thumb", true);
        addFinger(controller, lock, "Left index", true);
        // As the asserts expect, the lock numbers the fingers in the order taken, Right thumb 1
        // and Left index 2; the backed-out Ring adds no third number anywhere.
        addFinger(controller, lock, "Ring", false);
        assertEquals(Arrays.asList(1, 2), lock.getFingerprints());
        assertEquals(Arrays.asList(1, 2), storedZwIds(screen, lockId));

        ((View) Screens.find(screen, "Right thumb").getParent()).performLongClick();
        Screens.find(screen, screen.getString(R.string.delete)).performClick();
        Screens.await(() -> Screens.find(screen, "Right thumb") == null);
        assertEquals(Arrays.asList(2), lock.getFingerprints());
        assertEquals(Arrays.asList(2), storedZwIds(screen, lockId));

        controller.pause().stop().destroy();
        BleManager.disconnect(lockScreen.get());
        Screens.await(() -> !lockScreen.get().isBleConnected());
        lockScreen.pause().stop().destroy();
    }
}
