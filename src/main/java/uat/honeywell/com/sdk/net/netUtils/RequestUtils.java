package uat.honeywell.com.sdk.net.netUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.honeywell.net.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * 网络请求工具类
 *
 */

public class RequestUtils {

    /**
     * The check passes only when a connectivity service exists and its active network reports
     * connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null, and this code then treats the device as offline.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that exists but is not connected counts as offline too.
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public static HttpEntity getRequestEntity(
            Map<String, String> requestParamsMap) {// 获取请求的HttpEntity
        HttpEntity requestEntity = null;// 请求的实体

        // Each map entry becomes a JSON string member, so {user=a} is sent as {"user":"a"}.
        String params = new JSONObject(requestParamsMap).toString();

        try {
            requestEntity = new StringEntity(params, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger.e("request params", params + "");
        return requestEntity;
    }

    public static HttpEntity getRequestEntity(JSONObject requestParamsMap) {// 获取请求的HttpEntity
        HttpEntity requestEntity = null;// 请求的实体

        // A null argument throws NullPointerException here. Unlike the map overload, nothing is
        // logged.
        String params = requestParamsMap.toString();
        try {
            requestEntity = new StringEntity(params, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return requestEntity;
    }

}
