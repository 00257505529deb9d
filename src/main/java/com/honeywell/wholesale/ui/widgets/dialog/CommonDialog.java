package com.honeywell.wholesale.ui.widgets.dialog;

import android.content.Context;

/**
 * Title, message and confirm/cancel buttons. It is the upgrade dialog without the forced-update
 * mode: confirm only reports (the listener dismisses), cancel reports and dismisses. The setters
 * must be called before show().
 */
public class CommonDialog extends CommonUpgradeDialog {

    public CommonDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId, content, listener);
    }

    @Override
    public CommonDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public CommonDialog setPositiveButton(String positiveName) {
        super.setPositiveButton(positiveName);
        return this;
    }

    @Override
    public CommonDialog setNegativeButton(String negativeName) {
        super.setNegativeButton(negativeName);
        return this;
    }

    /**
     * onClick(dialog, confirm): confirm is true for the positive button.
     */
    public interface OnCloseListener extends OnUpgradeCloseListener {
    }
}
