/*
 * Drives LockAuthActivity against the StandInServer, which is started once for the class. Two
 * accounts are signed in and made friends. A device is registered on the server and bound to the
 * owner, and the screen is then opened for that lock so the friend's switch can be tapped. The
 * outcome is judged on the server side, by polling the friend's device list until it names the
 * device.
 */
package com.renvetix.app.activity.lock.auth;

import android.app.Activity;
import android.content.Intent;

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

/** The owner lets a friend use a lock by its switch; the lock is then in the friend's list. */
@RunWith(RobolectricTestRunner.class)
public class LockAuthActivityTest {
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
    public void switchingAFriendOnListsTheLockForTheFriend() {
        UserBean friend = Screens.signIn("guest@example.com", "secret1");
        UserBean owner = Screens.signIn("13800001701", "secret1");
        Screens.befriend(owner, friend);
        Activity any = Robolectric.setupActivity(Activity.class);
        // The device has to exist on the server before bindDevice3 can bind it by the same MAC.
        // The returned id is what the screen later receives as its lockId extra, turned into a
        // String.
        int lockId = server.app.addDevice("AB1701", "C1:22:33:44:17:01", "", 1,
                "0123456789ABCDEF0123456789ABCDEF", "112233", "2.1");
        // Without this binding the owner would have no lock to share, and the screen would have
        // nothing to authorize.
        Screens.call(any, ApiRequests.bindDevice3(owner.getId(), "C1:22:33:44:17:01", "Front door"));

        ActivityController<LockAuthActivity> controller = Robolectric.buildActivity(LockAuthActivity.class,
                new Intent().putExtra("lockId", String.valueOf(lockId)).putExtra("mac", "C1:22:33:44:17:01")
                        .putExtra("name", "Front door")).setup();
        LockAuthActivity auth = controller.get();
        // Waits until the friend's row is shown. findViewById then returns the first swt_auth in
        // the tree, and with one friend listed that is the friend's switch.
        Screens.await(() -> Screens.find(auth, "guest@example.com") != null);
        auth.findViewById(R.id.swt_auth).performClick();
        // The result is polled rather than asserted once, because the authorization request
        // finishes only after the click.
        Screens.await(() -> Screens.call(any, ApiRequests.getDeviceList2(friend.getId())).contains("AB1701"));
        // Ends the activity's lifecycle before Screens.close runs in the @After method.
        controller.pause().stop().destroy();
    }
}
