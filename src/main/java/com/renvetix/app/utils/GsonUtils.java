/*
 * Converts objects to and from JSON through one shared Gson instance created in the static
 * initializer, and parses a JSON array into a typed list.
 */
package com.renvetix.app.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {

    private static Gson gson;
    static {
        if(null == gson){
            gson = new Gson();
        }
    }

    public static <T> T fromJson(String json,Class<T> cls){
        if(null != gson){
            return gson.fromJson(json,cls);
        }
        return null;
    }
    public static String toJson(Object object){
        if(null != gson){
           return gson.toJson(object);
        }
        return null;
    }

    /**
     * Each array element is converted separately with the given class. If parsing fails partway,
     * the exception is printed and the elements converted so far are returned, so input that is
     * not an array yields an empty list.
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (final JsonElement elem : array) {
                list.add(gson.fromJson(elem, clazz));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }
}
