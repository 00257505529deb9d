/*
 * A plain title/value row, inflated from widget_select_item_02, that opens no chooser of its own.
 * The constructor reads a subset of InputItem attributes (no gravity or hint), and onFinishInflate
 * applies them to the two text views. The caller supplies click handling through init or
 * setOnClickListener and shows results through setValue. Most getters and setters only read or
 * write fields; changing a style field after inflation does not restyle the views.
 */
package com.honeywell.wholesale.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.wholesale.R;

/**
 * 自己定义的选择器控件
 */
public class SelectItem02 extends RelativeLayout {


    /**
     * Title text from the itemTitle attribute, applied to the label at inflation when it is not
     * empty.
     */
    private CharSequence mTitle;

    /**
     * 控件的值
     */
    private CharSequence mValue;

    /**
     * 选择值控件的提示信息
     */
    private CharSequence mHint;

    private ColorStateList mTitleColor = null;
    private ColorStateList mValueColor = null;
    private ColorStateList mHintColor = null;

    /**
     * Default to 1 pixel, which initSelectItem treats as not set; only larger sizes are applied.
     */
    private int mTitleSize;
    private int mValueSize;

    private int mTitleMaxLines;
    private int mValueMaxLines;

    private int mTitleLines;
    private int mValueLines;

    /**
     * Read from android:enabled; only false is pushed to the child views at inflation.
     */
    private boolean mEnabled = true;


    private TextView mSelectLabel;

    private TextView mSelectValue;

    /**
     * Typed with SelectItem's listener interface, not the nested one declared below.
     */
    private SelectItem.OnValueChangedListener mOnValueChangedListener;

    /**
     * Kept so a listener given through init before inflation finishes can be attached in
     * initSelectItem.
     */
    private OnClickListener mOnClickListener;

    public SelectItem02(Context context) {
        super(context);
    }

