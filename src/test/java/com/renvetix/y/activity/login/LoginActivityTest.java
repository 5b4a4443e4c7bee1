/*
 * Checks LoginActivity's three outcomes against the server started once per class. With a
 * registered account and the right password, the user is stored in App and MainActivity is
 * started. A wrong password gives the account_pwd_error toast, stores no user and starts nothing.
 * An unknown account gives the user_info_not_exist toast and stores no user. Accounts are
 * registered with Screens.register where a test needs one, and sign-in goes through
 * Screens.typeAndSignIn.
 */
package com.renvetix.y.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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
public class LoginActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void signInStoresTheUserAndOpensTheMainScreen() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        Screens.register(login, "13800000101", "secret1");
        Screens.typeAndSignIn(login, "13800000101", "secret1");
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(login).getComponent().getClassName());
        // getUserId holds the account typed at sign-in, here the phone number, unlike getId, which
        // other tests pass to API calls.
        assertEquals("13800000101", App.getInstance().getUserBean().getUserId());
    }

    @Test
    public void aWrongPasswordIsToldAndNobodySignsIn() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        Screens.register(login, "13800000102", "secret1");
        Screens.typeAndSignIn(login, "13800000102", "other1");
        assertEquals(login.getString(R.string.account_pwd_error), Screens.toast());
        // Both checks together show the failed sign-in stored no user and opened no screen.
        assertNull(App.getInstance().getUserBean());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anUnknownAccountIsTold() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // This account is never registered, so the server does not know it.
        Screens.typeAndSignIn(login, "13800000103", "secret1");
        assertEquals(login.getString(R.string.user_info_not_exist), Screens.toast());
        assertNull(App.getInstance().getUserBean());
    }
}
