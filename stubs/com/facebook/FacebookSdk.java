/*
 * Stand-in for the Facebook Android SDK (com.facebook:facebook-core 4.x), which needs Facebook's
 * servers and app: sign-in, sharing and app events do not reach Facebook here.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
