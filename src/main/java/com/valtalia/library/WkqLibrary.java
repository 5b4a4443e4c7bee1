package com.valtalia.library;

import android.content.Context;

import com.valtalia.library.constant.Constant;
import com.valtalia.library.http.BaseSubscriber;
import com.valtalia.library.http.ServerAPIClient;

/**
 * Entry point of the library: the application calls init once, before the first request.
 */
public class WkqLibrary {
    /**
     * A system property of this name, when set, takes the place of the base URL given to init, so a
     * run can point every request at another server (for example a local stand-in).
     */
    public static final String BASE_URL_PROPERTY = "wkq.baseUrl";

    private static Context context;
    private static BaseSubscriber.OnHttpErrorListener httpErrorListener;

    /**
     * baseUrl must end with '/'. It is read by ServerAPIClient when the api is first built.
     */
    public static void init(Context ctx, String baseUrl) {
        context = ctx;
        ServerAPIClient.SERVER_URL = System.getProperty(BASE_URL_PROPERTY, baseUrl);
    }

    public static void setDebug(boolean debug) {
        Constant.isShowLog = debug;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The listener gets every request error and every failure code that a BaseSubscriber does not
     * handle itself.
     */
    public static void setHttpErrorListener(BaseSubscriber.OnHttpErrorListener listener) {
        httpErrorListener = listener;
    }

    public static BaseSubscriber.OnHttpErrorListener getHttpErrorListener() {
        return httpErrorListener;
    }
}
