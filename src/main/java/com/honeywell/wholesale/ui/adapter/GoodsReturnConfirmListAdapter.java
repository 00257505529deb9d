/*
 * Builds the flat row list for the goods-return confirmation screen from mOrderBean and binds its
 * SKU rows with name, warehouse and price-quantity text. trans2ItemBean clears mDataList and adds
 * sections in a fixed order: the order amount, the goods summary, then for each goods a name row
 * and one row pair for every warehouse of every SKU, then contact and comment. createSkuVH and
 * bindSkuVH render the type 5 rows built there through a three-text holder.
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

public class GoodsReturnConfirmListAdapter extends OrderConfirmListAdapter {

    public GoodsReturnConfirmListAdapter(Context context, OrderBean orderBean) {
        super(context, orderBean);
    }

    @Override
    void trans2ItemBean() {
        //------------ 订单金额 --------------------//
        mDataList.clear();
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_order_amounts)));
        // With oddment discarding, the reduced price is the first amount. The second is the
        // order's actual price, not a copy of the first as in the check-in confirm list, and the
        // third is 0.
        double totalPrice = mOrderBean.isDiscardOddment() ? mOrderBean.getDiscardOddmentPrice() : mOrderBean.getTotalPrice();
        mDataList.add(new ItemBean(7, totalPrice, mOrderBean.getActualPrice(), 0d));

        //------------ 商品列表 --------------------//
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_goods_list)));
        List<GoodsSelectorItemBean> goodsSelectorItemBeanList = mOrderBean.getGoodsSelectorItemBeanList();
        // Passes 3 to OrderUtil.getDetailQuantity where the check-in confirm list passes 1; the
        // two results fill the goods summary row.
        double[] totalSet = OrderUtil.getDetailQuantity(goodsSelectorItemBeanList,3);
        mDataList.add(new ItemBean(9, totalSet[0], totalSet[1]));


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
                            // An SKU without warehouses adds no row.
                            if(warehouseBeans!=null && warehouseBeans.size()>0){
                                int beansCount = warehouseBeans.size();
                                // Each warehouse gets its own row pair, so an SKU held in
                                // warehouses A and B appears twice. Each row shows the SKU name,
                                // that warehouse's name and the text from
                                // OrderUtil.generateWarehousePriceQuantity; null entries are
                                // skipped.
                                for (int k = 0;k < beansCount;k++){
                                    WarehouseBean warehouseBean = warehouseBeans.get(k);
                                    if(warehouseBean!=null){
                                        mDataList.add(new ItemBean(101));
                                        // The remark slot is left empty.
                                        mDataList.add(new ItemBean(5,skuBean.getName(),warehouseBean.getName(), OrderUtil.generateWarehousePriceQuantity(warehouseBean),""));
                                    }
                                }
                            }
                        }
                    }// end for
                }
            }
        }

        //------------ 客户/供应商信息 --------------------//
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_customer_info)));
        // Concatenating with "" makes a null shop name show as the text null.
        mDataList.add(new ItemBean(6, mOrderBean.getContactName(), "" + mOrderBean.getUserInfo().getShopName(), mOrderBean.getUserInfo().getName()));
        //------------ 备注 --------------------//
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_comment)));
        mDataList.add(new ItemBean(0));
        mDataList.add(new ItemBean(8, ""));
    }

    @Override
    RecyclerView.ViewHolder createSkuVH(ViewGroup parent, int viewType) {
        // Reuses the billing SKU layout, whose three ids the holder below looks up.
        return new SKUInfoViewHolder(
                mInflater.inflate(R.layout.recycler_order_confirm_sku_info_billing, parent, false));
    }

    @Override
    void bindSkuVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean bean = mDataList.get(position);

        SKUInfoViewHolder vh = (SKUInfoViewHolder) holder;
        // A null or empty SKU name hides the view, so it leaves no gap.
        vh.mSkuName.setVisibility(TextUtils.isEmpty(bean.skuName)?View.GONE:View.VISIBLE);//防止占位
        vh.mSkuName.setText(bean.skuName);
        vh.mWarehouseName.setText(bean.warehouseName);
        vh.mQuantity.setText(bean.quantity);
    }

    static class SKUInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView mSkuName;
        public TextView mWarehouseName;
        public TextView mQuantity;

        public SKUInfoViewHolder(View itemView) {
            super(itemView);
            mSkuName = (TextView) itemView.findViewById(R.id.tv_sku_name);
            mWarehouseName = (TextView) itemView.findViewById(R.id.tv_warehouse);
            mQuantity = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }
}
