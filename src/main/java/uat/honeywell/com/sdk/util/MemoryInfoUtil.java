/*
 * Reports memory figures as decimal strings. RAM figures come from an ActivityManager.MemoryInfo
 * that getMemoryInfo fills, and storage figures come from a StatFs over the data directory. A
 * missing activity service, or any exception from StatFs, gives "" instead.
 */
package uat.honeywell.com.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * RAM and internal storage ("ROM") sizes, in bytes, as text; "" when the size cannot be read.
 */
public class MemoryInfoUtil {

    public static String getFreeRam(Context context) {
        ActivityManager.MemoryInfo memoryInfo = getMemoryInfo(context);
        // availMem is in bytes, so 1 GiB available reads as "1073741824".
        return memoryInfo == null ? "" : String.valueOf(memoryInfo.availMem);
    }

    public static String getTotalRam(Context context) {
        ActivityManager.MemoryInfo memoryInfo = getMemoryInfo(context);
        return memoryInfo == null ? "" : String.valueOf(memoryInfo.totalMem);
    }

    /**
     * Free bytes of the data partition.
     */
    public static String getFreeRom() {
        try {
            // Any exception from StatFs, such as one for an unreadable path, is caught and turns
            // into "".
            return String.valueOf(new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Size in bytes of the data partition.
     */
    public static String getTotalRom() {
        try {
            return String.valueOf(new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes());
        } catch (Exception e) {
            return "";
        }
    }

    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }
        // getMemoryInfo fills the object passed to it in place and returns nothing, so the object
        // must exist before the call.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }
}
