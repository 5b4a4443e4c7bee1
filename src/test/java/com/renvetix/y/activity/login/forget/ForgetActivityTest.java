/*
 * Checks that ForgetActivity resets a password with a code sent to the account and then signs in,
 * and that asking for a code for an unknown account is refused. open() builds the screen and then
 * grants it the location, storage, phone-state and camera permissions. The reset test registers
 * the account, asks for a code and waits until the server holds one. It then types the code with a
 * new password and expects MainActivity and the stored user.
 */
package com.renvetix.y.activity.login.forget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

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

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {
    /**
     * Kept so the tests can read the verification code the server made.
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

    private static ForgetActivity open() {
        ForgetActivity forget = Robolectric.setupActivity(ForgetActivity.class);
        // The permissions are granted after setup, so only requests the screen makes later see
        // them.
        shadowOf(forget.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        return forget;
    }

    @Test
    public void aCodeSentToTheAccountSetsANewPasswordAndSignsIn() {
        ForgetActivity forget = open();
        Screens.register(forget, "13800001601", "secret1");
        forget.txt_account.setText("13800001601");
        forget.btCode.performClick();
        // The code is read only once the server holds it, because the request goes out on the
        // click and is answered later.
        Screens.await(() -> server.app.verificationCode("13800001601") != null);

        forget.textCode.setText(server.app.verificationCode("13800001601"));
        forget.txt_password.setText("secret2");
        forget.btn_login.performClick();
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(forget).getComponent().getClassName());
        // The stored user is the reset account, so the same step that set the new password also
        // signed it in.
        assertEquals("13800001601", App.getInstance().getUserBean().getUserId());
    }

    @Test
    public void anUnknownAccountIsTold() {
        ForgetActivity forget = open();
        forget.txt_account.setText("13800001602");
        forget.btCode.performClick();
        // There is no await here: the unknown-account toast is expected as soon as the click
        // returns.
        assertEquals(forget.getString(R.string.user_info_not_exist), Screens.toast());
    }
}
