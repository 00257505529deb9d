/*
 * Shows an upgrade prompt with a title, a message, a confirm button and an optional cancel button,
 * and reports the user's choice through OnUpgradeCloseListener. Callers set the text and the force
 * flag with the chained setters before the first show, because onCreate reads those fields only
 * once, through initView. Confirm only notifies the listener and leaves closing to it, while
 * cancel notifies the listener and then dismisses. A back-key listener, if one is given, hears
 * back presses before the default handling runs.
 */
package com.honeywell.wholesale.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.honeywell.wholesale.R;

public class CommonUpgradeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView contentTxt;
    private TextView cancelTxt;
    private TextView submitTxt;
    private TextView titleTxt;
    private OnUpgradeCloseListener listener;
    private String title;
    private String content;
    private String positiveName;
    private String negativeName;
    /**
     * When true, initView hides the cancel button, so confirm is the only button left on screen.
     */
    private boolean forceUpdate;

    /**
     * Optional, and told only about the back key; see onKeyDown.
     */
    private DialogOnKeyDownListener dialogOnKeyDownListener;

    public interface DialogOnKeyDownListener {
        void onKeyDownListener(int keyCode, KeyEvent event);
    }

    public interface OnUpgradeCloseListener {
        /**
         * confirm is true for the submit button and false for cancel, and the dialog is passed in
         * so the listener can dismiss it after a confirm.
         */
        void onClick(Dialog dialog, boolean confirm);
    }

    public CommonUpgradeDialog(@NonNull Context context, int themeResId, String content, OnUpgradeCloseListener listener) {
        this(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public CommonUpgradeDialog(@NonNull Context context, int themeResId, String content, OnUpgradeCloseListener listener, DialogOnKeyDownListener dialogOnKeyDownListener) {
        this(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
        this.dialogOnKeyDownListener = dialogOnKeyDownListener;
    }

    /**
     * Every public constructor chains here; the title and button labels keep the layout's own text
     * unless a setter fills them before the first show.
     */
    public CommonUpgradeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected CommonUpgradeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public CommonUpgradeDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonUpgradeDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public CommonUpgradeDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public CommonUpgradeDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    /**
     * Has to be called before the first show(); onCreate runs only once, so later calls do not
     * change the views it has already set up.
     */
    public CommonUpgradeDialog setForceUpdate(boolean flag){
        this.forceUpdate = flag;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade_commom);
        // Outside touches are ignored, but the back key still reaches onKeyDown.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt = (TextView) findViewById(R.id.content);
        titleTxt = (TextView) findViewById(R.id.title);
        submitTxt = (TextView) findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = (TextView) findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);


        // The content is always written, unlike the title and the button labels, which keep the
        // layout text when their strings are null or empty.
        contentTxt.setText(content);
        if(forceUpdate){
            cancelTxt.setVisibility(View.GONE);
        }else{
            cancelTxt.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(positiveName))
            submitTxt.setText(positiveName);
        if (!TextUtils.isEmpty(negativeName))
            cancelTxt.setText(negativeName);
        if (!TextUtils.isEmpty(title))
            titleTxt.setText(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                if (listener != null)
                    listener.onClick(this, false);
                // Cancel notifies the listener first and then closes the dialog itself.
                dismiss();
                break;
            case R.id.submit:
                if (listener != null)
                    listener.onClick(this, true);
                // Submit leaves the dialog open; the listener gets the dialog and decides whether
                // to dismiss it.
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (null != dialogOnKeyDownListener && keyCode == KeyEvent.KEYCODE_BACK) {
            dialogOnKeyDownListener.onKeyDownListener(keyCode, event);
        }
        // The listener is told before the default handling, which still runs afterwards, so back
        // can still cancel the dialog unless it was made non-cancelable.
        return super.onKeyDown(keyCode, event);
    }


}
