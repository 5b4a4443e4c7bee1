package com.elrorel.sunshinelibrary.utils;

import android.app.Activity;

/** The screen helpers under this name, as the title bar's back button calls them. */
public class ActivityUtils {

    /** The title bar's left button: back out of the screen. */
    public static void openUserPage(Activity activity) {
        IntentUtils.finishActivity(activity);
    }
}
