/*
 * Stands for eidlink's log helper (com.eidlink.wfty.util.Logutil, not served): writes to the
 * Android log.
 */
package com.eidlink.wfty.util;

import android.util.Log;

public class Logutil {

    public static void print_e(String message) {
        Log.e("eidlink", message);
    }
}
