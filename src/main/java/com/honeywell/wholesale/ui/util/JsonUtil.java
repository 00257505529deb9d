package com.honeywell.wholesale.ui.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gson helpers used to pass beans between screens as JSON text and to read JSON answers.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * Null or empty json gives null.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, classOfT);
    }

    /**
     * Reads a JSON array through the array class (e.g. Item[].class) into a modifiable list. Null
     * or empty json gives null.
     */
    public static <T> List<T> fromJsonList(String json, Class<T[]> classOfArray) {
        T[] array = fromJson(json, classOfArray);
        if (array == null) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(array));
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
