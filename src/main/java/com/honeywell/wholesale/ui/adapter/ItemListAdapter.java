/*
 * Lists items with a title and a subtitle in a RecyclerView, using one layout for every row. Each
 * bean also carries an object and a class for whoever handles the row, while the adapter itself
 * reads only the two texts. setDataList swaps in a new list and redraws all rows, and
 * updateDataList appends a page and notifies only the inserted range.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;

import java.util.List;

public class ItemListAdapter extends WholesaleBaseRecyclerViewAdapter<ItemListAdapter.ItemBean, ItemListAdapter.ItemListViewHolder> {

    public ItemListAdapter(Context context, List<ItemListAdapter.ItemBean> data) {
        super(context, data);
    }

    @Override
    public ItemListViewHolder createVH(ViewGroup parent, int viewType) {
        // The view type is not consulted, so every row gets this layout whatever type its bean
        // has.
        return new ItemListViewHolder(mInflater.inflate(R.layout.recycler_item_list, parent, false));
    }

    @Override
    public void bindVH(ItemListViewHolder holder, final int position) {
        ItemBean itemBean = mDataList.get(position);
        holder.name.setText( itemBean.getTitle());
        holder.subName.setText( itemBean.getSubTitle());
    }

    @Override
    public void setDataList(List<ItemBean> data) {
        // Adopts the given list itself, so the list must be mutable for updateDataList to append
        // to it.
        mDataList = data;
        notifyDataSetChanged();
    }

    public void updateDataList(List<ItemBean> morData) {
        // The count before appending is the first new index: 15 rows plus 5 new gives
        // notifyItemRangeInserted(15, 5).
        int position = getItemCount();
        mDataList.addAll(morData);
        notifyItemRangeInserted(position, morData.size());
    }

    /**
     * Every bean is built with view type 2; object and aClass go along with the row, and getObject
     * hands the object back to callers.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        public String title;
        public String subTitle;
        public Object object;
        public Class  aClass;
        /**
         *
         * @param title               标题
         * @param subTitle            子标题
         * @param object              附带对象
         * @param aClass              关联的类
         */
        public ItemBean (String title, String subTitle, Object object, Class aClass) {
            super(2);
            this.title = title;
            this.subTitle = subTitle;
            this.object = object;
            this.aClass = aClass;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public Object getObject() {
            return object;
        }

        public void setObject(Object object) {
            this.object = object;
        }
    }

    /**
     * The two texts bindVH fills are looked up once per holder.
     */
    public class ItemListViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView subName;

        public ItemListViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_item_list_name);
            subName = (TextView) itemView.findViewById(R.id.tv_item_list_sub_name);
        }
    }
}
