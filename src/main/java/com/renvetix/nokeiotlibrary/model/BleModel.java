/*
 * Wraps the lock server's HTTP calls as RxJava Observables of JsonResult. Each static method
 * builds a new HashMap of request fields, using the key names the API expects, and passes it to
 * the ServerAPIClient method for the same action. Every returned chain is given the same
 * schedulers: the request is made on the IO scheduler and results are delivered on the Android
 * main thread. The methods share no state, and none depends on another having been called first.
 */
package com.renvetix.nokeiotlibrary.model;

import com.renvetix.nokeiotlibrary.http.JsonResult;
import com.renvetix.nokeiotlibrary.http.ServerAPIClient;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class BleModel {

    public static Observable<JsonResult> getDeviceStatus(String mac) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceID", mac);
        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread) lets
        // subscribers update views directly. unsubscribeOn(io) means tearing down the request
        // never runs on the main thread. Every method in this class ends with the same three
        // operators.
        return ServerAPIClient.getApi().getDeviceStatus(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JsonResult> openLock(String mac, int user) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceID", mac);
        params.put("userID", user);
        // hasPasswd is always false here, so this unlock request never carries a password.
        params.put("hasPasswd", false);
        return ServerAPIClient.getApi().openlock(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JsonResult> getTempPassword(String mac) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceID", mac);
        return ServerAPIClient.getApi().getTempPassword(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The caller gives beginTime and endTime in milliseconds, but the server receives whole
     * seconds. The other arguments are forwarded unchanged.
     */
    public static Observable<JsonResult> author(String mac, int authType, int authID, long beginTime, long endTime, int weekLimit) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceID", mac);
        params.put("authType", authType);
        params.put("authID", authID);
        // Integer division drops the sub-second part, so 1500000000999 ms is sent as 1500000000.
        params.put("beginTime", beginTime/1000);
        params.put("endTime", endTime/1000);
        params.put("weekLimit", weekLimit);
        return ServerAPIClient.getApi().author(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards an opaque data string along with the device ID. Interpreting the JsonResult is left
     * to the subscriber.
     */
    public static Observable<JsonResult> parse(String mac, String data) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceID", mac);
        params.put("data", data);
        return ServerAPIClient.getApi().parse(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JsonResult> addPassword(String mac, int user, int count, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceID", mac);
        params.put("userID", user);
        // role is fixed at 1 for passwords, and addFingerprint and addCard below do the same, so
        // callers cannot choose another role.
        params.put("role", 1);
        params.put("passwd", password);
        params.put("countLimit", count);
        return ServerAPIClient.getApi().addPassword(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JsonResult> addFingerprint(String mac, int user, int fid, int count) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceID", mac);
        params.put("userID", user);
        // The fid argument travels under the key "type", not under an ID key.
        params.put("type", fid);
        params.put("role", 1);
        params.put("countLimit", count);
        return ServerAPIClient.getApi().addFingerprint(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JsonResult> addCard(String mac, int user, int fid, int count) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceID", mac);
        params.put("userID", user);
        params.put("type", fid);
        params.put("role", 1);
        params.put("countLimit", count);
        return ServerAPIClient.getApi().addCard(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every argument is forwarded as given, and opType selects the kind of removal on the server.
     */
    public static Observable<JsonResult> delauthor(String mac, int userID, int opType, int authType, int authID) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceID", mac);
        params.put("userID", userID);
        params.put("opType", opType);
        params.put("authType", authType);
        params.put("authID", authID);
        return ServerAPIClient.getApi().delauthor(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
