/*
 * Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib, not named by its
 * callers), with the obfuscated method names they use. Options the system's image picker has no
 * setting for (span count, preview, camera, format, compression, output path) are taken and left.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.f.b;

import java.util.List;

public final class PictureSelectionModel {

    final Activity activity;
    int maxSelectNum = 9;
    int selectionMode = 2;
    List<b> selected;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    /** maxSelectNum */
    public PictureSelectionModel b(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** selectionMode: 1 single, 2 multiple */
    public PictureSelectionModel a(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** selectionMedia: the pictures picked before */
    public PictureSelectionModel a(List<b> selected) {
        this.selected = selected;
        return this;
    }

    /** imageSpanCount */
    public PictureSelectionModel c(int spanCount) {
        return this;
    }

    /** minimumCompressSize */
    public PictureSelectionModel d(int kilobytes) {
        return this;
    }

    public PictureSelectionModel a(boolean option) {
        return this;
    }

    public PictureSelectionModel b(boolean option) {
        return this;
    }

    public PictureSelectionModel c(boolean option) {
        return this;
    }

    public PictureSelectionModel d(boolean option) {
        return this;
    }

    /** imageFormat */
    public PictureSelectionModel a(String format) {
        return this;
    }

    /** setOutputCameraPath */
    public PictureSelectionModel b(String path) {
        return this;
    }

    /** sizeMultiplier */
    public PictureSelectionModel a(float multiplier) {
        return this;
    }

    /** forResult */
    public void e(int requestCode) {
        b_2.pending = this;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == 2 && maxSelectNum > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
