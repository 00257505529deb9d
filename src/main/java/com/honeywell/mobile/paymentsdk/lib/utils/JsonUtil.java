/*
 * Serializes any object to JSON using a fresh default Gson for each call.
 */
package com.honeywell.mobile.paymentsdk.lib.utils;

import com.google.gson.Gson;

public class JsonUtil {

    /**
     * 将Object类转换成json的字符串
     *
     * @return json字符串
     */
    public static String toJsonStr(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }
}
