/*
 * Stand-in for PictureSelector (com.luck.picture.lib.PictureSelector v2; served only for
 * AndroidX), under the obfuscated names its callers use: b_2 = PictureSelector, static a(Activity)
 * = create, a(int) = openGallery, static a(Intent) = obtainMultipleResult. The pictures are
 * picked in the system's image picker; the result adds them to the earlier selection, up to the
 * maximum, as file paths.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.f.b;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {

    /** The selection last sent to the picker; its result is read against it. */
    static PictureSelectionModel pending;

    private final Activity activity;

    private b_2(Activity activity) {
        this.activity = activity;
    }

    public static b_2 a(Activity activity) {
        return new b_2(activity);
    }

    /** Only pictures (d.a.b()) are picked. */
    public PictureSelectionModel a(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    public static List<b> a(Intent data) {
        PictureSelectionModel model = pending;
        pending = null;
        List<b> result = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        if (model != null && model.selected != null) {
            for (b media : model.selected) {
                result.add(media);
                paths.add(media.b());
            }
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        int max = model == null ? Integer.MAX_VALUE : model.maxSelectNum;
        for (Uri uri : uris) {
            String path = model == null ? uri.getPath() : pathOf(model.activity.getContentResolver(), uri);
            if (result.size() < max && path != null && !paths.contains(path)) {
                result.add(new b(path));
                paths.add(path);
            }
        }
        return result;
    }

    private static String pathOf(ContentResolver resolver, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
