/*
 * Every method opens the same private preference file through the library's stored context.
 * WkqLibrary.init must have run first, or getContext returns null and every call throws a
 * NullPointerException.
 */
package com.valtalia.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtalia.library.WkqLibrary;

/**
 * SharedPreferences of the context given to WkqLibrary.init, so callers pass no Context.
 */
public class PreferencesUtils {
    private static final String PREFERENCE_NAME = "wkq_library";

    private static SharedPreferences preferences() {
        return WkqLibrary.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A key that was stored with another type makes the typed getters throw a ClassCastException.
     */
    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    /**
     * Returns 0 when the key was never written.
     */
    public static int getInt(String key) {
        return preferences().getInt(key, 0);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get that follows in the same process already sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
