package com.renvetix.nokeiotlibrary;

import android.content.Context;

import com.renvetix.nokeiotlibrary.http.ServerAPIClient;
import com.renvetix.nokeiotlibrary.utils.ToastUtils;

/**
 * Entry point of the IoT lock library: the application calls init once, before the first request.
 */
public class NokeLibrary {
    /**
     * System property naming the IoT server's base URL (ending with '/'); init reads it.
     */
    public static final String BASE_URL_PROPERTY = "noke.baseUrl";

    private static Context context;
    static boolean debug;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        ToastUtils.init(context);
        ServerAPIClient.SERVER_URL = System.getProperty(BASE_URL_PROPERTY);
    }

    /**
     * Turns the request log on or off; read when the client is first built.
     */
    public static void setDebug(boolean debug) {
        NokeLibrary.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static Context getContext() {
        return context;
    }
}
