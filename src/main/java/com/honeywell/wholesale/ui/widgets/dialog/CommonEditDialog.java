/*
 * Shows a modal edit box. Chained setters collect its title, button labels, starting text, length
 * limit and comment-label visibility, and onCreate applies them once. Both buttons report to one
 * OnEditCloseListener with a confirm flag, and getContent() reads the live field once the views
 * exist. setContent is the only setter that also updates a field that has already been built.
 */
package com.honeywell.wholesale.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.honeywell.wholesale.R;

/**
 * Dialog with a title, an optional "备注" label, one edit field and confirm/cancel buttons. Confirm
 * only reports (the listener reads getContent() and dismisses); cancel reports and dismisses. The
 * setters take effect when called before show().
 */
public class CommonEditDialog extends Dialog implements View.OnClickListener {

    private OnEditCloseListener mListener;
    private String mTitle;
    private String mContent;
    private String mPositiveName;
    private String mNegativeName;
    private boolean mCommentVisible = true;
    /**
     * -1 means no limit; onCreate applies a LengthFilter only for values above 0.
     */
    private int mMaxLen = -1;
    /**
     * Null until onCreate inflates the layout; getContent and setContent check it to tell whether
     * the views exist yet.
     */
    private EditText mEditContent;

    /**
     * content is the text the edit field starts with.
     */
    public CommonEditDialog(Context context, int themeResId, String content, OnEditCloseListener listener) {
        super(context, themeResId);
        mContent = content;
        mListener = listener;
    }

    public CommonEditDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public CommonEditDialog setContent(String content) {
        mContent = content;
        // After onCreate the text goes straight into the field; before it, only mContent is kept
        // for onCreate to apply.
        if (mEditContent != null) {
            mEditContent.setText(content);
        }
        return this;
    }

    /**
     * The text typed so far, or the starting text before the dialog was shown.
     */
    public String getContent() {
        // Example: before show(), a dialog built with null content returns "" here.
        return mEditContent != null ? mEditContent.getText().toString() : (mContent == null ? "" : mContent);
    }

    public CommonEditDialog setPositiveButton(String positiveName) {
        mPositiveName = positiveName;
        return this;
    }

    public CommonEditDialog setNegativeButton(String negativeName) {
        mNegativeName = negativeName;
        return this;
    }

    public CommonEditDialog setCommentVisible(boolean visible) {
        mCommentVisible = visible;
        return this;
    }

    /**
     * Limits the field to maxLen characters.
     */
    public void setMaxLen(int maxLen) {
        // Read only in onCreate, so a call after the dialog is first shown leaves the field
        // unchanged.
        mMaxLen = maxLen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_edit);
        // A touch outside does not close the dialog; the back key can still cancel it, and that
        // path calls no listener.
        setCanceledOnTouchOutside(false);

        TextView title = (TextView) findViewById(R.id.title);
        TextView comment = (TextView) findViewById(R.id.tv_tip);
        TextView submit = (TextView) findViewById(R.id.submit);
        TextView cancel = (TextView) findViewById(R.id.cancel);
        mEditContent = (EditText) findViewById(R.id.et_comment);
        submit.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // A null or empty value keeps the text from the layout.
        if (!TextUtils.isEmpty(mTitle)) {
            title.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mPositiveName)) {
            submit.setText(mPositiveName);
        }
        if (!TextUtils.isEmpty(mNegativeName)) {
            cancel.setText(mNegativeName);
        }
        // The label text always comes from R.string.ws_comment, whatever the layout holds.
        comment.setText(R.string.ws_comment);
        comment.setVisibility(mCommentVisible ? View.VISIBLE : View.GONE);
        if (mMaxLen > 0) {
            // setFilters replaces any filters set in the layout; with a limit of 20, pasted text
            // is cut to its first 20 characters.
            mEditContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLen)});
        }
        if (mContent != null) {
            mEditContent.setText(mContent);
            // Puts the cursor after the starting text so that typing appends to it.
            mEditContent.setSelection(mEditContent.getText().length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                if (mListener != null) {
                    mListener.onClick(this, false);
                }
                // Cancel reports false and then closes the dialog itself.
                dismiss();
                break;
            case R.id.submit:
                if (mListener != null) {
                    mListener.onClick(this, true);
                }
                // Confirm leaves the dialog open, so the listener decides when to dismiss, for
                // example after checking getContent().
                break;
        }
    }

    public interface OnEditCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
