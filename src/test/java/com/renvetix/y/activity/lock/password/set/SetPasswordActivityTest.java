/*
 * Checks that deleting a password from SetPasswordActivity removes it from the server's list for
 * that lock. The password is first added through LockApi.addPassword2 and read back with
 * fetchPasswordList, so that its server id can go in the screen's intent. The intent also carries
 * the name, the lock id, the password text and list position 0. The screen is connected through
 * BoundLock and a timed auth is sent with the same password. The delete button is pressed and the
 * prompt confirmed. After the screen finishes, the server list must be the empty JSON array.
 */
package com.renvetix.y.activity.lock.password.set;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.renvetix.app.utils.GsonUtils;
import com.renvetix.blelibrary.BleFacade;
import com.renvetix.y.BoundLock;
import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.api.LockApi;
import com.renvetix.y.bean.LockPasswordBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** A lock password is deleted on the lock, with the lock's password, and then on the server. */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void aPasswordIsDeletedOnTheLockAndThenOnTheServer() {
        BoundLock bound = new BoundLock("13800000504", "AB5004", "C1:22:33:44:50:04");
        // A plain Activity serves as the context for the server calls made before the screen under
        // test exists.
        android.app.Activity any = Robolectric.setupActivity(android.app.Activity.class);
        Screens.call(any, LockApi.addPassword2(bound.userId, bound.lockId, "654321", "Guest"));
        // get(0) takes the first entry, which is the password added just above on this newly bound
        // lock, so its id is the one handed to the screen.
        LockPasswordBean stored = GsonUtils.parseList(BoundLock.data(any,
                LockApi.fetchPasswordList(bound.userId, bound.lockId)), LockPasswordBean.class).get(0);

        ActivityController<SetPasswordActivity> controller = Robolectric.buildActivity(SetPasswordActivity.class,
                new Intent().putExtra("id", stored.getId()).putExtra("name", "Guest").putExtra("lockId", bound.lockId)
                        .putExtra("selectPassword", "654321").putExtra("position", 0)).setup();
        SetPasswordActivity screen = controller.get();
        bound.connect(screen);
        // The timed auth carries the same "654321" given as selectPassword, with the current time
        // in seconds, so the lock side knows the password before the delete is sent.
        BleFacade.sendTimedAuth("654321", 3, System.currentTimeMillis() / 1000, 0);

        screen.findViewById(R.id.bt_delete_password).performClick();
        BoundLock.confirm();

        Screens.await(screen::isFinishing);
        // The list is compared as raw text with "[]", so any entry left for the lock fails the
        // test, not only this one.
        assertEquals("[]", BoundLock.data(any, LockApi.fetchPasswordList(bound.userId, bound.lockId)));
        controller.pause().stop().destroy();
    }
}
