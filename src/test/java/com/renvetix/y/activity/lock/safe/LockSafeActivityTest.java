/*
 * Exercises LockSafeActivity, where a lock's protection on the phone is chosen, against a server
 * kept in a static field so the tests can register devices on it. The PIN test signs in, registers
 * and binds a device, and sets a PIN through the pad. It then enables the Bluetooth adapter, opens
 * MainActivity and taps the lock, which must lead to the PIN pad before LockInfoActivity. The
 * fingerprint test sets matching hardware, enrolled fingers and a secure keyguard through
 * Robolectric shadows, then reads the chosen protection from preferences. typePin serves both PIN
 * steps.
 */
package com.renvetix.y.activity.lock.safe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import com.elrorel.sunshinelibrary.utils.PreferenceUtils;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.activity.MainActivity;
import com.renvetix.y.activity.lock.LockInfoActivity;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.bean.UserBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;

import standin.StandInServer;

/**
 * A lock guarded by a PIN on the phone opens from the home tab only after the PIN; fingerprint
 * protection is chosen once a finger matches.
 */
@RunWith(RobolectricTestRunner.class)
public class LockSafeActivityTest {
    /**
     * MAC of the lock the PIN test binds; the fingerprint test uses its own address, so the two
     * preference keys differ.
     */
    private static final String MAC = "C1:22:33:44:22:01";
    private static StandInServer server;

    @BeforeClass
    public static void start() {
        server = StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    /** Types the digits on the PIN pad and hands its answer back to the screen that asked. */
    private static void typePin(Activity caller, Intent pad, String digits) {
        // The pad is built from the very intent the caller started, so any extras the caller put
        // on it reach the pad.
        PasswordNumberActivity pin = Robolectric.buildActivity(PasswordNumberActivity.class, pad).setup().get();
        // Index i holds the key for digit i, so only the digits 0 to 4 can be typed; "12341234"
        // and "1234" stay in range, and a higher digit would index past the array.
        int[] keys = {R.id.tv_zero, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four};
        for (char digit : digits.toCharArray()) {
            // digit - '0' turns the character into its value, so '3' picks keys[3], which is
            // R.id.tv_three.
            pin.findViewById(keys[digit - '0']).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Robolectric does not pass results between activities by itself, so the pad's result code
        // and intent are delivered to the caller's onActivityResult by hand.
        shadowOf(caller).receiveResult(pad, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
    }

    @Test
    public void aPinSetForTheLockIsAskedBeforeItsScreenOpens() {
        UserBean user = Screens.signIn("13800002201", "secret1");
        server.app.addDevice("AB2201", MAC, "", 1, "0123456789ABCDEF0123456789ABCDEF", "112233", "2.1");
        Screens.call(Robolectric.setupActivity(Activity.class), ApiRequests.bindDevice3(user.getId(), MAC, "Front door"));

        LockSafeActivity safe = Robolectric.buildActivity(LockSafeActivity.class, new Intent().putExtra("mac", MAC))
                .setup().get();
        // The pad this button starts is taken with Screens.nextStarted, and the new PIN is typed
        // on it twice.
        safe.findViewById(R.id.btn_type_password).performClick();
        // the new PIN, typed twice
        typePin(safe, Screens.nextStarted(safe), "12341234");

        ((ShadowBluetoothAdapter) Shadow.extract(android.bluetooth.BluetoothAdapter.getDefaultAdapter())).setEnabled(true);
        // The main screen shows the bound lock once its list arrives, so the tap waits until the
        // name "Front door" can be found.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Screens.await(() -> Screens.find(main, "Front door") != null);
        Screens.tap(main, "Front door");
        Intent askPin = Screens.nextStarted(main);
        // A lock with a PIN must first start PasswordNumberActivity, not its info screen.
        assertEquals(PasswordNumberActivity.class.getName(), askPin.getComponent().getClassName());
        typePin(main, askPin, "1234");
        // The info screen opens only after the pad has returned the PIN that was set.
        assertEquals(LockInfoActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void fingerprintProtectionIsChosenOnceAFingerMatches() {
        Activity any = Robolectric.setupActivity(Activity.class);
        // The permission, the hardware, the enrolled fingers and the secure keyguard are all set
        // before the screen is built, so every check it makes during setup sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager fingerprints = Shadow.extract(any.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setHasEnrolledFingerprints(true);
        shadowOf(any.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        LockSafeActivity safe = Robolectric.buildActivity(LockSafeActivity.class,
                new Intent().putExtra("mac", "D1:00:00:00:10:01")).setup().get();

        safe.findViewById(R.id.btn_type_fingerprint).performClick();
        // The match is raised on the shadow, and the looper is advanced by one second so that
        // delayed work on the main thread runs before the preference is read.
        fingerprints.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The preference key is the lock's MAC joined to a fixed suffix, so each lock keeps its
        // own choice; the test expects 1 once a finger has matched.
        assertEquals(1, PreferenceUtils.getInt(safe, "D1:00:00:00:10:01com.renvetix.y.activity.openTpye"));
    }
}
