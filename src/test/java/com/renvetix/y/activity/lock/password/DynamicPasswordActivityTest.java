/*
 * Sets BleConfig's lock type before opening DynamicPasswordActivity and checks the code shown.
 * Type 1 with a key set gives an eight-digit code and a seconds countdown; type 7, with IOTUtils
 * pointed at a device on the IoT server, gives a six-digit code that arrives later. The controller
 * is a field so close can destroy whichever screen the test built.
 */
package com.renvetix.y.activity.lock.password;

import static org.junit.Assert.assertTrue;

import com.renvetix.blelibrary.config.BleConfig;
import com.renvetix.nokeiotlibrary.IOTUtils;
import com.renvetix.y.Screens;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** The one-time password: worked out from the lock's secret, or, for an IoT lock, its server's. */
@RunWith(RobolectricTestRunner.class)
public class DynamicPasswordActivityTest {
    private static StandInServer server;
    private ActivityController<DynamicPasswordActivity> controller;

    @BeforeClass
    public static void start() {
        server = StandInServer.start();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        // The lock type lives in the BleConfig singleton and would carry into the next test, so it
        // is put back to 1.
        BleConfig.getInstance().setLockType(1);
        Screens.close();
    }

    @Test
    public void aCodeFromTheLocksSecretIsShownWithTheSecondsItHoldsFor() {
        BleConfig.getInstance().setLockType(1);
        BleConfig.getInstance().setKey("3A7F0C9B12E45D6688A1B2C3D4E5F601");
        controller = Robolectric.buildActivity(DynamicPasswordActivity.class).setup();
        DynamicPasswordActivity screen = controller.get();
        assertTrue(screen.txt_password.getText().toString().matches("\\d{8}"));
        assertTrue(screen.txt_time.getText().toString().matches("\\d{1,2}s"));
    }

    @Test
    public void anIotLockShowsTheCodeItsServerGives() {
        server.iot.addDevice("IOT-JL9135", 64);
        BleConfig.getInstance().setLockType(7);
        IOTUtils.setData(1, "IOT-JL9135");
        controller = Robolectric.buildActivity(DynamicPasswordActivity.class).setup();
        DynamicPasswordActivity screen = controller.get();
        // Awaited rather than asserted at once, since the IoT code comes from the server after
        // setup.
        Screens.await(() -> screen.txt_password.getText().toString().matches("\\d{6}"));
    }
}
