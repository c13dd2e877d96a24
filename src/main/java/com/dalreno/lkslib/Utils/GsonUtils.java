/*
 * Wraps one shared Gson, built with NullStringToEmptyAdapterFactory, and uses JsonParser to read
 * single members and arrays.
 */
package com.dalreno.lkslib.Utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * JSON helpers that never throw: input that is not the JSON asked for gives 0, null or an empty
 * list. Null strings in parsed objects become "".
 */
public class GsonUtils {
    /**
     * Every method shares this instance; a Gson instance can be used from several threads.
     */
    private static final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();

    public static String getJsonString(Object object) {
        return gson.toJson(object);
    }

    public static int getIntValue(String json, String key) {
        try {
            // A missing key makes member return null, and the resulting NullPointerException gives
            // 0. For example, {"n":"5"} gives 5 and {"n":"x"} gives 0.
            return member(json, key).getAsInt();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getValueByName(String json, String key) {
        try {
            JsonElement element = member(json, key);
            // Primitives come back without quotes. Objects, arrays and JSON null come back as JSON
            // text, so {"k":{"a":1}} gives {"a":1} and {"k":null} gives "null".
            return element.isJsonPrimitive() ? element.getAsString() : element.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T getObject(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        try {
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                // The catch is outside the loop, so an element that fails to convert ends the list
                // there. The elements before it are kept.
                list.add(gson.fromJson(element, clazz));
            }
        } catch (Exception e) {
            // not a JSON array: empty list
        }
        return list;
    }

    private static JsonElement member(String json, String key) {
        // Throws for text that isn't a JSON object. A missing key gives null, which the callers
        // catch.
        return JsonParser.parseString(json).getAsJsonObject().get(key);
    }
}
