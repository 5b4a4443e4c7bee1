/*
 * Checks that RegisterActivity registers an account with a code from the server and signs it in,
 * and that a password with special characters is refused. The first test grants the screen's
 * permissions, requests a code for an email account and waits for the server to hold it. It then
 * types the code with a password and expects MainActivity and the stored user. Its controller is
 * kept so the screen can be torn down and its countdown run out. The second test needs no server
 * round trip, as the password alone brings the toast.
 */
package com.renvetix.y.activity.login.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.activity.MainActivity;
import com.renvetix.y.app.App;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * Kept so the test can read the verification code the server sent.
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
    public void aCodeSentToTheAccountRegistersItAndSignsIn() {
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity register = controller.get();
        shadowOf(register.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        // An email address is taken as the account here, while the other test uses a phone number.
        register.txt_account.setText("new@example.com");
        register.btCode.performClick();
        Screens.await(() -> server.app.verificationCode("new@example.com") != null);

        register.textCode.setText(server.app.verificationCode("new@example.com"));
        register.txt_password.setText("secret1");
        register.btn_login.performClick();
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(register).getComponent().getClassName());
        assertEquals("new@example.com", App.getInstance().getUserBean().getUserId());
        // the main screen clears the task, so the system closes this one; its 60 s countdown runs on
        controller.pause().stop().destroy();
        // Idling 61 seconds runs the 60 s countdown past its end, so no timer posted by this
        // screen stays queued on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    @Test
    public void aPasswordWithSpecialCharactersIsRefused() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        register.txt_account.setText("13800000301");
        // The code 123456 was never sent by the server; the refusal is expected from the password
        // alone.
        register.textCode.setText("123456");
        // "secret!1" differs from the accepted "secret1" only by '!', so that character alone
        // brings the refusal.
        register.txt_password.setText("secret!1");
        register.btn_login.performClick();
        assertEquals(register.getString(R.string.pwd_not_contain_special_characters), Screens.toast());
    }
}
