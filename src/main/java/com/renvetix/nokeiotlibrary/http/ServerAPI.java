/*
 * Declares the IoT server's requests as Retrofit calls. Each POSTs its params map, which the Gson
 * converter installed by ServerAPIClient turns into JSON, to a path relative to the base URL. Each
 * yields the parsed JsonResult through an RxJava Observable. With the plain
 * RxJavaCallAdapterFactory the request is sent only when the Observable is subscribed, and each
 * new subscription sends it again.
 */
package com.renvetix.nokeiotlibrary.http;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * IoT server endpoints used by BleModel. Each posts the params map as a JSON object; deviceID
 * names the lock.
 */
public interface ServerAPI {
    /**
     * The paths have no leading slash, so Retrofit appends them to the base URL's path: a base
     * ending in api/ makes this request go to api/getDeviceStatus.
     */
    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "getDeviceStatus")
    Observable<JsonResult> getDeviceStatus(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "openlock")
    Observable<JsonResult> openlock(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "getTempPassword")
    Observable<JsonResult> getTempPassword(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "author")
    Observable<JsonResult> author(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "parse")
    Observable<JsonResult> parse(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "addPassword")
    Observable<JsonResult> addPassword(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "addFingerprint")
    Observable<JsonResult> addFingerprint(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "addCard")
    Observable<JsonResult> addCard(@Body Map<String, Object> params);

    @Headers(value = {"Content-type:application/json;charset=UTF-8"})
    @POST(value = "delauthor")
    Observable<JsonResult> delauthor(@Body Map<String, Object> params);
}
