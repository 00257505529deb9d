/*
 * Static helpers that read device, app, network and locale attributes and return them as strings.
 * getDeviceInfo and getUserInfo gather them into key/value maps. getMetrics builds a JSON object
 * from a subset, leaves out null or empty values, and URL-encodes the result. Most getters return
 * "" rather than throwing when a value cannot be read, but getChannel can return null. The only
 * mutable shared state is the static deepLink field, which getMetrics reads.
 */
package uat.honeywell.com.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import uat.honeywell.com.sdk.openudid.OpenUDID_manager;
import uat.honeywell.com.sdk.util.CheckNetUtils;
import uat.honeywell.com.sdk.util.LocationUtils;
import uat.honeywell.com.sdk.util.MemoryInfoUtil;
import uat.honeywell.com.sdk.util.TimeUtil;

public class DeviceInfo {


    public static String getPlatform() {
        return "Android";
    }

    public static String getSdkVersion() {
        return "1.0";
    }

    public static String getApiVersion() {
        return "1.0";
    }

    public static String getBatteryLevel() {
        return "";
    }

    public static String getJailbroken() {
        return "";
    }

    public static String getDeviceId() {
        // Uses OpenUDID_manager's pseudo ID rather than DeviceId, and maps a null result to "".
        String deviceId = OpenUDID_manager.getUniquePsuedoID();
        return deviceId == null ? "" : deviceId;
    }

    /**
     * Reads the HWUAT_APPKEY meta-data entry from the manifest. A missing package, missing
     * meta-data or missing key all produce "".
     */
    public static String getAppKey(Context context) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String appKey = (applicationInfo == null || applicationInfo.metaData == null)
                ? null : applicationInfo.metaData.getString("HWUAT_APPKEY");

