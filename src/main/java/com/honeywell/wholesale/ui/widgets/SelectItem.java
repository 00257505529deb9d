/*
 * A form row with a title and a value that opens ChoiceListActivity for a result when tapped, then
 * shows the choices it gets back as comma-joined text. The constructor reads InputItem attributes
 * into fields, and onFinishInflate applies them to the inflated title, value and indicator views.
 * A caller must call init first to set the request code, mode, type and preset ids. The host
 * Activity must pass its results to onActivityResult here. That method parses the returned JSON
 * into parallel id, name and item arrays, optionally waits for a ConfirmDialog, and then notifies
 * the valueChanged hook and the listener.
 */
package com.honeywell.wholesale.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.activity.ChoiceListActivity;
import com.honeywell.wholesale.ui.adapter.ChoiceListAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;

import java.util.List;

/**
 * 自己定义的选择器控件
 * 点击后跳转到选择列表界面，根据类型和模式进行选择
 */
public class SelectItem extends RelativeLayout {

    /**
     * Indicator view found by id iv_icon; setEnabled keeps its enabled state in step with the row.
     */
    protected View mRightIndicator;

    /**
     * 数据的类型
     */
    protected int mType;

    /**
     * 数据的子类型
     */
    protected long mSubType;

    /**
     * 选择的模式
     */
    protected int mMode;

    /**
     * 控件的标题
     */
    protected CharSequence mLabel;

    /**
     * 控件的值
     */
    protected CharSequence mValue;

    /**
     * 选择值控件的提示信息
     */
    protected CharSequence mHint;

    /**
     * A null color means the attribute was absent, so the layout's own color stays.
     */
    protected ColorStateList mTitleColor = null;
    protected ColorStateList mValueColor = null;
    protected ColorStateList mHintColor = null;

    /**
     * The constructor defaults these to 1 pixel, and initSelectItem applies only sizes above 1, so
     * 1 means not set.
     */
    protected int mTitleSize;
    protected int mValueSize;

    protected int mTitleMaxLines;
    protected int mValueMaxLines;

    protected int mTitleLines;
    /**
     * Defaults to -1 from the constructor; only values above 0 are applied to the value view.
     */
    protected int mValueLines;

    protected boolean mEnabled = true;

    /**
     * Always applied to the value view; it defaults to END | CENTER_VERTICAL when the attribute is
     * absent.
     */
    protected int mGravity;

    protected TextView mSelectLabel;
    protected TextView mSelectValue;

    /**
     * Used to start the choice screen and compared again in onActivityResult; it stays 0 until
     * init sets it.
     */
    protected int mRequestCode;

    /**
     * These four arrays are filled together in onActivityResult with the same length and order.
     * The ids are also sent to the chooser as the preselected ones, and the disabled ids are sent
     * alongside them.
     */
    protected ItemBean[] mSelectedItems;
    protected long[] mSelectedValueIds;
    protected long[] mDisabledIds;
    protected String[] mSelectedValueName;

    protected OnValueChangedListener mOnValueChangedListener;

    public SelectItem(Context context) {
        super(context);
    }

