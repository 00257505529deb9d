/*
 * Turns a refund order into the flat row list for its confirmation screen and draws the
 * warehouse-level goods rows. trans2ItemBean rebuilds mDataList in a fixed order: the amount
 * section, the goods section with a quantity summary, then rows for each goods item and each of
 * its warehouses, then customer info and a comment section. createSkuVH and bindSkuVH override the
 * base adapter's hooks. They inflate one billing layout and fill its sku, warehouse and count
 * views from the ItemBean at that list position.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.List;

/**
 * 退货确认下单RecyclerView的数据适配器
 */
public class RefundConfirmListAdapter extends OrderConfirmListAdapter {

    public RefundConfirmListAdapter(Context context, OrderBean orderBean) {
        super(context, orderBean);
    }

    /**
     * 将订单数据结构转换为该界面属性的item数据结构
     */
    @Override
    void trans2ItemBean() {

        // Clearing first means that calling this again rebuilds the list instead of appending a
        // second copy of every row.
        mDataList.clear();

        // 金额
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_order_amounts)));
        // When the order drops its odd amount, the discarded-oddment price replaces the total
        // price. It is shown together with the actual price, and the third value is fixed at 0.0.
        double masterTotalPrice = mOrderBean.isDiscardOddment() ?
                mOrderBean.getDiscardOddmentPrice() : mOrderBean.getTotalPrice();
        mDataList.add(new ItemBean(7, masterTotalPrice,
                mOrderBean.getActualPrice(), 0.0));

        // 商品
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_goods_list)));

        // 获取商品合计数量
        List<GoodsSelectorItemBean> goodsSelectorItemBeanList = mOrderBean.getGoodsSelectorItemBeanList();
        // The first two entries of the array returned for this goods list are copied into the
        // summary row.
        double[] skuQuantity = OrderUtil.getDetailQuantity(goodsSelectorItemBeanList, 2);
        mDataList.add(new ItemBean(9, skuQuantity[0], skuQuantity[1]));

        double wareHousePrice;
        String priceStr;
        StringBuilder masterPriceBuilder = new StringBuilder();
        // A null or empty goods list adds no per-goods rows. The amount, summary, customer and
        // comment rows are still added.
        if (goodsSelectorItemBeanList != null && goodsSelectorItemBeanList.size() > 0) {
            GoodsSelectorItemBean goodsSelectorItemBean;
            SkuBean skuBean;
            WarehouseBean warehouseBean;
            for (int i = 0, s = goodsSelectorItemBeanList.size(); i < s; i++) {
                goodsSelectorItemBean = goodsSelectorItemBeanList.get(i);
                // Each goods item starts with a type-0 row followed by a row holding its name.
                mDataList.add(new ItemBean(0));
                mDataList.add(new ItemBean(4, goodsSelectorItemBean.getName()));

                List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();
                if (skuBeanList != null && skuBeanList.size() > 0) {

                    for (int j = 0, ss = skuBeanList.size(); j < ss; j++) {
                        skuBean = skuBeanList.get(j);
                        if (skuBean != null) {
                            List<WarehouseBean> warehouseBeanList = skuBean.getWarehouseBeanList();
                            if (warehouseBeanList != null && warehouseBeanList.size() > 0) {

                                for (int k = 0, sss = warehouseBeanList.size(); k < sss; k++) {
                                    warehouseBean = warehouseBeanList.get(k);
                                    if (warehouseBean != null) {
                                        // Each non-null warehouse adds a type-101 row just before
                                        // its type-5 detail row. Null sku and warehouse entries
                                        // are skipped.
                                        mDataList.add(new ItemBean(101));
                                        // getSaleMasterUnit is dereferenced without a null check,
                                        // so every non-null warehouse must carry a sale master
                                        // unit.
                                        wareHousePrice = warehouseBean.getSaleMasterUnit().getActualSalePrice();
                                        priceStr = DecimalFormatUtil.doubleTrans(
                                                warehouseBean.getSaleMasterUnit().getActualQuantity());

                                        // The builder is shared by all warehouses, so it is
                                        // emptied first to keep the previous warehouse's text out.
                                        // For example, price 12.5, a quantity formatted as 3 and
                                        // unit name box give "12.5 * 3 (box)".
                                        masterPriceBuilder.delete(0, masterPriceBuilder.length());
                                        masterPriceBuilder.append(wareHousePrice);
                                        masterPriceBuilder.append(" * ");
                                        masterPriceBuilder.append(priceStr);
                                        // A null or empty unit name drops the parenthesised
                                        // suffix, which gives, for example, "12.5 * 3".
                                        if (!TextUtils.isEmpty(warehouseBean.getSaleMasterUnit().getName())) {
                                            masterPriceBuilder.append(" (");
                                            masterPriceBuilder.append(warehouseBean.getSaleMasterUnit().getName());
                                            masterPriceBuilder.append(")");
                                        }
                                        mDataList.add(new ItemBean(5,
                                                skuBean.getName(), warehouseBean.getName(),
                                                masterPriceBuilder.toString(), ""));
                                    }

                                }
                            }
                        }

                    }
                }

            }
        }

        // 用户信息
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_customer_info)));
        // getUserInfo is dereferenced without a check. Concatenating "" turns a null shop name
        // into the text "null".
        mDataList.add(new ItemBean(6, mOrderBean.getContactName(),
                mOrderBean.getUserInfo().getShopName() + "",
                mOrderBean.getUserInfo().getName()));

        // 备注
        mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_comment)));
        // The comment section ends with a type-0 row and a type-8 row with empty text.
        mDataList.add(new ItemBean(0));
        mDataList.add(new ItemBean(8, ""));
    }

    /**
     * 根据类型加载相应的布局
     */
    @Override
    RecyclerView.ViewHolder createSkuVH(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;

        // The viewType argument is ignored, so every row routed here uses this same layout.
        view = mInflater.inflate(R.layout.recycler_order_confirm_sku_info_billing, parent, false);
        holder = new SKUInfoViewHolder(view);

        return holder;
    }

    /**
     * 将数据设置到布局中
     */
    @Override
    void bindSkuVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean mItemBean;
        SKUInfoViewHolder viewHolder;

        // The position indexes mDataList directly, so it must match the order built by
        // trans2ItemBean.
        mItemBean = mDataList.get(position);

        viewHolder = (SKUInfoViewHolder) holder;

        // An empty sku name hides the view, so the row shows only the warehouse and count.
        viewHolder.mSkuName.setVisibility(TextUtils.isEmpty(mItemBean.skuName) ? View.GONE : View.VISIBLE);
        viewHolder.mSkuName.setText(mItemBean.skuName);
        viewHolder.mWarehouseName.setText(mItemBean.warehouseName);
        viewHolder.mQuantity.setText(mItemBean.quantity);
    }

    /**
     * 自定义售卖商品的ViewHolder
     */
    static class SKUInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView mSkuName;
        public TextView mWarehouseName;
        public TextView mQuantity;

        public SKUInfoViewHolder(View itemView) {
            super(itemView);

            // The three views are looked up once per holder and then reused on every bind.
            mSkuName = (TextView) itemView.findViewById(R.id.tv_sku_name);
            mWarehouseName = (TextView) itemView.findViewById(R.id.tv_warehouse);
            mQuantity = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }
}
