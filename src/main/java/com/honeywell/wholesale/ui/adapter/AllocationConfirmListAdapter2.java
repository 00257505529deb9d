/*
 * Flattens an allocation order into the row list of a confirm screen drawn by
 * OrderConfirmListAdapter2, reusing the parent's row kinds by type code and replacing only the SKU
 * row view. trans2ItemBean rebuilds mDataList from mOrderBean: a goods header and a quantity
 * summary, then for each goods a separator and name row followed by a separator and batch/quantity
 * row for each non-null SKU. After that come header and value rows for warehouses and biller, then
 * a comment section. getOrderType returns 6, which is handed to OrderUtil for totals and quantity
 * text.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.List;

public class AllocationConfirmListAdapter2 extends OrderConfirmListAdapter2 {

    public AllocationConfirmListAdapter2(Context context, OrderBean orderBean) {
        super(context, orderBean);
    }

    @Override
    void trans2ItemBean() {
        // Clearing first lets the method be called again without duplicating rows.
        mDataList.clear();

        //分配商品信息
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_goods_list)));

        List<GoodsSelectorItemBean> goodsSelectorItemBeanList = mOrderBean.getGoodsSelectorItemBeanList();
        // The two returned totals fill the summary row right after the goods header.
        double[] quantities = OrderUtil.getDetailActualQuantity(goodsSelectorItemBeanList, getOrderType());
        mDataList.add(new ItemBean(9, quantities[0], quantities[1]));
        if (goodsSelectorItemBeanList != null && goodsSelectorItemBeanList.size() > 0) {
            int size = goodsSelectorItemBeanList.size();
            for (int i = 0; i < size; i++) {
                GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeanList.get(i);
                mDataList.add(new ItemBean(1));
                // The label joins the goods name and its default SKU name with one space, for
                // example "Cable" and "Red" give "Cable Red"; a default SKU must be present.
                mDataList.add(new ItemBean(4, goodsSelectorItemBean.getName() + " " + goodsSelectorItemBean.getDefaultSkuBean().getName()));

                List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();

                if (skuBeanList != null && skuBeanList.size() > 0) {

                    int skuNumberOfEachGoods = skuBeanList.size();
                    for (int j = 0; j < skuNumberOfEachGoods; j++) {
                        SkuBean skuBean = skuBeanList.get(j);
                        if (skuBean != null) {
                            mDataList.add(new ItemBean(101));
                            // bindSkuVH shows only the batch name and quantity text of these rows;
                            // the other string arguments are empty.
                            mDataList.add(new ItemBean(5,"", "",  OrderUtil.generateConformListPriceQuantity(skuBean.getDefaultBatchBean(), getOrderType()), "", skuBean.getDefaultBatchBean().getBatchName()));
                        }
                    }
                }
            }
        }

        //订单信息
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_order_detail_info)));
        // Only the first name of each warehouse array is shown, so each array needs at least one
        // element.
        mDataList.add(new ItemBean(2, mContext.getString(R.string.ws_checkout_warehouse), mOrderBean.getCheckoutWarehouseNames()[0]));
        mDataList.add(new ItemBean(0));
        mDataList.add(new ItemBean(2, mContext.getString(R.string.ws_checkin_warehouse), mOrderBean.getCheckinWarehouseNames()[0]));
        mDataList.add(new ItemBean(0));
        mDataList.add(new ItemBean(2, mContext.getString(R.string.ws_biller), mOrderBean.getUserInfo().getName()));

        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_comment)));
        mDataList.add(new ItemBean(0));
        mDataList.add(new ItemBean(8, ""));
    }


    @Override
    RecyclerView.ViewHolder createSkuVH(ViewGroup parent, int viewType) {
        // Uses the allocation-specific SKU layout whose views SKUInfoViewHolder looks up by id.
        return new SKUInfoViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_sku_info_allocation2, parent, false));
    }

    @Override
    void bindSkuVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean item = mDataList.get(position);
        SKUInfoViewHolder skuInfoViewHolder = (SKUInfoViewHolder) holder;
        skuInfoViewHolder.mBatchName.setText(item.batchName);
        skuInfoViewHolder.mQuantity.setText(item.quantity);
    }


    static class SKUInfoViewHolder extends RecyclerView.ViewHolder{
        public TextView mBatchName;
        public TextView mQuantity;

        public SKUInfoViewHolder(View itemView){
            super(itemView);
            mBatchName = (TextView) itemView.findViewById(R.id.tv_batch_name);
            mQuantity = (TextView) itemView.findViewById(R.id.tv_allocation_quantity);
        }
    }

    @Override
    int getOrderType() {
        // Same order type code as AllocationMainListAdapter2, so both screens format quantities
        // the same way.
        return 6;
    }

}
