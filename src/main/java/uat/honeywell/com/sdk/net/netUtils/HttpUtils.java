/*
 * Static helpers that build TubeOptions for a request and hand them, together with a listener, to
 * the FastTube singleton. Every request uses an 8-second connection timeout and 2 reconnection
 * attempts. The string requests also send a Cookie header read from preferences and a JSON content
 * type. postString checks connectivity first and, when offline, reports code 500 straight to the
 * listener's onSuccess without touching the network. postJSON prefixes its path with the base
 * address from ServerSetting, while the other methods take a full URL.
 */
package uat.honeywell.com.sdk.net.netUtils;

import android.content.Context;

import com.honeywell.net.FastTube;
import com.honeywell.net.core.TubeOptions;
import com.honeywell.net.listener.JSONTubeListener;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

import uat.honeywell.com.sdk.net.TubeTask;
import uat.honeywell.com.sdk.net.bean.Result;
import com.honeywell.wholesale.net.ServerSetting;

public class HttpUtils {
	private static final String TAG = "HttpUtils";
	public static final int CONN_TIMEOUT = 8 * 1000;// 连接和服务器的超时时间
	public static final int RECONN_TIMES = 2;//网络断开后每个请求重连的次数

	public static void postString(Context context, String url,
			HttpEntity entity, TubeTask tubeTask) {
		if (!RequestUtils.isNetworkAvailable(context)) {
			Result result = new Result();
			result.resultCode = 500;
			// This runs synchronously on the caller's thread, so the callback sees code 500 and an
			// empty list before postString returns.
			tubeTask.onSuccess(result);
			return;
		}
		String c_type = String.valueOf(entity.getContentType());
		TubeOptions options = new TubeOptions.Builder()
				.setConnectionTimeOut(CONN_TIMEOUT)
				.setReconnectionTimes(RECONN_TIMES).setPostEntity(entity)
				.setHeaders(getHeaderParamsMap(context)).create();
		FastTube tube = FastTube.getInstance();
		tube.getString(url, options, tubeTask);
	}

	public static void getPureString(Context context, String url,
			TubeTask tubeTask) {
		// Unlike postString there is no connectivity check, so an offline device reaches the
		// library and ends in onFailed with code -20.
		TubeOptions options = new TubeOptions.Builder()
				.setConnectionTimeOut(CONN_TIMEOUT)
				.setReconnectionTimes(RECONN_TIMES)
				.setHeaders(getHeaderParamsMap(context)).create();
		FastTube tube = FastTube.getInstance();
		tube.getString(url, options, tubeTask);
	}

	public static void getJSON(Context context, String url, HttpEntity entity,
			JSONTubeListener<?> tubeTask) {
		// No headers are set here, unlike the string requests, so neither the Cookie nor the
		// Content-Type header is added.
		TubeOptions options = new TubeOptions.Builder()
				.setConnectionTimeOut(CONN_TIMEOUT)
				.setHttpMethod(1)
				.setReconnectionTimes(RECONN_TIMES).setPostEntity(entity)
				.create();
		FastTube tube = FastTube.getInstance();
		tube.getJSON(url, options, tubeTask);
	}

	public static void postJSON(Context context, String url,
			HttpEntity entity, JSONTubeListener<?> tubeTask) {
		TubeOptions options = new TubeOptions.Builder()
				.setConnectionTimeOut(CONN_TIMEOUT)
				.setHttpMethod(1)
				.setReconnectionTimes(RECONN_TIMES).setPostEntity(entity)
				.create();
		FastTube tube = FastTube.getInstance();
		tube.getJSON(ServerSetting.url(NetworkRequestApi.IP_BASE) + url, options, tubeTask);
	}

	public static void getJSON_GET(Context context, String fullUrl,
			JSONTubeListener<?> tubeTask) {
		// This passes 0 to setHttpMethod where the body-carrying methods pass 1, and it sends no
		// entity.
		TubeOptions options = new TubeOptions.Builder()
				.setConnectionTimeOut(CONN_TIMEOUT)
				.setHttpMethod(0)
				.setReconnectionTimes(RECONN_TIMES)
				.create();
		FastTube tube = FastTube.getInstance();
		tube.getJSON(fullUrl, options, tubeTask);
	}

	public static void getJSON(Context context, Map<String, String> headers,
			String url, HttpEntity entity, JSONTubeListener<?> tubeTask) {
		// Same as the entity-based getJSON, except the caller's headers are attached.
		TubeOptions options = new TubeOptions.Builder()
				.setHeaders(headers)
				.setConnectionTimeOut(CONN_TIMEOUT)
				.setHttpMethod(1)
				.setReconnectionTimes(RECONN_TIMES).setPostEntity(entity)
				.create();
		FastTube tube = FastTube.getInstance();
		tube.getJSON(url, options, tubeTask);
	}

	/**
	 * 以header的形式设置参数到网络请求中
	 */
	public static Map<String, String> getHeaderParamsMap(Context context) {
		// When nothing is stored under Cookie, the default given here is sent as the header value.
		String uid = PreferenceUtil.getSharedPreferencesValue(context, "Cookie", "");
		Map<String, String> headerParams = new HashMap<String, String>();
		headerParams.put("Cookie", uid);
		headerParams.put("Content-Type", "application/json");
		return headerParams;
	}
}
