/*
 * Builds the confirmation list for a stocktaking order by flattening an OrderBean into typed rows
 * that the base OrderConfirmListAdapter2 renders. trans2ItemBean runs from the constructor and
 * lays out a goods header, a quantity summary, a title and SKU rows for each goods item, the basic
 * info and a comment block. The overrides swap in stocktaking layouts for the total and SKU rows,
 * relabel the contact row as warehouse, and report order type 14, which OrderUtil uses for
 * quantities. The total row is inflated but nothing is bound into it.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.lib.widgets.SuperTextView;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.List;

public class StocktakingConfirmListAdapter extends OrderConfirmListAdapter2 {

    boolean bShowCostPrice;

    public StocktakingConfirmListAdapter(Context context, OrderBean orderBean, boolean showCostPrice) {
        super(context, orderBean);
        this.bShowCostPrice = showCostPrice;
        // Runs after bShowCostPrice is assigned, so the row build sees the flag's final value.
        trans2ItemBean();
    }

    @Override
    void trans2ItemBean() {
        // Clearing first means a repeated call rebuilds the rows instead of appending duplicates.
        mDataList.clear();
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_goods_list)));
        //统计信息
        List<GoodsSelectorItemBean> goodsSelectorItemBeans = mOrderBean.getGoodsSelectorItemBeanList();
        // Entries 0 and 1 of the computed array are passed to the type-9 summary row; both are
        // computed for this adapter's order type.
        double totalQuantity[] = OrderUtil.getDetailActualQuantity(goodsSelectorItemBeans, getOrderType());
        mDataList.add(new ItemBean(9, totalQuantity[0], totalQuantity[1]));
        //商品列表
        if (goodsSelectorItemBeans != null && goodsSelectorItemBeans.size() > 0) {
            int count = goodsSelectorItemBeans.size();
            GoodsSelectorItemBean goodsSelectorItemBean;
            for (int i = 0; i < count; i++) {
                goodsSelectorItemBean = goodsSelectorItemBeans.get(i);
                // Each goods item contributes a type-0 row followed by a type-4 row holding its
                // name.
                mDataList.add(new ItemBean(0));
                mDataList.add(new ItemBean(4, goodsSelectorItemBean.getName()));
                List<SkuBean> skuBeans = goodsSelectorItemBean.getSkuBeanList();
                if (skuBeans != null && skuBeans.size() > 0) {
                    int skuCount = skuBeans.size();
                    SkuBean skuBean;
                    // A SKU is skipped when it is null, has no warehouse list, or its first
                    // warehouse is null. Only the first warehouse is used, so each kept SKU yields
                    // exactly one type-101 row and one type-5 row.
                    for (int j = 0; j < skuCount; j++) {
                        skuBean = skuBeans.get(j);
                        if (skuBean != null) {
                            List<WarehouseBean> warehouseBeans = skuBean.getWarehouseBeanList();
                            if (warehouseBeans != null && warehouseBeans.size() > 0) {
                                WarehouseBean warehouseBean = warehouseBeans.get(0);
                                if (warehouseBean != null) {
                                    // The default batch supplies both the price-and-quantity text
                                    // and the batch name that bindSkuVH later displays.
                                    BatchBean batchBean = skuBean.getDefaultBatchBean();
                                    mDataList.add(new ItemBean(101));
                                    mDataList.add(
                                            new ItemBean(5
                                                    , skuBean.getName(), warehouseBean.getName()
                                                    , OrderUtil.generateConformListPriceQuantity(
                                                    batchBean
                                                    , getOrderType())
                                                    , "", batchBean.getName()
                                            )
                                       );
                                }
                            }
                        }
                    }
                }
            }
        }
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_basic_info)));
        // Needs at least one checkout warehouse name and non-null user info. The + "" forces
        // string concatenation of the shop name.
        mDataList.add(new ItemBean(6
                , mOrderBean.getCheckoutWarehouseNames()[0]
                , mOrderBean.getUserInfo().getShopName() + ""
                , mOrderBean.getUserInfo().getName()));
        // The comment section is a header, a type-0 row and a type-8 row that starts with empty
        // text.
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_comment)));
        mDataList.add(new ItemBean(0));
        mDataList.add(new ItemBean(8, ""));
    }

    @Override
    protected RecyclerView.ViewHolder createTotalAmountVH(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_order_confirm_total_amounts_none, parent, false);
        TotalAmountsViewHolder viewHolder = new TotalAmountsViewHolder(view);
        return viewHolder;
    }

    @Override
    RecyclerView.ViewHolder createSkuVH(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_order_confirm_sku_info_stocktaking, parent, false);
        SKUInfoViewHolder viewHolder = new SKUInfoViewHolder(view);
        return viewHolder;
    }

    @Override
    protected RecyclerView.ViewHolder createContactVH(ViewGroup parent, int viewType) {
        ContactInfoViewHolder holder = (ContactInfoViewHolder) super.createContactVH(parent, viewType);
        // Reuses the base contact holder and only changes its left caption to the warehouse label.
        holder.mCustomer.setLeftString(parent.getContext().getString(R.string.ws_warehouse));
        return holder;
    }

    @Override
    void bindSkuVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean itemBean = mDataList.get(position);
        SKUInfoViewHolder skuInfoViewHolder = (SKUInfoViewHolder) holder;
        skuInfoViewHolder.mbatchName.setText(itemBean.batchName);
        skuInfoViewHolder.mQuantity.setText(itemBean.quantity);
    }

    @Override
    protected void bindTotalAmountVH(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    int getOrderType() {
        return 14;
    }

    static class TotalAmountsViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up from the layout, but this adapter never writes to it because bindTotalAmountVH
         * is empty.
         */
        public SuperTextView mTotalQuantity;

        public TotalAmountsViewHolder(View itemView) {
            super(itemView);
            mTotalQuantity = (SuperTextView) itemView.findViewById(R.id.stv_total_quantity);
        }
    }

    static class SKUInfoViewHolder extends RecyclerView.ViewHolder {

        public TextView mbatchName;
        public TextView mQuantity;

        public SKUInfoViewHolder(View itemView) {
            super(itemView);
            mbatchName = (TextView) itemView.findViewById(R.id.tv_batch_name);
            mQuantity = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }

}
