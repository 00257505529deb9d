/*
 * Lists shops by name, each row wrapping a ShopItem with fixed view type 2 and shown in the
 * warehouse list layout. setDataList swaps in a new list and redraws every row, while
 * updateDataList appends more items to the current list and notifies only the new range.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.entity_profile.ShopItem;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;

import java.util.List;

public class ShopListAdapter
        extends WholesaleBaseRecyclerViewAdapter<ShopListAdapter.ItemBean, ShopListAdapter.ShopListViewHolder> {

    String goods_number_none, money_type;

    public ShopListAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);

        goods_number_none = mContext.getString(R.string.ws_none);
        money_type = mContext.getString(R.string.ws_money_type);
    }

    @Override
    public ShopListViewHolder createVH(ViewGroup parent, int viewType) {
        return new ShopListViewHolder(mInflater.inflate(R.layout.recycler_warehouse_list,
                parent, false));
    }

    @Override
    public void bindVH(ShopListViewHolder holder, final int position) {
        ItemBean itemBean = mDataList.get(position);
        ShopItem shopItem = itemBean.getShopItem();
        // Only the shop name is written; the stock view keeps whatever text the layout gives it.
        holder.name.setText(shopItem.getShopName());

    }

    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        /**
         * View type 2 for every shop row.
         */
        public ItemBean(ShopItem shopItem) {
            super(2);
            this.shopItem = shopItem;
        }

        ShopItem shopItem;

        public ShopItem getShopItem() {
            return shopItem;
        }

        public void setShopItem(ShopItem shopItem) {
            this.shopItem = shopItem;
        }
    }

    @Override
    public void setDataList(List<ItemBean> dataList) {
        // The caller's list is kept by reference, so a later updateDataList appends into that same
        // list object.
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void updateDataList(List<ItemBean> dataList) {

        // Read before addAll so it marks where the new rows begin: with getItemCount at 20 and 10
        // new items, rows 20 to 29 are reported inserted. An empty list reports zero rows, and a
        // null list makes addAll throw.
        int startIndex = getItemCount();
        this.mDataList.addAll(dataList);
        notifyItemRangeInserted(startIndex, dataList.size());
    }

    class ShopListViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView stockQuantity;

        public ShopListViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_warehouse_name);
            stockQuantity = (TextView) itemView.findViewById(R.id.tv_goods_stock);
        }
    }
}
