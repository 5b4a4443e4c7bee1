/*
 * Checks PasswordActivity, the list of a lock's passwords, against data put on the server through
 * LockApi.addPassword2. The first test builds everything by hand: a signed-in user, a device added
 * on the server and bound under a name, and a password named Cleaner, which the list must then
 * show. The second uses a connected BoundLock, puts the same password on the lock with a timed
 * auth command, deletes it by long press and confirm, and expects the row gone and the server's
 * password list empty.
 */
package com.renvetix.y.activity.lock.password;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvetix.blelibrary.BleFacade;
import com.renvetix.blelibrary.core.BleManager;
import com.renvetix.y.BoundLock;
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
public class PasswordActivityTest {
    /**
     * Kept from start so the first test can add a device on the server directly.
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
    public void theLocksPasswordsAreListedByName() {
        UserBean user = Screens.signIn("13800000601", "secret1");
        // addDevice returns the new device's id, turned into the lockId string that the password
        // call and the screen both use.
        String lockId = String.valueOf(server.app.addDevice("AB6001", "C1:22:33:44:60:01", "", 1,
                "0123456789ABCDEF0123456789ABCDEF", "112233", "2.1"));
        Activity any = Robolectric.setupActivity(Activity.class);
        Screens.call(any, ApiRequests.bindDevice3(user.getId(), "C1:22:33:44:60:01", "Front door"));
        Screens.call(any, LockApi.addPassword2(user.getId(), lockId, "654321", "Cleaner"));

        ActivityController<PasswordActivity> controller = Robolectric.buildActivity(PasswordActivity.class,
                new Intent().putExtra("lockId", lockId)).setup();
        PasswordActivity screen = controller.get();
        Screens.await(() -> Screens.find(screen, "Cleaner") != null);
        controller.pause().stop().destroy();
    }

    @Test
    public void aLongPressedPasswordIsDeletedFromTheLockThenFromTheServer() {
        BoundLock bound = new BoundLock("13910001303", "JL9133", "D1:00:00:00:13:03");
        Activity any = Robolectric.setupActivity(Activity.class);
        Screens.call(any, LockApi.addPassword2(bound.userId, bound.lockId, "654321", "Cleaner"));
        ActivityController<PasswordActivity> controller = Robolectric.buildActivity(PasswordActivity.class,
                new Intent().putExtra("lockId", bound.lockId)).setup();
        PasswordActivity screen = controller.get();
        bound.connect(screen);
        // the password is on the lock, as the add screen leaves it
        BleFacade.sendTimedAuth("654321", 0, System.currentTimeMillis() / 1000, 0);
        Screens.await(() -> Screens.find(screen, "Cleaner") != null);

        ((View) Screens.find(screen, "Cleaner").getParent()).performLongClick();
        Screens.find(screen, screen.getString(R.string.delete)).performClick();
        BoundLock.confirm();
        Screens.await(() -> Screens.find(screen, "Cleaner") == null);
        // Read through the same blank activity that added the password; the empty JSON array means
        // the server kept nothing.
        assertEquals("[]", Screens.call(any, LockApi.fetchPasswordList(bound.userId, bound.lockId)));
        BleManager.disconnect(screen);
        Screens.await(() -> !screen.isBleConnected());
        controller.pause().stop().destroy();
    }
}
