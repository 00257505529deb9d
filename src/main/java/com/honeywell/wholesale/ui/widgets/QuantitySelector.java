/*
 * Compound stepper made of minus and plus images around a NumberEditText, inflated from
 * widget_quantity_selector in the two-argument constructor. Child views are looked up by id on
 * demand and cached, so the public getters and setters work once inflation has happened. The
 * buttons step the current value by 1, keeping it between 0 and mMaxValue, and write it back as
 * text. The edit field's own listener then relays each parsed value to this class's
 * OnValueChangedListener.
 */
package com.honeywell.wholesale.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;

/**
 * 功能描述 ： 数量选择器
 */
public class QuantitySelector extends RelativeLayout{

    ImageView mImageMinus = null;

    ImageView mImagePlus = null;

    NumberEditText mEditValue = null;

    CharSequence mValue;

    /**
     * Upper bound for plus clicks and setValue; setMaxValue also forwards it to the edit field's
     * input filter.
     */
    double mMaxValue = 999999999;

    OnValueChangedListener mOnValueChangedListener;

    public QuantitySelector(Context context) {
        super(context);
    }

    public QuantitySelector(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.widget_quantity_selector, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.QuantitySelector);
        // Held until onFinishInflate, when the child views exist; null when the attribute is
        // absent.
        mValue = typedArray.getText(R.styleable.QuantitySelector_quantityValue);
        typedArray.recycle();
    }

    public QuantitySelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initQuantitySelector();
    }

    private void initQuantitySelector(){
        initImagePlus();
        initImageMinus();
        initEditValue();
        // The initial text is set before the listener bridge is attached, so the starting value is
        // not reported as a change.
        if (!TextUtils.isEmpty(mValue)){
            if (mEditValue != null){
                mEditValue.setText(mValue);
            }
        }

        addEditTextChangeListener();
    }

    private void initImagePlus(){
        if (mImagePlus == null){
            mImagePlus = (ImageView) findViewById(R.id.iv_add);
        }

        if (mImagePlus != null){
            mImagePlus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with text "3.5" and max 10 the value becomes 4.5. At 9.5 the result
                    // 10.5 exceeds the max, and the click does nothing.
                    double tmpVal = getValue() + 1;
                    if (tmpVal <= mMaxValue){
                        setValuev(tmpVal);
                    }

                }
            });
        }
    }

    private void initImageMinus(){

        if (mImageMinus == null){
            mImageMinus = (ImageView) findViewById(R.id.iv_minus);
        }

        if (mImageMinus != null){
            mImageMinus.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    double tmpVal = getValue() - 1;

                    // From 0.4 the step would give -0.6, so the click is ignored rather than
                    // clamped to 0.
                    if (tmpVal >= 0){
                        setValuev(tmpVal);
                    }

                }
            });
        }
    }

    private void initEditValue(){
        if (mEditValue == null){
            mEditValue = (NumberEditText) findViewById(R.id.et_num);
        }
    }

    public EditText getEditValueView(){
        initEditValue();
        return mEditValue;
    }

    /**
     * Values above mMaxValue are dropped without notice. The current value lives only in the edit
     * field's text, not in a field of this class.
     */
    private void setValuev(double value){
        initEditValue();
        if (mEditValue != null) {
            if (value <= mMaxValue){
                mEditValue.setText(DecimalFormatUtil.doubleTrans(value));
            }
        }
    }

    public void setValue(double value){
        setValuev(value);
    }

    /**
     * The value is parsed from the text on every call. Empty text, an unparseable entry such as
     * "-", or a missing child view all give 0.
     */
    public double getValue(){
        initEditValue();
        if (mEditValue != null){
            if (TextUtils.isEmpty(mEditValue.getText().toString())){
                return 0;
            }else {

                try {
                    return Double.parseDouble(mEditValue.getText().toString());
                }catch (Exception e){
                    return 0;
                }
            }
        }else {
            return 0;
        }
    }

    public void setMaxValue(double maxValue) {
        mMaxValue = maxValue;
        initEditValue();
        if (mEditValue != null) {
            mEditValue.setMaxValue(maxValue);
        }

    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        this.mOnValueChangedListener = onValueChangedListener;
    }


    /**
     * This replaces any listener the edit field had. mOnValueChangedListener is read at each
     * change, so setOnValueChangedListener works whether called before or after.
     */
    public void addEditTextChangeListener(){
        if (mEditValue != null){
            mEditValue.setOnValueChangedListener(new NumberEditText.OnValueChangedListener() {
                @Override
                public void valueChanged(double value) {
                    if (mOnValueChangedListener != null){
                        mOnValueChangedListener.afterValueChanged(value);
                    }
                }
            });
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mOnValueChangedListener != null){
                double val = 0;
                try {
                    val = Double.parseDouble(s.toString());
                }catch (Exception e){

                }

                mOnValueChangedListener.afterValueChanged(val);
            }
        }
    };

    /**
     * An empty listener is swapped in so edits stop reaching mOnValueChangedListener;
     * addEditTextChangeListener restores the relay.
     */
    public void clearEditTextChangeListener(){
        if(mEditValue != null){
            mEditValue.removeTextChangedListener(mTextWatcher);
            mEditValue.setOnValueChangedListener(new NumberEditText.OnValueChangedListener() {
                @Override
                public void valueChanged(double value) {
                }
            });
        }
    }

    public interface OnValueChangedListener{
        void afterValueChanged(double value);
    }
}
