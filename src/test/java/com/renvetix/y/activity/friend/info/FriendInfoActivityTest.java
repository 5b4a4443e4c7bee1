/*
 * Drives a friend's detail screen reached from the friend list on the main screen. One test sets a
 * remark and checks both the shown text and the server's friend list. The other deletes the friend
 * through the more menu and a confirmation dialog. openFriend signs in both accounts, befriends
 * them and returns the opened FriendInfoActivity. It also stores the second account in the static
 * field me, which the assertions use to query the server.
 */
package com.renvetix.y.activity.friend.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.activity.MainActivity;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.bean.UserBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** A friend's page: a remark for the friend, and ending the friendship. */
@RunWith(RobolectricTestRunner.class)
public class FriendInfoActivityTest {
    /**
     * Reset by each openFriend call, so it always refers to the second account of the current
     * test.
     */
    private static UserBean me;

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    /** Makes the two accounts friends and opens the friend's page from the signed-in one's list. */
    private static FriendInfoActivity openFriend(String account, String mine) {
        UserBean friend = Screens.signIn(account, "secret1");
        me = Screens.signIn(mine, "secret1");
        Screens.befriend(me, friend);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.rdo_main_menu_2)).performClick();
        // The friend's account text must be found on screen before it can be tapped, because the
        // list fills after the tab switch.
        Screens.await(() -> Screens.find(main, account) != null);
        Screens.tap(main, account);
        return Screens.open(Screens.nextStarted(main), FriendInfoActivity.class);
    }

    /**
     * Opens the remark editor, replaces the text field's content and confirms. The caller reads
     * the outcome from the toast.
     */
    private static void rename(FriendInfoActivity info, String remark) {
        info.findViewById(R.id.btn_remark_update).performClick();
        ((TextView) info.findViewById(R.id.etName)).setText(remark);
        Screens.tap(info, info.getString(R.string.confirm));
    }

    @Test
    public void aRemarkOfAtMostEightCharactersIsKeptAndShown() {
        FriendInfoActivity info = openFriend("13930000015", "13930000016");
        // "Neighbour" is nine characters, one over the eight the test name allows, so the too-long
        // toast is expected.
        rename(info, "Neighbour");
        assertEquals(info.getString(R.string.remark_name_too_long2), Screens.toast());

        // With its spaces this is ten characters, but eight once trimmed. The shown and stored
        // remark must be the trimmed "Nextdoor".
        rename(info, " Nextdoor ");
        String saved = info.getString(R.string.successfully_modified);
        Screens.await(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Nextdoor", ((TextView) info.findViewById(R.id.txt_remark)).getText().toString());
        assertTrue(Screens.call(info, ApiRequests.getFriendList2(me.getId())).contains("\"remark\":\"Nextdoor\""));
    }

    @Test
    public void aDeletedFriendLeavesTheListAndThePageCloses() {
        FriendInfoActivity info = openFriend("13930000017", "13930000018");
        info.findViewById(R.id.tv_more).performClick();
        Screens.choose(info.getWindow().getDecorView(), info.getString(R.string.delete_friend));
        // The dialog's OK button confirms the deletion. The page finishing is the signal the test
        // waits for before querying the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        Screens.await(info::isFinishing);
        assertFalse(Screens.call(info, ApiRequests.getFriendList2(me.getId())).contains("13930000017"));
    }
}
