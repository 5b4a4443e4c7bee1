package com.elrorel.sunshinelibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.elrorel.sunshinelibrary.R;
import com.elrorel.sunshinelibrary.listener.OnItemClickListener;
import com.elrorel.sunshinelibrary.view.AlertView;

import java.io.File;

/**
 * Lets the user take a photo (request code {@value #REQUEST_CAMERA}; the photo is written to
 * {@link #imageFile}, readable through {@link #imageUri}) or pick one from the gallery (request
 * code {@value #REQUEST_GALLERY}; the result's data is the picture).
 */
public class PhotoUtils {

    public static final int REQUEST_CAMERA = 1414;
    public static final int REQUEST_GALLERY = 9;

    /** Where the last camera photo goes, and its content URI (through the app's file provider). */
    public static File imageFile;
    public static Uri imageUri;

    public static void showPhotoDialog(final Activity activity) {
        new AlertView(null, null, activity.getString(R.string.lib_photo_cancel), null,
                new String[]{activity.getString(R.string.lib_photo_camera), activity.getString(R.string.lib_photo_gallery)},
                activity, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    takePhoto(activity);
                } else if (position == 1) {
                    Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    activity.startActivityForResult(pick, REQUEST_GALLERY);
                }
            }
        }).setCancelable(true).show();
    }

    private static void takePhoto(Activity activity) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        imageFile = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        imageUri = FileProvider.getUriForFile(activity, AppInfo.packageName + ".fileprovider", imageFile);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(camera, REQUEST_CAMERA);
    }
}
