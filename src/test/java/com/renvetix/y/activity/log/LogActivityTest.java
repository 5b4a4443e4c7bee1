/*
 * Checks three kinds of entry LogActivity shows for a lock: an opening, a lend to a friend and an
 * alert. Each test registers a device on the server through the static field and binds it to a
 * signed-in user with ApiRequests.bindDevice3. The event is then produced through the API or the
 * server. LogActivity is opened with the lock id and an isAdmin flag, and the test waits for the
 * expected line, built from the app's own string resources. The lend test also signs the friend in
 * again and opens the lock with isAdmin 1 to see the other side.
 */
package com.renvetix.y.activity.log;

import android.app.Activity;
import android.content.Intent;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.api.LockApi;
import com.renvetix.y.bean.UserBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {
    /**
     * Kept so the tests can add devices and raise alerts on the server's app.
     */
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
    public void anOpeningOfTheLockIsInItsOpenLog() {
        UserBean user = Screens.signIn("13800000501", "secret1");
        // addDevice returns a number, while the screen's intent and the log API take the id as a
        // string, hence String.valueOf.
        String lockId = String.valueOf(server.app.addDevice("AB5001", "C1:22:33:44:50:01", "", 1,
                "0123456789ABCDEF0123456789ABCDEF", "112233", "2.1"));
        // A plain Activity serves as the context for API calls made before the screen exists.
        Activity any = Robolectric.setupActivity(Activity.class);
        Screens.call(any, ApiRequests.bindDevice3(user.getId(), "C1:22:33:44:50:01", "Front door"));
        // opened with its password (type 1)
        Screens.call(any, LockApi.uploadUseLockLog(user.getId(), lockId, 1, 1, 113.9, 22.5, "2.1", 80));

        ActivityController<LogActivity> controller = Robolectric.buildActivity(LogActivity.class,
                new Intent().putExtra("lockId", lockId).putExtra("isAdmin", 0)).setup();
        LogActivity logs = controller.get();
        // The expected line is formatted from the same resources the screen uses: the used pattern
        // is filled with the password label and the lock name.
        String line = String.format(logs.getString(R.string.used), logs.getString(R.string.prompt_password), "Front door");
        Screens.await(() -> Screens.find(logs, line) != null);
        // turning the phone builds the screen and its tabs anew
        controller.recreate();
        // controller.get() is called again because recreate replaces the activity, and logs still
        // points at the destroyed one.
        Screens.await(() -> Screens.find(controller.get(), line) != null);
        controller.pause().stop().destroy();
    }

    @Test
    public void aLendReadsFromEachSideOnTheShareTab() {
        UserBean friend = Screens.signIn("13800000521", "secret1");
        // The owner signs in second, and the first log screen opens before signInAgain switches to
        // the friend, so that screen is the owner's view.
        UserBean owner = Screens.signIn("13800000522", "secret1");
        Screens.befriend(owner, friend);
        int lockId = server.app.addDevice("AB5021", "C1:22:33:44:50:21", "", 1, "0123456789ABCDEF0123456789ABCDEF",
                "112233", "2.1");
        Activity any = Robolectric.setupActivity(Activity.class);
        Screens.call(any, ApiRequests.bindDevice3(owner.getId(), "C1:22:33:44:50:21", "Porch"));
        // The lend is made from the owner's id to the friend's id, passed as a string, for the
        // number addDevice returned.
        Screens.call(any, ApiRequests.authLock2(owner.getId(), String.valueOf(friend.getId()), lockId));

        ActivityController<LogActivity> controller = Robolectric.buildActivity(LogActivity.class,
                new Intent().putExtra("lockId", String.valueOf(lockId)).putExtra("isAdmin", 0)).setup();
        LogActivity logs = controller.get();
        // On the owner's side the line names the lock and the friend's account.
        String shared = String.format(logs.getString(R.string.your), "Porch", "13800000521");
        Screens.await(() -> Screens.find(logs, shared) != null);
        controller.pause().stop().destroy();

        // Signing the friend in again switches the user the next screen reads.
        Screens.signInAgain("13800000521", "secret1");
        ActivityController<LogActivity> lent = Robolectric.buildActivity(LogActivity.class,
                new Intent().putExtra("lockId", String.valueOf(lockId)).putExtra("isAdmin", 1)).setup();
        // On the friend's side the line is the be_authorized text, a space and the lock name,
        // joined directly rather than formatted.
        String given = lent.get().getString(R.string.be_authorized) + " Porch";
        Screens.await(() -> Screens.find(lent.get(), given) != null);
        lent.pause().stop().destroy();
    }

    @Test
    public void anAlertTheLockRaisesIsOnItsAlertTab() {
        UserBean user = Screens.signIn("13800000523", "secret1");
        String lockId = String.valueOf(server.app.addDevice("AB5022", "C1:22:33:44:50:22", "", 1,
                "0123456789ABCDEF0123456789ABCDEF", "112233", "2.1"));
        Screens.call(Robolectric.setupActivity(Activity.class),
                ApiRequests.bindDevice3(user.getId(), "C1:22:33:44:50:22", "Gate"));
        // The alert is raised on the server by the device code, not by the lock id.
        server.app.alert("AB5022");

        ActivityController<LogActivity> controller = Robolectric.buildActivity(LogActivity.class,
                new Intent().putExtra("lockId", lockId).putExtra("isAdmin", 0)).setup();
        LogActivity logs = controller.get();
        // The alert line is formatted with the user's account and the lock's name.
        String line = String.format(logs.getString(R.string.ask), "13800000523", "Gate");
        Screens.await(() -> Screens.find(logs, line) != null);
        controller.pause().stop().destroy();
    }
}
