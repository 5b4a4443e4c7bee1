/*
 * Drives the friend tab's scan-to-add path. scan() opens a main screen, grants the camera,
 * switches to the friend tab and opens its more menu. It then picks the scan row of the action
 * sheet and answers the scanner with the code as its "code" extra. One test checks that another
 * user's id in the code sends a friend request once confirmed, and that this user then sees it.
 * The other checks the codes that are refused.
 */
package com.renvetix.y.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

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
import zxing.android.view.QrCodeActivity;

/** The friend tab: adding a friend by the code their QR screen shows. */
@RunWith(RobolectricTestRunner.class)
public class FriendFragmentTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    @After
    public void close() {
        Screens.close();
    }

    /** Opens the friend tab's "scan to add" and answers the scanner with the code. */
    private static MainActivity scan(String code) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((RadioButton) main.findViewById(R.id.rdo_main_menu_2)).performClick();
        // The tab's fragment is found by type among the attached fragments. Its tv_more view opens
        // the action sheet that choose() then searches by text.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FriendFragment) {
                tab.getView().findViewById(R.id.tv_more).performClick();
            }
        }
        Screens.choose(main.getWindow().getDecorView(), main.getString(R.string.scan_to_add));
        Intent scanner = Screens.nextStarted(main);
        // The class-name check makes sure the picked row really started the QR screen and not
        // another one.
        assertEquals(QrCodeActivity.class.getName(), scanner.getComponent().getClassName());
        // receiveResult gets the same intent the scanner was started with, so the result reaches
        // the main screen under that intent's request code.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("code", code));
        return main;
    }

    @Test
    public void aScannedFriendCodeSendsTheRequestOnceConfirmed() {
        UserBean friend = Screens.signIn("13930000012", "secret1");
        Screens.signIn("13930000013", "secret1");
        // The code carries the first account's numeric id as its id query value. The second
        // account is the signed-in one doing the scan.
        MainActivity main = scan("http://www.lockvendor.example?id=" + friend.getId());
        Screens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        assertEquals(main.getString(R.string.sent_success), Screens.toast());

        Screens.signInAgain("13930000012", "secret1");
        // After signing in as the first account again, its request list must name the sender's
        // account.
        assertTrue(Screens.call(main, ApiRequests.getRequestFriendList(friend.getId())).contains("13930000013"));
    }

    @Test
    public void aCodeWithoutAUsableIdOrWithOnesOwnIsRefused() {
        UserBean me = Screens.signIn("13930000014", "secret1");
        // There are three refusals: a code with no id parameter, an id with too many digits, and
        // one's own id. Each scan() builds a new main screen, and the expected texts are read
        // through the first one.
        MainActivity main = scan("PU0003");
        assertEquals(main.getString(R.string.scan_right_qrcode), Screens.toast());
        // digits past what an account id holds
        scan("http://www.lockvendor.example?id=99999999999");
        assertEquals(main.getString(R.string.scan_right_qrcode), Screens.toast());
        scan("http://www.lockvendor.example?id=" + me.getId());
        String own = main.getString(R.string.not_allow_add_yourself);
        // The own-id refusal is waited for by its exact text rather than read once through
        // Screens.toast().
        Screens.await(() -> own.equals(ShadowToast.getTextOfLatestToast()));
    }
}
