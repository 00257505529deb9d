/*
 * Turns an OrderBean into a flat list of typed ItemBean rows for a check-in confirmation screen.
 * The rows are section titles, an amount row, a detail-quantity row, name and per-SKU rows for
 * each product, supplier details and a trailing comment row. It overrides hooks of
 * OrderConfirmListAdapter2 to supply that row list, a SKU row layout with warehouse, quantity and
 * batch, a supplier label for the contact row, and order type 1 for the OrderUtil helpers.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.lib.widgets.SuperTextView;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.List;

public class CheckInConfirmListAdapter2 extends OrderConfirmListAdapter2 {

    StringBuilder sb = new StringBuilder();
    String extraCostLabel;
    String batchLabel;

    public CheckInConfirmListAdapter2(Context context, OrderBean orderBean) {
        super(context, orderBean);
        extraCostLabel = context.getString(R.string.ws_additional_tip);
        batchLabel = context.getString(R.string.ws_batch_tip);
    }

    @Override
    void trans2ItemBean() {
        // Clears first so that calling this again rebuilds the list instead of appending duplicate
        // rows.
        mDataList.clear();
        // 标题
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_order_amounts)));
        //订单金额
        double agencyFees = mOrderBean.isDiscardOddment() ? mOrderBean.getDiscardOddmentPrice() : mOrderBean.getTotalPrice();
        mDataList.add(new ItemBean(7, agencyFees, agencyFees, 0.0, mOrderBean.isExtraCostSplit(), mOrderBean.getExtraCostBeanList()));
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_goods_list)));
        //订单明细数量
        List<GoodsSelectorItemBean> goodsSelectorItemBeanList = mOrderBean.getGoodsSelectorItemBeanList();
        // getOrderType() returns 1 here. quantities[0] and quantities[1] become the two values of
        // the type 9 row.
        double[] quantities = OrderUtil.getDetailActualQuantity(goodsSelectorItemBeanList, getOrderType());

        mDataList.add(new ItemBean(9, quantities[0], quantities[1]));

        if (goodsSelectorItemBeanList != null && goodsSelectorItemBeanList.size() > 0) {
            for (int i = 0, size = goodsSelectorItemBeanList.size(); i < size; i++) {
                GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeanList.get(i);
                // Each product adds a type 0 row, then a type 4 row with its name followed by a
                // space and the first SKU's name when the product has a first SKU.
                mDataList.add(new ItemBean(0));
                //商品名称信息
                List<SkuBean> skus = goodsSelectorItemBean.getSkuBeanList();
                SkuBean firstSku = skus == null || skus.isEmpty() ? null : skus.get(0);
                mDataList.add(new ItemBean(4, goodsSelectorItemBean.getName() + (firstSku == null ? "" : " " + firstSku.getName())));


                List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();
                if (skuBeanList != null && skuBeanList.size() > 0) {
                    for (int j = 0, skuBeanListSize = skuBeanList.size(); j < skuBeanListSize; j++) {
                        SkuBean skuBean = skuBeanList.get(j);
                        // A null SKU or one without warehouses adds no rows.
                        if (skuBean == null) {
                            continue;
                        }
                        List<WarehouseBean> warehouseBeanList = skuBean.getWarehouseBeanList();
                        if (warehouseBeanList == null || warehouseBeanList.size() <= 0) {
                            continue;
                        }

                        //TODO 检货商品的商品信息转化
                        String warehouse;
                        // When a SKU has more than one warehouse, multiWarehouseTag is shown
                        // instead of a single warehouse name.
                        if (warehouseBeanList.size() > 1) {
                            warehouse = multiWarehouseTag;
                        } else {
                            warehouse = warehouseBeanList.get(0).getName();
                        }
                        // Each shown SKU adds a type 101 row, then a type 5 row with its name,
                        // warehouse, formatted price and quantity, an empty string and the default
                        // batch name. The batch name is empty when the SKU has no default batch.
                        mDataList.add(new ItemBean(101));
                        String batchName = skuBean.getDefaultBatchBean() == null ? "" : skuBean.getDefaultBatchBean().getName();
                        mDataList.add(new ItemBean(5, skuBean.getName(), warehouse, OrderUtil.generateConformListPriceQuantity(skuBean.getDefaultBatchBean(), getOrderType()),
                                "", batchName));
                    }
                }
            }
        }
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_customer_info)));
        // getUserInfo() must return non-null here. Prefixing "" turns a null shop name into the
        // text "null".
        mDataList.add(new ItemBean(6, mOrderBean.getContactName(), "" + mOrderBean.getUserInfo().getShopName(), mOrderBean.getUserInfo().getName()));
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_comment)));
        mDataList.add(new ItemBean(0));
        mDataList.add(new ItemBean(8, ""));
    }

    @Override
    RecyclerView.ViewHolder createSkuVH(ViewGroup parent, int viewType) {
        return new SKUInfoViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_sku_info_checkin2, parent, false));
    }

    @Override
    void bindSkuVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean item = mDataList.get(position);
        SKUInfoViewHolder skuInfoVH = (SKUInfoViewHolder) holder;
        skuInfoVH.mWarehouseName.setText(item.warehouseName);
        skuInfoVH.mQuantity.setText(item.quantity);
        // A recycled holder may have hidden the batch view for an earlier row, so the else branch
        // makes it visible again before setting the text.
        if(TextUtils.isEmpty(item.batchName)) {
            skuInfoVH.mBatch.setVisibility(View.GONE);
        } else {
            skuInfoVH.mBatch.setVisibility(View.VISIBLE);
            skuInfoVH.mBatch.setText(item.batchName);
        }
    }

    @Override
    protected void setContactLabel(SuperTextView supperTextView) {
        // On check-in the contact row is labelled as the supplier.
        supperTextView.setLeftString(mContext.getString(R.string.ws_supplier));
    }

    @Override
    int getOrderType() {
        // This value is passed to the OrderUtil calls in trans2ItemBean.
        return 1;
    }

    /**
     * Holds the warehouse, quantity and batch views of the check-in SKU row layout.
     */
    static class SKUInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView mWarehouseName;
        public TextView mQuantity;
        public TextView mBatch;

        public SKUInfoViewHolder(View view) {
            super(view);
            mWarehouseName = (TextView)view.findViewById(R.id.tv_warehouse);
            mQuantity =(TextView)view.findViewById(R.id.tv_count);
            mBatch = (TextView) view.findViewById(R.id.tv_batch);

        }
    }
}
