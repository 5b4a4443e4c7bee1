/*
 * Drives IOTUtils against the IOT side of the StandInServer, with a recording Activity as the
 * listener. setUp starts the server, adds device IOT-1, initializes NokeLibrary and points
 * IOTUtils at that device before the activity is built. Each IOTUtils call is followed by next(),
 * which runs the main looper until one more result is recorded and returns it. Outcomes are
 * checked both through the listener's text and through the server's own record of the device.
 */
package com.renvetix.nokeiotlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.renvetix.y.Screens;

import standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IOTUtilsTest {

    /** Records the hooks IOTUtils calls, as BaseBleActivity receives them. */
    public static class LockActivity extends Activity implements IOTUtils.IOTListener {
        /**
         * Callbacks append to this list and next() reads it by index, so entries are never
         * removed.
         */
        final List<String> results = new ArrayList<>();

        /**
         * Each hook records a short fixed text, and some hooks leave out the code, so only the
         * values kept here can be asserted on.
         */
        public void onConnectFailed(int code) {
            results.add("connectFailed " + code);
        }

        public void onBattery(boolean success, int battery) {
            results.add("battery " + battery);
        }

        public void onUnlockResult(boolean result, int code) {
            results.add("unlock " + result);
        }

        public void onResetResult(boolean result, int code) {
            results.add("reset " + result);
        }

        /**
         * The authId is recorded because a later delete needs it; the test parses it back out of
         * this text.
         */
        public void onPasswordResult(boolean success, int authId) {
            results.add("password " + success + " " + authId);
        }

        public void onAddFailed() {
            results.add("authorFailed");
        }

        public void onDeleteResult(boolean isSuccess, int code) {
            results.add("delete " + isSuccess + " " + code);
        }

        public void onAddCardResult(boolean isSuccess, int code) {
            results.add("addCard " + isSuccess);
        }

        public void onDeleteCardResult(boolean isSuccess, int code) {
            results.add("deleteCard " + isSuccess);
        }

        public void onClearCardResult(boolean isSuccess, int code) {
            results.add("clearCard " + isSuccess);
        }
    }

    private StandInServer server;
    private LockActivity activity;

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.iot.addDevice("IOT-1", 64);
        NokeLibrary.init(RuntimeEnvironment.getApplication());
        // The first argument is passed as 1 unchanged in every setData call here. The unlock test
        // calls setData again later to point at a device the server does not know.
        IOTUtils.setData(1, "IOT-1");
        activity = Robolectric.buildActivity(LockActivity.class).setup().get();
    }

    @After
    public void close() {
        Screens.close();
    }

    /**
     * The count is taken before waiting, so the result returned is the first one added after the
     * call. The loop idles the main looper, where callbacks arrive, and fails after 10 seconds of
     * wall time; Thread.onSpinWait only hints to the CPU while other threads make progress.
     */
    private String next() {
        int count = activity.results.size();
        long end = System.currentTimeMillis() + 10000;
        while (activity.results.size() == count) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("no result");
            Thread.onSpinWait();
        }
        return activity.results.get(count);
    }

    @Test
    public void theIotServerOpensTheLockItKnows() {
        // An unlock true result must also leave the server showing IOT-1 open, which is checked
        // right after.
        IOTUtils.unlock(activity);
        assertEquals("unlock true", next());
        assertTrue(server.iot.isOpen("IOT-1"));

        // An id the server does not know makes the same call report false.
        IOTUtils.setData(1, "UNKNOWN");
        IOTUtils.unlock(activity);
        assertEquals("unlock false", next());
    }

    @Test
    public void aPasswordAddedOnTheLockCanBeDeletedOnce() {
        IOTUtils.addPassword(activity, 0, "123456");
        String added = next();
        assertTrue(added, added.startsWith("password true "));
        // The authId is the text after the fixed prefix; for example, password true 17 gives 17.
        int authId = Integer.parseInt(added.substring("password true ".length()));
        // Exactly one password authorization exists for IOT-1 after the add.
        assertEquals(1, server.iot.authorizations("IOT-1", IOTUtils.AUTH_PASSWORD).size());

        IOTUtils.deletePassword(activity, authId);
        assertEquals("delete true 0", next());
        // A second delete of the same authId fails with code 2, and the server no longer holds
        // that id.
        IOTUtils.deletePassword(activity, authId);
        assertEquals("delete false 2", next());
        assertFalse(server.iot.authorizations("IOT-1", IOTUtils.AUTH_PASSWORD).containsKey(authId));
    }
}
