/*
 * Builds and caches one Retrofit proxy for ServerAPI on top of one cached OkHttpClient. getApi
 * creates the client through getOkHttpClient on first use, and both are reused after that.
 * SERVER_URL must be assigned before the first getApi call, because it is read only when the
 * Retrofit instance is built. A header interceptor rereads the stored token and user id on every
 * request, so login changes apply without rebuilding the client.
 */
package com.valtalia.library.http;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.valtalia.library.WkqLibrary;
import com.valtalia.library.constant.Constant;
import com.valtalia.library.utils.AppUtils;
import com.valtalia.library.utils.Logger;
import com.valtalia.library.utils.PreferencesUtils;
import com.valtalia.library.utils.Utils;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Locale;

import javax.net.ssl.SSLContext;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Retrofit;

public class ServerAPIClient {
    /**
     * Package-private, unlike the other fields. Once it is non-null, getApi returns it without
     * rereading SERVER_URL.
     */
    static  ServerAPI api;
    private static OkHttpClient okHttpClient;
    /**
     * Assigned by overlockCard, which getOkHttpClient calls before it asks this context for a
     * socket factory.
     */
    private static SSLContext sslContext;
    public static String SERVER_URL;

    public static ServerAPI getApi() {
        if (api != null) {
            return api;
        }
        // If SERVER_URL is still null, Retrofit's baseUrl throws here and api stays null, so the
        // next getApi call tries the build again.
        Retrofit retrofit = new Retrofit.Builder()
                .client(getOkHttpClient())
                .baseUrl(SERVER_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(ServerAPI.class);
        return api;
    }

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient != null) {
            return okHttpClient;
        }
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(Constant.isShowLog ?
                HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Computed once per client, for example renvetix/<version>(Android <release> ;
        // <maker>/<model>), and captured as a final local by the interceptor.
        final String userAgent = "renvetix" + "/" + Utils.getApplicationVersionNumber() + "(Android"
                + " " + Build.VERSION.RELEASE + " ; " + Build.MANUFACTURER + "/" + Build.MODEL + ")";
        Logger.show("OkHttp", userAgent);
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // Must run before the builder below reads sslContext.
        overlockCard();
        // Application interceptors run in the order they are added, so the logging interceptor
        // sees each request before the headers are added and does not log them.
        okHttpClient = okHttpClientBuilder
                .sslSocketFactory(sslContext.getSocketFactory())
                .cookieJar(new CookieJarImpl(new MemoryCookieStore()))
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The locale is read from the current configuration on every request, so a
                        // language switch applies to the next call; for example, zh_CN produces
                        // the language header zh-CN.
                        Resources resources = WkqLibrary.getContext().getResources();
                        Configuration configuration = resources.getConfiguration();
                        Locale locale = configuration.locale;
                        Request request = chain.request().newBuilder()
                                .addHeader("User-Agent", userAgent)
                                .addHeader("clientType", "Android") //客户端类型
                                .addHeader("token", PreferencesUtils.getString(Constant.TOKEN, "")) //token
                                .addHeader("uid", String.valueOf(PreferencesUtils.getInt(Constant.USERID))) //uid
                                .addHeader("language", locale.getLanguage()+"-"+locale.getCountry()) //客户端语言
                                .addHeader("phoneModel", Build.MODEL) //手机型号
                                .addHeader("osVersion", Build.VERSION.RELEASE) //手机操作系统版本
                                .addHeader("appVersion", AppUtils.getAppInfo(WkqLibrary.getContext()).getVersionName()) //app版本
                                .build();
                        // Only note whether a token is present; the value itself stays out of the log
                        Logger.show("OKHttp", "accessToken:"
                                + (TextUtils.isEmpty(PreferencesUtils.getString(Constant.TOKEN, "")) ? "" : "<hidden>"));
                        Logger.show("OKHttp", "uid:" + PreferencesUtils.getInt(Constant.USERID));
                        // The push cid is only logged here and is not sent as a header.
                        Logger.show("OKHttp", "cid:" + PreferencesUtils.getString(Constant.PUSH_CID, ""));
                        return chain.proceed(request);
                    }
                })
                .build();
        return okHttpClient;
    }

    private static void overlockCard() {
        // Null trust managers make the context use the platform's default certificate validation
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, null, new SecureRandom());
        } catch (Exception e) {
            // The exception is only logged and not rethrown.
            Logger.show("ssl", "ssl出现异常");
        }
    }

}
