/*
 * A confirmation dialog with an optional title, optional content, two middle buttons and an
 * optional bottom button. The constructor overloads only preset which parts show and what they
 * say. onCreate reads those fields to set text and visibility and to wire the clicks, and it runs
 * once per instance, on first show. Every button calls dismiss() and then calls the matching
 * method of the shared OnBtnClickedListener, which is read at click time, so a listener swapped in
 * by setContent still receives later clicks. Title and visibility changes made through setContent
 * take effect only if made before the first show, while a show listener re-applies the content
 * text on every show.
 */
package com.honeywell.wholesale.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.wholesale.R;

/**
 * 下单自定义dialog
 *
 */
public class BillingConfirmDialog extends Dialog {
    private String mStringContent;
    private String mStringTitle;
    private String mStringBottomBtn;
    private String mStringMidLeftBtn;
    private String mStringMidRightBtn;
    /**
     * The hide flags are read only in onCreate; a true flag sets the view to GONE, so it takes no
     * space in the layout.
     */
    private boolean mHideTitle;
    private boolean mHideContent;
    private boolean mHideBottomBtn;
    private boolean mCanceledOnTouchOutside;
    private OnBtnClickedListener mOnCloseListener;
    /**
     * Optional background for the left middle button; when it is non-null, onCreate also sets that
     * button's text to the white colour resource.
     */
    private Drawable mLeftBtnColor;
    /**
     * Set only by the hideLeft constructor; when true, the left button is made GONE and gets no
     * click handler at all.
     */
    private boolean mHideLeft;

    /**
     * Master constructor that every other overload delegates to; it applies the loadingDialogStyle
     * theme and resets mHideLeft, so the left button shows unless an overload changes it
     * afterwards.
     */
    public BillingConfirmDialog(Context context, String stringTitle, String stringContent, String stringMidLeftBtn,
                                String stringMidRightBtn, String stringBottomBtn, boolean hideTitle,
                                boolean hideContent, boolean hideBottomBtn, boolean canceledOnTouchOutside,
                                OnBtnClickedListener listener) {
        super(context, R.style.loadingDialogStyle);
        mStringTitle = stringTitle;
        mStringContent = stringContent;
        mStringMidLeftBtn = stringMidLeftBtn;
        mStringMidRightBtn = stringMidRightBtn;
        mStringBottomBtn = stringBottomBtn;
        mHideTitle = hideTitle;
        mHideContent = hideContent;
        mHideBottomBtn = hideBottomBtn;
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        mOnCloseListener = listener;
        mHideLeft = false;
    }

    /**
     * Button-only variant: it passes an empty title and content with both hide flags true, keeps
     * the bottom button visible and uses the drawable for the left button. The drawable is
     * assigned after delegation, which works because nothing reads it before onCreate.
     */
    public BillingConfirmDialog(Context context, String stringMidLeftBtn, Drawable leftBtnColor,
                                String stringMidRightBtn,
                                String stringBottomBtn, boolean canceledOnTouchOutside,
                                OnBtnClickedListener listener) {
        this(context, "", "", stringMidLeftBtn, stringMidRightBtn, stringBottomBtn, true, true, false, canceledOnTouchOutside,
                listener);
        mLeftBtnColor = leftBtnColor;
    }

    /**
     * Shows every part: the title, the content, both middle buttons and the bottom button.
     */
    public BillingConfirmDialog(Context context, String stringTitle, String stringContent, String stringMidLeftBtn,
                                String stringMidRightBtn, String stringBottomBtn, boolean canceledOnTouchOutside,
                                OnBtnClickedListener listener) {
        this(context, stringTitle, stringContent, stringMidLeftBtn, stringMidRightBtn, stringBottomBtn, false, false,
                false, canceledOnTouchOutside, listener);
    }

    /**
     * Same as the full variant, but the bottom button is hidden and its text is passed as an empty
     * string.
     */
    public BillingConfirmDialog(Context context, String stringTitle, String stringContent, String stringMidLeftBtn,
                                String stringMidRightBtn, boolean canceledOnTouchOutside,
                                OnBtnClickedListener listener) {
        this(context, stringTitle, stringContent, stringMidLeftBtn, stringMidRightBtn, "", false, false, true,
                canceledOnTouchOutside, listener);
    }

    /**
     * Content-only variant that hides the title and the bottom button; the boolean comes before
     * the content string, which is what sets its signature apart from the overloads that take a
     * title.
     */
    public BillingConfirmDialog(Context context, boolean canceledOnTouchOutside, String stringContent,
                                String stringMidLeftBtn, String stringMidRightBtn, OnBtnClickedListener listener) {
        this(context, "", stringContent, stringMidLeftBtn, stringMidRightBtn, "", true, false, true,
                canceledOnTouchOutside, listener);
    }

