/*
 * Signs a user in and then overwrites the stored token, so the request that FriendRequestActivity
 * makes on start is refused. The checks follow the sign-out in order: the re-login toast, the
 * activity finishing, the cached and stored user both cleared, and WelcomeActivity started from
 * the finished screen.
 */
package com.renvetix.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.activity.friend.request.FriendRequestActivity;
import com.renvetix.y.activity.welcome.WelcomeActivity;
import com.renvetix.y.app.App;
import com.valtalia.library.constant.Constant;
import com.valtalia.library.utils.PreferencesUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** A call the server refuses with 3001 (session expired) signs the user out and goes back to the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void anExpiredSessionIsToldAndTheUserForgotten() {
        Screens.signIn("13800001201", "secret1");
        // The token is replaced after sign-in, so the user record still exists; the later checks
        // show that the expiry handling removed it.
        PreferencesUtils.putString(Constant.TOKEN, "expired");
        FriendRequestActivity requests = Robolectric.setupActivity(FriendRequestActivity.class);
        assertEquals(requests.getString(R.string.login_fail_again_login), Screens.toast());
        Screens.await(requests::isFinishing);
        assertNull(App.getInstance().getUserBean());
        // Counting rows checks the database copy of the user, not only the bean cached in App.
        assertEquals(0, App.getInstance().getDaoSession().getUserBeanDao().count());
        assertEquals(WelcomeActivity.class.getName(), Screens.nextStarted(requests).getComponent().getClassName());
    }
}
