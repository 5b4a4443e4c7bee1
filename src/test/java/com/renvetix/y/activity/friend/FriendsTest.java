/*
 * Sends a friend request by typing an account into the find-by-number screen. The test then signs
 * in as the receiver, accepts the request on the request screen, and checks that the friend tab
 * lists the sender. The receiver is only registered at first, so the sender is the signed-in user
 * when the request is made.
 */
package com.renvetix.y.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.activity.MainActivity;
import com.renvetix.y.activity.friend.find.NumberActivity;
import com.renvetix.y.activity.friend.request.FriendRequestActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** A friend request sent by account, accepted by its receiver, makes both friends. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void aRequestSentByAccountAndAcceptedListsTheFriend() {
        Screens.register(Robolectric.setupActivity(Activity.class), "friend@example.com", "secret1");
        Screens.signIn("13800000801", "secret1");

        NumberActivity number = Robolectric.setupActivity(NumberActivity.class);
        ((TextView) number.findViewById(R.id.et_number)).setText("friend@example.com");
        number.findViewById(R.id.bt_send_request).performClick();
        // The number screen finishing shows the request was answered. The toast is checked only
        // after that.
        Screens.await(number::isFinishing);
        assertEquals(number.getString(R.string.sent_success), Screens.toast());

        Screens.signInAgain("friend@example.com", "secret1");
        FriendRequestActivity requests = Robolectric.setupActivity(FriendRequestActivity.class);
        Screens.await(() -> Screens.find(requests, "13800000801") != null);
        // Tapping the row's item_tong view accepts the request. The row disappearing on the next
        // line shows the answer has come back.
        requests.findViewById(R.id.item_tong).performClick();
        Screens.await(() -> Screens.find(requests, "13800000801") == null);

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.rdo_main_menu_2)).performClick();
        Screens.await(() -> Screens.find(main, "13800000801") != null);
        // The request screen is still alive behind the main screen. It must show its empty-list
        // text once its only request has been accepted.
        assertTrue(requests.findViewById(R.id.tv_no_requst).isShown());
    }
}