    /**
     * Like the content-only variant, but hideLeft true removes the left middle button, which
     * leaves the right one as the only choice.
     */
    public BillingConfirmDialog(Context context, boolean hideLeft, boolean canceledOnTouchOutside, String stringContent,
                                String stringMidLeftBtn, String stringMidRightBtn, OnBtnClickedListener listener){
        this(context, "", stringContent, stringMidLeftBtn, stringMidRightBtn, "", true, false, true,
                canceledOnTouchOutside, listener);
        mHideLeft = hideLeft;
    }

    /**
     * Loads the content from a string resource and derives the hide flag from it, so an empty
     * string hides the content view; it also replaces the click listener.
     */
    public void setContent(int resId, OnBtnClickedListener listener) {
        mStringContent = getContext().getString(resId);
        if (TextUtils.isEmpty(mStringContent)) {
            mHideContent = true;
        } else {
            mHideContent = false;
        }
        mOnCloseListener = listener;
    }

    /**
     * Sets the title and content together, and hides each one when TextUtils.isEmpty is true for
     * it, e.g. ("", "Saved") hides only the title.
     */
    public void setContent(String title, String content, OnBtnClickedListener listener) {
        mStringContent = content;
        mStringTitle = title;
        if (TextUtils.isEmpty(mStringTitle)) {
            mHideTitle = true;
        } else {
            mHideTitle = false;
        }
        if (TextUtils.isEmpty(mStringContent)) {
            mHideContent = true;
        } else {
            mHideContent = false;
        }
        mOnCloseListener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_back_for_billing_sale_improve);
        ((TextView) findViewById(R.id.mid_btn_left)).setText(mStringMidLeftBtn);
        ((TextView) findViewById(R.id.mid_btn_right)).setText(mStringMidRightBtn);
        if (mHideTitle) {
            findViewById(R.id.tv_title).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_title)).setText(mStringTitle);
        }
        if (mHideContent) {
            findViewById(R.id.tv_content).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_content)).setText(mStringContent);
        }
        if (null != mLeftBtnColor) {
            findViewById(R.id.mid_btn_left).setBackground(mLeftBtnColor);
            ((Button) findViewById(R.id.mid_btn_left)).setTextColor(getContext().getResources().getColor(R.color.white));
        }

        // The left button's click handler is attached only while the button is visible.
        if (mHideLeft) {
            findViewById(R.id.mid_btn_left).setVisibility(View.GONE);
        } else {
            findViewById(R.id.mid_btn_left).setVisibility(View.VISIBLE);
            findViewById(R.id.mid_btn_left).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Dismiss runs before the callback, so anything the listener opens starts
                    // after this dialog has begun closing.
                    dismiss();
                    if (mOnCloseListener != null) {
                        mOnCloseListener.onMidLeftBtnClicked();
                    }
                }
            });
        }
        findViewById(R.id.mid_btn_right).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
                if (mOnCloseListener != null) {
                    mOnCloseListener.onMidRightBtnClicked();
                }
            }
        });
        if (mHideBottomBtn) {
            findViewById(R.id.btn_bottom_cancel).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_bottom_cancel).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.btn_bottom_cancel)).setText(mStringBottomBtn);
            findViewById(R.id.btn_bottom_cancel).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dismiss();
                    if (mOnCloseListener != null) {
                        mOnCloseListener.onBottomBtnClicked();
                    }
                }
            });
        }
        // Outside touches cancel the dialog only when the flag allows it; a cancel goes through
        // the listener below, which dismisses the dialog.
        setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        this.setOnCancelListener(new OnCancelListener() {
            @Override public void onCancel(DialogInterface dialog) {
                dismiss();
            }
        });
        // Because onCreate does not run again, this show listener is what lets a setContent call
        // made between shows update the text; the content view's visibility is not changed here.
        this.setOnShowListener(new OnShowListener() {
            @Override public void onShow(DialogInterface dialog) {
                ((TextView) findViewById(R.id.tv_content)).setText(mStringContent);
            }
        });
    }

    /**
     * Clears the cancel, show and dismiss listeners; the button click handlers and
     * mOnCloseListener stay in place.
     */
    public void destroy() {
        this.setOnCancelListener(null);
        this.setOnShowListener(null);
        this.setOnDismissListener(null);
    }

    /**
     * Works on the inflated layout, so it must be called once onCreate has set the content view;
     * it hides the button at once and leaves mHideLeft unchanged.
     */
    public void hideLeftBtn(){
        findViewById(R.id.mid_btn_left).setVisibility(View.GONE);
    }

    /**
     * Callback for the three buttons; each method is invoked right after dismiss() is called.
     */
    public interface OnBtnClickedListener {
        void onMidLeftBtnClicked();

        void onMidRightBtnClicked();

        void onBottomBtnClicked();
    }
}
