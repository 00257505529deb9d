/*
 * Lists the SKUs of a goods item as RecyclerView rows. Each ItemBean wraps one SkuBean. bindVH
 * unwraps it and fills three text views, using OrderUtil for the stock message. The type given to
 * ItemBean goes to the base adapter, but createVH ignores it, so all rows share one layout and
 * holder.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.List;

/**
 * SKUs of one goods item to choose from when billing: the SKU name, its stock and its reference
 * sale price per master unit.
 */
public class BillingSkuSelectorAdapter extends WholesaleBaseRecyclerViewAdapter<BillingSkuSelectorAdapter.ItemBean, RecyclerView.ViewHolder> {

    public BillingSkuSelectorAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        // The same layout is used whatever viewType the base adapter passes.
        return new SkuViewHolder(mInflater.inflate(R.layout.recycler_billing_sku_selector, parent, false));
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        // The wrapped SkuBean must not be null, since its getters are called right away.
        SkuBean skuBean = mDataList.get(position).getSkuBean();
        SkuViewHolder viewHolder = (SkuViewHolder) holder;
        viewHolder.skuName.setText(skuBean.getName());
        // Billing is order type 0 for the stock text.
        viewHolder.stockQuantity.setText(OrderUtil.getSkuTotalStockQuantityMessage(skuBean, 0));
        // Builds the price text as the range, then "/", then the master unit name. For example, a
        // range of "10-12" and a unit of "box" give "10-12/box".
        viewHolder.price.setText(skuBean.getReferencePriceRange() + "/" + skuBean.getMasterUnitName());
    }

    class SkuViewHolder extends RecyclerView.ViewHolder {
        TextView skuName;
        TextView stockQuantity;
        TextView price;

        SkuViewHolder(View itemView) {
            super(itemView);
            skuName = (TextView) itemView.findViewById(R.id.tv_sku_name);
            stockQuantity = (TextView) itemView.findViewById(R.id.tv_stock_quantity);
            price = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * Wraps one SKU; the type is the row's view type.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        /**
         * Set once in the constructor and only read through getSkuBean.
         */
        SkuBean skuBean;

        public ItemBean(int type, SkuBean skuBean) {
            super(type);
            this.skuBean = skuBean;
        }

        public SkuBean getSkuBean() {
            return skuBean;
        }
    }
}
