package com.valtalia.library.constant;

/**
 * Preference keys and switches shared by the library and the app.
 */
public class Constant {
    /** Preference key of the token saved after login, sent as the "token" header. */
    public static final String TOKEN = "token";
    /** Preference key of the user id saved after login, sent as the "uid" header. */
    public static final String USERID = "userId";
    /** Preference key of the push client id. */
    public static final String PUSH_CID = "push_cid";
    /** Set by WkqLibrary.setDebug; turns on the request log and Logger output. */
    public static boolean isShowLog = false;
}
