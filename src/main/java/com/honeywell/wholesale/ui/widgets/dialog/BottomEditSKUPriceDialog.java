/*
 * Shows a full-width dialog at the bottom of the screen for entering a stock price, a sale price
 * for the master unit and up to three sale prices for assistant units, and collects them into a
 * DataBean. While the user types, each InputItem's text listener parses its text into the shared
 * mDataBean and only logs text that does not parse. The confirm button then re-reads and re-parses
 * every visible field in a fixed order, and stops at the first empty or unparseable one with a
 * toast. Only when every check passes does it hand that same DataBean to the OnConfirmListener and
 * dismiss. Views are looked up in initView from onCreate, so the view fields stay null until the
 * dialog is first shown.
 */
package com.honeywell.wholesale.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.entity_profile.Unit;
import com.honeywell.wholesale.ui.util.CommonUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;

import java.util.ArrayList;
import java.util.List;

public class BottomEditSKUPriceDialog extends Dialog {
    TextView mTitle;
    InputItem stockPrice, salePrice;
    List<InputItem> assistantSalePriceItems = new ArrayList<>();
    /**
     * Single result object, written both by the live text listeners and by the confirm handler,
     * and passed as-is to the listener.
     */
    DataBean mDataBean = new DataBean();
    String mDataTitle, mMasterUnit;
    /**
     * When false, the stock price row is hidden and skipped by validation, so the bean's
     * stockPrice stays 0 unless something else sets it.
     */
    boolean bShowStockPrice;
    /**
     * Replaced by the constructor argument, which may be null; unit i maps to assistant price row
     * i.
     */
    List<Unit> mAssistantUnitList = new ArrayList<>();//辅单位列表

    /**
     * With this constructor the title, master unit and listener stay null, the assistant list
     * stays empty and the stock price row is hidden.
     */
    public BottomEditSKUPriceDialog(Context context) {
        super(context, R.style.bottomDialogStyle);
    }

    public BottomEditSKUPriceDialog(Context context, boolean bShowStockPrice, String title, String masterUnit, List<Unit> assistantUnitList, OnConfirmListener onConfirmListener) {
        super(context, R.style.bottomDialogStyle);
        mDataTitle = title;
        mAssistantUnitList = assistantUnitList;
        mOnConfirmListener = onConfirmListener;
        this.bShowStockPrice = bShowStockPrice;
        mMasterUnit = masterUnit;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The content view must be set before initView, because findViewById searches this layout.
        window.setContentView(R.layout.dialog_bottom_edit_sku_price);
        // Full width, content height and bottom gravity, plus the bottom animation, give the
        // sheet-style placement.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        initView();
    }

