/*
 * Shows the SKU rows of the goods-return main list by filling the create and bind hooks of
 * OrderMainListAdapter with a three-text holder. The quantity text comes from
 * OrderUtil.generateSkuPriceQuantity.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.List;

public class GoodsReturnMainListAdapter extends OrderMainListAdapter {

    public GoodsReturnMainListAdapter(Context context, List<GoodsSelectorItemBean> goodsSelectorItemBeans) {
        super(context,goodsSelectorItemBeans);
    }

    @Override
    RecyclerView.ViewHolder createCommonVH(ViewGroup parent, int viewType) {
        // Uses the same layout as the billing goods-return list, which differs only in the
        // OrderUtil formatter used for the count.
        return new CommonItemViewHolder(
                mInflater.inflate(R.layout.recycler_order_main_common, parent, false));
    }

    @Override
    void bindCommonVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean item = mDataList.get(position);


        CommonItemViewHolder vh = (CommonItemViewHolder) holder;

        // Unlike CheckInMainListAdapter there is no early return here, so every entry bound must
        // carry an SKU.
        final SkuBean skuBean = item.skuBean;


        vh.mTextSKUName.setVisibility(TextUtils.isEmpty(skuBean.getName())?View.GONE:View.VISIBLE);//防止占位
        vh.mTextSKUName.setText(skuBean.getName());
        vh.mTextWareHouse.setText(getWarehouseName(skuBean));
        vh.mTextCount.setText(OrderUtil.generateSkuPriceQuantity(item.skuBean));
    }

    /**
     * Caches the three TextViews once per inflated row, so rebinding needs no lookups.
     */
    static class CommonItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTextSKUName;
        TextView mTextWareHouse;
        TextView mTextCount;

        public CommonItemViewHolder(View itemView) {
            super(itemView);
            mTextSKUName = (TextView) itemView.findViewById(R.id.tv_sku_name);
            mTextWareHouse = (TextView) itemView.findViewById(R.id.tv_warehouse);
            mTextCount = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }
}
