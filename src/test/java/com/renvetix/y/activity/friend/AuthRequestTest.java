/*
 * Runs a request to use a lock between two accounts end to end. The owner binds a lock added on
 * the server, a second account asks for it, and the owner signs in again and accepts it on the
 * request screen. The asker's device list is then polled until it holds the lock's barcode. The
 * server is kept so the test can add the device and use its id.
 */
package com.renvetix.y.activity.friend;

import android.app.Activity;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.activity.friend.authRequest.AuthRequestActivity;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.bean.UserBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** A request to use a lock, accepted by its owner, lists the lock for the one who asked. */
@RunWith(RobolectricTestRunner.class)
public class AuthRequestTest {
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
    public void anAcceptedRequestListsTheLockForTheAsker() {
        UserBean owner = Screens.signIn("13800001801", "secret1");
        Activity any = Robolectric.setupActivity(Activity.class);
        int lockId = server.app.addDevice("AB1801", "C1:22:33:44:18:01", "", 1,
                "0123456789ABCDEF0123456789ABCDEF", "112233", "2.1");
        Screens.call(any, ApiRequests.bindDevice3(owner.getId(), "C1:22:33:44:18:01", "Front door"));
        UserBean asker = Screens.signIn("asker@example.com", "secret1");
        // requestAuth2 takes only the lock id. It is sent while the asker is the signed-in user.
        Screens.call(any, ApiRequests.requestAuth2(lockId));

        Screens.signInAgain("13800001801", "secret1");
        AuthRequestActivity requests = Robolectric.setupActivity(AuthRequestActivity.class);
        Screens.await(() -> requests.findViewById(R.id.item_tong) != null);
        requests.findViewById(R.id.item_tong).performClick();
        // The row's tap opens a confirm dialog, and accepting means tapping its OK button.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        // Each poll sends a new getDeviceList2 for the asker and waits for its answer, so the loop
        // ends only once the server lists the lock.
        Screens.await(() -> Screens.call(any, ApiRequests.getDeviceList2(asker.getId())).contains("AB1801"));
    }
}
