package com.honeywell.lib.utils;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers for search, display, file names and printer output.
 */
public class StringUtil {

    /**
     * Chinese characters, full-width forms and CJK punctuation: each takes two columns on a
     * receipt printer.
     */
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5\u3000-\u303f\uff00-\uffef]");

    public static String changeToLower(String str) {
        return str == null ? null : str.toLowerCase(Locale.getDefault());
    }

    /**
     * True if str holds at least one Chinese character.
     */
    public static boolean checkChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    /**
     * Number of Chinese (double-width) characters in str.
     */
    public static int checkChineseCount(String str) {
        if (str == null) {
            return 0;
        }
        int count = 0;
        Matcher matcher = CHINESE.matcher(str);
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    /**
     * The part of a path or URL after the last "/".
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int index = path.lastIndexOf('/');
        return index < 0 ? path : path.substring(index + 1);
    }

    /**
     * Turns half-width characters into their full-width forms (space into the ideographic
     * space), so mixed Chinese/Latin text wraps evenly in a TextView.
     */
    public static String strToDBC(String input) {
        if (input == null) {
            return null;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 32) {
                c[i] = (char) 12288;
            } else if (c[i] > 32 && c[i] < 127) {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /**
     * GBK bytes of str, the encoding the receipt printers expect.
     */
    public static byte[] strTobytes(String str) {
        if (str == null) {
            return new byte[0];
        }
        try {
            return str.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            return str.getBytes();
        }
    }

    /**
     * Trims str and drops the "/" and "#" characters an account name may not hold.
     */
    public static String transferSpecialStr(String str) {
        if (str == null) {
            return "";
        }
        return str.trim().replaceAll("[/#]", "");
    }
}
