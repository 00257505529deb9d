/*
 * Numeric input field that can accept a leading minus sign. The constructor reads decimal and
 * integer digit limits and a negative flag from XML attributes, then picks a signed or unsigned
 * decimal keyboard. It installs a CashierInputFilter when either limit is positive. Every text
 * change is parsed to a double and pushed to the registered OnValueChangedListener, and losing
 * focus strips a trailing decimal point.
 */
package com.honeywell.wholesale.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;

/*
 * 带-号 的数字输入框
 */
public class NumberEditText extends FocusEditText {

    private int mDecimalLength = 2;

    private int mIntegerLength = 6;

    private boolean bNegative = false;

    private CashierInputFilter mCashierInputFilter;

    public NumberEditText(Context context) {
        this(context, null);
    }

    public NumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // An absent attribute reads as 0 and overwrites the field defaults of 2 and 6, so a view
        // with no attributes gets no input filter.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberEditText);
        typedArray.getBoolean(R.styleable.NumberEditText_selectAll, false);
        mDecimalLength = typedArray.getInteger(R.styleable.NumberEditText_decimalLength, 0);
        mIntegerLength = typedArray.getInteger(R.styleable.NumberEditText_integerLength, 0);
        bNegative = typedArray.getBoolean(R.styleable.NumberEditText_negative, false);
        typedArray.recycle();

        // Focusing selects the whole contents, so typing replaces the old number instead of
        // appending to it.
        setSelectAllOnFocus(true);
        if (bNegative){
            setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }else{
            setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String text = getText().toString();
                    // A dangling point such as "12." is allowed while editing; when focus leaves,
                    // the text becomes "12".
                    if (text.endsWith(".")) {
                        setText(text.replace(".", ""));
                    }
                }
            }
        });

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.e("ssd test :" + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener is read at each change, so one set after construction still hears
                // later edits; with none set, nothing is parsed.
                if (null != NumberEditText.this.mOnValueChangedListener) {
                    String sTemp = s.toString();
                    // The trailing point is dropped before parsing, and a lone "-" is skipped so
                    // typing only the sign reports nothing. Any other text, including empty, goes
                    // to doubleParse2 with 0.0 passed as the default.
                    if (sTemp.endsWith(".")) {
                        sTemp = sTemp.replace(".", "");
                    }
                    if (!sTemp.equalsIgnoreCase("-") || sTemp.length() != 1){
                        NumberEditText.this.mOnValueChangedListener.valueChanged(DecimalFormatUtil.doubleParse2(sTemp, 0.0));
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Example: decimalLength 2 with no integerLength gives a filter of 100 integer digits and
        // 2 decimals; both at 0 leave the field unfiltered.
        if (mDecimalLength > 0 || mIntegerLength > 0) {
            if (mIntegerLength < 1) {
                mIntegerLength = 100;
            }
            mCashierInputFilter = new CashierInputFilter(mIntegerLength, mDecimalLength,bNegative);
            setFilters(new InputFilter[]{mCashierInputFilter});
        }


    }

    public NumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setText triggers onTextChanged, so values set from code are reported to the listener like
     * typed ones.
     */
    public void setValue(double mCount) {
        setText(DecimalFormatUtil.doubleTrans(mCount));
    }

    private OnValueChangedListener mOnValueChangedListener;

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.mOnValueChangedListener = onValueChangedListener;
    }

    public void setMaxValue(double mMaxValue) {
        // Without a filter, as when neither digit limit was set, the maximum is ignored.
        if (null != mCashierInputFilter) {
            mCashierInputFilter.setMaxValue(mMaxValue);
        }
    }

    public interface OnValueChangedListener {
        void valueChanged(double value);
    }
}