    /**
     * Stores the styled values for onFinishInflate, then recycles the TypedArray.
     */
    public SelectItem02(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_select_item_02, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputItem);
        mTitle = a.getText(R.styleable.InputItem_itemTitle);
        mValue = a.getText(R.styleable.InputItem_itemValue);
        mTitleColor = a.getColorStateList(R.styleable.InputItem_itemTitleColor);
        mValueColor = a.getColorStateList(R.styleable.InputItem_itemValueColor);
        mTitleSize = a.getDimensionPixelSize(R.styleable.InputItem_itemTitleSize, 1);
        mValueSize = a.getDimensionPixelSize(R.styleable.InputItem_itemValueSize, 1);
        mValueLines = a.getInt(R.styleable.InputItem_itemValueLines, -1);
        mValueMaxLines = a.getInt(R.styleable.InputItem_itemValueMaxLines, -1);
        mEnabled = a.getBoolean(R.styleable.InputItem_android_enabled, true);
        a.recycle();
    }

    public SelectItem02(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only after inflation, so styling waits until here.
        initSelectItem();
    }

    /**
     * 初始化该控件
     */
    private void initSelectItem() {
        initSelectLabel();
        initSelectValue();
        if (mSelectLabel != null) {
            if (!TextUtils.isEmpty(mTitle)) {
                mSelectLabel.setText(mTitle);
            }
            if (mTitleColor != null) {
                mSelectLabel.setTextColor(mTitleColor);
            }
            if (mTitleSize > 1) {
                mSelectLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);
            }
            if (!mEnabled) {
                mSelectLabel.setEnabled(mEnabled);
            }
        }

        if (mSelectValue != null) {
            if (!TextUtils.isEmpty(mValue)) {
                mSelectValue.setText(mValue);
            }
            if (mValueColor != null) {
                mSelectValue.setTextColor(mValueColor);
            }
            if (mValueSize > 1) {
                mSelectValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, mValueSize);
            }
            if (mValueLines > 0) {
                mSelectValue.setLines(mValueLines);
            }
            if (mValueMaxLines > 0) {
                mSelectValue.setMaxLines(mValueMaxLines);
            }
            if (!mEnabled) {
                mSelectValue.setEnabled(mEnabled);
            }
        }
        // A listener set by init attaches here only if init ran before inflation finished; after
        // that, use setOnClickListener.
        if (mOnClickListener != null) {
            setOnClickListener(mOnClickListener);
        }
    }

    public SelectItem.OnValueChangedListener getOnValueChangedListener() {
        return mOnValueChangedListener;
    }

    public void setOnValueChangedListener(SelectItem.OnValueChangedListener onValueChangedListener) {
        mOnValueChangedListener = onValueChangedListener;
    }


    private void initSelectValue() {
        if (mSelectValue == null) {
            mSelectValue = (TextView) findViewById(R.id.tv_content);
        }
    }

    /**
     * 初始化label控件
     */
    private void initSelectLabel() {
        if (mSelectLabel == null) {
            mSelectLabel = (TextView) findViewById(R.id.tv_title);
        }
    }

    public void setLabel(String title) {
        if (mSelectLabel == null) {
            mSelectLabel = (TextView) findViewById(R.id.tv_title);
        }
        if (mSelectLabel != null) {
            mSelectLabel.setText(title);
        }
    }


    /**
     * Replacing a view reference redirects setLabel, setValue and setEnabled to the new view.
     */
    public TextView getmSelectLabel() {
        return mSelectLabel;
    }

    public void setmSelectLabel(TextView mSelectLabel) {
        this.mSelectLabel = mSelectLabel;
    }

    public TextView getmSelectValue() {
        return mSelectValue;
    }

    public void setmSelectValue(TextView mSelectValue) {
        this.mSelectValue = mSelectValue;
    }

    public CharSequence getmTitle() {
        return mTitle;
    }

    /**
     * Stores the field only; the views were styled once in initSelectItem, so later changes must
     * go to the views directly.
     */
    public void setmTitle(CharSequence mTitle) {
        this.mTitle = mTitle;
    }

    public CharSequence getmValue() {
        return mValue;
    }

    public void setmValue(CharSequence mValue) {
        this.mValue = mValue;
    }

    public CharSequence getmHint() {
        return mHint;
    }

    public void setmHint(CharSequence mHint) {
        this.mHint = mHint;
    }

    public ColorStateList getmTitleColor() {
        return mTitleColor;
    }

    public void setmTitleColor(ColorStateList mTitleColor) {
        this.mTitleColor = mTitleColor;
    }

    public ColorStateList getmValueColor() {
        return mValueColor;
    }

    public void setmValueColor(ColorStateList mValueColor) {
        this.mValueColor = mValueColor;
    }

    public ColorStateList getmHintColor() {
        return mHintColor;
    }

    public void setmHintColor(ColorStateList mHintColor) {
        this.mHintColor = mHintColor;
    }

    public int getmTitleSize() {
        return mTitleSize;
    }

    public void setmTitleSize(int mTitleSize) {
        this.mTitleSize = mTitleSize;
    }

    public int getmValueSize() {
        return mValueSize;
    }

    public void setmValueSize(int mValueSize) {
        this.mValueSize = mValueSize;
    }

    public int getmTitleMaxLines() {
        return mTitleMaxLines;
    }

    public void setmTitleMaxLines(int mTitleMaxLines) {
        this.mTitleMaxLines = mTitleMaxLines;
    }

    public int getmValueMaxLines() {
        return mValueMaxLines;
    }

    public void setmValueMaxLines(int mValueMaxLines) {
        this.mValueMaxLines = mValueMaxLines;
    }

    public int getmTitleLines() {
        return mTitleLines;
    }

    public void setmTitleLines(int mTitleLines) {
        this.mTitleLines = mTitleLines;
    }

    public int getmValueLines() {
        return mValueLines;
    }

    public void setmValueLines(int mValueLines) {
        this.mValueLines = mValueLines;
    }

    public boolean ismEnabled() {
        return mEnabled;
    }

    public void setmEnabled(boolean mEnabled) {
        this.mEnabled = mEnabled;
    }

    public OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        super.setOnClickListener(onClickListener);
    }

    public void init(OnClickListener onClickListener) {
        // Stores without attaching; see initSelectItem for when it takes effect.
        mOnClickListener = onClickListener;
    }

    public void setValue(String value) {
        // Null is ignored; pass "" to clear.
        initSelectValue();
        if (mSelectValue != null && value != null) {
            mSelectValue.setText(value);
        }
    }

    /**
     * Same signature as SelectItem's interface but a separate type; the field above uses
     * SelectItem's.
     */
    public interface OnValueChangedListener {
        void valueChanged(SelectItem.ItemBean[] items);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the two text views follow the row's state; this layout has no indicator.
        super.setEnabled(enabled);
        if (mSelectLabel != null) {
            mSelectLabel.setEnabled(enabled);
        }
        if (mSelectValue != null) {
            mSelectValue.setEnabled(enabled);
        }
    }

    /**
     * A separate type from SelectItem.ItemBean; the listener signatures here take
     * SelectItem.ItemBean.
     */
    public static class ItemBean {
        long id;
        String name;

        public ItemBean(long id, String name) {
            this.id = id;
            this.name = name;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
