/*
 * Shows a list of warehouses, one name per row, built from WareHouse entities wrapped in ItemBean.
 * The list can be replaced as a whole with setDataList or grown with updateDataList, which appends
 * items and announces only the new range. ItemBean also exposes the warehouse's id, name, owner,
 * location and remarks for callers that use the items outside row binding.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;

import java.util.List;

public class WarehouseListAdapter extends WholesaleBaseRecyclerViewAdapter<WarehouseListAdapter.ItemBean, WarehouseListAdapter.WarehouseListViewHolder> {

    String goods_number_none;
    String money_type;

    public WarehouseListAdapter(Context context, List<ItemBean> list) {
        super(context, list);
        goods_number_none = context.getString(R.string.ws_none);
        money_type = context.getString(R.string.ws_money_type);
    }

    @Override
    public WarehouseListViewHolder createVH(ViewGroup parent, int viewType) {
        return new WarehouseListViewHolder(mInflater.inflate(R.layout.recycler_warehouse_list, parent, false));
    }

    @Override
    public void bindVH(WarehouseListViewHolder holder, int position) {
        ItemBean bean = mDataList.get(position);
        // Each item must wrap a non-null WareHouse, because its name is read without a check.
        WareHouse wareHouse = bean.warehouseBean;
        holder.name.setText(wareHouse.getWareHouseName());
    }

    class WarehouseListViewHolder extends RecyclerView.ViewHolder {
        TextView stockQuantity;
        TextView name;

        public WarehouseListViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_warehouse_name);
            stockQuantity = (TextView) itemView.findViewById(R.id.tv_goods_stock);
        }
    }

    @Override
    public void setDataList(List<ItemBean> list) {
        // The adapter stores the caller's list itself, not a copy, so later appends made by
        // updateDataList also change that same list.
        mDataList = list;
        notifyDataSetChanged();
    }

    public void updateDataList(List<ItemBean> newList) {
        // Example: with 5 rows and 3 new items, rows 5 to 7 are reported as inserted; the start
        // must be read before addAll, or it would already include the new items.
        int start = getItemCount();
        mDataList.addAll(newList);
        notifyItemRangeInserted(start, newList.size());
    }

    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        WareHouse warehouseBean;

        public ItemBean(WareHouse bean) {
            super(2);
            warehouseBean = bean;
        }

        public WareHouse getWarehouseBean() {
            return warehouseBean;
        }

        public long getId() {
            return warehouseBean.getWareHouseId();
        }

        public String getWarehouseName() {
            return warehouseBean.getWareHouseName();
        }

        public String getWarehouseOwner() {
            // Follows the owner reference to the employee's name, so the warehouse must have an
            // owner set.
            return warehouseBean.getOwner().getEmployeeName();
        }


        public String getWarehouseAddress() {
            return warehouseBean.getWareHouseLocation();
        }

        public String getWarehouseRemarks() {
            return warehouseBean.getWareHouseRemarks();
        }
    }
}
