/*
 * Drives the main screen's background work against the server from StandInServer.start(). The
 * screen stores the user's addresses in the local database and shows an update offer built from
 * the release the server announces. The server is started once per class. Each test's @After
 * resets the release to null values before Screens.close(), so a later test is not shown an offer.
 * offer() polls the latest dialog because a loading dialog may be the latest one first.
 */
package com.renvetix.y.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.api.ApiRequests;
import com.renvetix.y.app.App;
import com.renvetix.y.bean.UserBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.time.Duration;

import standin.StandInServer;

/** What the main screen does in the background: push id, addresses, and the update offer. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void start() {
        server = StandInServer.start();
    }

    @After
    public void withdraw() {
        server.app.release(null, 0, null, null);
        Screens.close();
    }

    /** The update's offer, once it shows (a loading dialog may show before it). */
    private static Dialog offer(String desc) {
        // Polls until the latest dialog is showing and its tv_content reads desc. A dialog without
        // that view, or a hidden one, keeps the wait going, and ten seconds without a match fails
        // the test.
        Screens.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView content = dialog == null ? null : dialog.findViewById(R.id.tv_content);
            return content != null && dialog.isShowing() && desc.equals(content.getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theAddressesAreKeptAndAnUpdateIsOfferedAndDownloaded() {
        UserBean user = Screens.signIn("13920000001", "secret1");
        MainActivity setup = Robolectric.setupActivity(MainActivity.class);
        // The address is added through the first main screen before the release is set. The second
        // screen below then opens with one address on the server and an update waiting.
        Screens.call(setup, ApiRequests.addAddress2(user.getId(), "Li Lei", "13920000001", "中国", "Shenzhen", "1 Keyuan Road"));
        server.app.release("1.1", 0, "Faster unlocking", server.appUrl() + "files/app-1.1.apk");

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // An address count of 1 in the DAO shows the screen has copied the server's list into the
        // database. The 5 s idle then advances the main looper's clock so delayed posts run.
        Screens.await(() -> App.getInstance().getDaoSession().getAddressBeanDao().count() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Dialog offer = offer("Faster unlocking");
        // With the force flag at 0 the offer keeps its cancel button visible.
        assertEquals(View.VISIBLE, offer.findViewById(R.id.bt_cancel).getVisibility());
        offer.findViewById(R.id.bt_ok).performClick();

        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // Tapping OK must enqueue exactly one DownloadManager request. Its URI is the release's
        // URL, and the file keeps that URL's file name under Download/RenveTixCach.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        ShadowDownloadManager.ShadowRequest download = shadowOf(shadowOf(downloads).getRequest(0));
        assertEquals(server.appUrl() + "files/app-1.1.apk", download.getUri().toString());
        assertTrue(download.getDestination().getPath().endsWith("/Download/RenveTixCach/app-1.1.apk"));
    }

    @Test
    public void aForcedUpdateCannotBeDeclined() {
        Screens.signIn("13920000002", "secret1");
        // The force flag is 1 here, so the same offer must hide its cancel button (GONE, not
        // VISIBLE).
        server.app.release("2.0", 1, "Security fix", server.appUrl() + "files/app-2.0.apk");
        Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, offer("Security fix").findViewById(R.id.bt_cancel).getVisibility());
    }
}
