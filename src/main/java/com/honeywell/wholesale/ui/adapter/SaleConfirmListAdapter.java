/*
 * Builds the sale order confirmation list as a flat sequence of typed rows and binds the rows that
 * show one batch each. trans2ItemBean clears the inherited mDataList and refills it from
 * mOrderBean in a fixed order: the order amounts block, a quantity summary, every batch under
 * every warehouse of every SKU, then the customer info and comment sections. createSkuVH and
 * bindSkuVH supply and fill the holder for the type 5 batch rows, reading the batchName, quantity
 * and isGift values stored by trans2ItemBean. getOrderType returns 0, and that value goes into
 * each OrderUtil call so the quantity and price text is computed for that order type.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.List;

public class SaleConfirmListAdapter extends OrderConfirmListAdapter2 {

    public SaleConfirmListAdapter(Context mContext, OrderBean orderBean) {
        super(mContext, orderBean);
    }


    @Override
    void trans2ItemBean() {
        // Clearing first means a second call rebuilds the list instead of appending a duplicate
        // copy of every row.
        mDataList.clear();
        double realPriceValue;
        // Stays zero for the whole method and is handed to the amounts row unchanged.
        double verificationAmountValue = 0;

        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_order_amounts)));
        // With oddment discarding on, the amount shown is the discarded-oddment price instead of
        // the order total.
        if (mOrderBean.isDiscardOddment()) {
            realPriceValue = mOrderBean.getDiscardOddmentPrice();
        } else {
            realPriceValue = mOrderBean.getTotalPrice();
        }
        // The amounts row carries the chosen price, the order's own actual price, the zero
        // verification amount, the split flag and the extra cost list.
        mDataList.add(new ItemBean(7, realPriceValue, mOrderBean.getActualPrice(), verificationAmountValue, mOrderBean.isExtraCostSplit(), mOrderBean.getExtraCostBeanList()));
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_goods_list)));
        List<GoodsSelectorItemBean> itemBeanList = mOrderBean.getGoodsSelectorItemBeanList();
        // OrderUtil reduces the goods list to two numbers for this order type, and they go into
        // the type 9 summary row as pair[0] and pair[1].
        double[] pair = OrderUtil.getDetailActualQuantity(itemBeanList, getOrderType());
        mDataList.add(new ItemBean(9, pair[0], pair[1]));
        if (itemBeanList != null && itemBeanList.size() > 0) {
            GoodsSelectorItemBean itemBean;
            int size;
            int sizeSku;
            int sizeWarehouse;
            int sizeBatch;
            size = itemBeanList.size();
            for (int i = 0; i < size; i++) {
                itemBean = itemBeanList.get(i);
                List<SkuBean> tempSKuList = itemBean.getSkuBeanList();
                // A goods item with a null or empty SKU list adds no rows at all, not even its
                // header.
                if (tempSKuList == null || tempSKuList.size() <= 0) continue;
                mDataList.add(new ItemBean(0));
                // The header joins the goods name and the first SKU's name with two spaces, even
                // when more SKUs follow under it.
                mDataList.add(new ItemBean(4, itemBean.getName() + "  " + tempSKuList.get(0).getName()));
                SkuBean skuBean;
                sizeSku = tempSKuList.size();
                for (int k = 0; k < sizeSku; k++) {
                    skuBean = tempSKuList.get(k);
                    if (skuBean == null) continue;
                    List<WarehouseBean> warehouseBeanList = skuBean.getWarehouseBeanList();
                    if (warehouseBeanList == null || warehouseBeanList.size() <= 0) continue;
                    WarehouseBean whBean;
                    BatchBean bBean;
                    sizeWarehouse = warehouseBeanList.size();
                    for (int m = 0; m < sizeWarehouse; m++) {
                        whBean = warehouseBeanList.get(m);
                        if (whBean == null) continue;
                        // Each batch adds a type 101 row and then a type 5 row. For example, a SKU
                        // in two warehouses holding one and two batches adds 3 × 2 = 6 rows.
                        sizeBatch = whBean.getBatchList().size();
                        for (int n = 0; n < sizeBatch; n++) {
                            bBean = whBean.getBatchList().get(n);
                            mDataList.add(new ItemBean(101));
                            // The fourth text argument is always empty. bindSkuVH later reads the
                            // batch name, the quantity text and the gift flag from this row.
                            mDataList.add(new ItemBean(5, skuBean.getName(), whBean.getName(), OrderUtil.generateConformListPriceQuantity(bBean, getOrderType()), "", bBean.getName(), bBean.isGift()));
                        }
                    }
                }
            }
        }
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_customer_info)));
        // Concatenating with "" makes the shop name a String, and a null shop name would become
        // the text "null".
        mDataList.add(new ItemBean(6, mOrderBean.getContactName(), ("" + mOrderBean.getUserInfo().getShopName()), mOrderBean.getUserInfo().getName()));
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_comment)));
        mDataList.add(new ItemBean(0));
        // The list ends with a type 0 row and an empty type 8 row, which form the comment section.
        mDataList.add(new ItemBean(8, ""));
    }

    @Override
    RecyclerView.ViewHolder createSkuVH(ViewGroup parent, int viewType) {
        return new SKUInfoViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_sku_info_sale, parent, false));
    }

    @Override
    void bindSkuVH(RecyclerView.ViewHolder vh, int position) {
        ItemBean itemBean = mDataList.get(position);
        SKUInfoViewHolder holder = (SKUInfoViewHolder) vh;
        // INVISIBLE keeps the gift label's space, so the row layout does not shift between gift
        // and non-gift batches. The visibility is set in both cases because holders are reused.
        holder.mbatchName.setText(itemBean.batchName);
        holder.mQuantity.setText(itemBean.quantity);
        holder.mTextGift.setVisibility(itemBean.isGift ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    int getOrderType() {
        return 0;
    }

    /**
     * The holder is only created for type 5 rows. It looks up its three views once, so binding
     * needs no further searches.
     */
    static class SKUInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView mbatchName;
        public TextView mQuantity;
        TextView mTextGift;

        public SKUInfoViewHolder(View itemView) {
            super(itemView);
            mbatchName = (TextView) itemView.findViewById(R.id.tv_batch_name);
            mQuantity = (TextView) itemView.findViewById(R.id.tv_count);
            mTextGift= (TextView) itemView.findViewById(R.id.tv_gift);
        }
    }
}
