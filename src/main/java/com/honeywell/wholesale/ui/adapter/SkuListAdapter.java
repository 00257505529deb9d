/*
 * Shows SKU combinations in a RecyclerView, one row each, giving the combination name and a status
 * label. The label depends on whether the SKU is on shelves and whether all its prices are filled
 * in. createVH inflates the row layout and caches its two text views in GoodsViewHolder. bindVH
 * reads the row's SkuCombineItem and picks one of four labels with help from isEdited. setDataList
 * replaces the list and redraws every row, while updateDataList appends to the current list and
 * notifies only the new range, so a non-null list must already be set.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.entity_profile.SkuCombineItem;
import com.honeywell.wholesale.entity.entity_profile.Unit;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;

import java.util.List;

public class SkuListAdapter extends WholesaleBaseRecyclerViewAdapter<SkuListAdapter.ItemBean, SkuListAdapter.GoodsViewHolder> {

    public SkuListAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);
    }

    @Override
    public GoodsViewHolder createVH(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_sku, parent, false);
        GoodsViewHolder holder = new GoodsViewHolder(view);
        return holder;
    }

    @Override
    public void bindVH(GoodsViewHolder holder, int position) {
        ItemBean bean = mDataList.get(position);
        holder.skuName.setText(bean.skuBean.getSkuCombineName());
        boolean isOnshelve = bean.skuBean.isOnShelves();
        // isEdited returns true when the required prices are all non-negative, so despite its name
        // isNotEdit is true for a fully priced SKU.
        boolean isNotEdit = isEdited(bean.skuBean);
        // The four cases: on shelves and priced gives an empty label; on shelves but unpriced
        // gives ws_not_edit; off shelves but priced gives ws_not_on_shelves; off shelves and
        // unpriced gives ws_not_edit_on_shelves.
        if (isOnshelve) {
            if (isNotEdit) {
                holder.skuEnable.setText("");
            } else {
                holder.skuEnable.setText(R.string.ws_not_edit);
            }
        } else {
            if (isNotEdit) {
                holder.skuEnable.setText(R.string.ws_not_on_shelves);
            } else {
                holder.skuEnable.setText(R.string.ws_not_edit_on_shelves);
            }
        }
    }

    @Override
    public void setDataList(List<ItemBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void updateDataList(List<ItemBean> dataList) {
        // The start index is read before the append so that the notified range begins at the first
        // new row; if getItemCount reports 10 and 5 items arrive, positions 10 to 14 are
        // announced.
        int start = getItemCount();
        mDataList.addAll(dataList);
        notifyItemRangeInserted(start, dataList.size());
    }

    public SkuCombineItem getSkuBean(int position) {
        // Returns null when no list is set or the position is at or past its end, so callers must
        // handle a missing item.
        return mDataList != null && mDataList.size() > position  ? mDataList.get(position).skuBean : null;
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        TextView skuName;
        TextView skuEnable;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            skuName = (TextView) itemView.findViewById(R.id.tv_sku_name);
            skuEnable = (TextView) itemView.findViewById(R.id.tv_sku_enable);
        }
    }

    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        SkuCombineItem skuBean;

        public ItemBean(int type, SkuCombineItem skuBean) {
            super(type);
            this.skuBean = skuBean;
        }

        /**
         * Defaults to view type 2, the same type SkuSelectorAdapter.ItemBean passes.
         */
        public ItemBean(SkuCombineItem skuBean) {
            super(2);
            this.skuBean = skuBean;
        }

    }

    /**
     * A null SKU counts as priced. With assistant units, every unit price must be at least zero,
     * and then both the stock price and the sale price must be at least zero too.
     */
    private boolean isEdited(SkuCombineItem sku) {
        if (sku == null) {
            return true;
        }
        boolean isAssistantUnitEdited = true;
        if (sku.hasAssistantUnit()) {
            int assistantUnitCount = sku.getAssistantUnitList().size();
            Unit assistantUnit = null;
            for (int i = 0; i < assistantUnitCount; i++) {
                assistantUnit = sku.getAssistantUnitList().get(i);
                // The flag is ANDed across the loop, so one negative unit price keeps it false for
                // the rest; prices 5, -1, 3 give true, false, false, and the method returns false.
                if (isAssistantUnitEdited && assistantUnit.getUnitPrice() >= 0) {
                    isAssistantUnitEdited = true;
                } else {
                    isAssistantUnitEdited = false;
                }
            }
            if (isAssistantUnitEdited
                    && sku.getStockPrice() >= 0
                    && sku.getSalePrice() >= 0) {
                return true;
            } else {
                return false;
            }
        } else {
            if (sku.getStockPrice() >= 0
                    && sku.getSalePrice() >= 0) {
                return true;
            } else {
                return false;
            }
        }
    }
}
