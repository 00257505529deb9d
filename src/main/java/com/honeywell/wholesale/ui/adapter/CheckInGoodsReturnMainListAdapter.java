/*
 * Supplies the common row of a goods-return goods list on top of OrderMainListAdapter2.
 * createCommonVH inflates a goods-return layout. bindCommonVH takes each row's SKU, reads the
 * first batch of its first warehouse, and fills the batch, warehouse and quantity views from it.
 * getOrderType returns 13 for the OrderUtil quantity text.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.List;

public class CheckInGoodsReturnMainListAdapter extends OrderMainListAdapter2 {

    public CheckInGoodsReturnMainListAdapter(Context context, List<GoodsSelectorItemBean> list) {
        super(context, list);
    }

    @Override
    RecyclerView.ViewHolder createCommonVH(ViewGroup parent, int viewType) {
        return new CommonItemViewHolder(mInflater.inflate(R.layout.recycler_order_main_common_checkin_goods_return, parent, false));
    }

    @Override
    void bindCommonVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean itemBean = mDataList.get(position);
        // A null row, SKU or batch returns without touching the holder.
        if (itemBean == null) return;
        SkuBean skuBean = itemBean.getSkuBean();
        if (skuBean == null) return;
        // Only the first warehouse's first batch is shown, whatever the other warehouses or
        // batches hold.
        BatchBean batchBean = skuBean.getWarehouseBeanList().get(0).getBatchList().get(0);
        if (batchBean == null) return;

        CommonItemViewHolder viewHolder = (CommonItemViewHolder) holder;
        // The batch view is hidden when the name is null or empty and shown otherwise, so a
        // recycled holder never keeps the previous row's visibility.
        viewHolder.mTextBatch.setVisibility(TextUtils.isEmpty(batchBean.getName())
                ? View.GONE : View.VISIBLE);
        viewHolder.mTextBatch.setText(batchBean.getName());
        viewHolder.mTextWareHouse.setText(getWarehouseName(skuBean));
        // The count text is built from this single batch with order type 13.
        viewHolder.mTextCount.setText(OrderUtil.generateConformListPriceQuantity(batchBean, getOrderType()));
    }

    @Override
    int getOrderType() {
        return 13;
    }


    static class CommonItemViewHolder extends RecyclerView.ViewHolder {

        TextView mTextWareHouse;
        TextView mTextCount;
        TextView mTextBatch;

        public CommonItemViewHolder(View itemView) {
            super(itemView);
            mTextWareHouse = (TextView) itemView.findViewById(R.id.tv_warehouse);
            mTextCount = (TextView) itemView.findViewById(R.id.tv_count);
            mTextBatch = (TextView) itemView.findViewById(R.id.tv_batch);
        }
    }
}