        return appKey == null ? "" : appKey;
    }

    public static String getAppVersion(Context context) {
        // "1.0" is kept only if the package lookup throws. A package whose versionName is null
        // yields "".
        String version = "1.0";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version == null ? "" : version;
    }

    public static int getTimezoneOffset() {
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        Date currentLocalTime = cal.getTime();
        // getOffset gives milliseconds including daylight saving, and dividing by 60000 turns that
        // into minutes. For example, UTC+8 gives 28800000 / 60000 = 480, and UTC-5 gives -300.
        return TimeZone.getDefault().getOffset(currentLocalTime.getTime()) / 60000;
    }

    /**
     * Unlike getAppKey, this returns null when HWUAT_CHANNEL or the meta-data is missing, so
     * callers can receive null.
     */
    public static String getChannel(Context context) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String channel = (applicationInfo == null || applicationInfo.metaData == null)
                ? null : applicationInfo.metaData.getString("HWUAT_CHANNEL");
        return channel;
    }

    /**
     * Set from outside this class. getMetrics adds it under "_deep_link" only when it is non-null
     * and non-empty.
     */
    public static String deepLink;



    /**
     * Returns "" when LocationUtils has no location. Otherwise the latitude is formatted with
     * String.valueOf, e.g. "31.23".
     */
    public static String getLatitude(Context context) {
        if (getLocation(context) == null) {
            return "";
        } else {
            return String.valueOf(getLocation(context).getLatitude());
        }
    }

    public static String getLongitude(Context context) {
        if (getLocation(context) == null) {
            return "";
        } else {
            return String.valueOf(getLocation(context).getLongitude());
        }
    }

    /**
     * Gets the location from the LocationUtils singleton for this context. getLatitude and
     * getLongitude each call it separately rather than sharing one result.
     */
    private static Location getLocation(Context context) {
        LocationUtils locationUtils = LocationUtils.getInstance(context);
        Location location = locationUtils.beginLocatioon();
        return location;
    }

    public static String getAp(Context context) {
        return CheckNetUtils.getNetworkState(context);
    }

    /**
     * Formats the default display as width x height in pixels, e.g. "1080x1920". Any Throwable,
     * such as a missing window service, returns "".
     */
    public static String getResolution(Context context) {
        String resolution = "";
        try {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();

            display.getMetrics(metrics);

            resolution = metrics.widthPixels + "x" + metrics.heightPixels;
        } catch (Throwable t) {
            return resolution;
        }

        return resolution;
    }

    public static String getIsp(Context context) {
        // The SIM provider name is read only when READ_PHONE_STATE is granted. Without the permission,
        // or if the read throws, the method returns an empty string.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operatorName = "";
            try {

                operatorName = telephonyManager.getSimOperatorName();

            } catch (Exception ex) {
            }
            return operatorName;
        }
        return "";
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getTimeStamp() {
        return TimeUtil.getTimeStamp();
    }

    public static String getArchitecture() {
        return Build.CPU_ABI;
    }

    public static String getDevice() {
        return Build.MODEL;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getFreeDisk() {
        return MemoryInfoUtil.getFreeRom();
    }

    public static String getFreeRam(Context context) {
        return MemoryInfoUtil.getFreeRam(context);
    }

    public static String getTotalDisk() {
        return MemoryInfoUtil.getTotalRom();
    }

    public static String getTotalRam(Context context) {
        return MemoryInfoUtil.getTotalRam(context);
    }

    public static String getDensity(Context context) {
        float density = context.getResources().getDisplayMetrics().densityDpi;
        String densitys = "";

        // densityDpi is already an int, so the cast only restores the exact value for matching
        // against the DisplayMetrics constants.
        switch ((int) density) {
            case DisplayMetrics.DENSITY_LOW:
                densitys = "LDPI";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                densitys = "MDPI";
                break;
            case DisplayMetrics.DENSITY_TV:
                densitys = "TVDPI";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                densitys = "HDPI";
                break;
            // Several densities collapse into one bucket: 260, 280 and 300 dpi, together with
            // DENSITY_XHIGH, all report "XHDPI".
            case DisplayMetrics.DENSITY_260:
                densitys = "XHDPI";
                break;
            case DisplayMetrics.DENSITY_280:
                densitys = "XHDPI";
                break;
            case DisplayMetrics.DENSITY_300:
                densitys = "XHDPI";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                densitys = "XHDPI";
                break;
            // Values from 340 to 420 dpi, together with DENSITY_XXHIGH, report "XXHDPI".
            case DisplayMetrics.DENSITY_340:
                densitys = "XXHDPI";
                break;
            case DisplayMetrics.DENSITY_360:
                densitys = "XXHDPI";
                break;
            case DisplayMetrics.DENSITY_400:
                densitys = "XXHDPI";
                break;
            case DisplayMetrics.DENSITY_420:
                densitys = "XXHDPI";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                densitys = "XXHDPI";
                break;
            case DisplayMetrics.DENSITY_560:
                densitys = "XXXHDPI";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                densitys = "XXXHDPI";
                break;
            // Any density without its own case, including ones newer than the listed constants,
            // reports "other".
            default:
                densitys = "other";
                break;
        }
        return densitys;
    }

    /**
     * Uses the registered network operator's name, which differs from getIsp's SIM operator name
     * and needs no permission check here. A missing service or an empty name gives "".
     */
    public static String getCarrier(Context context) {
        String carrierName = "";
        TelephonyManager telephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            carrierName = telephonyManager.getNetworkOperatorName();
        }
        if (carrierName == null || carrierName.length() == 0) {
            return "";
        }
        return carrierName;
    }

    public static String getLocale() {
        Locale local = Locale.getDefault();
        // Joins language and country with an underscore, e.g. "en_US". A locale with no country
        // gives "en_".
        return local.getLanguage() + "_" + local.getCountry();
    }

    public static String getStore(Context context) {
        String ret = "";
        try {
            // Asks for the package that installed this app. Sideloaded installs usually have none,
            // and any exception or empty result returns "".
            ret = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
        }

        if (ret == null || ret.length() == 0) {
            return "";
        }

        return ret;
    }

    public static String getMetrics(Context context) {
        JSONObject json = new JSONObject();

        // Keys and values alternate. Entries whose value is null or empty, such as an unset
        // deepLink or a failed resolution, are left out of the JSON.
        fillJSONIfValuesNotEmpty(json,
                "_device_id", getDeviceId(), "_device", getDevice(),
                "_os", getPlatform(), "_os_version", getOSVersion(),
                "_carrier", getCarrier(context),
                "_resolution", getResolution(context),
                "_density", getDensity(context),
                "_locale", getLocale(),
                "_app_version", getAppVersion(context),
                "_store", getStore(context),
                "_deep_link", deepLink
        );

        String metricsString = json.toString();

        try {
            // If UTF-8 encoding is reported as unsupported, the un-encoded JSON text is returned
            // instead.
            metricsString = URLEncoder.encode(metricsString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        return metricsString;
    }

    public static void fillJSONIfValuesNotEmpty(JSONObject json, String... keysAndValues) {
        try {
            // An odd-length or empty argument list adds nothing. For example, ("a", "1", "b") is
            // ignored as a whole and does not add just "a".
            if (keysAndValues.length > 0 && keysAndValues.length % 2 == 0) {
                for (int i = 0; i < keysAndValues.length; i+=2) {
                    String key = keysAndValues[i];
                    String value = keysAndValues[i+1];

                    // Keys are never checked, so only the value decides whether a pair is written.
                    // A later duplicate key overwrites an earlier one in the JSONObject.
                    if (value != null && value.length() > 0) {
                        json.put(key, value);
                    }
                }
            }
        }
        catch (JSONException e) {
        }
    }

    /**
     * Collects every attribute under fixed key names for the device-data upload. Failed reads
     * appear as "" values, except channel, which may map to null.
     */
    public static Map<String, String> getDeviceInfo(Context context) {
        Map<String, String> deviceInfo = new HashMap<>();
        deviceInfo.put("platform", getPlatform());
        deviceInfo.put("appKey", getAppKey(context));
        deviceInfo.put("deviceId", getDeviceId());
        deviceInfo.put("sdkVersion", getSdkVersion());
        deviceInfo.put("appVersion", getAppVersion(context));
        deviceInfo.put("apiVersion", getApiVersion());
        deviceInfo.put("channel", getChannel(context));
        deviceInfo.put("latitude", getLatitude(context));
        deviceInfo.put("longitude", getLongitude(context));
        deviceInfo.put("ap", getAp(context));
        deviceInfo.put("resolution", getResolution(context));
        // Without READ_PHONE_STATE, this entry is "" (see getIsp).
        deviceInfo.put("isp", getIsp(context));
        deviceInfo.put("osVersion", getOSVersion());
        deviceInfo.put("timestamp", getTimeStamp());
        deviceInfo.put("architecture", getArchitecture());
        deviceInfo.put("batteryLevel", getBatteryLevel());
        deviceInfo.put("device", getDevice());
        deviceInfo.put("model", getModel());
        deviceInfo.put("brand", getBrand());
        deviceInfo.put("freeDisk", getFreeDisk());
        deviceInfo.put("freeRAM", getFreeRam(context));
        deviceInfo.put("isJailbroken", getJailbroken());
        deviceInfo.put("totalDisk", getTotalDisk());
        deviceInfo.put("totalRAM", getTotalRam(context));
        deviceInfo.put("density", getDensity(context));
        // Stored under "local", not "locale". The receiving side must use the key exactly as
        // written here.
        deviceInfo.put("local", getLocale());
        return deviceInfo;
    }

    /**
     * A smaller set than getDeviceInfo, holding only app and device identity, with the fixed
     * sdkName "java-native-android". Channel may again be null.
     */
    public static Map<String, String> getUserInfo(Context context) {
        Map<String, String> firstLaunchInfo = new HashMap<>();
        firstLaunchInfo.put("appKey", getAppKey(context));
        firstLaunchInfo.put("deviceId", getDeviceId());
        firstLaunchInfo.put("sdkVersion", getSdkVersion());
        firstLaunchInfo.put("sdkName", "java-native-android");
        firstLaunchInfo.put("platform", getPlatform());
        firstLaunchInfo.put("osVersion", getOSVersion());
        firstLaunchInfo.put("channel", getChannel(context));
        return firstLaunchInfo;
    }
}
