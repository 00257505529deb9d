/*
 * Lists the warehouses for one goods entry and lets the user enter a master-unit quantity for each
 * warehouse with a QuantitySelector. The type given to the constructor is passed to OrderUtil,
 * which decides whether stock is shown or hidden and how each WarehouseBean's quantity is read and
 * written back. Binding sets the name, then optionally the stock and the selector's maximum, and
 * then wires the selector so that edits go straight into the bound bean. Data is replaced with
 * setDataList or appended with updateDataList.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.widgets.QuantitySelector;

import java.util.List;

public class WarehouseSelectorAdapter extends WholesaleBaseRecyclerViewAdapter<WarehouseSelectorAdapter.ItemBean, WarehouseSelectorAdapter.WarehouseSelectorViewHolder> {

    String goods_number_none;
    String money_type;
    /**
     * Order type passed to every OrderUtil call; it is set once in the constructor.
     */
    int mType;

    public WarehouseSelectorAdapter(Context context, int type, List<ItemBean> list) {
        super(context, list);
        goods_number_none = context.getString(R.string.ws_none);
        money_type = context.getString(R.string.ws_money_type);
        mType = type;
    }

    @Override
    public WarehouseSelectorViewHolder createVH(ViewGroup parent, int viewType) {
        WarehouseSelectorViewHolder holder = new WarehouseSelectorViewHolder(mInflater.inflate(R.layout.recycler_warehouse_selector, parent, false));
        // Hiding is decided once per inflated holder, because the type stays fixed for the
        // adapter's lifetime.
        if (OrderUtil.isHideStock(mType)) {
            holder.hideInventory();
        }
        return holder;
    }

    @Override
    public void bindVH(WarehouseSelectorViewHolder holder, int position) {
        ItemBean bean = mDataList.get(position);
        final WarehouseBean warehouseBean = bean.warehouseBean;
        holder.name.setText(warehouseBean.getName());

        // When stock is shown, the figure is formatted with its master unit, and the selector's
        // maximum is set to that same stock quantity.
        if (OrderUtil.isShowStock(mType)) {//显示库存
            holder.stockQuantity.setText(DecimalFormatUtil.formatFloatNumber(warehouseBean.getMasterUnitStockQuantity()) + warehouseBean.getMasterUnitName());
            holder.quantitySelector.setMaxValue(warehouseBean.getMasterUnitStockQuantity());
        }


        // A new listener is set on every bind, so a reused holder writes into the bean that is now
        // bound and not the one it showed before. It is set before setValue, so any notification
        // that setValue raises also reaches this bean.
        holder.quantitySelector.setOnValueChangedListener(new QuantitySelector.OnValueChangedListener() {
            @Override
            public void afterValueChanged(double value) {
                OrderUtil.setWarehoueMasterUnitQuantity(warehouseBean, mType, value);
            }
        });

        // The value shown is the warehouse's total master-unit quantity as OrderUtil reports it
        // for this type, so it reflects edits the listener has already saved.
        holder.quantitySelector.setValue(OrderUtil.getWarehouseTotalMasterQuantity(warehouseBean, mType));

    }

    /**
     * ViewHolder
     */
    class WarehouseSelectorViewHolder extends RecyclerView.ViewHolder {

        TextView stockQuantity;
        TextView stockQuantityLabel;
        TextView name;
        QuantitySelector quantitySelector;

        public WarehouseSelectorViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_warehouse_name);
            stockQuantity = (TextView) itemView.findViewById(R.id.tv_goods_stock);
            stockQuantityLabel = (TextView) itemView.findViewById(R.id.tv_label_goods_stock);
            quantitySelector = (QuantitySelector) itemView.findViewById(R.id.qs_quantity_selector);
        }

        /**
         * The stock label and the stock figure are hidden together, so no empty label is left
         * behind.
         */
        public void hideInventory() {
            stockQuantityLabel.setVisibility(View.GONE);
            stockQuantity.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDataList(List<ItemBean> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the stored list and reports only the new range, which starts at the item count
     * read before the append.
     */
    public void updateDataList(List<ItemBean> newList) {
        int start = getItemCount();
        mDataList.addAll(newList);
        notifyItemRangeInserted(start, newList.size());
    }

    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        WarehouseBean warehouseBean;

        public ItemBean(WarehouseBean bean) {
            super(2);
            warehouseBean = bean;
        }

        public long getId() {
            return warehouseBean.getId();
        }


    }
}
