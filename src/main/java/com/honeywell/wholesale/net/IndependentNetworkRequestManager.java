/*
 * Sends a PrintOnPCInfo as a JSON POST to the push endpoint on HttpManager's shared OkHttpClient,
 * so the request gets that client's cookie, User-Agent, timeouts and cache. HttpManager.init must
 * have run first, or the client is null.
 */
package com.honeywell.wholesale.net;

import com.honeywell.wholesale.entity.PrintOnPCInfo;
import com.honeywell.wholesale.ui.util.JsonUtil;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class IndependentNetworkRequestManager {
    public static void RequestForPcPrinter(PrintOnPCInfo printOnPCInfo, Callback callback) {
        OkHttpClient okHttpClient = HttpManager.getInstance().getOkHttpClient();
        String jsonStr = JsonUtil.toJson(printOnPCInfo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        // The URL is absolute and passes through ServerSetting.url itself, because this call
        // bypasses Retrofit's base URL.
        Request request = new Request.Builder()
                .url(ServerSetting.url("https://api.example/00100009/v1.1.1/push/push"))
                .post(requestBody)
                .build();
        // enqueue runs the call asynchronously, and OkHttp calls the callback on one of its own
        // background threads, not the UI thread.
        okHttpClient.newCall(request).enqueue(callback);
    }
}
