/*
 * Shows the SKU rows of a billing goods-return order in the main list by filling the create and
 * bind hooks of OrderMainListAdapter with a three-text view holder. The base adapter owns
 * mDataList and mInflater. This class only decides how one SKU row is inflated and filled, and it
 * takes the price-and-quantity text from OrderUtil's billing-return formatter.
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

/**
 * 开票退货
 */
public class BillingGoodsReturnMainListAdapter extends OrderMainListAdapter {

    public BillingGoodsReturnMainListAdapter(Context context, List<GoodsSelectorItemBean> goodsSelectorItemBeans) {
        super(context,goodsSelectorItemBeans);
    }

    @Override
    RecyclerView.ViewHolder createCommonVH(ViewGroup parent, int viewType) {
        // Uses the same common layout as GoodsReturnMainListAdapter; the two differ only in the
        // OrderUtil formatter used for the count.
        return new BillingGoodsReturnMainListAdapter.CommonItemViewHolder(
                mInflater.inflate(R.layout.recycler_order_main_common, parent, false));
    }

    @Override
    void bindCommonVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean item = mDataList.get(position);
        BillingGoodsReturnMainListAdapter.CommonItemViewHolder vh = (BillingGoodsReturnMainListAdapter.CommonItemViewHolder) holder;
        final SkuBean skuBean = item.skuBean;

        // A null or empty name hides the view with GONE so it takes no space, instead of leaving a
        // blank line.
        vh.mTextSKUName.setVisibility(TextUtils.isEmpty(skuBean.getName())?View.GONE:View.VISIBLE);
        vh.mTextSKUName.setText(skuBean.getName());
        vh.mTextWareHouse.setText(getWarehouseName(skuBean));
        vh.mTextCount.setText(OrderUtil.generateSkuPriceQuantityBillingGoodsReturn(item.skuBean));
    }


    /**
     * Looks up the three TextViews once per inflated row, so bindCommonVH does no findViewById on
     * each rebind.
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
