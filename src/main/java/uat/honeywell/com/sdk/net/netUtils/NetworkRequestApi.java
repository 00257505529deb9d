/*
 * Holds the base address and builds the relative userdata path that postJSON appends to it. The
 * path joins platform, app key, device id, SDK version and API version between "dc/" and
 * "/userdata". The demo variant puts a caller-given prefix in the app key slot.
 */
package uat.honeywell.com.sdk.net.netUtils;

import android.content.Context;

import uat.honeywell.com.sdk.DeviceInfo;

/**
 * 网络请求地址接口
 *
 */

public class NetworkRequestApi {
	public static final String IP_BASE_QA = "https://api.sdk.example/";
	public static final String IP_BASE_PRODUCT = "https://api.sdk.example/";
	public static final String IP_BASE = IP_BASE_PRODUCT;
	public static final String USERDATA = "dc/Android/appKey/deviceId/sdkVersion/apiVersion/userdata";

	public static String getUserdata(Context context) {
		return "dc/" + DeviceInfo.getPlatform() + "/" + DeviceInfo.getAppKey(context) + "/" + DeviceInfo.getDeviceId() + "/" + DeviceInfo.getSdkVersion() + "/" + DeviceInfo.getApiVersion() + "/userdata";
	}

	public static String getUserdataDemo(Context context, String prefix) {
		return "dc/" + DeviceInfo.getPlatform() + "/" + prefix + "/" + DeviceInfo.getDeviceId() + "/" + DeviceInfo.getSdkVersion() + "/" + DeviceInfo.getApiVersion() + "/userdata";
	}
}
