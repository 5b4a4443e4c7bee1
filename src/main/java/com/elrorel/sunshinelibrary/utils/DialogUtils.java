package com.elrorel.sunshinelibrary.utils;

import android.app.Activity;
import android.app.Dialog;

/** The loading dialog under the name the key password screen uses. */
public class DialogUtils {

    public static Dialog createLoadingDialog(Activity activity, String message) {
        return LoadingDialogUtils.create(activity, message);
    }
}
