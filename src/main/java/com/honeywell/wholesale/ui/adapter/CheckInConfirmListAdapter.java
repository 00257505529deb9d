/*
 * Builds the flat row list for the check-in confirmation screen from mOrderBean and binds its SKU
 * rows, which add a batch line and an extra-cost line to the base rows. trans2ItemBean fills
 * mDataList in a fixed order: the order amount, the goods summary, then for each goods a name row
 * followed by one row pair per SKU, then the contact and comment sections. createSkuVH and
 * bindSkuVH render the type 5 rows through this class's ItemBean, which carries the extra strings.
 * One StringBuilder is reused across binds to compose the labelled texts.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.widgets.SuperTextView;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.List;

public class CheckInConfirmListAdapter extends OrderConfirmListAdapter {

    /**
     * Read once in the constructor and placed before the formatted extra cost in each SKU row.
     */
    String extraCostLabel;

    String batchLabel;

    /**
     * Every bindSkuVH call on this adapter shares it, so it is emptied after each toString;
     * otherwise the next text would begin with the previous label and value.
     */
    StringBuilder sb = new StringBuilder();

    public CheckInConfirmListAdapter(Context context, OrderBean orderBean) {
        super(context, orderBean);
        extraCostLabel = context.getString(R.string.ws_additional_tip);
        batchLabel = context.getString(R.string.ws_batch_tip);
    }

    /**
     * Clearing first lets a second call rebuild the rows instead of appending another copy.
     */
    @Override
    void trans2ItemBean() {
        //------------ 订单金额 --------------------//
        mDataList.clear();
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_order_amounts)));
        // When odd amounts are dropped, the reduced price replaces the total. The same value fills
        // both amount slots, with 0 as the third. For example, a total of 100 reduced to 99 gives
        // a type 7 row of 99, 99, 0.
        double totalPrice = mOrderBean.isDiscardOddment() ? mOrderBean.getDiscardOddmentPrice() : mOrderBean.getTotalPrice();
        mDataList.add(new ItemBean(7, totalPrice, totalPrice, 0d));

        //------------ 商品列表 --------------------//
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_goods_list)));
        List<GoodsSelectorItemBean> goodsSelectorItemBeanList = mOrderBean.getGoodsSelectorItemBeanList();
        double[] totalSet = OrderUtil.getDetailQuantity(goodsSelectorItemBeanList,1);
        // Built with the parent ItemBean, as is the type 101 row below; only the type 5 rows use
        // this class's ItemBean, which the cast in bindSkuVH depends on.
        mDataList.add(new OrderConfirmListAdapter.ItemBean(9, totalSet[0], totalSet[1]));

        if (goodsSelectorItemBeanList != null && goodsSelectorItemBeanList.size() > 0) {
            int goodListSize = goodsSelectorItemBeanList.size();
            for (int i = 0; i < goodListSize; i++) {
                //-- 间隔 --//
                mDataList.add(new ItemBean(0));
                //-- 商品名称 --//
                GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeanList.get(i);
                mDataList.add(new ItemBean(4, goodsSelectorItemBean.getName()));
                //-- 查找渲染 sku 数据 --//
                List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();
                if(skuBeanList!=null && skuBeanList.size()>0){
                    int skuCount = skuBeanList.size();
                    for (int j = 0;j < skuCount;j++){
                        SkuBean skuBean = skuBeanList.get(j);//具体sku
                        if(skuBean!=null){
                            List<WarehouseBean> warehouseBeans = skuBean.getWarehouseBeanList();
                            // An SKU with no warehouse list adds no rows, although its goods name
                            // row is already in the list.
                            if(warehouseBeans!=null && warehouseBeans.size()>0){
                                String warehouseName = "";
                                // Several warehouses collapse to the base's multiWarehouseTag,
                                // while a single warehouse shows its own name, so an SKU held in
                                // warehouses A and B gets one row labelled with the tag.
                                if(warehouseBeans.size()>1) {
                                    warehouseName = multiWarehouseTag;
                                }
                                else{
                                    warehouseName = warehouseBeans.get(0).getName();
                                }

                                mDataList.add(new OrderConfirmListAdapter.ItemBean(101));

                                // Stays empty when there is no batch, so the row shows the batch
                                // label alone.
                                String batch = "";
                                if(skuBean.getBatchBean() != null){
                                    batch = skuBean.getBatchBean().getBatchName();
                                }
                                // The remark slot is left empty; the extra cost is formatted here,
                                // so bindSkuVH only has to put the label in front of it.
                                mDataList.add(new ItemBean(5,
                                        skuBean.getName(),warehouseName, OrderUtil.generateSkuCheckInPriceQuantity(skuBean),
                                        "",batch,
                                        DecimalFormatUtil.doubleTrans(skuBean.getTotalExtraCost())));
                            }
                        }
                    }// end for
                }
            }
        }
        //------------ 客户/供应商信息 --------------------//
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_customer_info)));
        // Concatenating with "" turns a null shop name into the text null.
        mDataList.add(new ItemBean(6, mOrderBean.getContactName(), "" + mOrderBean.getUserInfo().getShopName(), mOrderBean.getUserInfo().getName()));
        //------------ 备注 --------------------//
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_comment)));
        mDataList.add(new ItemBean(0));
        mDataList.add(new ItemBean(8, ""));
    }

    @Override
    RecyclerView.ViewHolder createSkuVH(ViewGroup parent, int viewType) {
        return new SKUInfoViewHolder(
                mInflater.inflate(R.layout.recycler_order_confirm_sku_info_checkin, parent, false));
    }

    @Override
    void bindSkuVH(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only for rows built with this class's ItemBean, which is how
        // trans2ItemBean builds every type 5 row.
        ItemBean bean = (ItemBean) mDataList.get(position);

        SKUInfoViewHolder vh = (SKUInfoViewHolder) holder;
        vh.mSkuName.setVisibility(TextUtils.isEmpty(bean.skuName)?View.GONE:View.VISIBLE);//防止占位
        vh.mSkuName.setText(bean.skuName);
        vh.mWarehouseName.setText(bean.warehouseName);
        vh.mQuantity.setText(bean.quantity);
        vh.mExtraCost.setText(sb.append(extraCostLabel).append(bean.extraCost).toString());
        sb.delete(0, sb.length());
        vh.mBatch.setText(sb.append(batchLabel).append(bean.batch).toString());
        sb.delete(0, sb.length());
    }

    @Override
    protected void setContactLabel(SuperTextView contactLabel) {
        // Shows the supplier string as the contact label on this screen.
        contactLabel.setLeftString(mContext.getString(R.string.ws_supplier));
    }

    /**
     * Looks up the five TextViews once per inflated row.
     */
    static class SKUInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView mSkuName;
        public TextView mWarehouseName;
        public TextView mQuantity;
        public TextView mBatch;
        public TextView mExtraCost;

        public SKUInfoViewHolder(View itemView) {
            super(itemView);
            mSkuName = (TextView) itemView.findViewById(R.id.tv_sku_name);
            mWarehouseName = (TextView) itemView.findViewById(R.id.tv_warehouse);
            mQuantity = (TextView) itemView.findViewById(R.id.tv_count);
            mBatch = (TextView) itemView.findViewById(R.id.tv_batch);
            mExtraCost = (TextView) itemView.findViewById(R.id.tv_additional_costs);
        }
    }

    /**
     * Only the seven-argument constructor fills batch and extraCost; every other constructor
     * leaves them null.
     */
    static class ItemBean extends OrderConfirmListAdapter.ItemBean {
        String batch;
        String extraCost;

        public ItemBean(int type) {
            super(type);
        }

        public ItemBean(int type, String title) {
            super(type, title);
        }

        public ItemBean(int type, String leftText, String rightText) {
            super(type, leftText, rightText);
        }

        public ItemBean(int type, String leftText, String centerText, String rightText) {
            super(type, leftText, centerText, rightText);
        }

        public ItemBean(int type, double totalPrice, double shouldPay, double profield) {
            super(type, totalPrice, shouldPay, profield);
        }

        public ItemBean(int type, String skuName, String warehouseName, String quantity, String remark, String batch, String extraCost) {
            super(type, skuName, warehouseName, quantity, remark);
            this.batch = batch;
            this.extraCost = extraCost;
        }

        /**
         * Here batch goes only to the parent constructor, so this class's own batch field stays
         * null.
         */
        public ItemBean(int type, String skuName, String warehouseName, String quantity, String remark, String batch, double totalPrice, double shouldPay, double profield, String tax) {
            super(type, skuName, warehouseName, quantity, remark, batch, totalPrice, shouldPay, profield, tax);
        }

        public String getBatch() {
            return batch;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public String getExtraCost() {
            return extraCost;
        }

        public void setExtraCost(String extraCost) {
            this.extraCost = extraCost;
        }
    }
}
