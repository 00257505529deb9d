/*
 * A row layout that shows a title label and an image icon, inflated into itself and set up from
 * XML attributes. The two-argument constructor stores title text, color, size, enabled state and a
 * right-hand icon drawable, and onFinishInflate applies them to the cached child views. Children
 * are found by id on first use, so the getters call the init methods before returning, and either
 * one may return null if the layout lacks the id.
 */
package com.honeywell.wholesale.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.wholesale.R;

public class TextImageItem extends RelativeLayout {

    /**
     * Only a false value is pushed to the title and icon, so a true value keeps the layout's own
     * state.
     */
    private boolean mEnabled = true;

    private TextView mSwitchTitle;

    private CharSequence mTitle;
    private ColorStateList mTitleColor = null;
    private int mTitleSize;

    private ImageView mImageIcon;

    /**
     * Stays null when the attribute is absent, in which case the icon keeps whatever image the
     * layout sets.
     */
    private Drawable mIconRight;

    private int mTitleLines;
    private int mTitleMaxLines;

    public TextImageItem(Context context) {
        super(context);
        mEnabled = true;
    }

    public TextImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleColor = null;
        mEnabled = true;
        // Inflating into this view is what lets findViewById on this view locate tv_title and
        // iv_icon.
        inflate(context, R.layout.widget_text_image_item, this);

        // Attributes are read from the InputItem styleable. The title size defaults to 1
        // as a "not set" marker, and the icon stays null when its attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputItem);
        mTitle = a.getText(R.styleable.InputItem_itemTitle);
        mTitleColor = a.getColorStateList(R.styleable.InputItem_itemTitleColor);
        mTitleSize = a.getDimensionPixelSize(R.styleable.InputItem_itemTitleSize, 1);
        mEnabled = a.getBoolean(R.styleable.InputItem_android_enabled, true);
        mIconRight = a.getDrawable(R.styleable.InputItem_itemIconRight);
        a.recycle();
    }

    public TextImageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // The constructor has already stored the attribute values, so they can be applied to the
        // children now.
        super.onFinishInflate();
        initTextImageItem();
    }

    private void initTextImageItem() {
        initTextTitle();
        initImageIcon();
        if (null != mSwitchTitle) {
            if (!TextUtils.isEmpty(mTitle)) {
                mSwitchTitle.setText(mTitle);
            }
            if(null != mTitleColor){
                mSwitchTitle.setTextColor(mTitleColor);
            }
            // Example: an absent size reads as 1 and is skipped; 20px passes and is applied as raw
            // pixels, since getDimensionPixelSize already converted it.
            if (mTitleSize > 1) {
                mSwitchTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);
            }
            if (!mEnabled) {
                mSwitchTitle.setEnabled(mEnabled);
            }
        }
        if (null != mImageIcon) {
            // Disabling the image view lets a state-list drawable show its disabled look.
            if (!mEnabled) {
                mImageIcon.setEnabled(mEnabled);
            }
            // The icon from XML is set only when given, so a null attribute never clears the
            // layout's image.
            if (null != mIconRight) {
                mImageIcon.setImageDrawable(mIconRight);
            }
        }
    }

    /**
     * Takes a string resource id and overrides the title from XML.
     */
    public void setTextTitle(int nameId) {
        initTextTitle();
        if (null != mSwitchTitle) {
            mSwitchTitle.setText(nameId);
        }
    }

    public void setTextTitle(String name) {
        initTextTitle();
        if (null != mSwitchTitle) {
            mSwitchTitle.setText(name);
        }
    }

    public TextView getTextName(){
        initTextTitle();
        return mSwitchTitle;
    }

    /**
     * Lets callers change the icon after init.
     */
    public ImageView getImageIcon() {
        initImageIcon();
        return mImageIcon;
    }

    private void initTextTitle() {
        if (null == mSwitchTitle) {
            mSwitchTitle = findViewById(R.id.tv_title);
        }
    }

    private void initImageIcon() {
        if (null == mImageIcon) {
            mImageIcon = findViewById(R.id.iv_icon);
        }
    }
}