    /**
     * Binds the views, shows only the rows this dialog needs, and wires the live listeners and the
     * confirm validation.
     */
    private void initView() {
        mTitle = findViewById(R.id.tv_title);
        mTitle.setText(mDataTitle);
        //商品价格
        stockPrice = findViewById(R.id.il_stock_price);
        salePrice = findViewById(R.id.il_sale_price);

        // Order matters: index i here is the row used for mAssistantUnitList entry i and for bean
        // slot i.
        assistantSalePriceItems = new ArrayList<>();
        assistantSalePriceItems.add((InputItem) findViewById(R.id.il_assistant_sale_price1));
        assistantSalePriceItems.add((InputItem) findViewById(R.id.il_assistant_sale_price2));
        assistantSalePriceItems.add((InputItem) findViewById(R.id.il_assistant_sale_price3));

        stockPrice.setVisibility(bShowStockPrice ? View.VISIBLE : View.GONE);
        //初始化
        stockPrice.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
            @Override
            public void afterTextChanged(String s) {
                // Partial input such as "" or "." throws NumberFormatException here; it is logged
                // and the bean keeps its previous value.
                try {
                    mDataBean.setStockPrice(Double.parseDouble(s));
                } catch (Exception e) {
                    LogUtil.e("alinmi", "Exception e= " + e.getMessage(), true);
                }
            }
        });
        // The label is built from the master unit name; the assistant rows use the same helper
        // with each unit's name.
        salePrice.setLabel(CommonUtil.generateSalePriceItemLabel(getContext(), mMasterUnit));
        salePrice.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
            @Override
            public void afterTextChanged(String s) {
                try {
                    mDataBean.setSalePrice(Double.parseDouble(s));
                } catch (Exception e) {
                    LogUtil.e("alinmi", "Exception e= " + e.getMessage(), true);
                }
            }
        });
        //辅单位的价格
        if (mAssistantUnitList != null && mAssistantUnitList.size() > 0) {
            // Only rows 0 to size-1 are shown and wired; any remaining rows keep the visibility
            // set in the layout.
            for (int i = 0; i < mAssistantUnitList.size(); i++) {
                InputItem item = assistantSalePriceItems.get(i);
                item.setVisibility(View.VISIBLE);
                item.setLabel(CommonUtil.generateSalePriceItemLabel(getContext(), mAssistantUnitList.get(i).getUnitName()));
                // A final copy of i is required for capture by the anonymous listener, so each row
                // writes only its own bean slot.
                final int position = i;
                item.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
                    @Override
                    public void afterTextChanged(String s) {
                        try {
                            mDataBean.setAssistantSalePrice(Double.parseDouble(s), position);
                        } catch (Exception e) {
                            LogUtil.e("alinmi", "Exception e= " + e.getMessage(), true);
                        }
                    }
                });
            }
        }
        //确认按钮
        mSure = findViewById(R.id.btn_sure);
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs stock, then sale, then assistant rows by index; the first
                // failure shows a toast and returns, leaving the dialog open.
                if (bShowStockPrice && isEmpty(stockPrice.getValue())) {
                    ToastUtil.showShort(getContext(), R.string.ws_input_goods_stock_price);
                    return;
                }
                if (bShowStockPrice) {
                    try {
                        // Parsing again catches text the live listener skipped: "12.5" stores
                        // 12.5, while "12..5" shows the stock price toast.
                        mDataBean.setStockPrice(Double.parseDouble(stockPrice.getValue()));
                    } catch (NumberFormatException e) {
                        ToastUtil.showShort(getContext(), R.string.ws_input_goods_stock_price);
                        return;
                    }
                }
                if (isEmpty(salePrice.getValue())) {
                    ToastUtil.showShort(getContext(), R.string.ws_input_goods_sale_price);
                    return;
                }
                try {
                    mDataBean.setSalePrice(Double.parseDouble(salePrice.getValue()));
                } catch (NumberFormatException e) {
                    ToastUtil.showShort(getContext(), R.string.ws_input_goods_sale_price);
                    return;
                }
                if (mAssistantUnitList != null && mAssistantUnitList.size() > 0) {
                    for (int i = 0; i < mAssistantUnitList.size(); i++) {
                        InputItem item = assistantSalePriceItems.get(i);
                        if (isEmpty(item.getValue())) {
                            ToastUtil.showShort(getContext(), R.string.ws_input_goods_assistant_price);
                            return;
                        }
                        try {
                            mDataBean.setAssistantSalePrice(Double.parseDouble(item.getValue()), i);
                        } catch (NumberFormatException e) {
                            ToastUtil.showShort(getContext(), R.string.ws_input_goods_assistant_price);
                            return;
                        }
                    }
                }
                // The listener is optional; on success the dialog dismisses whether or not one was
                // set.
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.getResult(mDataBean);
                }
                dismiss();
            }
        });
    }

    /**
     * True for null, "" or text made only of spaces: "  " becomes "" after replace. Only the space
     * character is stripped.
     */
    protected boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || TextUtils.isEmpty(text.replace(" ", ""));
    }

    Button mSure;

    OnConfirmListener mOnConfirmListener;

    /**
     * Called once, after all checks pass, with the dialog's mDataBean.
     */
    public interface OnConfirmListener {
        void getResult(DataBean dataBean);
    }

    public static class DataBean {
        double stockPrice;
        double salePrice;
        //最多可以设置三个辅单位售价
        double[] assistantSalePriceList = new double[]{-1, -1, -1};

        public DataBean() {
        }

        public DataBean(double stockPrice, double salePrice) {
            this.stockPrice = stockPrice;
            this.salePrice = salePrice;
        }

        public double getStockPrice() {
            return stockPrice;
        }

        public void setStockPrice(double stockPrice) {
            this.stockPrice = stockPrice;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public double[] getAssistantSalePriceList() {
            return assistantSalePriceList;
        }

        /**
         * Swaps in the caller's array; later setAssistantSalePrice calls write into that array.
         */
        public void setAssistantSalePriceList(double[] assistantSalePriceList) {
            this.assistantSalePriceList = assistantSalePriceList;
        }

        /**
         * Positions 3 and above are dropped without error; positions 0 to 2 overwrite that slot.
         */
        public void setAssistantSalePrice(double assistantSalePrice, int position) {
            if (position < 3)
                assistantSalePriceList[position] = assistantSalePrice;
        }
    }
}
