/*
 * Holds the Application in a static field: setApplication stores it, getApplication returns it,
 * and it stays null until set.
 */
package com.renvetix.app.utils;

import android.app.Application;

public class ApplicationHolder {

    private static Application application;

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        ApplicationHolder.application = application;
    }

    private static String platform = "ANDROID";

}
