package com.renvetix.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import com.renvetix.y.R;
import com.renvetix.y.Screens;
import com.renvetix.y.activity.MainActivity;
import com.renvetix.y.app.App;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.StandInServer;

/** A download heard by the receiver MainActivity registers: installed when done, "downloading" when tapped early. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadCompleteReceiverTest {

    @BeforeClass
    public static void start() {
        StandInServer.start();
    }

    private static DownloadManager downloads() {
        return (DownloadManager) App.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** The system's download provider, as far as DownloadManager asks it: the file a download went to. */
    public static class DownloadsProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            DownloadManager.Request request = shadowOf(downloads()).getRequest(ContentUris.parseId(uri));
            // the public Download folder under the storage root, where the system saves it
            File saved = new File(Environment.getExternalStorageDirectory(),
                    Environment.DIRECTORY_DOWNLOADS + "/" + shadowOf(request).getDestination().getLastPathSegment());
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{saved.getPath()});
            return cursor;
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

    @Test
    public void aFinishedUpdateIsHandedToTheInstallerAndAnEarlyTapIsToldItIsDownloading() {
        Robolectric.setupContentProvider(DownloadsProvider.class, "downloads");
        Screens.signIn("13930000007", "secret1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        long id = downloads().enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/app/lock-2.0.apk"))
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "lock-2.0.apk"));

        main.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        Screens.await(() -> main.getString(R.string.downloading).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(App.getInstance()).getNextStartedActivity());

        shadowOf(shadowOf(downloads()).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Screens.await(() -> main.getString(R.string.app_download_finish).equals(ShadowToast.getTextOfLatestToast()));
        Intent install = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.renvetix.y.fileprovider/download/Download/lock-2.0.apk", install.getDataString());
    }
}
