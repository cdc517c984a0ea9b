/*
 * Wraps one shared Gson instance for a parse test and a typed parse.
 */
package com.ys.resemble.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtil {
    private static final Gson gson = new Gson();

    /**
     * json能否解析为clazz
     */
    public static boolean isJson(String json, Class<?> clazz) {
        try {
            // The parsed object is thrown away. A null result, which Gson gives for empty input,
            // counts as false.
            return gson.fromJson(json, clazz) != null;
        } catch (JsonParseException e) {
            return false;
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // Unlike isJson, parse errors reach the caller.
        return gson.fromJson(json, clazz);
    }
}
