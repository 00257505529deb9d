/*
 * Supplies the common row of a goods list on top of OrderMainListAdapter2, using the
 * recycler_order_main_common_checkin layout and order type 1. bindCommonVH takes the row's SKU,
 * reads the first batch of its first warehouse, and fills the batch, warehouse and quantity views
 * from it. CheckInPreMainListAdapter extends this class without changes.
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

public class CheckInMainListAdapter2 extends OrderMainListAdapter2 {

    public CheckInMainListAdapter2(Context context, List<GoodsSelectorItemBean> list) {
        super(context, list);

    }

    @Override
    RecyclerView.ViewHolder createCommonVH(ViewGroup parent, int viewType) {
        return new CommonItemViewHolder(mInflater.inflate(R.layout.recycler_order_main_common_checkin, parent, false));
    }

    @Override
    void bindCommonVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean itemBean = mDataList.get(position);
        if (itemBean == null) return;
        SkuBean skuBean = itemBean.getSkuBean();
        if (skuBean == null) return;
        // Before indexing, a null or empty warehouse list, or a null or empty batch list on the
        // first warehouse, ends the bind early; such a row keeps whatever text its recycled holder
        // last showed.
        if (skuBean.getWarehouseBeanList() == null || skuBean.getWarehouseBeanList().isEmpty()
                || skuBean.getWarehouseBeanList().get(0).getBatchList() == null
                || skuBean.getWarehouseBeanList().get(0).getBatchList().isEmpty()) return;
        BatchBean batchBean = skuBean.getWarehouseBeanList().get(0).getBatchList().get(0);
        if (batchBean == null) return;

        CommonItemViewHolder viewHolder = (CommonItemViewHolder) holder;
        // Visibility is set for both outcomes so a recycled holder does not keep the previous
        // row's state.
        viewHolder.mTextBatch.setVisibility(TextUtils.isEmpty(batchBean.getName())
                ? View.GONE : View.VISIBLE);
        viewHolder.mTextBatch.setText(batchBean.getName());
        viewHolder.mTextWareHouse.setText(getWarehouseName(skuBean));
        // The quantity text is built by OrderUtil from the batch and order type 1.
        viewHolder.mTextCount.setText(OrderUtil.generateConformListPriceQuantity(batchBean, getOrderType()));
    }

    @Override
    int getOrderType() {
        // This order type is used by this adapter's OrderUtil call and is inherited by
        // CheckInPreMainListAdapter.
        return 1;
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
