/*
 * Thin wrappers over android.util.Log: d and log both write at debug level, info at info level,
 * error at error level.
 */
package com.elrorel.sunshinelibrary.utils;

import android.util.Log;

/** The libraries' log lines. */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
