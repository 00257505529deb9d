/*
 * Allocation variant of OrderMainListAdapter2 that swaps in its own common row layout, showing
 * each SKU's default batch name, the allocation quantity text and stock totals for the check-in
 * and check-out warehouses. bindCommonVH binds nothing when the item, its SKU or the SKU's default
 * batch is missing. getOrderType returns 6, the same code as the confirm adapter, and is passed to
 * OrderUtil for the quantity text.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.List;

public class AllocationMainListAdapter2 extends OrderMainListAdapter2 {

    /**
     * Loaded once in the constructor and used as the prefix of every batch label.
     */
    private String mBatchTip = "";

    public AllocationMainListAdapter2(Context context, List<GoodsSelectorItemBean> dataList) {
        super(context, dataList);

        mBatchTip = context.getString(R.string.ws_batch_tip);
    }


    @Override
    RecyclerView.ViewHolder createCommonVH(ViewGroup parent, int viewType) {
        return new CommonItemViewHolder(mInflater.inflate(R.layout.recycler_order_main_common_allocation2, parent, false));
    }

    @Override
    void bindCommonVH(RecyclerView.ViewHolder holder, int position) {

        ItemBean itemBean = mDataList.get(position);
        // Each step returns before touching the holder, so a missing item, SKU or batch leaves the
        // row's views unchanged.
        if (itemBean == null){
            return;
        }

        SkuBean skuBean = itemBean.getSkuBean();
        if (skuBean == null){
            return;
        }

        BatchBean defaultBatchBean = skuBean.getDefaultBatchBean();
        if (defaultBatchBean == null) {
            return;
        }

        CommonItemViewHolder commonItemViewHolder = (CommonItemViewHolder)holder;
        //bind batch
        commonItemViewHolder.mBatch.setVisibility(TextUtils.isEmpty(defaultBatchBean.getName())? View.GONE : View.VISIBLE);
        commonItemViewHolder.mBatch.setText(mBatchTip + "  " + defaultBatchBean.getName());
        //bind allocation quantity
        commonItemViewHolder.mAlllocationQuantity.setText(OrderUtil.generateConformListPriceQuantity(defaultBatchBean, getOrderType()));
        //bind stock
        commonItemViewHolder.mCheckinWarehouseStockQuantity.setText(DecimalFormatUtil.formatFloatNumber(skuBean.getTotalCheckinWarehouseStockQuantity()));
        commonItemViewHolder.mCheckoutWarehouseStockQuantity.setText(DecimalFormatUtil.formatFloatNumber(skuBean.getTotalCheckoutWarehouseStockQuantity()));

    }


    @Override
    int getOrderType() {
        return 6;
    }

    static class CommonItemViewHolder extends RecyclerView.ViewHolder {
        TextView mBatch;
        TextView mAlllocationQuantity;
        TextView mCheckoutWarehouseStockQuantity;
        TextView mCheckinWarehouseStockQuantity;

        public CommonItemViewHolder(View view){
            super(view);
            mBatch = (TextView)view.findViewById(R.id.tv_batch);
            mAlllocationQuantity = (TextView)view.findViewById(R.id.tv_allocation_quantity);
            mCheckoutWarehouseStockQuantity = (TextView)view.findViewById(R.id.tv_checkout_warehouse_stock_quantity);
            mCheckinWarehouseStockQuantity = (TextView)view.findViewById(R.id.tv_checkin_warehouse_stock_quantity);
        }
    }
}
