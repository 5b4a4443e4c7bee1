package com.elrorel.sunshinelibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Settings kept in the app's default shared preferences. */
public class PreferenceUtils {

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The stored text, or null when none is stored. */
    public static String getString(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    /** The stored number, or 0 when none is stored. */
    public static int getInt(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
