/*
 * A clickable row with a title, a content text and an arrow checkbox, whose selected flag drives
 * the arrow's checked state and the text colours. The two-argument constructor inflates the layout
 * and copies styled attributes into fields. onFinishInflate then looks up the child views, applies
 * sizes and texts, and installs a click that flips the selection. setSelected keeps mSelected, the
 * checkbox and the colours in step. The public setters and getters look up their child view on
 * demand, so they also work if called before onFinishInflate.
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
import com.honeywell.wholesale.ui.util.OnClickEvent;

public class BillingTabView extends RelativeLayout {

    private TextView mTvTitle;
    private TextView mTvContent;
    private CheckBox mCbArrow;

    private CharSequence mTitle;
    private CharSequence mContent;

    private ColorStateList mTitleColor = null, mContentColor = null, mHintColor = null;

    private int mTitleSize, mContentSize;
    /**
     * mSelected starts true so that the setSelected(false) in initBillingTabView differs from it
     * and really applies the checkbox state and the normal title and content colours; starting
     * false, that call would return early and leave the layout's defaults.
     */
    private boolean mSelected = true, mEnabled = true;

    public BillingTabView(Context context) {
        super(context);
    }

    public BillingTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor inflates the layout and reads attributes; the one- and
        // three-argument constructors leave the view with no children and all attribute fields at
        // their defaults.
        inflate(context, R.layout.widget_billing_tab, this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InputItem);
        mTitle = ta.getText(R.styleable.InputItem_itemTitle);
        mContent = ta.getText(R.styleable.InputItem_itemValue);
        mTitleColor = ta.getColorStateList(R.styleable.InputItem_itemTitleColor);
        mContentColor = ta.getColorStateList(R.styleable.InputItem_itemValueColor);
        mHintColor = ta.getColorStateList(R.styleable.InputItem_itemHintColor);
        // The default 1 marks an absent size: initBillingTabView applies only sizes above 1, so
        // without the attribute the text keeps the size set in the layout.
        mTitleSize = ta.getDimensionPixelSize(R.styleable.InputItem_itemTitleSize, 1);
        mContentSize = ta.getDimensionPixelSize(R.styleable.InputItem_itemValueSize, 1);
        mEnabled = ta.getBoolean(R.styleable.InputItem_android_enabled, true);
        ta.recycle();
    }

    public BillingTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initBillingTabView();
        // toggles the selected state on each (debounced) click
        setOnClickListener(new OnClickEvent(300) {
            @Override
            public void singleClick(View v) {
                setSelected(!mSelected);
            }
        });
    }

    private void initBillingTabView() {
        initTextTitle();
        initCheckBox();
        initTextContent();
        // Runs after the three lookups because setSelected uses mCbArrow, mTvTitle and mTvContent
        // directly without looking them up.
        setSelected(false);
        if (mTitleSize > 1) {
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);
        }
        if (mContentSize > 1) {
            mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContentSize);
        }
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mContent)) {
            mTvContent.setText(mContent);
        }
    }

    private void initTextTitle() {
        if (mTvTitle == null)
            mTvTitle = (TextView) findViewById(R.id.tv_title);
    }

    /**
     * Each setter and getter first calls its init method, so the child reference is found on
     * demand; if the layout lacks the id, the null check turns the setter into a no-op.
     */
    public void setTextTitle(int resId) {
        initTextTitle();
        if (mTvTitle != null)
            mTvTitle.setText(resId);
    }

    public void setTextTitle(String text) {
        initTextTitle();
        if (mTvTitle != null)
            mTvTitle.setText(text);
    }

    public TextView getTitle() {
        initTextTitle();
        return mTvTitle;
    }

    private void initCheckBox() {
        if (mCbArrow == null)
            mCbArrow = (CheckBox) findViewById(R.id.cb_arrow);
    }

    public CheckBox getCheckBox() {
        initCheckBox();
        return mCbArrow;
    }

    private void initTextContent() {
        if (mTvContent == null)
            mTvContent = (TextView) findViewById(R.id.tv_content);
    }

    public void setTextContent(int resId) {
        initTextContent();
        if (mTvContent != null)
            mTvContent.setText(resId);
    }

    public void setTextContent(String text) {
        initTextContent();
        if (mTvContent != null)
            mTvContent.setText(text);
    }

    public TextView getContent() {
        initTextContent();
        return mTvContent;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        initCheckBox();
        if (mCbArrow != null)
            mCbArrow.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setSelected(boolean selected) {
        if (this.mSelected != selected) {
            this.mSelected = selected;
            // CompoundButton.setChecked notifies the listener registered through
            // setOnCheckedChangeListener, so both clicks and programmatic calls reach it.
            mCbArrow.setChecked(mSelected);
            if (selected) {
                if (mHintColor != null) {
                    mTvTitle.setTextColor(mHintColor);
                    mTvContent.setTextColor(mHintColor);
                }
            } else {
                if (mTitleColor != null)
                    mTvTitle.setTextColor(mTitleColor);
                if (mContentColor != null)
                    mTvContent.setTextColor(mContentColor);
            }
        }

    }

    @Override
    public boolean isSelected() {
        return mSelected;
    }
}
