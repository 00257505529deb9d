/*
 * Builds the row list for a loss order's confirm screen and supplies the loss-specific view
 * holders for it. trans2ItemBean flattens the OrderBean into typed ItemBean rows: the goods list,
 * one line per SKU and warehouse, contact info and a comment. The inherited createVH and bindVH
 * dispatch on these rows. Hooks of OrderConfirmListAdapter are overridden here: SKU rows use a
 * billing layout, the customer field is hidden, and total-amount binding does nothing.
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

public class LossConfirmListAdapter extends OrderConfirmListAdapter {

    /**
     * Chooses between OrderUtil.generateWarehouseCostPriceQuantity and generateWarehouseQuantity
     * for SKU row text. It is still false during the super constructor's first trans2ItemBean
     * call.
     */
    boolean bShowCostPrice;
    public LossConfirmListAdapter(Context context, OrderBean orderBean,boolean bShowCostPrice) {
        super(context, orderBean);
        this.bShowCostPrice=bShowCostPrice;
        // The super constructor already ran trans2ItemBean through setData, before bShowCostPrice
        // was assigned. This second call rebuilds the rows with the real flag.
        trans2ItemBean();
    }

    @Override
    void trans2ItemBean() {
        // Clearing first matters because the list is built twice during construction; without it
        // every row would appear twice.
        mDataList.clear();
        // Example: one goods with one SKU stocked in two warehouses yields 13 rows. In order they
        // are: this title, the total quantity, a type-0 row, the goods title, and two pairs of
        // type-101 and SKU rows. Then come the customer title, contact, comment title, a type-0
        // row and the comment.
        mDataList.add(new ItemBean(TYPE_ITEM_TITLE_GROUP, mContext.getString(R.string.ws_goods_list)));

        List<GoodsSelectorItemBean> goodsSelectorItemBeanList = mOrderBean.getGoodsSelectorItemBeanList();

        //add goods total quantity
        double[] remarkQuantity = OrderUtil.getDetailQuantity(goodsSelectorItemBeanList, TYPE_ITEM_TITLE_GOODS);
        mDataList.add(new ItemBean(TYPE_ITEM_GOODS_TOTAL_QUANTITY, remarkQuantity[0], remarkQuantity[1]));

        //add good info
        if (goodsSelectorItemBeanList != null && goodsSelectorItemBeanList.size() > 0) {
            int goodsSize = goodsSelectorItemBeanList.size();
            for (int i = 0; i < goodsSize; i++) {
                GoodsSelectorItemBean goods = goodsSelectorItemBeanList.get(i);
                mDataList.add(new ItemBean(0));
                mDataList.add(new ItemBean(TYPE_ITEM_TITLE_GOODS, goods.getName()));

                //generate SKU-ITEM string
                List<SkuBean> skuBeanList = goods.getSkuBeanList();
                if (skuBeanList != null && skuBeanList.size() > 0) {
                    int skuSize = skuBeanList.size();
                    for (int j = 0; j < skuSize; j++) {
                        SkuBean skuBean = skuBeanList.get(j);
                        // Null SKUs and, below, null warehouses are skipped, so a goods entry can
                        // end up with a title and no SKU rows.
                        if(skuBean==null) continue;
                        List<WarehouseBean> warehouseBeanList = skuBean.getWarehouseBeanList();
                        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
                            int warehouseSize = warehouseBeanList.size();
                            for (int k = 0; k < warehouseSize; k++) {
                                WarehouseBean warehouseBean = warehouseBeanList.get(k);
                                if(warehouseBean==null) continue;
                                mDataList.add(new ItemBean(101));
                                // One SKU row is added per warehouse, so a SKU stocked in three
                                // warehouses repeats its name on three rows.
                                mDataList.add(new ItemBean(TYPE_ITEM_SKU_INFO, skuBean.getName(), warehouseBean.getName(), bShowCostPrice?OrderUtil.generateWarehouseCostPriceQuantity(warehouseBean): OrderUtil.generateWarehouseQuantity(warehouseBean), ""));
                            }
                        }
                    }
                }
            }
        }

        //no TYPE_ITEM_TOTAL_AMOUNTS item
        mDataList.add(new ItemBean(TYPE_ITEM_TITLE_GROUP, mContext.getString(R.string.ws_customer_info)));
        // getUserInfo() must not be null or this throws. The empty-string concatenation turns a
        // null shop name into the text "null".
        mDataList.add(new ItemBean(TYPE_ITEM_CONTACT_INFO, mOrderBean.getContactName(), ""+mOrderBean.getUserInfo().getShopName(), mOrderBean.getUserInfo().getName()));
        mDataList.add(new ItemBean(TYPE_ITEM_TITLE_GROUP, mContext.getString(R.string.ws_comment)));
        mDataList.add(new ItemBean(0));
        mDataList.add(new ItemBean(TYPE_ITEM_COMMENT, ""));
    }

    @Override
    protected RecyclerView.ViewHolder createTotalAmountVH(ViewGroup parent, int viewType) {
        // Only reached if a TYPE_ITEM_TOTAL_AMOUNTS row exists, which this class's trans2ItemBean
        // never adds. It returns this class's own TotalAmountsViewHolder.
        return new TotalAmountsViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_total_amounts_none, parent, false));
    }
    /**
     * Shares its simple name with OrderConfirmListAdapter.TotalAmountsViewHolder, but is a
     * separate type holding only the quantity view.
     */
    static class TotalAmountsViewHolder extends RecyclerView.ViewHolder {
        public SuperTextView mTotalQuantity;

        public TotalAmountsViewHolder(View convertView) {
            super(convertView);
            mTotalQuantity = (SuperTextView) convertView.findViewById(R.id.stv_total_quantity);
        }
    }

    @Override
    RecyclerView.ViewHolder createSkuVH(ViewGroup parent, int viewType) {
        return new SKUInfoViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_sku_info_billing, parent, false));
    }

    static class SKUInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView mSkuName;
        public TextView mWarehouseName;
        public TextView mQuantity;

        public SKUInfoViewHolder(View convertView) {
            super(convertView);
            mSkuName = (TextView) convertView.findViewById(R.id.tv_sku_name);
            mWarehouseName = (TextView) convertView.findViewById(R.id.tv_warehouse);
            mQuantity = (TextView) convertView.findViewById(R.id.tv_count);
        }
    }
    @Override
    protected RecyclerView.ViewHolder createContactVH(ViewGroup parent, int viewType) {
        // Reuses the base contact holder and hides its customer field. bindContactVH still fills
        // that field, so the text is set but not shown.
        ContactInfoViewHolder contactInfoViewHolder=(ContactInfoViewHolder) super.createContactVH(parent,viewType);
        contactInfoViewHolder.mCustomer.setVisibility(View.GONE);
        return contactInfoViewHolder;
    }

    @Override
    void bindSkuVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean itemBean = mDataList.get(position);
        SKUInfoViewHolder skuHolder = (SKUInfoViewHolder) holder;
        // TextUtils.isEmpty treats null and "" alike, so a row without a SKU name collapses that
        // view and shows only warehouse and quantity.
        skuHolder.mSkuName.setVisibility(TextUtils.isEmpty(itemBean.skuName) ? View.GONE : View.VISIBLE);
        skuHolder.mSkuName.setText(itemBean.skuName);
        skuHolder.mWarehouseName.setText(itemBean.warehouseName);
        skuHolder.mQuantity.setText(itemBean.quantity);
    }

    @Override
    protected void bindTotalAmountVH(RecyclerView.ViewHolder holder, int position) {
        // The base version would cast the holder to the base TotalAmountsViewHolder, which the
        // holder built above is not. It would also attach the price watcher and discount dialog.
        return;
    }
}
