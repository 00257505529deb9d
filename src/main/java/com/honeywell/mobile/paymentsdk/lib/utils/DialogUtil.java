/*
 * Builds and shows non-cancelable alert dialogs: a two-button confirmation and two single-button
 * variants. Each button wraps an optional IDialogClickListener that is invoked only when non-null,
 * and the platform dismisses the dialog after a button press. The builder variants return the
 * Builder already used to show the dialog, whereas showAlertDialog2 returns the AlertDialog itself
 * so a caller can dismiss it.
 */
package com.honeywell.mobile.paymentsdk.lib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogUtil {

    public static AlertDialog.Builder showConfirmDialog(Activity activity, String title, String content,
                                                        String btnLeft, String btnRight,
                                                        final IDialogClickListener btnLeftClickListener,
                                                        final IDialogClickListener btnRightClickListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(title);
        alertDialog.setMessage(content);
        // Non-cancelable means back presses and outside taps do not close the dialog, so pressing
        // a button is the only way out.
        alertDialog.setCancelable(false);

        // The left label maps to the positive button and the right label to the negative one, so
        // the platform decides where each appears on screen.
        alertDialog.setPositiveButton(btnLeft, new DialogInterface.OnClickListener() {
            // 确定
            public void onClick(DialogInterface dialog, int which) {
                // A null listener still leaves a working button that merely dismisses the dialog.
                if (btnLeftClickListener != null) {
                    btnLeftClickListener.doClick(dialog, which);
                }
            }
        });

        alertDialog.setNegativeButton(btnRight, new DialogInterface.OnClickListener() {
            // 取消
            public void onClick(DialogInterface dialog, int which) {
                if (btnRightClickListener != null) {
                    btnRightClickListener.doClick(dialog, which);
                }
            }
        });
        // Builder.show creates a new AlertDialog and shows it; calling show again on the returned
        // builder would open a second dialog.
        alertDialog.show();
        return alertDialog;
    }

    public static AlertDialog.Builder showAlertDialog(Activity activity,
                                                      String title, String content,
                                                      String btnNeutral,
                                                      final IDialogClickListener btnNeutralListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(title);
        alertDialog.setMessage(content);
        alertDialog.setCancelable(false);

        alertDialog.setNeutralButton(btnNeutral, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (btnNeutralListener != null) {
                    btnNeutralListener.doClick(dialog, which);
                }
            }
        });
        alertDialog.show();
        return alertDialog;
    }

    public static AlertDialog showAlertDialog2(Activity activity,
                                               String title, String content,
                                               String btnNeutral,
                                               final IDialogClickListener btnNeutralListener) {
        // Creating the dialog first, instead of keeping the builder, lets the method return the
        // shown AlertDialog itself.
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();// 创建
        alertDialog.setTitle(title);
        alertDialog.setMessage(content);
        alertDialog.setCancelable(false);
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (btnNeutralListener != null) {
                            btnNeutralListener.doClick(dialog, which);
                        }
                    }
                });
        alertDialog.show();// 显示
        return alertDialog;
    }

    /**
     * Callback for a dialog button; which carries the platform constant of the pressed button,
     * such as BUTTON_POSITIVE.
     */
    public interface IDialogClickListener {
        void doClick(DialogInterface dialog, int which);
    }
}
