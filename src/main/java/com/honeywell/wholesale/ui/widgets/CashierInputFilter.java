/*
 * An InputFilter for amount fields that judges each edit by the text it would produce. filter
 * first handles deletions. It then rejects inserted text containing characters other than digits,
 * the point or an optional minus, and splices the insertion into the current text. The result is
 * checked against a digit-limit pattern, when one was built, and its numeric value is compared
 * with mMaxValue. Returning the source accepts the edit unchanged; returning "" drops it.
 */
package com.honeywell.wholesale.ui.widgets;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.honeywell.lib.utils.DecimalFormatUtil;

import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {

    private static final String ZERO = "0";

    //整数位和小数位逗号后的小数
    private int mIntegerLength = 6, mDecimalLength = 2;

    //收银结算最大值限制
    private double mMaxValue = Double.MAX_VALUE;

    private Pattern mPattern = null;
    private Pattern mTargetPattern = null;

    private final String POINTER = ".";

    /**
     * 只允许输入数字和点
     */
    public CashierInputFilter(boolean isNegative) {
        // This pattern checks only the inserted characters, not the whole result, so a second
        // point or a misplaced minus passes here and is caught only by mTargetPattern.
        mPattern = Pattern.compile(isNegative ? "-?([0-9]|\\" + POINTER + ")*" : "([0-9]|\\" + POINTER + ")*");
    }

    /**
     * 只允许输入数字和点,限制 “最大整数位数和最大小数位数”

     * @param integerLength 最大整数位数
     * @param decimalLength 最大小数位数
     */
    public CashierInputFilter(int integerLength, int decimalLength) {
        this(integerLength, decimalLength, false);
    }

    /**
     * 只允许输入数字和点,限制 “最大整数位数和最大小数位数”
     *
     * @param integerLength 最大整数位数
     * @param decimalLength 最大小数位数
     */
    public CashierInputFilter(int integerLength, int decimalLength, boolean isNegative) {
        this(isNegative);
        // Example with integerLength 6 and decimalLength 2: "123456.78" and "0.5" match, while
        // "0123" (leading zero) and "1234567" (seven integer digits) fail. In the negative form a
        // lone "-" also matches, so typing can start with the sign.
        mTargetPattern = Pattern.compile(isNegative ?
                ("-|(-?((([1-9]{1}\\d{0," + (integerLength - 1) + "})|([0]{1}))(\\" + POINTER + "(\\d){0,"
                        + decimalLength + "})?)")
                : ("((([1-9]{1}\\d{0," + (integerLength - 1) + "})|([0]{1}))(\\" + POINTER + "(\\d){0,"
                + decimalLength + "})?)"));
        this.mIntegerLength = integerLength;
        this.mDecimalLength = decimalLength;
    }

    /**
     * 只允许输入数字和点,限制 “最大整数位数和最大小数位数”

     * @param integerLength 最大整数位数
     * @param decimalLength 最大小数位数
     * @param maxValue 最大输入值
     */
    public CashierInputFilter(int integerLength, int decimalLength, double maxValue) {
        this(integerLength, decimalLength, false);
        this.mMaxValue = maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.mMaxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned dest, int destStart, int destEnd) {
        String sourceStr = source.toString();
        String changeStr = dest.toString();
        //copy
        String value = dest.toString();

        int spanLength = changeStr.length();
        //删除字符时
        if(TextUtils.isEmpty(sourceStr)) {
            // POINTER.endsWith is true when the deleted text is "." or empty. Removing the point
            // merges the integer and decimal digits. If the merged number would be too long or too
            // large, returning "." puts the point back. Example with 6 integer digits: deleting
            // the point in "123456.78" gives 8 digits, 8 > 6, so the point is kept.
            if(POINTER.endsWith(changeStr.substring(destStart, destEnd))) {
                spanLength--;
                if(spanLength > mIntegerLength
                        || DecimalFormatUtil.doubleParse2(changeStr.replace(POINTER, "")) > mMaxValue) {
                    return POINTER;
                }
            }
            return "";
        }

        if(!mPattern.matcher(source).matches()) {
            return "";

        }
        // Typing at the end appends. Otherwise the source replaces the range destStart..destEnd,
        // which also covers replacing a selection.
        if(destStart == spanLength) {
            changeStr += sourceStr;
        } else {
            StringBuilder builder = new StringBuilder(changeStr.substring(0, destStart));
            builder.append(sourceStr);
            builder.append(changeStr.substring(destEnd, spanLength));
            changeStr = builder.toString();
        }

        if(mTargetPattern != null && !mTargetPattern.matcher(changeStr).matches()) {
            return "";
        }

        if(!TextUtils.isEmpty(changeStr)) {
            //去掉POINTER
            int lastIndex = changeStr.lastIndexOf(POINTER);
            if(changeStr.endsWith(POINTER) && lastIndex != -1) {
                changeStr = changeStr.substring(0, lastIndex);
            }
        }

        // mMaxValue defaults to Double.MAX_VALUE, so without a limit this check passes for any
        // parsed value.
        if(DecimalFormatUtil.doubleParse2(changeStr) > mMaxValue) {
            return "";
        }

        return sourceStr;
    }

}
