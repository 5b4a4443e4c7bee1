package com.valtalia.library.utils;

import android.app.Activity;
import android.app.Dialog;

import com.elrorel.sunshinelibrary.utils.LoadingDialogUtils;

/** The loading dialog under this library's name. */
public class AlertUtils {

    public static Dialog getLoadingDialog(Activity activity, String message) {
        return LoadingDialogUtils.create(activity, message);
    }
}
