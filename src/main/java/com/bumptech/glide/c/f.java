/*
 * Returns one of two objects for a context and listener, chosen by whether c.b's check of
 * ACCESS_NETWORK_STATE yields 0, and logs which case applied.
 */
package com.bumptech.glide.c;

import android.content.Context;
import android.util.Log;

public class f implements d {
    @Override
    public c a(Context context, c.a listener) {
        boolean permissionGranted = android.support.v4.content.c.b(context, "android.permission.ACCESS_NETWORK_STATE") == 0;
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("ConnectivityMonitor", 3)) {
            Log.d("ConnectivityMonitor", permissionGranted ? "ACCESS_NETWORK_STATE permission granted, registering connectivity monitor" : "ACCESS_NETWORK_STATE permission missing, cannot register connectivity monitor");
        }
        // Only e receives the context and listener; j is built without either.
        return permissionGranted ? new e(context, listener) : new j();
    }
}
