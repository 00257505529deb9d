/*
 * A settings-style row that shows a title label beside a checkbox, built by inflating a row layout
 * into itself. The two-argument constructor reads title text, color, size, enabled and checked
 * values from XML attributes into fields, and onFinishInflate later applies them to the child
 * views. Child views are looked up by id on first use and cached, so each public method calls the
 * matching init method first and then null-checks the result. setEnabled passes the enabled state
 * on to whichever children have been looked up so far.
 */
package com.honeywell.wholesale.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.wholesale.R;

public class SwitchItem extends RelativeLayout {

    /**
     * Only a false value is pushed to the children during init, so a true value leaves their own
     * enabled state as the layout defines it.
     */
    private boolean mEnabled = true;

    private TextView mSwitchLabel;

    private CharSequence mTitle;
    private ColorStateList mTitleColor = null;
    private int mTitleSize;

    private CheckBox mCheckBox;

    /**
     * Unlike the enabled flag, this is applied to the checkbox unconditionally during init, so a
     * false attribute also clears a box the layout marks as checked.
     */
    private boolean mChecked = false;

    private int mTitleLines;
    private int mTitleMaxLines;

    public SwitchItem(Context context) {
        super(context);
        mEnabled = true;
        mChecked = false;
    }

    public SwitchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleColor = null;
        mEnabled = true;
        mChecked = false;
        // The layout's children are added under this view, which is why findViewById on this view
        // can later find tv_title and cb_use.
        inflate(context, R.layout.widget_switch_item, this);

        // Attributes are read from the InputItem styleable. The title size defaults to 1
        // so that an absent size can be told apart from a set one.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputItem);
        mTitle = a.getText(R.styleable.InputItem_itemTitle);
        mTitleColor = a.getColorStateList(R.styleable.InputItem_itemTitleColor);
        mTitleSize = a.getDimensionPixelSize(R.styleable.InputItem_itemTitleSize, 1);
        mEnabled = a.getBoolean(R.styleable.InputItem_android_enabled, true);
        mChecked = a.getBoolean(R.styleable.InputItem_android_checked, false);
        a.recycle();
    }

    public SwitchItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initSwitchItem();
    }

    private void initSwitchItem() {
        initTextTitle();
        initCheckBox();
        if (null != mSwitchLabel) {
            if (!TextUtils.isEmpty(mTitle)) {
                mSwitchLabel.setText(mTitle);
            }
            if(null != mTitleColor){
                mSwitchLabel.setTextColor(mTitleColor);
            }
            // With the attribute absent the size is 1 and the label keeps its layout size; a value
            // of 16px passes and is applied, while an explicit 1px is treated the same as absent.
            if (mTitleSize > 1) {
                // The size came from getDimensionPixelSize and is already in pixels, so it is
                // applied as raw pixels rather than being scaled again as sp.
                mSwitchLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);
            }
            if (!mEnabled) {
                mSwitchLabel.setEnabled(mEnabled);
            }
        }
        if (null != mCheckBox) {
            if (!mEnabled) {
                mCheckBox.setEnabled(mEnabled);
            }
            mCheckBox.setChecked(mChecked);
        }
    }

    /**
     * Takes a string resource id and replaces any title set from XML.
     */
    public void setTextTitle(int nameId) {
        initTextTitle();
        if (null != mSwitchLabel) {
            mSwitchLabel.setText(nameId);
        }
    }

    public void setTextTitle(String name) {
        initTextTitle();
        if (null != mSwitchLabel) {
            mSwitchLabel.setText(name);
        }
    }

    public TextView getTextName(){
        initTextTitle();
        return mSwitchLabel;
    }

    /**
     * CompoundButton.setChecked notifies an OnCheckedChangeListener when the state changes, so
     * programmatic changes reach the listener too.
     */
    public void setChecked(boolean ischeck) {
        initCheckBox();
        if (null != mCheckBox){
            mCheckBox.setChecked(ischeck);
        }
    }

    public boolean isChecked() {
        initCheckBox();
        if (null != mCheckBox){
            return mCheckBox.isChecked();
        }
        // Reached when the layout has no cb_use view.
        return false;
    }

    public CheckBox getCheckBox() {
        initCheckBox();
        return mCheckBox;
    }

    /**
     * Leaves the field null when the layout has no tv_title, which is why callers null-check after
     * calling it.
     */
    private void initTextTitle() {
        if (null == mSwitchLabel) {
            mSwitchLabel = findViewById(R.id.tv_title);
        }
    }

    private void initCheckBox() {
        if (null == mCheckBox) {
            mCheckBox = findViewById(R.id.cb_use);
        }
    }

    /**
     * This listener sees only taps on the checkbox itself, not setChecked calls.
     */
    public void setCheckBoxClickListener(View.OnClickListener listener){
        initCheckBox();
        if (null != mCheckBox){
            mCheckBox.setOnClickListener(listener);
        }
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener){
        initCheckBox();
        if (null != mCheckBox){
            mCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    /**
     * Looked up only by setOnCheckedClickListener, not during init, and shown when a listener is
     * attached.
     */
    View mCheckBoxClickView;

    public void setOnCheckedClickListener(View.OnClickListener onCheckedClickListener) {
        initCheckBoxClickView();
        if (null != mCheckBoxClickView){
            mCheckBoxClickView.setVisibility(VISIBLE);
            mCheckBoxClickView.setOnClickListener(onCheckedClickListener);
        }
    }

    private void initCheckBoxClickView() {
        if (null == mCheckBoxClickView) {
            mCheckBoxClickView = findViewById(R.id.cb_use_click);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (null != mSwitchLabel){
            mSwitchLabel.setEnabled(enabled);
        }
        if (null != mCheckBox){
            mCheckBox.setEnabled(enabled);
        }
        if (null != mCheckBoxClickView){
            mCheckBoxClickView.setEnabled(enabled);
        }
    }
}
