/*
 * A bottom-anchored dialog that lists warehouses with an editable quantity for each one. It is
 * built like the attribute editor: onCreate sets the window to full width at the bottom with a
 * slide animation, and initView then binds the caller's list through WarehouseListAdapter. Each
 * row shows the bean's actual quantity formatted by DecimalFormatUtil and parses every edit back
 * into that bean. When needMaxValue is set, each row's input is also given the bean's stock
 * quantity as its maximum. Confirm passes the dialog's list to the listener and then dismisses.
 */
package com.honeywell.wholesale.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.widgets.InputItem;

import java.util.List;

public class BottomEditInventoryDialog extends Dialog {
    RecyclerView mList;
    TextView mTitle;
    Button mSure;


    String mDataTitle;
    List<ItemBean> mDataList;
    OnConfirmListener mOnConfirmListener;
    LinearLayoutManager mLinearLayoutManager;

    WarehouseListAdapter mWarehouseListAdapter;
    /**
     * Fixed at construction and handed to the adapter in initView; the one-argument constructor
     * leaves it false.
     */
    boolean bNeedMaxValue;//是否需要限制最大值

    public BottomEditInventoryDialog(Context context) {
        super(context, R.style.bottomDialogStyle);
    }

    /**
     * The list is kept by reference and is the one getResult receives.
     */
    public BottomEditInventoryDialog(boolean needMaxValue, Context context, String dataTitle, List<ItemBean> dataList, OnConfirmListener onConfirmListener) {
        super(context, R.style.bottomDialogStyle);
        mDataTitle = dataTitle;
        mDataList = dataList;
        mOnConfirmListener = onConfirmListener;
        bNeedMaxValue = needMaxValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setContentView(R.layout.dialog_bottom_edit_inventory);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        // initView must come after setContentView, since it looks up its views in that layout.
        initView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initView() {
        mSure = (Button) findViewById(R.id.btn_sure);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mList = (RecyclerView) findViewById(R.id.rv_list);

        mLinearLayoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        mList.setLayoutManager(mLinearLayoutManager);
        mWarehouseListAdapter = new WarehouseListAdapter(getContext(), mDataList, bNeedMaxValue);
        mList.setAdapter(mWarehouseListAdapter);

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the list before the dialog closes; back-key or
                // outside-touch closing never reaches getResult.
                if (mOnConfirmListener != null) {
                    mOnConfirmListener.getResult(mDataList);
                }
                dismiss();
            }
        });

        mTitle.setText(mDataTitle);
    }


    public interface OnConfirmListener {
        void getResult(List<ItemBean> list);
    }

    public class WarehouseListAdapter extends WholesaleBaseRecyclerViewAdapter<ItemBean, WarehouseListAdapter.WarehouseViewHolder> {
        /**
         * The adapter's own copy of the flag, so every row it binds follows the same limit rule.
         */
        private boolean bNeedMaxValue;

        public WarehouseListAdapter(Context context, List<BottomEditInventoryDialog.ItemBean> dataList, boolean needMaxValue) {
            super(context, dataList);
            bNeedMaxValue = needMaxValue;
        }

        @Override
        public WarehouseViewHolder createVH(ViewGroup parent, int viewType) {
            return new WarehouseViewHolder(
                    mInflater.inflate(R.layout.recycler_dialog_bottom_edit_inventory,
                            parent,
                            false));
        }

        @Override
        public void bindVH(final WarehouseViewHolder holder, int position) {
            final BottomEditInventoryDialog.ItemBean itemBean = mDataList.get(position);

            holder.warehouseStockQuantity.setLabel(itemBean.getWarehouseName());
            // The old listener is detached before setValue, so a recycled holder cannot write this
            // value into the bean it was showing before.
            holder.warehouseStockQuantity.setOnEditTextChangedListener(null);
            // The text comes from actualQuantity through doubleFormat; a bean made with the
            // two-argument constructor shows the formatted form of 0.
            holder.warehouseStockQuantity.setValue(DecimalFormatUtil.doubleFormat(itemBean.getActualQuantity()));
            holder.warehouseStockQuantity.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
                @Override public void afterTextChanged(String value) {
                    // Every edit is parsed with doubleParse2 and stored at once, so the bean holds
                    // the last parsed value even when confirm is never pressed.
                    itemBean.setActualQuantity(DecimalFormatUtil.doubleParse2(value));
                }
            });

            // setMaxValue is called only when the flag is on; with it off, no row has a maximum
            // set by this adapter.
            if (bNeedMaxValue) {
                holder.warehouseStockQuantity.setMaxValue(itemBean.getStockQuantity());
            }

        }

        /**
         * Replacing the list redraws all rows but leaves the dialog's mDataList, which confirm
         * reports, unchanged.
         */
        @Override
        public void setDataList(List<BottomEditInventoryDialog.ItemBean> dataList) {
            this.mDataList = dataList;
            notifyDataSetChanged();
        }

        class WarehouseViewHolder extends RecyclerView.ViewHolder {
            InputItem warehouseStockQuantity;

            public WarehouseViewHolder(View itemView) {
                super(itemView);
                warehouseStockQuantity = (InputItem) itemView.findViewById(R.id.il_stock_quantity);

            }
        }
    }

    /**
     * Row model: the warehouse id and name, the editable actualQuantity, and stockQuantity, which
     * the adapter uses as the input maximum.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        long warehouseId;
        String warehouseName;
        double actualQuantity;
        double stockQuantity;

        /**
         * Starts both the actual quantity and the stock quantity at 0.
         */
        public ItemBean(long warehouseId, String warehouseName) {
            this(warehouseId, warehouseName, 0, 0);
        }

        public ItemBean(long warehouseId, String warehouseName, double actualQuantity, double stockQuantity) {
            super(2);
            this.warehouseId = warehouseId;
            this.warehouseName = warehouseName;
            this.actualQuantity = actualQuantity;
            this.stockQuantity = stockQuantity;
        }

        public long getWarehouseId() {
            return warehouseId;
        }

        public void setWarehouseId(long warehouseId) {
            this.warehouseId = warehouseId;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public void setWarehouseName(String warehouseName) {
            this.warehouseName = warehouseName;
        }

        public double getActualQuantity() {
            return actualQuantity;
        }

        public void setActualQuantity(double actualQuantity) {
            this.actualQuantity = actualQuantity;
        }

        public double getStockQuantity() {
            return stockQuantity;
        }

        public void setStockQuantity(double stockQuantity) {
            this.stockQuantity = stockQuantity;
        }
    }
}
