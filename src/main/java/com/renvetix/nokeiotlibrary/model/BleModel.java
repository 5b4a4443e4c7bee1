package com.renvetix.nokeiotlibrary.model;

import com.renvetix.nokeiotlibrary.http.JsonResult;
import com.renvetix.nokeiotlibrary.http.ServerAPIClient;

import java.util.HashMap;
import java.util.Map;

import rx.a.b.a;
import rx.d_2;
import rx.schedulers.Schedulers;

/**
 * Static wrappers around ServerAPIClient calls. Each builds a fresh parameter map keyed by server
 * field names, so renaming a key changes the request.
 */
public class BleModel {

    public static d_2<JsonResult> getDeviceStatus(String mac) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceID", mac);
        return ServerAPIClient.getApi().getDeviceStatus(params)
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(a.a());
    }

    public static d_2<JsonResult> openLock(String mac, int user) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceID", mac);
        params.put("userID", user);
        // openLock always sends hasPasswd as false.
        params.put("hasPasswd", false);
        return ServerAPIClient.getApi().openlock(params)
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(a.a());
    }

    public static d_2<JsonResult> getTempPassword(String mac) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceID", mac);
        return ServerAPIClient.getApi().getTempPassword(params)
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(a.a());
    }

    public static d_2<JsonResult> author(String mac, int authType, int authID, long beginTime, long endTime, int weekLimit) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceID", mac);
        params.put("authType", authType);
        params.put("authID", authID);
        // beginTime and endTime arrive in milliseconds and are sent as whole seconds. Integer
        // division truncates, so 90500 becomes 90.
        params.put("beginTime", beginTime/1000);
        params.put("endTime", endTime/1000);
        params.put("weekLimit", weekLimit);
        return ServerAPIClient.getApi().author(params)
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(a.a());
    }

    public static d_2<JsonResult> parse(String mac, String data) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceID", mac);
        params.put("data", data);
        return ServerAPIClient.getApi().parse(params)
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(a.a());
    }

    public static d_2<JsonResult> addPassword(String mac, int user, int count, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceID", mac);
        params.put("userID", user);
        // role is always sent as 1, and the caller cannot choose it.
        params.put("role", 1);
        params.put("passwd", password);
        params.put("countLimit", count);
        return ServerAPIClient.getApi().addPassword(params)
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(a.a());
    }

    public static d_2<JsonResult> addFingerprint(String mac, int user, int fid, int count) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceID", mac);
        params.put("userID", user);
        // fid is sent under the key "type", not as an ID field.
        params.put("type", fid);
        params.put("role", 1);
        params.put("countLimit", count);
        return ServerAPIClient.getApi().addFingerprint(params)
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(a.a());
    }

    public static d_2<JsonResult> addCard(String mac, int user, int fid, int count) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceID", mac);
        params.put("userID", user);
        params.put("type", fid);
        params.put("role", 1);
        params.put("countLimit", count);
        return ServerAPIClient.getApi().addCard(params)
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(a.a());
    }

    public static d_2<JsonResult> delauthor(String mac, int userID, int opType, int authType, int authID) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceID", mac);
        params.put("userID", userID);
        params.put("opType", opType);
        params.put("authType", authType);
        params.put("authID", authID);
        return ServerAPIClient.getApi().delauthor(params)
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(a.a());
    }
}
