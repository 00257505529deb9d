/*
 * Lays out a labelled input row made of a title TextView, an editable BasicEditText value and a
 * read-only TextView that can take the value's place. The two-argument constructor reads styled
 * attributes into fields and inflates one of two layouts. onFinishInflate then looks up the
 * children and applies those fields, adding length or decimal filters, a trailing-dot focus
 * cleanup, a digits key listener and a text watcher as configured. Public setters look children up
 * lazily and do nothing when a child is absent. Edits pass through the optional regex filter and
 * are reported to OnEditTextChangedListener, and getValue reads whichever of the two value views
 * is showing.
 */
package com.honeywell.wholesale.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputItem extends RelativeLayout {
    private TextView mInputTitle;
    private BasicEditText mInputValue;
    private int mTitleLines;
    private int mTitleMaxLines;
    private CharSequence mTitle;
    private CharSequence mValue;
    private CharSequence mHint;
    private ColorStateList mTitleColor = null;
    private ColorStateList mValueColor = null;
    private ColorStateList mHintColor = null;
    private boolean mEnabled = true;
    private int mTitleSize;
    private int mValueSize;
    /**
     * Line counts, IME options and input type use -1 as "not given"; only positive line counts and
     * values other than -1 are applied.
     */
    private int mValueLines;
    private int mValueMaxLines;
    private CharSequence mDigits;
    private int mImeOptions = -1;
    private int mInputType = -1;
    private boolean mEditable = true;
    /**
     * Also briefly holds the shortDivider flag in the attribute constructor, before the selectAll
     * attribute overwrites it.
     */
    private boolean mSelectAll = false;
    /**
     * Pattern whose matches are stripped from the value after each edit; when it is null or empty,
     * no filtering happens.
     */
    private String mRegEx;
    //max integer length
    private int mIntegerLength;
    //max decimal length
    private int mDecimalLength;
    //total length
    private int mMaxLength;
    private Drawable mDrawableStart;
    /**
     * Receives the full text from onTextChanged on every edit, including the rewrite done by the
     * regex filter.
     */
    private OnEditTextChangedListener mOnEditTextChangedListener;
    /**
     * Read-only text that can be shown in place of the value; getValue prefers it while it is
     * visible.
     */
    private TextView mInputDisable;
    /**
     * Exists only when decimalLength is positive; setMaxValue forwards to it and otherwise does
     * nothing.
     */
    private CashierInputFilter mCashierInputFilter;

    /**
     * Inflates no layout, so the child lookups find nothing and the null-checked setters do
     * nothing.
     */
    public InputItem(Context context) {
        super(context);
    }

    public InputItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputItem);
        // shortDivider picks the layout variant; mSelectAll is reused to hold it and is then
        // overwritten by the selectAll attribute below.
        mSelectAll = a.getBoolean(R.styleable.InputItem_shortDivider, false);
        inflate(context, mSelectAll ? R.layout.widget_input_layout_short :
                R.layout.widget_input_layout, this);
        mTitle = a.getText(R.styleable.InputItem_itemTitle);
        mValue = a.getText(R.styleable.InputItem_itemValue);
        mHint = a.getText(R.styleable.InputItem_itemHint);
        mTitleColor = a.getColorStateList(R.styleable.InputItem_itemTitleColor);
        mValueColor = a.getColorStateList(R.styleable.InputItem_itemValueColor);
        mHintColor = a.getColorStateList(R.styleable.InputItem_itemHintColor);
        // Sizes come back in pixels, and the default of 1 marks them as not given, because
        // initInputLayout only applies values above 1, using COMPLEX_UNIT_PX.
        mTitleSize = a.getDimensionPixelSize(R.styleable.InputItem_itemTitleSize, 1);
        mValueSize = a.getDimensionPixelSize(R.styleable.InputItem_itemValueSize, 1);
        mValueLines = a.getInt(R.styleable.InputItem_itemValueLines, -1);
        mValueMaxLines = a.getInt(R.styleable.InputItem_itemValueMaxLines, -1);
        mEnabled = a.getBoolean(R.styleable.InputItem_android_enabled, true);
        mEditable = a.getBoolean(R.styleable.InputItem_android_editable, true);
        mSelectAll = a.getBoolean(R.styleable.InputItem_selectAll, false);
        mImeOptions = a.getInt(R.styleable.InputItem_android_imeOptions, -1);
        mInputType = a.getInt(R.styleable.InputItem_android_inputType, -1);
        mDigits = a.getText(R.styleable.InputItem_android_digits);

        mDecimalLength = a.getInt(R.styleable.InputItem_decimalLength, -1);
        mIntegerLength = a.getInt(R.styleable.InputItem_integerLength, -1);
        mMaxLength = a.getInt(R.styleable.InputItem_android_maxLength, -1);
        mDrawableStart = a.getDrawable(R.styleable.InputItem_itemDrawableStart);
        // Returns the TypedArray to the shared pool, so every attribute must be read before this
        // line.
        a.recycle();
    }

    public InputItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the children are attached, so the lookups in initInputLayout find the inflated
        // views and the attribute values can be applied to them.
        initInputLayout();
    }

    public void setLabel(int resId) {
        // Lookups are lazy and cached, so the label and value setters still reach the children
        // when called before onFinishInflate.
        initInputTitle();
        if (mInputTitle != null) {
            mInputTitle.setText(resId);
        }
    }

    public void setLabel(String title) {
        initInputTitle();
        if (mInputTitle != null) {
            mInputTitle.setText(title);
        }
    }

    public TextView getLabelView() {
        return mInputTitle;
    }

    public void setValue(int resId) {
        initInputValue();
        if (mInputValue != null) {
            mInputValue.setText(resId);
        }
    }

    public void setValue(String value) {
        initInputValue();
        if (mInputValue != null) {
            mInputValue.setText(value);
        }
    }

    public void setValue(double value) {
        // The number is formatted by DecimalFormatUtil and then goes through the String overload,
        // so the same text watcher and filters apply.
        setValue(DecimalFormatUtil.formatFloatNumber(value));
    }

    public EditText getValueView() {
        return mInputValue;
    }

    public String getValue() {
        // While the read-only text is showing, it is the value; for example, after
        // setValueDisable("5") this returns "5" whatever the EditText holds.
        if (mInputDisable != null && mInputDisable.getVisibility() == VISIBLE) {
            return mInputDisable.getText().toString();
        }
        // Without an EditText the value is the empty string, never null.
        return mInputValue == null ? "" : mInputValue.getText().toString();
    }

    private void initInputValue() {
        if (mInputValue == null) {
            mInputValue = (BasicEditText) findViewById(R.id.et_value);
        }
    }

    private void initInputDisable(){
        if(mInputDisable == null){
            mInputDisable = (TextView) findViewById(R.id.tv_disable);
        }
    }

    private void initInputTitle() {
        if (mInputTitle == null) {
            mInputTitle = (TextView) findViewById(R.id.tv_title);
        }
    }

    private void initInputLayout() {
        initInputValue();
        initInputTitle();
        initInputDisable();
        if (mInputTitle != null) {
            // Each attribute is applied only when it was given; otherwise the layout XML's own
            // settings stay in effect.
            if (!TextUtils.isEmpty(mTitle)) {
                mInputTitle.setText(mTitle);
            }
            if (mTitleColor != null) {
                mInputTitle.setTextColor(mTitleColor);
            }

            if (mTitleSize > 1) {
                mInputTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);
            }

            // Only disabling is pushed down to the child; an enabled attribute leaves the child's
            // own state as it is.
            if (!mEnabled) {
                mInputTitle.setEnabled(mEnabled);
            }
        }

        if(mInputDisable != null){
            // The read-only text gets the same value color, hint color and size as the EditText.
            if (mValueColor != null) {
                mInputDisable.setTextColor(mValueColor);
            }

            if (mHintColor != null) {
                mInputDisable.setHintTextColor(mHintColor);
            }


            if (mValueSize > 1) {
                mInputDisable.setTextSize(TypedValue.COMPLEX_UNIT_PX, mValueSize);
            }
        }

        if (mInputValue != null) {
            if (!TextUtils.isEmpty(mValue)) {
                mInputValue.setText(mValue);
            }
            if (!TextUtils.isEmpty(mHint)) {
                mInputValue.setHint(mHint);
            }
            if (mValueColor != null) {
                mInputValue.setTextColor(mValueColor);
            }

            if (mHintColor != null) {
                mInputValue.setHintTextColor(mHintColor);
            }


            if (mValueSize > 1) {
                mInputValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, mValueSize);
            }

            if(mValueLines > 0){
                mInputValue.setLines(mValueLines);
            }
            if (mValueMaxLines > 0) {
                mInputValue.setMaxLines(mValueMaxLines);
            }

            if (!mEnabled) {
                mInputValue.setEnabled(mEnabled);
            }

            if (!mEditable) {
                // A non-editable value stays visible but cannot take focus or clicks, so it cannot
                // be typed into; code can still set its text.
                mInputValue.setFocusable(false);
                mInputValue.setClickable(false);
            }
            if (mSelectAll) {
                mInputValue.setSelectAll(true);
            }
            if (mImeOptions != -1) {
                mInputValue.setImeOptions(mImeOptions);
            }
            if (mMaxLength > 0) {
                // setFilters replaces the whole filter array, so this length filter is dropped
                // when the decimal branch below installs its own filter.
                mInputValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
            }
            if (mDecimalLength > 0) {
                // A positive decimalLength forces a decimal number keyboard; an explicit
                // android:inputType, applied later, still overrides it.
                mInputValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                mInputValue.setOnFocusChangeListener(new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // When focus leaves the field, a trailing dot is removed; for example,
                        // "12." becomes "12".
                        if (!hasFocus) {
                            String s = mInputValue.getText().toString();
                            if (s.endsWith(".")) {
                                s = s.replace(".", "");
                                mInputValue.setText(s);
                            }
                        }
                    }
                });
                if(mDecimalLength > 0 || mIntegerLength > 0){
                    //set max num integer length
                    if (mIntegerLength < 1) {
                        mIntegerLength = 100;
                    }
                    mCashierInputFilter = new CashierInputFilter(mIntegerLength,mDecimalLength);
                    mInputValue.setFilters(new InputFilter[]{mCashierInputFilter});
                    // Selecting all on focus means typing replaces the previous number; the
                    // container also becomes focusable, including in touch mode.
                    mInputValue.setSelectAllOnFocus(true);
                    setFocusable(true);
                    setFocusableInTouchMode(true);
                }
            }

            if (mInputType != -1) {
                mInputValue.setInputType(mInputType);
            }
            if (!TextUtils.isEmpty(mDigits)) {
                // setKeyListener also takes the input type from getInputType, so with digits set
                // the field ends up as TYPE_CLASS_TEXT, overriding both earlier input type
                // settings, and accepts only the listed characters.
                mInputValue.setKeyListener(new NumberKeyListener() {
                    @NonNull
                    @Override
                    protected char[] getAcceptedChars() {
                        // Copies the digits attribute into the accepted character set; for
                        // example, digits "0123456789." allows only those eleven characters.
                        char[] digits = new char[mDigits.length()];
                        for (int i = 0; i < digits.length; i++) {
                            digits[i] = mDigits.charAt(i);
                        }
                        return digits;
                    }

                    @Override
                    public int getInputType() {
                        return InputType.TYPE_CLASS_TEXT;
                    }
                });

            }

            mInputValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Despite its name, afterTextChanged is called from onTextChanged, and it gets
                    // the full current text rather than only the changed span.
                    if (mOnEditTextChangedListener != null) {
                        mOnEditTextChangedListener.afterTextChanged(s.toString());
                    }

                    // Strips the pattern's matches and trims the result. Writing the result back
                    // re-enters this callback, which then finds nothing to change and stops. For
                    // example, regex "[^0-9]" turns "12a" into "12" with the cursor at the end,
                    // and the listener sees "12a" and then "12".
                    if (!TextUtils.isEmpty(mRegEx)) {
                        CharSequence content = mInputValue.getText().toString();
                        String str = stringFilter(content.toString());
                        if (!content.equals(str)) {
                            mInputValue.setText(str);
                            mInputValue.setSelection(str.length());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    public void setHint(int resId) {
        initInputValue();
        if (mInputValue != null) {
            mInputValue.setHint(resId);
        }
    }

    public void setValueDisable(String text) {
        // Works only after initInputLayout has looked up the read-only view; before that, nothing
        // happens.
        if(mInputDisable != null){
            mInputDisable.setText(text);
            showValueDisable(true);
        }
    }

    public void showValueDisable(boolean showValueDisable){
        if(mInputDisable != null){
            // When both views exist, one is shown and the other hidden, which is the visibility
            // getValue checks.
            mInputDisable.setVisibility(showValueDisable ? VISIBLE : GONE);
        }
        if(mInputValue != null){
            mInputValue.setVisibility(showValueDisable ? GONE : VISIBLE);
        }
    }
    public void setOnEditTextChangedListener(OnEditTextChangedListener listener) {
        this.mOnEditTextChangedListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the state to the title and the EditText but not to the read-only text view.
        super.setEnabled(enabled);
        if (mInputValue != null) {
            mInputValue.setEnabled(enabled);
        }
        if (mInputTitle != null) {
            mInputTitle.setEnabled(enabled);
        }
    }

    public interface OnEditTextChangedListener {
        void afterTextChanged(String value);
    }

    /**
     * Returns -1 when there is no field, the text is empty, or it has any non-digit, e.g. "-5" or
     * "1.5". Digits beyond int range, e.g. "9999999999", also return -1.
     */
    public int getIntegerContent() {
        if (mInputValue == null) {
            return -1;
        }

        String str = mInputValue.getText().toString();
        if (!TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str)) {
            try {
                return Integer.parseInt(str);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * 适用于整数保留一位小数的处理
     *
     * @param source
     * @param dotLen  保留小数位数
     * @param intLen  整数位数
     * @param editText
     */
    public static void decimalFilter(CharSequence source, int dotLen, int intLen, EditText editText) {
        //limit num
        if (intLen > 0) {
            // Integer length is enforced only while there is no dot: intLen 3 cuts "12345" to
            // "123" but leaves "12345.6" alone. Each rewrite calls setText, which triggers any
            // TextWatcher on the field again.
            if (!source.toString().contains(".") && source.length() > intLen) {
                source = source.toString().subSequence(0, intLen);
                editText.setText(source);
                editText.setSelection(source.length());
            }
        }

        if (source.toString().contains(".")) {
            // The number of digits after the dot is length - 1 - indexOf("."). For example,
            // "1.2345" with dotLen 2 has 4, so it is cut at index 1+2+1, giving "1.23".
            if ((source.length() - 1 - source.toString().indexOf(".")) > dotLen) {
                source = source.toString().subSequence(0, source.toString().indexOf(".") + dotLen + 1);
                editText.setText(source);
                editText.setSelection(source.length());
            }
        }

        //添加属性输入.自动向前添加0
        String str = source.toString().trim().substring(0);
        // A lone dot becomes "0." with the cursor placed after the dot.
        if (str.equals(".")) {
            source = "0" + source;
            editText.setText(source);
            editText.setSelection(2);
        }

        // A leading zero may be followed only by a dot: "05" becomes "0" and the method returns,
        // while "0.5" is kept.
        if (source.toString().startsWith("0") && source.toString().trim().length() > 1) {
            if (!source.toString().substring(1, 2).equals(".")) {
                source = source.subSequence(0, 1);
                editText.setText(source);
                editText.setSelection(1);
                return;
            }
        }
    }

    public void setFilter(String regEx) {
        // Takes effect from the next edit; text already in the field is not filtered again.
        this.mRegEx = regEx;
    }

    private String clearLimitStr(String regEx, String str) {
        return str.replaceAll(regEx, "");
    }

    public String stringFilter(String str) {
        // Compiles mRegEx on every call and trims the result, so leading and trailing spaces are
        // removed as well.
        Pattern p = Pattern.compile(mRegEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    public void setSelectAll(boolean isSelectAll) {
        initInputValue();
        if (mInputValue != null) {
            mInputValue.setSelectAll(isSelectAll);
        }
    }

    public void setMaxValue(double maxValue){
        // Does nothing unless decimalLength was positive when the layout was set up.
        if(mCashierInputFilter != null){
            mCashierInputFilter.setMaxValue(maxValue);
        }
    }
}
