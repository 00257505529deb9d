/*
 * Turns an OrderBean into the flat row list of a goods-return confirmation screen and binds its
 * SKU rows. trans2ItemBean clears and refills mDataList from mOrderBean in a fixed order: an
 * amounts header and totals row, then a goods header and quantity summary row. Each goods item
 * follows with a type 0 row, a name row and a pair of rows per SKU and warehouse, and customer and
 * comment sections close the list. createSkuVH and bindSkuVH give the SKU row its own layout and
 * fill it from the warehouse, quantity and batch strings set during that build. getOrderType
 * returns 13, which both OrderUtil calls here receive.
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
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.List;

public class CheckInGoodsReturnConfirmListAdapter extends OrderConfirmListAdapter2 {

    public CheckInGoodsReturnConfirmListAdapter(Context context, OrderBean orderBean) {
        super(context, orderBean);
    }

    @Override
    void trans2ItemBean() {
        // Clearing first makes each call a full rebuild, so calling it again after the order
        // changes does not append a second copy of the rows.
        mDataList.clear();

        // order amounts
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_order_amounts)));
        // With isDiscardOddment true, the discard-oddment price is shown as the total and
        // getTotalPrice is not read; otherwise the plain total is used.
        double totalPrice;
        if (mOrderBean.isDiscardOddment()) {
            totalPrice = mOrderBean.getDiscardOddmentPrice();
        } else {
            totalPrice = mOrderBean.getTotalPrice();
        }
        mDataList.add(new ItemBean(7, totalPrice, mOrderBean.getActualPrice(), 0));

        // goods list
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_goods_list)));
        List<GoodsSelectorItemBean> list = mOrderBean.getGoodsSelectorItemBeanList();
        // The quantity summary is computed for the whole goods list before the null check below,
        // and only its first two entries go into the summary row.
        double[] totalAmounts = OrderUtil.getDetailActualQuantity(list, getOrderType());
        mDataList.add(new ItemBean(9, totalAmounts[0], totalAmounts[1]));

        // A null or empty goods list adds no goods rows, but the summary row above is already in
        // place.
        if (list != null && list.size() > 0) {
            for (int i = 0, size = list.size(); i < size; i++) {
                GoodsSelectorItemBean goodsSelectorItemBean = list.get(i);
                mDataList.add(new ItemBean(0));
                mDataList.add(new ItemBean(4, goodsSelectorItemBean.getName()));
                List<SkuBean> skuBeans = goodsSelectorItemBean.getSkuBeanList();
                if (skuBeans != null && skuBeans.size() > 0) {
                    for (int k = 0, skuSize = skuBeans.size(); k < skuSize; k++) {
                        SkuBean skuBean = skuBeans.get(k);
                        if (skuBean == null) continue;
                        List<WarehouseBean> warehouseBeans = skuBean.getWarehouseBeanList();
                        if (warehouseBeans != null && warehouseBeans.size() > 0) {
                            // Each non-null warehouse adds a 101 row and then a SKU row, so a SKU
                            // in two warehouses is listed twice. Each copy takes its quantity and
                            // batch from its warehouse's default batch.
                            for (int j = 0, size1 = warehouseBeans.size(); j < size1; j++) {
                                WarehouseBean warehouseBean = warehouseBeans.get(j);
                                if (warehouseBean == null) continue;
                                mDataList.add(new ItemBean(101));
                                // The quantity text comes from OrderUtil for this warehouse's
                                // default batch and order type 13, and an empty string is passed
                                // in the slot after the quantity.
                                mDataList.add(new ItemBean(5,
                                        skuBean.getName(),
                                        warehouseBean.getName(),
                                        OrderUtil.generateConformListPriceQuantity(warehouseBean.getDefaultBatchBean(), getOrderType()),
                                        "",
                                        warehouseBean.getDefaultBatchBean().getBatchName()));
                            }
                        }
                    }
                }
            }
        }

        // customer
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_customer_info)));
        // Concatenating with "" turns the shop name into a String, so a null shop name becomes the
        // text "null".
        mDataList.add(new ItemBean(6,
                mOrderBean.getContactName(),
                "" + mOrderBean.getUserInfo().getShopName(),
                mOrderBean.getUserInfo().getName()));

        // comment
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_comment)));
        // The comment section ends with a type 0 row and a type 8 row that starts from empty text.
        mDataList.add(new ItemBean(0));
        mDataList.add(new ItemBean(8, ""));
    }

    @Override
    RecyclerView.ViewHolder createSkuVH(ViewGroup parent, int viewType) {
        return new SKUInfoViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_sku_info_checkin_goods_return, parent, false));
    }

    @Override
    void bindSkuVH(RecyclerView.ViewHolder holder, int position) {
        // Reads the warehouseName, quantity and batchName strings that the type 5 rows got in
        // trans2ItemBean.
        ItemBean itemBean = mDataList.get(position);
        SKUInfoViewHolder skuInfoViewHolder = (SKUInfoViewHolder) holder;
        skuInfoViewHolder.mWarehouseName.setText(itemBean.warehouseName);
        skuInfoViewHolder.mQuantity.setText(itemBean.quantity);
        // Visibility is set on both branches because holders are recycled, so a batch view hidden
        // for one row must be shown again for the next row that has a batch. TextUtils.isEmpty
        // also treats a null batch name as empty.
        if (TextUtils.isEmpty(itemBean.batchName)) {
            skuInfoViewHolder.mBatch.setVisibility(View.GONE);
        } else {
            skuInfoViewHolder.mBatch.setVisibility(View.VISIBLE);
            skuInfoViewHolder.mBatch.setText(itemBean.batchName);
        }
    }

    @Override
    int getOrderType() {
        // 13 is passed to the OrderUtil quantity calls in trans2ItemBean.
        return 13;
    }

    /**
     * Holds the three text views of the goods-return SKU layout, looked up once when the holder is
     * created.
     */
    static class SKUInfoViewHolder extends RecyclerView.ViewHolder {

        public TextView mWarehouseName;
        public TextView mQuantity;
        public TextView mBatch;

        public SKUInfoViewHolder(View itemView) {
            super(itemView);
            mWarehouseName = (TextView) itemView.findViewById(R.id.tv_warehouse);
            mQuantity = (TextView) itemView.findViewById(R.id.tv_count);
            mBatch = (TextView) itemView.findViewById(R.id.tv_batch);
        }
    }
}
