package com.renvetix.blelibrary.util;

import android.util.Log;

/**
 * Debug log of the Bluetooth library.
 */
public class Logger2 {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
