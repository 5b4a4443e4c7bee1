package com.elrorel.sunshinelibrary.utils;

/** The app's package name, set by the app at start; names this app's file provider. */
public class AppInfo {
    public static String packageName;
}
