package com.valtalia.library.utils;

import android.util.Log;

import com.valtalia.library.constant.Constant;

/**
 * Debug log that prints only while Constant.isShowLog is set.
 */
public class Logger {

    public static void show(String tag, String msg) {
        if (Constant.isShowLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
