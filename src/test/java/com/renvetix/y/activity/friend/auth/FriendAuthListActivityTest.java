package com.renvetix.y.activity.friend.auth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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

import java.time.Duration;

import standin.StandInServer;

/**
 * On a friend's page the owner switches one of the locks on for the friend; the friend then has
 * it, and it leaves the list filtered to the locks not authorized.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendAuthListActivityTest {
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
    public void aLockSwitchedOnIsListedForTheFriend() {
        UserBean friend = Screens.signIn("13910001701", "secret1");
        UserBean owner = Screens.signIn("13910001702", "secret1");
        Screens.befriend(owner, friend);
        Activity any = Robolectric.setupActivity(Activity.class);
        server.app.addDevice("JL9171", "D1:00:00:00:17:01", "", 1, "0123456789ABCDEF0123456789ABCDEF", "112233", "2.1");
        Screens.call(any, ApiRequests.bindDevice3(owner.getId(), "D1:00:00:00:17:01", "Garage"));

        ActivityController<FriendAuthListActivity> controller = Robolectric.buildActivity(FriendAuthListActivity.class,
                new Intent().putExtra("pId", friend.getId()).putExtra("name", "Friend")).setup();
        FriendAuthListActivity screen = controller.get();
        Screens.await(() -> Screens.find(screen, "Garage") != null);
        screen.findViewById(R.id.tv_more).performClick();
        Screens.choose(screen.getWindow().getDecorView(), screen.getString(R.string.unauthorized));
        // the filtered list is laid out before the next tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        screen.findViewById(R.id.swt_auth).performClick();
        // reloaded, the lock has left the list of those not authorized
        Screens.await(() -> Screens.find(screen, "Garage") == null);
        assertTrue(Screens.call(any, ApiRequests.getDeviceList2(friend.getId())).contains("JL9171"));
        controller.pause().stop().destroy();
    }
}
