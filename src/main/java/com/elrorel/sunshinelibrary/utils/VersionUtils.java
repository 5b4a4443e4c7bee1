package com.elrorel.sunshinelibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's version and comparison of dotted version numbers. */
public class VersionUtils {

    /** The app's version name, for example "1.0". */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * Compares part by part as numbers: negative when v1 is older, 0 when equal, positive when
     * newer ("2.10" is newer than "2.9"; a missing part counts as 0).
     */
    public static int compare(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        String digits = part.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
