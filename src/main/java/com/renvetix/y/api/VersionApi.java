/*
 * Sends the app's version check as one static call: userId, version and cType go into a HashMap
 * handed to ServerAPIClient.getApi().checkVersion, and the returned Observable subscribes on the
 * io scheduler and delivers its JsonResult on the Android main thread.
 */
package com.renvetix.y.api;

import com.valtalia.library.http.JsonResult;
import com.valtalia.library.http.ServerAPIClient;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class VersionApi {

    /**
     * 检查APP版本
     *
     * @param userId
     * @param version
     * @param cType
     */
    public static Observable<JsonResult> checkVersion2(int userId, String version, int cType) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("version", version);
        params.put("cType", cType);
        return ServerAPIClient.getApi()
                .checkVersion(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
