/*
 * Stand-in for the Facebook SDK's app-event logger (com.facebook.appevents.AppEventsLogger):
 * no events are sent.
 */
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {

    public static void activateApp(Application application) {
    }
}
