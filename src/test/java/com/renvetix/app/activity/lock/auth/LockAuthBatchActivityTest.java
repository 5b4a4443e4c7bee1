/*
 * Checks the batch authorization screen with two friends of one owner and a device bound to that
 * owner. LockAuthBatchActivity is opened for the lock, the test waits for the list, taps tv_more
 * and then btn_auth, and waits for btn_auth to be gone. Once the list has reloaded, that means no
 * friend is left without the lock. Each friend's device list is then read from the server to
 * confirm that both got the device.
 */
package com.renvetix.app.activity.lock.auth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.bean.UserBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** All the friends not yet let in, selected at once, get the lock in one go. */
@RunWith(RobolectricTestRunner.class)
public class LockAuthBatchActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void start() {
        server = StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void everyUnauthorizedFriendSelectedGetsTheLock() {
        UserBean ann = Screens.signIn("13910001601", "secret1");
        UserBean bob = Screens.signIn("13910001602", "secret1");
        UserBean owner = Screens.signIn("13910001603", "secret1");
        Activity any = Robolectric.setupActivity(Activity.class);
        // Two friends give the batch screen more than one candidate, so a selection that covered
        // only one of them would fail the check below.
        for (UserBean friend : new UserBean[]{ann, bob}) {
            Screens.befriend(owner, friend);
        }
        // The device is registered first so the owner can bind it by its MAC on the next call.
        int lockId = server.app.addDevice("JL9161", "D1:00:00:00:16:01", "", 1, "0123456789ABCDEF0123456789ABCDEF",
                "112233", "2.1");
        Screens.call(any, ApiRequests.bindDevice3(owner.getId(), "D1:00:00:00:16:01", "Garage"));

        ActivityController<LockAuthBatchActivity> controller = Robolectric.buildActivity(LockAuthBatchActivity.class,
                new Intent().putExtra("lockId", String.valueOf(lockId)).putExtra("select", 0)).setup();
        LockAuthBatchActivity batch = controller.get();
        // The first friend's name appearing means the list has loaded; a tap before that would
        // select nothing.
        Screens.await(() -> Screens.find(batch, "13910001601") != null);
        // tv_more comes before btn_auth, so btn_auth acts on the selection that tv_more made.
        batch.findViewById(R.id.tv_more).performClick();
        // ButterKnife takes the next tap once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
        batch.findViewById(R.id.btn_auth).performClick();
        // reloaded, nobody is left without the lock
        Screens.await(() -> batch.findViewById(R.id.btn_auth).getVisibility() == View.GONE);
        // The server decides the outcome: each friend's device list must contain the device code.
        for (UserBean friend : new UserBean[]{ann, bob}) {
            assertTrue(Screens.call(any, ApiRequests.getDeviceList2(friend.getId())).contains("JL9161"));
        }
        // Ends the activity's lifecycle before the @After cleanup.
        controller.pause().stop().destroy();
    }
}
