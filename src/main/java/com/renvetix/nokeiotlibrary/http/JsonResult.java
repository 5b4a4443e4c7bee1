package com.renvetix.nokeiotlibrary.http;

import com.google.gson.JsonElement;

/**
 * Body of every IoT server answer: {"code": 0, "msg": "...", "data": ...}. code 0 means the lock
 * did what was asked; any other code is the lock's or the server's error code.
 */
public class JsonResult {
    public static final int SUCCESS = 0;

    private int code;
    private String msg;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * A JSON string value as its plain text, an array or object as its JSON text, no data as "".
     */
    public String getData() {
        if (data == null || data.isJsonNull()) {
            return "";
        }
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }
}
