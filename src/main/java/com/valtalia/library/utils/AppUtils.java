/*
 * Looks up the running app's own package info and returns its version name in an AppInfo. A failed
 * lookup is only logged, so the caller always gets an AppInfo, and its versionName may then be
 * null.
 */
package com.valtalia.library.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads the installed package's version.
 */
public class AppUtils {

    public static AppInfo getAppInfo(Context context) {
        AppInfo appInfo = new AppInfo();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appInfo.versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Printed only while debug logging is on, and versionName stays null.
            Logger.show("AppUtils", e.toString());
        }
        return appInfo;
    }

    public static class AppInfo {
        private String versionName;

        public String getVersionName() {
            return versionName;
        }
    }
}
