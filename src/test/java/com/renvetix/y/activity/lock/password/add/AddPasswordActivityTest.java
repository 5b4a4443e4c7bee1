/*
 * Drives the add-password screen against a lock that Screens.openConnectedLock has already opened
 * and connected, using the server that StandInServer.start() starts once per class. The lock id is
 * read back from the lock screen's intent and handed to AddPasswordActivity with a name. The test
 * types a password, clicks add and then save, and waits for the screen to finish. It then asks the
 * server through LockApi.fetchPasswordList whether the password is listed. The lock screen's
 * Bluetooth link is dropped before that screen is destroyed, and Screens.close() runs after each
 * test.
 */
package com.renvetix.y.activity.lock.password.add;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renvetix.blelibrary.core.BleManager;
import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.activity.lock.LockInfoActivity;
import com.renvetix.y.api.LockApi;
import com.renvetix.y.app.App;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** A password added with a use count is set on the lock first, then kept on the server. */
@RunWith(RobolectricTestRunner.class)
public class AddPasswordActivityTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void aPasswordTheLockTookIsStoredOnTheServer() {
        ActivityController<LockInfoActivity> lockScreen = Screens.openConnectedLock("13800001901", "AB1901",
                "C1:22:33:44:19:01", "3A7F0C9B12E45D6688A1B2C3D4E5F601", "112233", "Front door");
        // The id comes from the intent Screens.openConnectedLock built, so the add screen and the
        // later server lookup both refer to the lock that helper opened.
        String lockId = lockScreen.getIntent().getStringExtra("lockId");

        ActivityController<AddPasswordActivity> controller = Robolectric.buildActivity(AddPasswordActivity.class,
                new Intent().putExtra("lockId", lockId).putExtra("name", "Cleaner")).setup();
        AddPasswordActivity add = controller.get();
        add.txt_password.setText("654321");
        add.findViewById(R.id.btn_add).performClick();
        // ButterKnife takes the next click once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.btn_save).performClick();
        Screens.await(add::isFinishing);
        // The list is fetched for the user App.getInstance() holds, so the check fails if the save
        // went to another account or never reached the server.
        assertTrue(Screens.call(add, LockApi.fetchPasswordList(App.getInstance().getUserBean().getId(), lockId))
                .contains("654321"));
        controller.pause().stop().destroy();
        // The connection is dropped and its end awaited before the lock screen is destroyed, so
        // the screen is not torn down with a live link.
        BleManager.disconnect(lockScreen.get());
        Screens.await(() -> !lockScreen.get().isBleConnected());
        lockScreen.pause().stop().destroy();
    }
}
