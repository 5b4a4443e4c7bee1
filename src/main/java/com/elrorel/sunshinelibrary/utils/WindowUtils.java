package com.elrorel.sunshinelibrary.utils;

import android.app.Activity;
import android.view.WindowManager;

/** Window set-up of full-screen pages (the splash and the guide). */
public class WindowUtils {

    /** Hides the status bar over the activity's window. */
    public static void applyWindowFlag(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
