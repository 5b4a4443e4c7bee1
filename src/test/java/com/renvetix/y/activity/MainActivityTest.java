package com.renvetix.y.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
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
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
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
    }

    /** The update's offer, once it shows (a loading dialog may show before it). */
    private static Dialog offer(String desc) {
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
        Screens.call(setup, ApiRequests.addAddress2(user.getId(), "Li Lei", "13920000001", "中国", "Shenzhen", "1 Keyuan Road"));
        server.app.release("1.1", 0, "Faster unlocking", server.appUrl() + "files/app-1.1.apk");

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Screens.await(() -> App.getInstance().getDaoSession().getAddressBeanDao().count() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Dialog offer = offer("Faster unlocking");
        assertEquals(View.VISIBLE, offer.findViewById(R.id.bt_cancel).getVisibility());
        offer.findViewById(R.id.bt_ok).performClick();

        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(server.appUrl() + "files/app-1.1.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void aForcedUpdateCannotBeDeclinedAndTheDownloadedFileIsInstalled() throws IOException {
        Screens.signIn("13920000002", "secret1");
        server.app.release("2.0", 1, "Security fix", server.appUrl() + "files/app-2.0.apk");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Dialog offer = offer("Security fix");
        assertEquals(View.GONE, offer.findViewById(R.id.bt_cancel).getVisibility());
        offer.findViewById(R.id.bt_ok).performClick();

        // the system's download service fetched the file and tells the app
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        shadowOf(shadowOf(downloads).getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        File publicDownloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // as on a phone, the public folders lie in the external storage
        ShadowEnvironment.setExternalStorageDirectory(publicDownloads.getParentFile().toPath());
        apk = new File(publicDownloads, "RenveTixCach/app-2.0.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{'P', 'K'});
        Robolectric.setupContentProvider(Downloads.class, "downloads");
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        assertEquals(main.getString(R.string.app_download_finish), Screens.toast());

        Intent install = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.renvetix.y.fileprovider/download/Download/RenveTixCach/app-2.0.apk",
                install.getData().toString());
    }

    private static File apk;

    /** The system's downloads provider: where a finished download lies. */
    public static class Downloads extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{apk.getAbsolutePath()});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
