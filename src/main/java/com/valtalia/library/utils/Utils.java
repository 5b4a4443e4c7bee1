package com.valtalia.library.utils;

import com.valtalia.library.WkqLibrary;

public class Utils {

    /**
     * Version name of the app that called WkqLibrary.init, as put into the User-Agent.
     */
    public static String getApplicationVersionNumber() {
        return AppUtils.getAppInfo(WkqLibrary.getContext()).getVersionName();
    }
}
