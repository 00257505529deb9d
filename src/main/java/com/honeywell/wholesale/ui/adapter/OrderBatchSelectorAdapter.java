/*
 * Lists the batches of a goods item so the user can enter a quantity per batch for an order of
 * type mType. Each row shows the batch number, optional stock figures, dates and a price with a
 * label that depends on the type. The row's QuantitySelector writes its value straight back into
 * the BatchBean through OrderUtil, so the batch objects in mDataList are where the chosen
 * quantities are stored. The list can be replaced with setDataList or extended with
 * updateDataList.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.widgets.QuantitySelector;

import java.util.List;

/**
 * 订单：选择批次
 */
public class OrderBatchSelectorAdapter extends WholesaleBaseRecyclerViewAdapter<OrderBatchSelectorAdapter.ItemBean,OrderBatchSelectorAdapter.OrderBatchSelectorViewHolder>{

    /**
     * 订单类型
     */
    int mType;

    String goods_number_none;
    /**
     * The currency string is read from resources once and prefixed to every price.
     */
    String money_type;
    public OrderBatchSelectorAdapter(Context context, int orderType, List<ItemBean> dataList) {
        super(context, dataList);
        goods_number_none = context.getString(R.string.ws_none);
        money_type=context.getString(R.string.ws_money_type);
        mType = orderType;
    }

    @Override
    public OrderBatchSelectorViewHolder createVH(ViewGroup parent, int viewType) {
        return new OrderBatchSelectorViewHolder(mInflater.inflate(R.layout.recycler_order_batch_selector,parent,false));
    }

    @Override
    public void bindVH(OrderBatchSelectorViewHolder holder, int position) {
        // Each row must hold a non-null batch, since its name is read right away.
        final BatchBean batchBean = mDataList.get(position).batchBean;
        LogUtil.e("batchSelector1234","batchBean = "+batchBean);
        // 批次编号
        holder.batchNumber.setText(batchBean.getName());
        if (OrderUtil.needShowStockQuantity(mType)) {
            // 大单位库存数量
            holder.inventory.setText(
                    DecimalFormatUtil.formatFloatNumber(batchBean.getMasterUnitStockQuantity() )
                    + batchBean.getMasterUnitName());

            // 小单位库存
            if ((mType != 0 && mType != 11)
                    || batchBean.isMasterUnitIsActualSaleUnit()) {
                // 类型不是 0、11，或主单位就是销售单位时不显示
                holder.actualUnitInventoryGroup.setVisibility(View.GONE);
            } else {
                // Visibility is set in both branches because holders are recycled. Example: for
                // type 0 with a batch whose master unit is not the sale unit, the group is shown,
                // and a later type-0 row whose master unit is the sale unit hides it again.
                holder.actualUnitInventoryGroup.setVisibility(View.VISIBLE);
                // A sale unit without a fixed conversion shows only its name, because no stock
                // count is given in that unit.
                if (batchBean.getActualSaleUnit().isHasFixedConversion()) {
                    // 销售单位库存
                    holder.actualUnitInventoryLabel.setText(R.string.ws_sale_unit_inventory_colon);
                    holder.actualUnitInventory.setText(
                            DecimalFormatUtil.formatFloatNumber(
                                    batchBean.getActualSaleUnitStockQuantity() ) +
                                    batchBean.getActualSaleUnit().getName());
                } else {
                    // 销售单位（不固定单位不显示库存数量）
                    holder.actualUnitInventoryLabel.setText(R.string.ws_sale_unit_colon);
                    holder.actualUnitInventory.setText(batchBean.getActualSaleUnit().getName());
                }
            }
        }

        if (OrderUtil.needSetMaxQuantity(mType, mContext)) {
            // The cap uses the same unit as the quantity entered. For types 0 and 11 that is
            // sale-unit stock; for every other type it is master-unit stock.
            if (mType != 0 && mType != 11) {
                // 类型不是 0、11：最大值设置为主单位库存数量
                holder.quantitySelector.setMaxValue(batchBean.getMasterUnitStockQuantity());
            } else {
                holder.quantitySelector.setMaxValue(batchBean.getActualSaleUnitStockQuantity());
            }
        }
        // 本次操作数量
        holder.quantitySelector.setOnValueChangedListener(new QuantitySelector.OnValueChangedListener() {
            @Override
            public void afterValueChanged(double value) {
                // Each bind installs a new listener, so a recycled holder writes only into the
                // batch it is currently showing.
                OrderUtil.setBatchActualUnitQuantity(batchBean, mType, value);
            }
        });
        // 初始化
        holder.quantitySelector.setValue(
                OrderUtil.getBatchTotalActualQuantity(batchBean, mType));

        // 生产日期
        holder.productionDate.setText(batchBean.getProductionDate());

        // 过期日期
        holder.expirationDate.setText(batchBean.getExpirationDate());

        // 销售价格字段（可能是成本价，也可能是批次售价）
        holder.price.setText(money_type+
                DecimalFormatUtil.formatFloatNumber(
                        OrderUtil.getBatchActualUnitReferencePrice(batchBean, mType)));
        // 价格标签
        if (mType == 6 || mType == 4
                || mType == 14) {
            // Types 6, 4 and 14 label the price as cost price, and types 1, 12 and 13 label it as
            // stock price. Any other type labels it as sale price.
            holder.priceLabel.setText(R.string.ws_list_item_goods_cost_price_colon);
        } else if (mType == 1 || mType == 12
                || mType == 13) {
            holder.priceLabel.setText(R.string.ws_list_item_goods_stock_price_colon);
        } else {
            holder.priceLabel.setText(R.string.ws_sale_price_colon);
        }
    }

