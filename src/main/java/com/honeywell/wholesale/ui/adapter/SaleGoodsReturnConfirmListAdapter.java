/*
 * Builds the confirmation list for a sale goods return with the same section order as the sale
 * confirmation list, but with one row pair per SKU instead of one per batch. trans2ItemBean
 * refills the inherited mDataList from mOrderBean. Each SKU row takes its quantity, batch name and
 * gift flag from the SKU's default batch, and it shows either a single warehouse name or the
 * inherited multiWarehouseTag. bindSkuVH shows the warehouse name and the quantity, hides the
 * batch and gift labels when they do not apply, and getOrderType returns 3 for every OrderUtil
 * call.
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

public class SaleGoodsReturnConfirmListAdapter extends OrderConfirmListAdapter2 {
    String batchLabel;
    public SaleGoodsReturnConfirmListAdapter(Context mContext, OrderBean orderBean) {
        super(mContext, orderBean);
        batchLabel=mContext.getString(R.string.ws_batch_tip);
    }


    @Override
    void trans2ItemBean() {
        mDataList.clear();
        double realPriceValue;
        double verificationAmountValue = 0;

        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_order_amounts)));
        if (mOrderBean.isDiscardOddment()) {
            realPriceValue = mOrderBean.getDiscardOddmentPrice();
        } else {
            realPriceValue = mOrderBean.getTotalPrice();
        }
        // The actual price shown is simply the chosen display price, not a separate value read
        // from the order.
        double actualPrice = realPriceValue;
        mDataList.add(new ItemBean(7, realPriceValue, actualPrice, verificationAmountValue, mOrderBean.isExtraCostSplit(), mOrderBean.getExtraCostBeanList()));
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_goods_list)));
        List<GoodsSelectorItemBean> itemBeanList = mOrderBean.getGoodsSelectorItemBeanList();
        double[] pair = OrderUtil.getDetailActualQuantity(itemBeanList, getOrderType());
        mDataList.add(new ItemBean(9, pair[0], pair[1]));
        if (itemBeanList != null && itemBeanList.size() > 0) {
            GoodsSelectorItemBean itemBean;
            int size = itemBeanList.size();
            int sizeSku;
            int sizeWarehouse;
            for (int i = 0; i < size; i++) {
                itemBean = itemBeanList.get(i);
                // Every goods item gets its spacer and header rows, even one without SKUs.
                mDataList.add(new ItemBean(0));
                List<SkuBean> tempSKuList = itemBean.getSkuBeanList();
                // When the SKU list is missing or empty, firstSku is null and the header shows the
                // goods name alone. For example, the header reads "Shirt" instead of "Shirt Red",
                // where a single space separates the two names.
                SkuBean firstSku = (tempSKuList == null || tempSKuList.size() <= 0) ? null : tempSKuList.get(0);
                mDataList.add(new ItemBean(4, itemBean.getName() + (firstSku == null ? "" : " " + firstSku.getName())));
                // After its header is added, an item without SKUs contributes no SKU rows.
                if (tempSKuList == null || tempSKuList.size() <= 0) continue;
                SkuBean skuBean;
                sizeSku = tempSKuList.size();
                for (int k = 0; k < sizeSku; k++) {
                    skuBean = tempSKuList.get(k);
                    if (skuBean == null) continue;
                    List<WarehouseBean> warehouseBeanList = skuBean.getWarehouseBeanList();
                    // A SKU that has no warehouses contributes no row.
                    if (warehouseBeanList == null || warehouseBeanList.size() <= 0) continue;
                    WarehouseBean whBean;
                    sizeWarehouse = warehouseBeanList.size();

                    String selectedWarehouseName;
                    // Any SKU stored in more than one warehouse shows multiWarehouseTag instead of
                    // a name. For example, with three warehouses the row shows the tag, and with
                    // exactly one it shows that warehouse's name.
                    if(sizeWarehouse>1){
                      selectedWarehouseName=multiWarehouseTag;
                    }else{
                        whBean = warehouseBeanList.get(0);
                        selectedWarehouseName=whBean.getName();
                    }
                    // Each SKU adds exactly one type 101 row and one type 5 row, however many
                    // warehouses or batches it has.
                    mDataList.add(new ItemBean(101));
                    // With no default batch, the batch name falls back to "" and the gift flag to
                    // false. bindSkuVH then hides both labels.
                    String def_batch=skuBean.getDefaultBatchBean()==null?"":  skuBean.getDefaultBatchBean().getName();
                    boolean isGift = skuBean.getDefaultBatchBean() != null && skuBean.getDefaultBatchBean().isGift();
                    mDataList.add(new ItemBean(5, skuBean.getName(),selectedWarehouseName , OrderUtil.generateConformListPriceQuantity(skuBean.getDefaultBatchBean(), getOrderType()), "", def_batch, isGift));
                }
            }
        }
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_customer_info)));
        mDataList.add(new ItemBean(6, mOrderBean.getContactName(), ("" + mOrderBean.getUserInfo().getShopName()), mOrderBean.getUserInfo().getName()));
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_comment)));
        mDataList.add(new ItemBean(0));
        mDataList.add(new ItemBean(8, ""));
    }

    @Override
    RecyclerView.ViewHolder createSkuVH(ViewGroup parent, int viewType) {
        return new SKUInfoViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_sku_info_sale_goods_return, parent, false));
    }

    @Override
    void bindSkuVH(RecyclerView.ViewHolder vh, int position) {
        ItemBean itemBean = mDataList.get(position);
        SKUInfoViewHolder holder = (SKUInfoViewHolder) vh;
        // Return rows show the warehouse where the sale rows show the batch name.
        holder.mWarehouseName.setText(itemBean.warehouseName);
        holder.mQuantity.setText(itemBean.quantity);
        // Visibility is set in both branches because a reused holder may still have the batch
        // label hidden or shown from an earlier row. GONE collapses the label's space.
        if(TextUtils.isEmpty(itemBean.batchName)){
            holder.mBatch.setVisibility(View.GONE);
        }else{
            holder.mBatch.setVisibility(View.VISIBLE);
            holder.mBatch.setText((itemBean.batchName));
        }

        holder.mTextGift.setVisibility(itemBean.isGift ? View.VISIBLE : View.GONE);
    }

    @Override
    int getOrderType() {
        // Order type 3 is also the value used by SaleGoodsReturnMainListAdapter, so both return
        // lists format quantities the same way.
        return 3;
    }

    static class SKUInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView mWarehouseName;
        public TextView mQuantity;
        public TextView mBatch;
        TextView mTextGift;

        public SKUInfoViewHolder(View itemView) {
            super(itemView);
            mWarehouseName = (TextView) itemView.findViewById(R.id.tv_warehouse);
            mQuantity = (TextView) itemView.findViewById(R.id.tv_count);
            mBatch = (TextView) itemView.findViewById(R.id.tv_batch);
            mTextGift= (TextView) itemView.findViewById(R.id.tv_gift);
        }
    }
}
