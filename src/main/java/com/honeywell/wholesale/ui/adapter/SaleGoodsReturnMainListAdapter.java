/*
 * Supplies the per-SKU row view for the sale goods return main list, leaving the list itself to
 * the inherited adapter. bindCommonVH fills each row from the SKU's default batch: the batch name,
 * the warehouse text from the inherited getWarehouseName, the price and quantity text computed for
 * order type 3, and the gift label.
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

public class SaleGoodsReturnMainListAdapter extends OrderMainListAdapter2 {


    public SaleGoodsReturnMainListAdapter(Context mContext, List<GoodsSelectorItemBean> mGoodsSelectorItemBeans) {
        super(mContext, mGoodsSelectorItemBeans);
    }

    @Override
    RecyclerView.ViewHolder createCommonVH(ViewGroup parent, int type) {
        return new CommonItemViewHolder(mInflater.inflate(R.layout.recycler_order_main_common_sale_goods_return, parent, false));
    }

    @Override
    void bindCommonVH(RecyclerView.ViewHolder vh, int position) {
        ItemBean itemBean = mDataList.get(position);
        // Binding stops at the first missing item, SKU or default batch, and in that case no view
        // in the holder is updated.
        if (itemBean == null) return;
        SkuBean skuBean = itemBean.getSkuBean();
        if (skuBean == null) return;
        BatchBean batchBean = skuBean.getDefaultBatchBean();
        if (batchBean == null) return;
        CommonItemViewHolder holder = (CommonItemViewHolder) vh;
        // An empty batch name collapses the label with GONE, so the row takes no space for it.
        holder.mTextBatch.setVisibility(TextUtils.isEmpty(batchBean.getName()) ? View.GONE:View.VISIBLE);
        holder.mTextBatch.setText(batchBean.getName());
        // The warehouse text comes from the inherited getWarehouseName for this SKU.
        holder.mTextWareHouse.setText(getWarehouseName(skuBean));
        holder.mTextCount.setText(OrderUtil.generateConformListPriceQuantity(batchBean, getOrderType()));
        holder.mTextGift.setVisibility(batchBean.isGift() ? View.VISIBLE : View.GONE);
    }

    @Override
    int getOrderType() {
        // This matches the type used by SaleGoodsReturnConfirmListAdapter.
        return 3;
    }

    /**
     * The holder finds its four views once, when it is created from the return layout.
     */
    static class CommonItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTextWareHouse;
        TextView mTextCount;
        TextView mTextBatch;
        TextView mTextGift;

        public CommonItemViewHolder(View itemView) {
            super(itemView);
            mTextWareHouse = (TextView) itemView.findViewById(R.id.tv_warehouse);
            mTextCount = (TextView) itemView.findViewById(R.id.tv_count);
            mTextBatch = (TextView) itemView.findViewById(R.id.tv_batch);
            mTextGift= (TextView) itemView.findViewById(R.id.tv_gift);
        }
    }
}