    @Override
    public void setDataList(List<ItemBean> dataList) {
        // The adapter keeps the caller's list itself, so updateDataList later appends into that
        // same list.
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void updateDataList(List<ItemBean> dataList) {
        // The count taken before appending is the first inserted position. Example: with 5 rows
        // and 3 new items, positions 5 to 7 are announced as inserted.
        int lastIndex = getItemCount();
        mDataList.addAll(dataList);
        notifyItemRangeInserted(lastIndex, dataList.size());
    }

    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean{
        BatchBean batchBean;
        public ItemBean(BatchBean batchBean) {
            // Every batch row has item type 2.
            super(2);
            this.batchBean = batchBean;
        }

        /**
         * The row's id is the batch id.
         */
        public long getId() {
            return batchBean.getId();
        }
    }

    class OrderBatchSelectorViewHolder extends RecyclerView.ViewHolder{
        TextView batchNumber;
        TextView inventory;
        TextView productionDate;
        TextView expirationDate;
        TextView priceLabel;
        TextView price;
        QuantitySelector quantitySelector;

        /**
         * 销售单位（仅在主单位不是销售单位时有效）
         */
        TextView actualUnitInventory;
        TextView actualUnitInventoryLabel;
        View actualUnitInventoryGroup;
        public OrderBatchSelectorViewHolder(View itemView) {
            super(itemView);
            batchNumber = (TextView) itemView.findViewById(R.id.tv_batch_number);
            inventory = (TextView) itemView.findViewById(R.id.tv_inventory);
            productionDate = (TextView) itemView.findViewById(R.id.tv_production_date);
            expirationDate = (TextView) itemView.findViewById(R.id.tv_expiration_date);
            priceLabel = (TextView) itemView.findViewById(R.id.tv_price_label);
            price = (TextView) itemView.findViewById(R.id.tv_sale_price);
            quantitySelector = (QuantitySelector) itemView.findViewById(R.id.qs_quantity_selector);

            // 销售单位相关
            actualUnitInventory = (TextView) itemView.findViewById(R.id.tv_actual_sale_unit_inventory);
            actualUnitInventoryLabel = (TextView) itemView.findViewById(R.id.tv_actual_sale_unit_inventory_label);
            actualUnitInventoryGroup = itemView.findViewById(R.id.actual_sale_unit_inventory_group);
        }
    }
}
