/*
 * Static helpers that build and show dialogs: plain AlertDialogs with one or two buttons, a
 * service-agreement dialog, and three order-editing dialogs. When confirmed, the order-editing
 * dialogs write their results straight into the item, the OrderBean and the display view that were
 * passed in. The extra-cost dialog edits copies of the item's costs in a RecyclerView. Only on
 * confirm does it replace the cost lists of the item and the order, adjust the order's actual
 * price and update the summary text. The two discount dialogs read a percentage from a number
 * field and set the actual price to that share of the item's total price, and hideSoftInput closes
 * the keyboard for these input dialogs.
 */
package com.honeywell.wholesale.ui.widgets.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.lib.widgets.SuperTextView;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.ExtraCostBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.ui.adapter.ExtraCostListAdapter;
import com.honeywell.wholesale.ui.adapter.OrderConfirmListAdapter;
import com.honeywell.wholesale.ui.adapter.OrderConfirmListAdapter2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DialogUtil {

    /**
     * Gives the calling thread a Looper, shows the dialog, and then blocks in Looper.loop running
     * that thread's messages. It suits a thread that has no Looper yet, because Looper.prepare
     * throws on a thread that already has one, and the call does not return while the loop runs.
     */
    public static void showDialog(Context context, String title, String msg, String positiveBtn, String negativeBtn, DialogInterface.OnClickListener listenerPositive, DialogInterface.OnClickListener listenerNegative) {
        Looper.prepare();
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(context);
        normalDialog.setTitle(title);
        normalDialog.setMessage(msg);
        normalDialog.setPositiveButton(positiveBtn,
                listenerPositive);
        normalDialog.setNegativeButton(negativeBtn,
                listenerNegative);
        normalDialog.create().show();
        Looper.loop();
    }

    /**
     * The same two-button dialog without the Looper handling, so it has to be called from a thread
     * that already has a Looper, such as the main thread.
     */
    public static void showNoticeDialog(Context context, String title, String msg, String positiveBtn, String negativeBtn, DialogInterface.OnClickListener listenerPositive, DialogInterface.OnClickListener listenerNegative) {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(context);
        normalDialog.setTitle(title);
        normalDialog.setMessage(msg);
        normalDialog.setPositiveButton(positiveBtn,
                listenerPositive);
        normalDialog.setNegativeButton(negativeBtn,
                listenerNegative);
        normalDialog.create().show();
    }

    /**
     * Single-button variant with no negative button.
     */
    public static void showDialog(Context context, String title, String msg, String positiveBtn, DialogInterface.OnClickListener listenerPositive) {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(context);
        normalDialog.setTitle(title);
        normalDialog.setMessage(msg);
        normalDialog.setPositiveButton(positiveBtn,
                listenerPositive);
        normalDialog.create().show();
    }

    /**
     * 服务协议
     */
    public static void showAgreementDialog(Context context, String title, String value) {
        // The text is set after show(); the views belong to the inflated layout, so the dialog
        // that is already showing updates. The body is always the agreement string resource, and
        // only the title comes from the caller.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);

        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);

        ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);

        TextView tv_agreement_content = (TextView) contentView.findViewById(R.id.tv_agreement_content);

        final AlertDialog myDialog = new AlertDialog.Builder(context).create();

        myDialog.setView(contentView);
        myDialog.show();

        tv_title.setText(title);
        tv_agreement_content.setText(context.getResources().getText(R.string.agreement));

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();

            }
        });

    }


    /**
     * Lists the item's extra costs for editing; nothing on item or orderBean changes until the
     * sure button is pressed, and cancel simply throws the edited list away.
     */
    public static void showExtraCostDialog(Context context, SuperTextView spt, OrderConfirmListAdapter2.ItemBean item,OrderBean orderBean) {
        final AlertDialog myDialog = new AlertDialog.Builder(context).create();
        myDialog.show();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_extra_cost_list, null);
        myDialog.setCanceledOnTouchOutside(false);
        // The content view is swapped in on the window after show(), replacing the layout that
        // AlertDialog sets up itself.
        myDialog.getWindow().setContentView(contentView);

        // Clearing these flags lets the input fields in the cost list take keyboard input inside
        // the AlertDialog window, and the soft-input mode asks for the keyboard to be shown.
        myDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        myDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        TextView titleTv = (TextView) contentView.findViewById(R.id.tv_title);
        Button btnSure = (Button) contentView.findViewById(R.id.btn_sure);
        Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
        RecyclerView recycleview = (RecyclerView) contentView.findViewById(R.id.recycleview);
        CheckBox cbExtraCostSplit = (CheckBox) contentView.findViewById(R.id.cb_extra_cost_split);
        List<ExtraCostListAdapter.ItemBean> mDataList = new ArrayList<>();
        List<ExtraCostBean> extraCostBeanList = item.extraCostBeanList;


        // The adapter items wrap the copy() of each cost rather than the item's own beans, and the
        // item's list is replaced only on confirm.
        if (extraCostBeanList != null && extraCostBeanList.size() > 0) {
            int count = extraCostBeanList.size();
            for (int i = 0; i < count; i++) {
                mDataList.add(new ExtraCostListAdapter.ItemBean(extraCostBeanList.get(i).copy()));
                LogUtil.e("alinmi21", " extraCostBeanList " + extraCostBeanList.get(i));
            }
        }

        titleTv.setText(context.getString(R.string.ws_extra_cost));
        cbExtraCostSplit.setChecked(item.extraCostSplit);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context.getApplicationContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);//列表
        recycleview.setLayoutManager(layoutManager);
        recycleview.setAdapter(new ExtraCostListAdapter(context, mDataList));

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The split checkbox is saved on every confirm, even when the list is empty and
                // nothing else changes.
                myDialog.cancel();
                item.setExtraCostSplit(cbExtraCostSplit.isChecked());
                orderBean.setExtraCostSplit(cbExtraCostSplit.isChecked());
                if (mDataList != null && mDataList.size() > 0) {
                    ArrayList<ExtraCostBean> extraCostBeanList = new ArrayList<>();
                    int count = mDataList.size();
                    double extraCost = 0;
                    for (int i = 0; i < count; i++) {
                        extraCostBeanList.add(mDataList.get(i).getExtraCostBean().copy());
                        extraCost += mDataList.get(i).getExtraCostBean().getCost();
                    }
                    // Adds up the costs of the list being replaced so they can be taken back out
                    // of the order's actual price. For example, old costs of 3, new costs of 5 and
                    // 2.5, and an actual price of 100 give 100 - 3 + 7.5 = 104.5.
                    double previousExtraCost = 0;
                    if (item.extraCostBeanList != null) {
                        for (ExtraCostBean previousBean : item.extraCostBeanList) {
                            previousExtraCost += previousBean.getCost();
                        }
                    }
                    item.setExtraCostBeanList(extraCostBeanList);
                    orderBean.setExtraCostBeanList(extraCostBeanList);
                    // Replaces the previously added cost total with the new sum of all costs, e.g.
                    // 100 + 5 + 2.5 = 107.5.
                    orderBean.setActualPrice(orderBean.getActualPrice()-previousExtraCost+extraCost);
                    // The summary shows the total formatted by doubleTrans. It appends the split
                    // label in parentheses only when the total is positive and splitting is on, so
                    // a zero total shows just the number.
                    StringBuilder stringBuilder = new StringBuilder(DecimalFormatUtil.doubleTrans(extraCost));
                    if (extraCost > 0) {
                        if (item.extraCostSplit) {
                            stringBuilder.append("(");
                            stringBuilder.append(context.getString(R.string.ws_split));
                            stringBuilder.append(")");
                        }
                    }
                    spt.setRightString(stringBuilder.toString());
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.cancel();
            }
        });


        // These two listeners only write log lines.
        myDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.e("SDSD", "SDSDSDSDS");
            }
        });
        myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("SDSD", "qeqeeq3");
            }
        });

    }


    /**
     * 折扣dialog
     */
    public static void showDiscountDialog(Context context, String title, String msg, String posiviteBtn, EditText editText, OrderConfirmListAdapter2.ItemBean itemBean, OrderBean mOrderBean) {

        // Reads a percentage and sets the item's actual price to that share of its total price,
        // writing it to the order and to editText as well. An empty field shows a toast and keeps
        // the dialog open.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_number_edit_text, null);

        final EditText mEditText = (EditText) contentView.findViewById(R.id.et_actual_price);

        TextView titleTv = (TextView) contentView.findViewById(R.id.tv_title);

        Button btnSure = (Button) contentView.findViewById(R.id.btn_sure);

        Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);


        final AlertDialog myDialog = new AlertDialog.Builder(context).create();
        myDialog.setView(contentView);
        // Both cancel and dismiss hide the keyboard, so every way of closing the dialog removes
        // it.
        myDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                hideSoftInput(context, mEditText);
            }
        });
        myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideSoftInput(context, mEditText);
            }
        });

        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();

        // The phone input type brings up a numeric keypad for the percentage.
        mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        titleTv.setText(title);

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditText.getText().toString().length() == 0) {
                    ToastUtil.showShort(context, context.getString(R.string.ws_extra_cost_error_input));
                } else {
                    // For example, an input of 85 with a total price of 200 gives 0.85 * 200 =
                    // 170, which replaces both itemBean.actualPrice and the order's actual price.
                    double value = DecimalFormatUtil.doubleParse2(mEditText.getText().toString()) / 100;
                    itemBean.actualPrice = value * itemBean.totalPrice;
                    mOrderBean.setActualPrice(itemBean.actualPrice);
                    editText.setText(DecimalFormatUtil.formatFloatNumber(itemBean.actualPrice));
                    hideSoftInput(context, mEditText);
                    myDialog.cancel();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideSoftInput(context, mEditText);
                myDialog.cancel();
            }
        });


        // Opens the keyboard 100 ms after show(), from a Timer thread, after the field has asked
        // for focus.
        new Timer().schedule(new TimerTask() {

            @Override
            public void run() {

                InputMethodManager inputMethodManager = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                inputMethodManager.showSoftInput(mEditText, 0);

            }

        }, 100);
    }


    /**
     * 折扣dialog（OrderConfirmListAdapter 用），同 showDiscountDialog：输入折扣百分比，实收 = 折扣 * 总价
     */
    public static void showEditDialog(Context context, String title, String positiveBtn, String negativeBtn, EditText editText, OrderConfirmListAdapter.ItemBean itemBean, OrderBean mOrderBean) {
        // Does the same calculation as showDiscountDialog but also sets the button labels. Only
        // the dismiss listener hides the keyboard, which covers cancel() too, because cancel()
        // also dismisses.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_number_edit_text, null);
        final EditText mEditText = (EditText) contentView.findViewById(R.id.et_actual_price);
        TextView titleTv = (TextView) contentView.findViewById(R.id.tv_title);
        Button btnSure = (Button) contentView.findViewById(R.id.btn_sure);
        Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);

        final AlertDialog myDialog = new AlertDialog.Builder(context).create();
        myDialog.setView(contentView);
        myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideSoftInput(context, mEditText);
            }
        });
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();

        mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        mEditText.requestFocus();
        titleTv.setText(title);
        btnSure.setText(positiveBtn);
        btnCancel.setText(negativeBtn);

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditText.getText().toString().length() == 0) {
                    ToastUtil.showShort(context, context.getString(R.string.ws_extra_cost_error_input));
                } else {
                    double value = DecimalFormatUtil.doubleParse2(mEditText.getText().toString()) / 100;
                    itemBean.actualPrice = value * itemBean.totalPrice;
                    mOrderBean.setActualPrice(itemBean.actualPrice);
                    editText.setText(DecimalFormatUtil.formatFloatNumber(itemBean.actualPrice));
                    myDialog.cancel();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.cancel();
            }
        });
    }


    /**
     * HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it on purpose; the window token
     * comes from the field, so the field still has to be attached to a window.
     */
    private static void hideSoftInput(Context context, EditText mEditText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
