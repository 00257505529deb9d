/*
 * Shows a confirmation dialog with a title, a message and two buttons. It reports onClosed for the
 * confirm button, and onCanceled for the cancel button, the back key or an outside touch. The
 * constructors turn string resources into text when the dialog is built, and all of them lead into
 * the String constructor. onCreate fills the views only once, so a later setContent reaches the
 * screen only through the show listener, which rewrites the message on every show.
 */
package com.honeywell.wholesale.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.honeywell.wholesale.R;

/**
 * @ClassName: ConfirmDialog
 * @Description: 信息确认dialog
 */

public class ConfirmDialog extends Dialog {

    private OnCloseListener mOnCloseListener;
    private String mStringTitle;
    private String mStringContent;
    private String mStringButton;
    private String mStringButtonCancel;
    private boolean mCanceledOnTouchOutside;

    /**
     * Uses the stock cancel label and takes the title, message and confirm label from resources.
     */
    public ConfirmDialog(Context context, int titleId, int contentId, int btnId, boolean cancel, OnCloseListener listener) {
        this(context, context.getString(titleId), context.getString(contentId), context.getString(R.string.ws_cancel), context.getString(btnId), cancel, listener);
    }

    public ConfirmDialog(Context context, int titleId, int contentId, int btnCancelId, int btnId, boolean cancel, OnCloseListener listener) {
        this(context, context.getString(titleId), context.getString(contentId), context.getString(btnCancelId), context.getString(btnId), cancel, listener);
    }

    /**
     * Takes text that is already resolved, not resource ids; cancel decides whether an outside
     * touch cancels the dialog.
     */
    public ConfirmDialog(Context context, String titleId, String contentId, String btnCancelId, String btnId, boolean cancel, OnCloseListener listener) {
        super(context, R.style.loadingDialogStyle);
        mStringTitle = titleId;
        mStringContent = contentId;
        mStringButton = btnId;
        mStringButtonCancel = btnCancelId;
        mCanceledOnTouchOutside = cancel;
        mOnCloseListener = listener;
    }

    /**
     * Short form with the tip title, the cancel and sure labels, and outside touches allowed to
     * cancel.
     */
    public ConfirmDialog(Context context, int contentId, OnCloseListener listener) {
        this(context, context.getString(R.string.ws_tip), context.getString(contentId), context.getString(R.string.ws_cancel), context.getString(R.string.ws_sure), true, listener);
    }

    /**
     * Changes the message and the listener; on a dialog that was already created, only the message
     * reaches the screen, and only on its next show.
     */
    public void setContent(int contentId, OnCloseListener listener) {
        mStringContent = getContext().getString(contentId);
        mOnCloseListener = listener;
    }

    /**
     * The title and button labels set here appear only if this is called before the first show,
     * because onCreate copies them into the views just once.
     */
    public void setContent(int titleId, int contentId, int btnCancelId, int btnId, OnCloseListener listener) {
        mStringTitle = getContext().getString(titleId);
        mStringContent = getContext().getString(contentId);
        mStringButton = getContext().getString(btnId);
        mStringButtonCancel = getContext().getString(btnCancelId);
        mOnCloseListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        TextView title = findViewById(R.id.tv_title);
        title.setText(mStringTitle);

        TextView content = findViewById(R.id.tv_content);
        content.setText(mStringContent);

        TextView btnSure = findViewById(R.id.btn_sure);
        btnSure.setText(mStringButton);

        TextView btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setText(mStringButtonCancel);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons dismiss rather than cancel, so the OnCancelListener below does not
                // fire and onCanceled is reported only once.
                dismiss();

                if (mOnCloseListener != null) {
                    mOnCloseListener.onCanceled();
                }
            }
        });

        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (mOnCloseListener != null) {
                    mOnCloseListener.onClosed();
                }
            }
        });

        setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        // Covers cancellation by the back key or an outside touch, which the button handlers never
        // see.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mOnCloseListener != null) {
                    mOnCloseListener.onCanceled();
                }
            }
        });

        // Refreshes the message on every show, so that a setContent made after creation still
        // takes effect.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                TextView content = findViewById(R.id.tv_content);
                content.setText(mStringContent);
            }
        });
    }

    /**
     * Clears the listeners that onCreate registered; mOnCloseListener is kept, so button clicks
     * still report.
     */
    public void destroy() {
        setOnCancelListener(null);
        setOnShowListener(null);
        setOnDismissListener(null);
    }

    public interface OnCloseListener {
        void onClosed();
        void onCanceled();
    }
}
