/*
 * Checks password strings against two independent rules and reports whether the app's own process
 * is in the foreground. rexCheckPassword only limits which characters may appear and sets a
 * minimum length, while checkPassword also requires a mix of character kinds.
 */
package com.honeywell.wholesale.ui.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckUtil {
    /**
     * Passes when the whole string has six or more characters, each an ASCII letter, a digit or
     * one of the listed ASCII and full-width punctuation marks. No mix is required, so six digits
     * pass. A null value throws.
     */
    public static boolean rexCheckPassword(String value) {
        return value.matches("^([A-Z]|[a-z]|[0-9]|[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“'。，、？]){6,}$");
    }

    public static boolean checkPassword(String pwd) {
        boolean checkRez = false;

        // \w admits only ASCII letters, digits and underscore, so a space or punctuation fails at
        // once. For example, Abc123 passes, abc123 lacks an upper-case letter, and Ab1 is too
        // short.
        if (pwd.matches("\\w+")) {
            Pattern p = Pattern.compile("[a-z]+");
            Pattern p2 = Pattern.compile("[A-Z]+");
            Pattern p3 = Pattern.compile("[0-9]+");

            // 须同时包含小写字母、大写字母和数字，且长度不少于6位
            Matcher m = p.matcher(pwd);
            if (m.find()) {
                // reset moves the search back to the start before each new pattern. Without it,
                // find would resume after the previous match and could miss earlier characters.
                m.reset().usePattern(p2);
                if (m.find()) {
                    m.reset().usePattern(p3);
                    if (m.find()) {
                        if (pwd.length() >= 6) {
                            checkRez = true;
                        }
                    }

                }
            }
        }
        return checkRez;
    }

    /**
     * 判断应用是否在后台
     */
    public static boolean isBackground(Context context) {
        // The first process whose name equals the package name decides the result: any importance
        // other than foreground counts as background.
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                //false 为前台， true为后台
                Log.i(context.getPackageName(), "此appimportace ="
                        + appProcess.importance
                        + ",context.getClass().getName()="
                        + context.getClass().getName());
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "处于后台"
                            + appProcess.processName);
                    return true;
                } else {
                    Log.i(context.getPackageName(), "处于前台"
                            + appProcess.processName);
                    return false;
                }
            }
        }
        // If no matching process is found, the method reports foreground.
        return false;
    }
}