    /**
     * Only stores the styled values, because the child views from widget_select_item are not
     * applied to until onFinishInflate; the TypedArray is recycled once read.
     */
    public SelectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_select_item, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputItem);
        mLabel = a.getText(R.styleable.InputItem_itemTitle);
        mValue = a.getText(R.styleable.InputItem_itemValue);
        mTitleColor = a.getColorStateList(R.styleable.InputItem_itemTitleColor);
        mValueColor = a.getColorStateList(R.styleable.InputItem_itemValueColor);
        mTitleSize = a.getDimensionPixelSize(R.styleable.InputItem_itemTitleSize, 1);
        mValueSize = a.getDimensionPixelSize(R.styleable.InputItem_itemValueSize, 1);
        mValueLines = a.getInt(R.styleable.InputItem_itemValueLines, -1);
        mValueMaxLines = a.getInt(R.styleable.InputItem_itemValueMaxLines, -1);
        mEnabled = a.getBoolean(R.styleable.InputItem_android_enabled, true);
        mGravity = a
                .getInt(R.styleable.InputItem_android_gravity, Gravity.END | Gravity.CENTER_VERTICAL);
        mHint = a.getText(R.styleable.InputItem_itemHint);
        mHintColor = a.getColorStateList(R.styleable.InputItem_itemHintColor);
        a.recycle();
    }

    public SelectItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * -1 means no confirmation; any other value is handed to ConfirmDialog as the tip before a new
     * selection is accepted.
     */
    int mAlertTip = -1;

    /**
     * 设置提示对话框
     */
    public void setConfirmDialogTip(int AlertAlertTip) {
        mAlertTip = AlertAlertTip;
    }


    private ConfirmDialog mConfirmDialog;

    /**
     * 显示对话框
     */
    public void showConfirmDialog(int closeTip, ConfirmDialog.OnCloseListener onCloseListener) {
        // One dialog is kept per row: it is built on first use and only gets new content
        // afterwards.
        if (mConfirmDialog == null) {
            initConfirmDialog(closeTip, onCloseListener);
        } else {
            mConfirmDialog.setContent(closeTip, onCloseListener);
        }
        mConfirmDialog.show();
    }

    /**
     * 初始化对话框
     */
    private void initConfirmDialog(int closeTip, ConfirmDialog.OnCloseListener onCloseListener) {
        mConfirmDialog = new ConfirmDialog(getContext(), closeTip, onCloseListener);
    }

    /**
     * 隐藏对话框
     */
    public void dismissConfirmDialog() {
        // Dismisses only a dialog that exists and is showing, so it can be called at any time.
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            mConfirmDialog.dismiss();
        }
    }

    /**
     * 销毁对话框
     */
    public void destroyConfirmDialog() {
        dismissConfirmDialog();
        // Dropping the reference makes the next showConfirmDialog build a fresh dialog from the
        // current context.
        mConfirmDialog = null;
    }

    /**
     * 从窗口移除时销毁对话框
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Keeps the dialog from outliving the row once the row leaves its window.
        destroyConfirmDialog();
    }


    @Override
    protected void onFinishInflate() {
        // The inflated children exist by now, so the stored attributes can be applied.
        super.onFinishInflate();
        initSelectItem();
    }

    /**
     * 初始化该控件
     */
    private void initSelectItem() {
        // The views are looked up first so the null checks below see them.
        initRightIndicator();
        initSelectLabel();
        initSelectValue();
        if (mSelectLabel != null) {
            if (!TextUtils.isEmpty(mLabel)) {
                mSelectLabel.setText(mLabel);
            }
            if (mTitleColor != null) {
                mSelectLabel.setTextColor(mTitleColor);
            }
            if (mTitleSize > 1) {
                mSelectLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);
            }
            // Only the disabled state is pushed, since enabled is the views' default.
            if (!mEnabled) {
                mSelectLabel.setEnabled(mEnabled);
            }
        }

        if (mSelectValue != null) {
            mSelectValue.setGravity(mGravity);
            if (!TextUtils.isEmpty(mHint)) {
                mSelectValue.setHint(mHint);
            }
            if (mHintColor != null) {
                mSelectValue.setHintTextColor(mHintColor);
            }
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

        // The whole row is the click target, and a tap opens the choice list while the row is
        // enabled.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toChoiceListActivity();
            }
        });
        // The setEnabled override also disables the label, value and indicator.
        if (!mEnabled) {
            setEnabled(mEnabled);
        }
    }

    private void initRightIndicator() {
        if (mRightIndicator == null) {
            mRightIndicator = findViewById(R.id.iv_icon);
        }
    }

    /**
     * 跳转到选择列表的界面
     */
    protected void toChoiceListActivity() {
        // Sends mode, type, the label's current text as title, the preselected and disabled ids,
        // and subType. The label view must have been found, and the context must be an Activity
        // for the cast. The result reaches the Activity, not this view.
        Intent intent = new Intent(getContext(), ChoiceListActivity.class);
        intent.putExtra("mode111", mMode);
        intent.putExtra("type111", mType);
        intent.putExtra("title11", mSelectLabel.getText());
        intent.putExtra("selected111", mSelectedValueIds);
        intent.putExtra("Disabled111", mDisabledIds);
        intent.putExtra("subType", mSubType);
        ((Activity) getContext()).startActivityForResult(intent,
                mRequestCode);
    }

    protected void initSelectValue() {
        if (mSelectValue == null) {
            mSelectValue = (TextView) findViewById(R.id.tv_content);
        }
    }

    /**
     * 初始化label控件
     */
    protected void initSelectLabel() {
        if (mSelectLabel == null) {
            mSelectLabel = (TextView) findViewById(R.id.tv_title);
        }
    }

    /**
     * Takes a string resource id.
     */
    public void setLabel(int title) {
        if (mSelectLabel == null) {
            mSelectLabel = (TextView) findViewById(R.id.tv_title);
        }
        if (mSelectLabel != null) {
            mSelectLabel.setText(title);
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
     * Makes the label wrap its text. The label's layout params must be RelativeLayout params for
     * the cast to succeed.
     */
    public void setLabelWidth() {
        if (mSelectLabel == null) {
            mSelectLabel = (TextView) findViewById(R.id.tv_title);
        }
        if (mSelectLabel != null) {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) mSelectLabel.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            mSelectLabel.setLayoutParams(layoutParams);
        }
    }

    /**
     * The stored arrays are returned as they are, not copied.
     */
    public ItemBean[] getSelectedItems() {
        return mSelectedItems;
    }

    public long[] getSelectedValueIds() {
        return mSelectedValueIds;
    }

    public void setSelectedValueIds(long[] selectedValueIds) {
        mSelectedValueIds = selectedValueIds;
    }

    public String[] getSelectedValueName() {
        return mSelectedValueName;
    }

    public String getSingleSelectedValueName() {
        // Returns "" when nothing is selected and the first name otherwise, e.g. {"A","B"} gives
        // "A".
        return mSelectedValueName == null || mSelectedValueName.length == 0 ? "" : mSelectedValueName[0];
    }

    public void setSelectedValueName(String[] selectedValueName) {
        mSelectedValueName = selectedValueName;
    }

    public TextView getValueView() {
        return mSelectValue;
    }

    public String getValue() {
        // Returns "" when the value view is missing.
        return mSelectValue != null ? mSelectValue.getText().toString() : "";
    }

    public void setValue(String value) {
        // Null is ignored, so pass "" to clear the text.
        initSelectValue();
        if (mSelectValue != null && value != null) {
            mSelectValue.setText(value);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to this row's request code and RESULT_OK. The data intent is then read
        // without a null check, and its JSON string is parsed into a list.
        if (requestCode == mRequestCode) {
            if (Activity.RESULT_OK == resultCode) {
                String content = data.getStringExtra("content11");

                final List<ChoiceListAdapter.ItemBean> itemBeans = JsonUtil.fromJsonList(content, ChoiceListAdapter.ItemBean[].class);

                // A null list clears the ids, names, items and the shown text.
                if (itemBeans == null) {
                    // 表示清除数据
                    mSelectedValueIds = null;
                    mSelectedValueName = null;
                    mSelectedItems = null;
                    setValue("");
                } else {
                    // Builds three parallel arrays plus the display text, e.g. items A(1) and B(2)
                    // give ids {1,2}, names {"A","B"} and text ",A,B".
                    final int size = itemBeans.size();
                    final long[] tempSelectedValueIds = new long[size];
                    final String[] tempSelectedValueName = new String[size];
                    final ItemBean[] tempSelectedItems = new ItemBean[size];
                    final StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < size; i++) {
                        ChoiceListAdapter.ItemBean itemBean = itemBeans.get(i);
                        sb.append(",");
                        sb.append(itemBean.getText());
                        long id = itemBean.getId();
                        tempSelectedValueIds[i] = id;
                        tempSelectedValueName[i] = itemBean.getText();
                        // Converts to this class's ItemBean, using the chooser item's text as the
                        // name.
                        tempSelectedItems[i] = new ItemBean(id, itemBean.getText());
                    }

                    // Drops the leading comma: ",A,B" becomes "A,B".
                    String newContent = sb.toString().replaceFirst(",", "");

                    // With a tip set, a changed text commits only when the dialog closes;
                    // onCanceled keeps the old selection. This path notifies the listener but not
                    // the valueChanged hook.
                    if (mAlertTip != -1) {
                        // The check compares only the text, so a result that shows the same names
                        // changes nothing, even if the ids differ.
                        if (!getValue().equals(newContent)) {
                            showConfirmDialog(mAlertTip, new ConfirmDialog.OnCloseListener() {
                                @Override
                                public void onClosed() {
                                    setValue(sb.toString().replaceFirst(",", ""));
                                    mSelectedValueIds = tempSelectedValueIds;
                                    mSelectedValueName = tempSelectedValueName;
                                    mSelectedItems = tempSelectedItems;
                                    if (mOnValueChangedListener != null) {
                                        mOnValueChangedListener.valueChanged(mSelectedItems);
                                    }
                                }

                                @Override
                                public void onCanceled() {

                                }
                            });
                        }
                    } else {
                        if (!getValue().equals(newContent)) {
                            setValue(sb.toString().replaceFirst(",", ""));
                            mSelectedValueIds = tempSelectedValueIds;
                            mSelectedValueName = tempSelectedValueName;
                            mSelectedItems = tempSelectedItems;
                            // The subclass hook runs before the external listener.
                            valueChanged(mSelectedItems);
                            if (mOnValueChangedListener != null) {
                                mOnValueChangedListener.valueChanged(mSelectedItems);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Empty hook for subclasses, called only when a selection commits without a confirmation tip.
     */
    protected void valueChanged(ItemBean[] items) {

    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        mOnValueChangedListener = onValueChangedListener;
    }

    public interface OnValueChangedListener {
        void valueChanged(ItemBean[] items);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setType(int type) {
        mType = type;
    }

    public long getmSubType() {
        return mSubType;
    }

    public void setmSubType(long mSubType) {
        this.mSubType = mSubType;
    }

    /**
     * Must run before the first tap so the request code, mode, type and ids are set; it does not
     * change the shown text.
     */
    public void init(int requestCode, int mode, int type, long subType, long[] selectedValueIds, long[] disabledIds) {
        mRequestCode = requestCode;
        mMode = mode;
        mType = type;
        mSelectedValueIds = selectedValueIds;
        mDisabledIds = disabledIds;
        mSubType = subType;
    }

    public void init(int requestCode, int mode, int type, long[] selectedValueIds, long[] disabledIds) {
        // Passes -1 as subType.
        init(requestCode, mode, type, -1, selectedValueIds, disabledIds);
    }

    /**
     * Also shows the names, skipping empty ones in the text while keeping them in the array:
     * {"A","","B"} becomes ",A,B" and then "A,B". Null names leave the text as it was.
     */
    public void init(int requestCode, int mode, int type, long[] selectedValueIds, String[] selectedValueName, long[] disabledIds) {
        init(requestCode, mode, type, -1, selectedValueIds, disabledIds);
        mSelectedValueName = selectedValueName;
        if (mSelectedValueName != null) {
            final StringBuilder sb = new StringBuilder();
            for (String name : mSelectedValueName) {
                if (!TextUtils.isEmpty(name)) {
                    sb.append(",");
                    sb.append(name);
                }
            }
            setValue(sb.toString().replaceFirst(",", ""));
        }
    }

    public void init(int requestCode, int mode, int type, long subType, long[] selectedValueIds, String[] selectedValueName, long[] disabledIds) {
        // Same as the overload above, but keeps the given subType.
        init(requestCode, mode, type, subType, selectedValueIds, disabledIds);
        mSelectedValueName = selectedValueName;
        if (mSelectedValueName != null) {
            final StringBuilder sb = new StringBuilder();
            for (String name : mSelectedValueName) {
                if (!TextUtils.isEmpty(name)) {
                    sb.append(",");
                    sb.append(name);
                }
            }
            setValue(sb.toString().replaceFirst(",", ""));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Propagates the state to the label, value and indicator so they redraw their disabled
        // look.
        super.setEnabled(enabled);
        if (mSelectLabel != null) {
            mSelectLabel.setEnabled(enabled);
        }
        if (mSelectValue != null) {
            mSelectValue.setEnabled(enabled);
        }
        if (mRightIndicator != null) {
            mRightIndicator.setEnabled(enabled);
        }
    }

    public void setDisabledIds(long[] disabledIds) {
        mDisabledIds = disabledIds;
    }

    /**
     * An id and name pair passed to listeners; SelectItem02 uses this type in its listener
     * signatures too.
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
