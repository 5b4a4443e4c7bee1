/*
 * Runs a BaseBleActivity subclass over a Bluetooth link to the lock object built before each test,
 * and checks which hooks fire and in what order. LockScreen logs every hook in heard and chains
 * the next command from inside its hooks. A reported connection sends the configured password
 * through sendSetName, and a synced clock sends a timed password. connect starts a scan, has the
 * lock advertise and idles the main looper until the exchange has played out.
 */
package com.renvetix.y.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.renvetix.blelibrary.BleFacade;
import com.renvetix.blelibrary.config.BleConfig;
import com.renvetix.blelibrary.core.BleManager;
import com.renvetix.y.R;
import com.renvetix.y.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.StandInLock;

@RunWith(RobolectricTestRunner.class)
public class BaseBleActivityTest {

    private static final String MAC = "C8:FD:19:4A:2B:3C";
    private static final String KEY = "3A7F0C9B12E45D6688A1B2C3D4E5F601";

    /** Opens the lock as soon as the link reports its battery, like the lock screen's open tap. */
    public static class LockScreen extends BaseBleActivity {
        final List<String> heard = new ArrayList<>();

        @Override
        public int getLayoutId() {
            return R.layout.lib_activity_h5;
        }

        @Override
        public void initViews(Bundle savedInstanceState) {
        }

        @Override
        public void onConnectionChanged(boolean connected, int battery) {
            heard.add("connected " + battery);
            // Sent from inside the hook, so the first test needs no command of its own to reach
            // onUnlockResult and an open lock.
            BleFacade.sendSetName(BleConfig.getInstance().getPassword());
        }

        @Override
        public void onUnlockResult(boolean result, int openIdx) {
            heard.add("opened " + result);
        }

        @Override
        public void onTimeSynced(boolean success, int error) {
            heard.add("clock " + success);
            // Chaining here is what puts the password answer right after the clock answer in the
            // second test.
            BleFacade.sendTimedAuth("654321", 3, System.currentTimeMillis(), 0);
        }

        @Override
        public void onPasswordResult(boolean success, int passwordOpcode) {
            heard.add("password " + success);
        }

        @Override
        public void onConnectFailed(int code) {
            heard.add("failed " + code);
        }
    }

    private StandInLock lock;

    @Before
    public void setUp() {
        BleFacade.init(RuntimeEnvironment.getApplication());
        // The lock is built with the same MAC, key and password that BleConfig is given next, so
        // both sides match; 76 is the battery value the first test expects back.
        lock = new StandInLock(MAC, KEY, "123456", 76).install();
        BleConfig.getInstance().setMac(MAC);
        BleConfig.getInstance().setKey(KEY);
        BleConfig.getInstance().setPassword("123456");
        BleConfig.getInstance().setLockType(1);
    }

    @After
    public void close() {
        Screens.close();
    }

    private static void idle() {
        // One idle runs only the work queued at that moment, and each reply queues more, so the
        // looper is idled a fixed twenty times.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private LockScreen connect(ActivityController<LockScreen> controller) {
        LockScreen screen = controller.get();
        BleManager.startScan(screen, screen);
        // Advertising only after the scan has started lets the scan see it.
        lock.advertise();
        idle();
        return screen;
    }

    @Test
    public void screenHearsTheLinkAndOpensTheLockThroughItsHooks() {
        ActivityController<LockScreen> controller = Robolectric.buildActivity(LockScreen.class).setup();
        LockScreen screen = connect(controller);

        assertTrue(screen.isBleConnected());
        assertEquals("connected 76", screen.heard.get(0));
        assertTrue(screen.heard.contains("opened true"));
        assertTrue(lock.isOpen());

        BleManager.disconnect(screen);
        idle();
        assertFalse(screen.isBleConnected());
        // A disconnect the test itself asked for still ends in onConnectFailed, here with code 8.
        assertEquals("failed 8", screen.heard.get(screen.heard.size() - 1));
        controller.pause().stop().destroy();
    }

    @Test
    public void aQueryAnsweredByTheLockSetsItsClockBeforeATimedPasswordIsAdded() {
        ActivityController<LockScreen> controller = Robolectric.buildActivity(LockScreen.class).setup();
        LockScreen screen = connect(controller);
        // Cleared so that the indexes below count from the query.
        screen.heard.clear();

        BleFacade.sendQuery();
        idle();

        assertEquals("clock true", screen.heard.get(0));
        assertEquals("password true", screen.heard.get(1));
        BleManager.disconnect(screen);
        idle();
        controller.pause().stop().destroy();
    }
}
