package com.honeywell.lib.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date helpers. Dates are "yyyy-MM-dd", date-times "yyyy-MM-dd HH:mm:ss", timestamps are
 * milliseconds, in the device time zone.
 */
public class TimeUtil {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static Date parse(String text, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setLenient(false);
        return format.parse(text);
    }

    public static Date getNow() {
        return new Date();
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getStringDate() {
        return getStringDate(DATE_TIME);
    }

    /**
     * Now in the given SimpleDateFormat pattern.
     */
    public static String getStringDate(String pattern) {
        return format(new Date(), pattern);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getStringDateShort() {
        return getStringDate(DATE);
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTimeStr() {
        return getStringDate(DATE_TIME);
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTime() {
        return getStringDate(DATE_TIME);
    }

    /**
     * A timestamp as "yyyy-MM-dd".
     */
    public static String getDateToString(long time) {
        return format(new Date(time), DATE);
    }

    /**
     * A timestamp as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDateToString03(long time) {
        return format(new Date(time), DATE_TIME);
    }

    /**
     * Parses text with pattern into a timestamp; text that does not match gives 0.
     */
    public static long getStringToDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return parse(text, pattern).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static Calendar calendarOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    public static int getYearFromTimeStamp(long time) {
        return calendarOf(time).get(Calendar.YEAR);
    }

    /**
     * Month of the timestamp, 1 to 12.
     */
    public static int getMonthFromTimeStamp(long time) {
        return calendarOf(time).get(Calendar.MONTH) + 1;
    }

    public static int getDayFromTimeStamp(long time) {
        return calendarOf(time).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The first number in a date label such as "2019年3月" or "2019-03-01"; 0 if none.
     */
    public static int getYearFromDate(String date) {
        return numberAt(date, 0);
    }

    /**
     * The second number in a date label such as "2019年3月" or "2019-03-01"; 0 if none.
     */
    public static int getMonthFromDate(String date) {
        return numberAt(date, 1);
    }

    private static int numberAt(String text, int index) {
        if (text == null) {
            return 0;
        }
        Matcher matcher = Pattern.compile("\\d+").matcher(text);
        int i = 0;
        while (matcher.find()) {
            if (i == index) {
                return Integer.parseInt(matcher.group());
            }
            i++;
        }
        return 0;
    }

    /**
     * Last day of the month of a "yyyy-MM-dd" date, as "yyyy-MM-dd"; "" if it does not parse.
     * E.g. "2019-02-1" gives "2019-02-28".
     */
    public static String getEndDateOfMonth(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse(date, DATE));
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            return format(calendar.getTime(), DATE);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Whole days from date2 to date1 ("yyyy-MM-dd"), negative when date1 is earlier; 0 if either
     * does not parse.
     */
    public static int getDays(String date1, String date2) {
        if (TextUtils.isEmpty(date1) || TextUtils.isEmpty(date2)) {
            return 0;
        }
        try {
            long diff = parse(date1, DATE).getTime() - parse(date2, DATE).getTime();
            return (int) Math.round(diff / (double) DAY);
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The "yyyy-MM-dd" date days after date (before it when negative); "" if date does not parse.
     */
    public static String getNextDay(String date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    /**
     * The "yyyy-MM-dd" date months after date (before it when negative); "" if date does not
     * parse.
     */
    public static String getNextMonth(String date, int months) {
        return add(date, Calendar.MONTH, months);
    }

    private static String add(String date, int field, int amount) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse(date, DATE));
            calendar.add(field, amount);
            return format(calendar.getTime(), DATE);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Drops the fraction of a second from a server time, e.g. "2019-05-14 10:20:30.0" gives
     * "2019-05-14 10:20:30".
     */
    public static String timeSplit(String time) {
        if (time == null) {
            return "";
        }
        int index = time.indexOf('.');
        return index < 0 ? time : time.substring(0, index);
    }

    /**
     * A millisecond timestamp text as "yyyy-MM-dd HH:mm:ss". Null or empty gives "", text that is
     * not a number comes back unchanged.
     */
    public static String timeStamp2Date(String millis) {
        return stampToText(millis, DATE_TIME);
    }

    /**
     * A millisecond timestamp text as "yyyy-MM-dd". Null or empty gives "", text that is not a
     * number comes back unchanged.
     */
    public static String timeStamp2Date02(String millis) {
        return stampToText(millis, DATE);
    }

    private static String stampToText(String millis, String pattern) {
        if (TextUtils.isEmpty(millis)) {
            return "";
        }
        try {
            return format(new Date(Long.parseLong(millis.trim())), pattern);
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    /**
     * A "yyyy-MM-dd" date as millisecond timestamp text, the reverse of timeStamp2Date02. Null,
     * empty or unparsable text gives "".
     */
    public static String dateToStamp02(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            return String.valueOf(parse(date.trim(), DATE).getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * How long ago date was: "刚刚" under a minute, "N分钟前", "N小时前", "N天前" within 30 days,
     * otherwise (or for a future time) the date as "yyyy-MM-dd".
     */
    public static String formatFriendly(Date date) {
        if (date == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < 0 || diff >= 30 * DAY) {
            return format(date, DATE);
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        return diff / DAY + "天前";
    }
}
