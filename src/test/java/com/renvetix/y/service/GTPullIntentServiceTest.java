/*
 * Feeds JSON push payloads straight into GTPullIntentService and checks what the app does with
 * each code. A request brings a notice plus AuthRequestActivity, a lent lock shows up on the home
 * list, and a remote open brings a toast and a broadcast. Chat messages are stored per friend and
 * either notified or shown in the open chat. Users, devices and bindings come from a server
 * started once for the class. push runs the service synchronously, so its direct effects are in
 * place on return, while later results are waited for with Screens.await.
 */
package com.renvetix.y.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.activity.MainActivity;
import com.renvetix.y.activity.friend.authRequest.AuthRequestActivity;
import com.renvetix.y.activity.friend.send.SendMessageActivity;
import com.renvetix.y.activity.welcome.WelcomeActivity;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.MessageBean;
import com.renvetix.y.bean.UserBean;
import com.sunshine.dao.db.MessageBeanDao;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Pushes reach the app through its push service: notices, screens, list refreshes and chat. */
@RunWith(RobolectricTestRunner.class)
public class GTPullIntentServiceTest {
    private static final String KEY = "0123456789ABCDEF0123456789ABCDEF";
    /**
     * Static so that one server, started once in start, serves every test; tests add devices
     * through its app field.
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

    /** The push service, as the manifest declares it, gets the message the push server sent. */
    private static void push(String payload) {
        Intent message = new Intent(App.getInstance(), GTPullIntentService.class).putExtra("payload", payload.getBytes());
        // Fails the test if the manifest no longer declares the service for this intent.
        assertNotNull(App.getInstance().getPackageManager().resolveService(message, 0));
        // handleIntent runs the service's work on the test thread before push returns.
        Robolectric.buildIntentService(GTPullIntentService.class, message).create().handleIntent();
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Any broadcast sent so far in the test counts, including those from earlier pushes.
     */
    private static boolean broadcast(String action) {
        for (Intent intent : shadowOf(App.getInstance()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aRequestForALockIsNotifiedAndOpensTheRequestsScreen() {
        Screens.signIn("13930000001", "secret1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        push("{\"code\":9901,\"account\":\"13930000002\",\"friendName\":\"Ann\",\"lockName\":\"Front door\"}");

        // One push both starts AuthRequestActivity from the open main screen and posts a single
        // notification whose tap opens WelcomeActivity.
        assertEquals(AuthRequestActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
        assertEquals(1, notifications().size());
        Notification shown = notifications().getAllNotifications().get(0);
        assertEquals(main.getString(R.string.message_hint), shadowOf(shown).getContentTitle());
        // The text is the push_request_auth format filled with the friend name, account and lock
        // name, in that order.
        assertEquals(main.getString(R.string.push_request_auth, "Ann", "13930000002", "Front door"),
                shadowOf(shown).getContentText());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void aLockLentByItsOwnerIsListedOnTheHomeTabWhenThePushComes() {
        UserBean owner = Screens.signIn("13930000003", "secret1");
        Activity any = Robolectric.setupActivity(Activity.class);
        // The returned device id is what authLock2 later lends.
        int lent = server.app.addDevice("PU0001", "D3:00:00:00:00:01", "", 1, KEY, "112233", "2.1");
        Screens.call(any, ApiRequests.bindDevice3(owner.getId(), "D3:00:00:00:00:01", "Front door"));
        UserBean me = Screens.signIn("13930000004", "secret1");
        server.app.addDevice("PU0002", "D3:00:00:00:00:02", "", 1, KEY, "112233", "2.1");
        Screens.call(any, ApiRequests.bindDevice3(me.getId(), "D3:00:00:00:00:02", "Back door"));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Waiting for the user's own lock first makes sure the home list has loaded before the
        // push arrives.
        Screens.await(() -> Screens.find(main, "Back door") != null);

        // the owner lends the lock from his phone; the server pushes it to the borrower
        Screens.call(any, ApiRequests.authLock2(owner.getId(), String.valueOf(me.getId()), lent));
        push("{\"code\":9903,\"account\":\"13930000003\",\"friendName\":\"Bob\",\"lockName\":\"Front door\"}");
        Screens.await(() -> Screens.find(main, "Front door") != null);
    }

    @Test
    public void aRemoteOpenIsToldAsDoneOnlyWhenTheLockAnsweredOk() {
        // The msg field is itself a JSON string, escaped inside the payload.
        push("{\"code\":9909,\"msg\":\"{\\\"result\\\":\\\"ok\\\"}\",\"lockName\":\"Front door\"}");
        String opened = App.getInstance().getString(R.string.gps_unlock_success, "Front door");
        Screens.await(() -> ShadowToast.showedToast(opened));
        assertTrue(broadcast("com.renvetix.y.utils.config.GPRS_OPEN_OK"));

        push("{\"code\":9910,\"msg\":\"{\\\"result\\\":\\\"timeout\\\"}\",\"lockName\":\"Front door\"}");
        String failed = App.getInstance().getString(R.string.gprs_lock_fail, "Front door");
        Screens.await(() -> ShadowToast.showedToast(failed));
        // A result other than ok shows the failure toast and sends no GPRS_CLOSE_OK broadcast.
        assertFalse(broadcast("com.renvetix.y.utils.config.GPRS_CLOSE_OK"));
    }

    @Test
    public void aChatMessageIsKeptUnreadAndNotifiedOrShownInTheOpenChat() {
        UserBean friend = Screens.signIn("13930000005", "secret1");
        Screens.signIn("13930000006", "secret1");
        // Template for a chat message from the friend; %s takes the text.
        String message = "{\"uid\":" + friend.getId() + ",\"nickname\":\"Ann\",\"message\":\"%s\",\"createAt\":1,\"type\":0}";
        push("{\"code\":9911,\"msg\":" + quote(String.format(message, "Hi")) + "}");
        push("{\"code\":9911,\"msg\":" + quote(String.format(message, "Are you there?")) + "}");
        MessageBeanDao messages = App.getInstance().getDaoSession().getMessageBeanDao();
        MessageBean kept = messages.queryBuilder().where(MessageBeanDao.Properties.Uid.eq(friend.getId())).unique();
        // Two pushes from the same friend leave one row holding the latest text, with isNew
        // counted up to 2.
        assertEquals(2, kept.getIsNew());
        assertEquals("Are you there?", kept.getMessage());
        // The notification is keyed by the friend's id, so the second message replaced the first.
        assertEquals("Ann", shadowOf(notifications().getNotification(friend.getId())).getContentTitle());
        assertEquals("Are you there?", shadowOf(notifications().getNotification(friend.getId())).getContentText());

        Activity chat = Robolectric.buildActivity(SendMessageActivity.class,
                new Intent().putExtra("id", friend.getId()).putExtra("name", "Ann")).setup().get();
        push("{\"code\":9911,\"msg\":" + quote(String.format(message, "See you")) + "}");
        Screens.await(() -> Screens.find(chat, "See you") != null);
        // Once that chat is open, an incoming message resets the friend's isNew to 0.
        assertEquals(0, messages.queryBuilder().where(MessageBeanDao.Properties.Uid.eq(friend.getId())).unique().getIsNew());
    }

    private static String quote(String json) {
        // Only double quotes are escaped, so messages passed in must hold no backslashes or
        // control characters.
        return "\"" + json.replace("\"", "\\\"") + "\"";
    }
}
