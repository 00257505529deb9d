/*
 * Declares a bottom-styled dialog with view fields for a goods line's name, SKU, prices, discount,
 * two quantities and total, plus a callback interface for handing back an order item; the shown
 * constructor only applies the bottom dialog style.
 */
package com.honeywell.wholesale.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.adapter.OrderMainListAdapter;
import com.honeywell.wholesale.ui.widgets.InputItem;

/**
 * 编辑商品规格（价格）dialog
 */
public class BottomEditPriceDialog extends Dialog {
    TextView mGoodsName;
    TextView mSkuName;
    TextView mGoodsDelete;

    InputItem mDiscountPrice;
    InputItem mDiscount;
    InputItem mUnitPrice;
    InputItem mQuantity1;
    InputItem mQuantity2;
    InputItem mTotalPrice;
    Button mSure;

    OnClickListener mOnClickListener;
    OrderMainListAdapter.ItemBean mItemBean;

    public BottomEditPriceDialog(Context context) {
        super(context, R.style.bottomDialogStyle);
    }

    /**
     * Callback that hands an OrderMainListAdapter.ItemBean back to the caller.
     */
    public interface OnClickListener {
        void getItemBean(OrderMainListAdapter.ItemBean itemBean);
    }
}
