/*
 * Sends two messages through SendMessageActivity, then opens the conversation for the other
 * account and checks the first message is drawn above the second. The first chat screen is built
 * with the recipient's id. signInAgain is called with the recipient's account before the history
 * screen is built with the sender's id. Each send is followed by a wait: for the first text on
 * screen, and for the second text in the server's message log.
 */
package com.renvetix.y.activity.friend.send;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.renvetix.y.Screens;
import com.renvetix.y.api.MessageApi;
import com.renvetix.y.bean.UserBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Messages sent to a friend are in the friend's history with the sender, in the order sent. */
@RunWith(RobolectricTestRunner.class)
public class SendMessageActivityTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    @Test
    public void sentMessagesReachTheFriendsHistoryInTheOrderSent() {
        UserBean friend = Screens.signIn("chat@example.com", "secret1");
        UserBean me = Screens.signIn("13800001501", "secret1");

        SendMessageActivity chat = Robolectric.buildActivity(SendMessageActivity.class,
                new Intent().putExtra("id", friend.getId()).putExtra("name", "Friend")).setup().get();
        chat.txt_message.setText("Hello there");
        chat.findViewById(com.renvetix.y.R.id.btn_send).performClick();
        Screens.await(() -> Screens.find(chat, "Hello there") != null);
        // ButterKnife takes the next tap once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
        chat.txt_message.setText("How are you");
        chat.findViewById(com.renvetix.y.R.id.btn_send).performClick();
        // The first page of twenty log entries must hold the second text before switching
        // accounts, so the history screen can load both.
        Screens.await(() -> Screens.call(chat, MessageApi.fetchMessageLog(me.getId(), friend.getId(), 0, 20)).contains("How are you"));

        Screens.signInAgain("chat@example.com", "secret1");
        Activity history = Robolectric.buildActivity(SendMessageActivity.class,
                new Intent().putExtra("id", me.getId()).putExtra("name", "Me")).setup().get();
        Screens.await(() -> Screens.find(history, "Hello there") != null && Screens.find(history, "How are you") != null);
        // getLocationOnScreen fills x then y, so index 1 holds the vertical position; a smaller y
        // means nearer the top.
        int[] first = new int[2];
        int[] second = new int[2];
        Screens.find(history, "Hello there").getLocationOnScreen(first);
        Screens.find(history, "How are you").getLocationOnScreen(second);
        assertTrue(first[1] < second[1]);
    }
}
