package com.valtalia.library.http;

import com.google.gson.JsonElement;

/**
 * Body of every ServerAPI answer: {"code": "200", "msg": "...", "data": ...}. code "200" means
 * success; any other code is a failure code such as "3001" (session expired) or "4002".
 */
public class JsonResult {
    public static final String SUCCESS = "200";

    private String code;
    private String msg;
    private JsonElement data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The data as callers parse it: a JSON string value as its plain text (a token, a URL), an
     * array or object as its JSON text, and no data as "".
     */
    public String getData() {
        if (data == null || data.isJsonNull()) {
            return "";
        }
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }
}
