/*
 * Opens PasswordActivity for a connected BoundLock, taps the master password entry, types the
 * current password into the dialog, and builds ChangePasswordActivity from the started intent. A
 * new password committed there must end up both on the lock and, read back through getDeviceList2,
 * in the server's record for the lock.
 */
package com.renvetix.y.activity.lock.password;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.renvetix.app.utils.GsonUtils;
import com.renvetix.blelibrary.core.BleManager;
import com.renvetix.y.BoundLock;
import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.bean.DeviceListBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** The master password, changed after the current one is typed, is the server's and the lock's. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void aNewMasterPasswordReachesTheServerAndTheLock() {
        BoundLock bound = new BoundLock("13910001301", "JL9131", "D1:00:00:00:13:01");
        ActivityController<PasswordActivity> list = Robolectric.buildActivity(PasswordActivity.class,
                new Intent().putExtra("lockId", bound.lockId)).setup();
        PasswordActivity passwords = list.get();
        bound.connect(passwords);
        Screens.tap(passwords, passwords.getString(R.string.password_master));
        ((TextView) passwords.findViewById(R.id.etName1)).setText(BoundLock.PASSWORD);
        Screens.find(passwords, passwords.getString(R.string.confirm)).performClick();

        ActivityController<ChangePasswordActivity> controller = Robolectric.buildActivity(ChangePasswordActivity.class,
                Screens.nextStarted(passwords)).setup();
        ChangePasswordActivity screen = controller.get();
        screen.txt_password.setText("445566");
        screen.btCommit.performClick();
        Screens.await(screen::isFinishing);
        assertEquals("445566", bound.lock.getPassword());
        // The first entry of the user's device list is this lock, the only one bound here; setData
        // is called on it before getLockPwd is read.
        DeviceListBean stored = GsonUtils.parseList(Screens.call(screen, ApiRequests.getDeviceList2(bound.userId)),
                DeviceListBean.class).get(0);
        stored.setData();
        assertEquals("445566", stored.getLockPwd());

        // The change screen holds the BLE connection at the end, so it is disconnected and the
        // disconnect awaited before both screens are destroyed.
        BleManager.disconnect(screen);
        Screens.await(() -> !screen.isBleConnected());
        controller.pause().stop().destroy();
        list.pause().stop().destroy();
    }
}
