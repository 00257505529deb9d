package com.honeywell.lib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number formatting and parsing for money and quantities, rounded half up to two decimals.
 */
public class DecimalFormatUtil {

    /**
     * Always two decimals, e.g. 7.5 gives "7.50".
     */
    public static final DecimalFormat df2 = newFormat("0.00");

    /**
     * At most two decimals with trailing zeros dropped, e.g. 7.50 gives "7.5" and 3.00 gives "3".
     */
    private static final DecimalFormat dfTrim = newFormat("0.##");

    private static DecimalFormat newFormat(String pattern) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    /**
     * value rounded half up to two decimals. NaN and infinities come back unchanged.
     */
    public static double doubleFormat2(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // + 0.0 turns a rounded -0.0 into 0.0
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).doubleValue() + 0.0;
    }

    /**
     * Same text as formatFloatNumber: at most two decimals, no trailing zeros.
     */
    public static String doubleFormat(double value) {
        return formatFloatNumber(value);
    }

    /**
     * Parses text and rounds it to two decimals; null, empty or non-numeric text gives 0.
     */
    public static double doubleParse2(String text) {
        return doubleParse2(text, 0);
    }

    /**
     * Parses text and rounds it to two decimals; null, empty or non-numeric text gives
     * defaultValue.
     */
    public static double doubleParse2(String text, double defaultValue) {
        if (text == null || text.trim().length() == 0) {
            return defaultValue;
        }
        try {
            return doubleFormat2(Double.parseDouble(text.trim()));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * A whole number without ".0" (3.0 gives "3"), anything else in Java's default form (2.5 gives
     * "2.5").
     */
    public static String doubleTrans(double value) {
        if (!Double.isNaN(value) && !Double.isInfinite(value)
                && value == Math.rint(value) && Math.abs(value) < Long.MAX_VALUE) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    /**
     * doubleTrans of the parsed text; text that is not a number comes back unchanged.
     */
    public static String doubleTrans(String text) {
        if (text == null) {
            return "";
        }
        try {
            return doubleTrans(Double.parseDouble(text.trim()));
        } catch (NumberFormatException e) {
            return text;
        }
    }

    /**
     * At most two decimals, trailing zeros dropped: 12.50 gives "12.5", 3 gives "3", 1.005 gives
     * "1.01".
     */
    public static String formatFloatNumber(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        synchronized (dfTrim) {
            return dfTrim.format(doubleFormat2(value));
        }
    }

    public static String formatFloatNumber(int value) {
        return String.valueOf(value);
    }

    /**
     * Price form with exactly two decimals, e.g. 12.5 gives "12.50".
     */
    public static String formatFloatNumberPrice(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        synchronized (df2) {
            return df2.format(doubleFormat2(value));
        }
    }
}
