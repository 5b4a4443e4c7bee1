/*
 * Reacts to DownloadManager broadcasts. A completed download launches the system package installer
 * for that file and shows a finished toast, while a click on the download notification shows a
 * still-downloading toast. On API 24 and above, the file path is resolved through the content
 * resolver and wrapped in a FileProvider URI. Older versions pass the download URI directly.
 */
package com.renvetix.app.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.renvetix.y.R;
import com.renvetix.y.app.App;
import com.valtalia.library.utils.ToastUtils;

import java.io.File;

public class DownLoadCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Other actions return early, so no toast is shown with the unset resource id 0.
        int resId = 0;
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // -1 is used when the extra is missing and is passed on to installApk unchanged.
            long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            installApk(context, downId);
            resId = R.string.app_download_finish;
        } else if (action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
            resId = R.string.downloading;
        } else {
            return;
        }
        ToastUtils.show(context.getString(resId));
    }

    private void installApk(Context context, long downId) {
        DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = dManager.getUriForDownloadedFile(downId);
        Intent install = new Intent(Intent.ACTION_VIEW);
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri fileUri = FileProvider.getUriForFile(ApplicationHolder.getApplication(), App.getInstance().getPackageName() + ".fileprovider", new File(getFilePathFromUri(context, uri)));
                install.setDataAndType(fileUri, "application/vnd.android.package-archive");
            } else {
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The activity is started from the Application context, which is why
            // FLAG_ACTIVITY_NEW_TASK is set on both branches; any failure is only printed.
            ApplicationHolder.getApplication().startActivity(install);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the DATA column of the first row for the URI and returns null when the query yields no
     * rows.
     */
    public String getFilePathFromUri(Context context, Uri uri) {
        String path = null;
        String[] projection = {MediaStore.Files.FileColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
            path = cursor.getString(columnIndex);
        }
        cursor.close();
        return path;
    }
}
