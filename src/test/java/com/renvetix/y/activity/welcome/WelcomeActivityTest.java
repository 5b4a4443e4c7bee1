/*
 * Robolectric tests of WelcomeActivity's start-up. answer opens the splash screen, checks that it
 * asked for permissions with request code 100, and replies with the same result for every
 * permission. When the reply is a grant, it also grants the permissions in the shadow application.
 * After a grant the screen waits two seconds and then opens LoginActivity or MainActivity,
 * depending on whether the user table holds a row. After a refusal it shows the authorization
 * toast and finishes after five seconds without starting anything. The looper is advanced by hand
 * to just before and just after each deadline, so the delay is checked from both sides.
 */
package com.renvetix.y.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.activity.MainActivity;
import com.renvetix.y.activity.login.LoginActivity;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.UserBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/**
 * The splash screen: after its permissions it opens sign-in or the main screen by the stored user;
 * a refusal explains itself and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private WelcomeActivity answer(int result) {
        WelcomeActivity splash = Robolectric.setupActivity(WelcomeActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        // One result per requested permission, so a grant or a denial covers all of them at once.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow application as well keeps later permission checks consistent
            // with the reply.
            shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        }
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // the system's permission dialog
        shadowOf(splash).getNextStartedActivity();
        return splash;
    }

    /** ToastUtils shows its toast from a thread of its own. */
    private static String latestToast() throws InterruptedException {
        // Up to 100 rounds of a 10 ms sleep and a looper idle, about one second in all; if no
        // toast has appeared by then, the result is null.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private String openedAfterTwoSeconds(WelcomeActivity splash) {
        // At 1900 ms nothing may have started yet; the next 100 ms reach 2000 ms, and by then the
        // next screen must have started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void withoutStoredUserOpensSignIn() {
        assertEquals(LoginActivity.class.getName(), openedAfterTwoSeconds(answer(PackageManager.PERMISSION_GRANTED)));
    }

    @Test
    public void storedUserOpensMainScreen() {
        UserBean user = new UserBean();
        // An id and an account are enough for the stored row; once permissions are granted, its
        // presence leads to MainActivity.
        user.setId(7);
        user.setUserId("13800000000");
        App.getInstance().getDaoSession().getUserBeanDao().insert(user);
        assertEquals(MainActivity.class.getName(), openedAfterTwoSeconds(answer(PackageManager.PERMISSION_GRANTED)));
    }

    @Test
    public void refusalShowsWhyAndClosesAfterFiveSeconds() throws InterruptedException {
        WelcomeActivity splash = answer(PackageManager.PERMISSION_DENIED);
        assertEquals(splash.getString(R.string.msg_permission_need_authorization), latestToast());
        // At 4900 ms the screen is still open; the following 100 ms reach 5000 ms, and by then it
        // must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        // A refusal starts no screen; the permission intent was already taken off the queue in
        // answer.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
