/*
 * Builds the flat row list for the loss order confirmation screen from the order bean and binds
 * the loss-specific SKU rows. trans2ItemBean walks goods, then SKUs, then warehouses, adding typed
 * ItemBean rows to mDataList. The parent's view-holder factory and bind hooks render those rows,
 * and this class overrides the SKU, total-amount and contact holders. getOrderType returns 4,
 * which each OrderUtil call here receives when it formats quantities and prices.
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

public class LossConfirmListAdapter2 extends OrderConfirmListAdapter2{
    boolean bShowCostPrice = false;
    /**
     * The bShowCostPrice flag is stored before the rows are built, and the rows are then built
     * from mOrderBean as part of construction.
     */
    public LossConfirmListAdapter2(Context context, OrderBean orderBean, boolean bShowCostPrice) {
        super(context,orderBean);
        this.bShowCostPrice = bShowCostPrice;
        trans2ItemBean();
    }

    @Override
    void trans2ItemBean() {
        // Clearing first means a second call rebuilds the rows instead of appending duplicates.
        mDataList.clear();

        // 商品信息
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_goods_list)));
        List<GoodsSelectorItemBean> goodsSelectorItemBeanList = mOrderBean.getGoodsSelectorItemBeanList();
        // OrderUtil derives two totals for order type 4 from all goods, and the type-9 row after
        // the goods header carries both.
        double[] detailActualQuantity = OrderUtil.getDetailActualQuantity(goodsSelectorItemBeanList, getOrderType());
        mDataList.add(new ItemBean(9, detailActualQuantity[0],detailActualQuantity[1]));
        if (null != goodsSelectorItemBeanList && goodsSelectorItemBeanList.size()>0) {
            for (int i=0,len=goodsSelectorItemBeanList.size();i<len;i++) {
                GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeanList.get(i);
                //商品名
                mDataList.add(new ItemBean(0));
                // Each goods item needs a default SKU, because its name is appended to the goods
                // name after a space.
                mDataList.add(new ItemBean(4, goodsSelectorItemBean.getName()+" "+goodsSelectorItemBean.getDefaultSkuBean().getName()));
                //SKU
                List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();
                if (null != skuBeanList && skuBeanList.size()>0) {
                    for (int k=0,lens=skuBeanList.size();k<lens;k++) {
                        SkuBean skuBean = skuBeanList.get(k);
                        if (null != skuBean) {
                            //仓库
                            List<WarehouseBean> warehouseBeanList = skuBean.getWarehouseBeanList();
                            if (null != warehouseBeanList && warehouseBeanList.size()>0) {
                                // Each non-null warehouse of each non-null SKU adds a type-101 row
                                // and a type-5 row. Both rows use the SKU's default batch, not a
                                // batch of that warehouse, so a SKU stocked in two warehouses
                                // yields two row pairs with the same batch name and quantity text.
                                for (int j=0,l=warehouseBeanList.size();j<l;j++) {
                                    WarehouseBean warehouseBean = warehouseBeanList.get(j);
                                    if (null != warehouseBean) {
                                        BatchBean batchBean = skuBean.getDefaultBatchBean();
                                        mDataList.add(new ItemBean(101));
                                        mDataList.add(new ItemBean(5, skuBean.getName(),warehouseBean.getName(),OrderUtil.generateConformListPriceQuantity(batchBean,getOrderType()),"",batchBean.getName()));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // 基本信息
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_basic_info)));
        // The type-6 row carries the first checkout warehouse name, the shop name and the user
        // name. createContactVH relabels its first field as the warehouse to match.
        mDataList.add(new ItemBean(6, mOrderBean.getCheckoutWarehouseNames()[0],mOrderBean.getUserInfo().getShopName()+"",mOrderBean.getUserInfo().getName()));

        // 评论
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_comment)));

        // The list always ends with a type-0 row and a type-8 row holding an empty string, after
        // the comment header.
        mDataList.add(new ItemBean(0));
        mDataList.add(new ItemBean(8,""));
    }

    @Override
    protected RecyclerView.ViewHolder createTotalAmountVH(ViewGroup viewGroup,int viewType) {
        // This holder uses the "none" total layout, and bindTotalAmountVH is empty, so it never
        // gets any data.
        return new TotalAmountsViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_total_amounts_none,viewGroup,false));
    }

    @Override
    RecyclerView.ViewHolder createSkuVH(ViewGroup viewGroup, int viewType) {
        // The loss layout holds only a batch name and a count, and bindSkuVH fills exactly those
        // two fields.
        return new SKUInfoViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_sku_info_loss,viewGroup,false));
    }

    @Override
    protected RecyclerView.ViewHolder createContactVH(ViewGroup viewGroup, int viewType) {
        // The cast depends on the parent's factory returning a ContactInfoViewHolder.
        ContactInfoViewHolder holder = (ContactInfoViewHolder) super.createContactVH(viewGroup, viewType);
        holder.mCustomer.setLeftString(viewGroup.getContext().getString(R.string.ws_warehouse));
        return holder;
    }

    @Override
    void bindSkuVH(RecyclerView.ViewHolder holder, int position) {
        // The SKU and warehouse names stored in the type-5 row are not shown here. Only batchName
        // and the formatted quantity text are bound.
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
        // Order type 4 selects the loss behaviour in OrderUtil.
        return 4;
    }

    static class SKUInfoViewHolder extends RecyclerView.ViewHolder{
        public TextView mbatchName;
        public TextView mQuantity;
        public SKUInfoViewHolder(View itemView) {
            super(itemView);
            mbatchName = (TextView) itemView.findViewById(R.id.tv_batch_name);
            mQuantity = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }

    static class TotalAmountsViewHolder extends RecyclerView.ViewHolder{
        public SuperTextView mTotalQuantity;
        public TotalAmountsViewHolder(View itemView) {
            super(itemView);
            mTotalQuantity = (SuperTextView) itemView.findViewById(R.id.stv_total_quantity);
        }
    }
}
