package com.honeywell.wholesale.util;

import com.honeywell.wholesale.ui.util.JsonUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the raw request bodies of the print template calls: the object as JSON.
 */
public class RequestHelperUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody wrapperBody(Object body) {
        return RequestBody.create(JSON, JsonUtil.toJson(body));
    }
}
