/*
 * Robolectric tests of the settings screen. One test signs in, taps logout and confirms the
 * dialog. It then checks that the screen finished, that App holds no user, that the user table is
 * empty and that WelcomeActivity was started. The other test runs without signing in: update only
 * shows the unavailable toast, and about opens AboutActivity showing version 1.0.
 */
package com.renvetix.y.activity.user.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.activity.user.set.about.AboutActivity;
import com.renvetix.y.activity.welcome.WelcomeActivity;
import com.renvetix.y.app.App;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void loggingOutForgetsTheUserAndReturnsToTheSplashScreen() {
        Screens.signIn("13800001101", "secret1");
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.bt_logout).performClick();
        // Logout only opens a confirm dialog; its OK button is what logs the user out.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        // Logging out ends with the screen finishing, so the checks below wait for that first.
        Screens.await(settings::isFinishing);

        assertNull(App.getInstance().getUserBean());
        assertEquals(0, App.getInstance().getDaoSession().getUserBeanDao().count());
        // Robolectric's getNextStartedActivity removes the intent from its queue, so the started
        // screen can be read only once.
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updatingIsUnavailableAndAboutShowsTheVersion() {
        // No sign-in here; the update and about buttons are expected to respond without a user.
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.bt_update).performClick();
        assertEquals(settings.getString(R.string.funtion_unavailable), Screens.toast());
        // ButterKnife takes the next tap once the main looper ran
        shadowOf(Looper.getMainLooper()).idle();
        // About starts AboutActivity, and its intent is taken from the queue and built into the
        // screen below.
        settings.findViewById(R.id.bt_about).performClick();

        AboutActivity about = Screens.open(Screens.nextStarted(settings), AboutActivity.class);
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }
}
