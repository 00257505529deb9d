package uat.honeywell.com.sdk.util;

/**
 * Time helpers of the usage SDK.
 */
public class TimeUtil {

    /**
     * Current time in milliseconds since the epoch, as text.
     */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
