/*
 * Shows search keys as single text rows, each item holding an id and a name. createVH inflates
 * recycler_choice, and bindVH writes only the name into it. setDataList swaps in a new list and
 * redraws every row.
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

public class SearchkeyAdatper
        extends WholesaleBaseRecyclerViewAdapter<SearchkeyAdatper.ItemBean, SearchkeyAdatper.SearchViewHolder> {

    public SearchkeyAdatper(Context context, List<ItemBean> dataList) {
        super(context, dataList);
    }


    @Override
    public SearchViewHolder createVH(ViewGroup parent, int viewType) {
        return new SearchViewHolder(mInflater.inflate(R.layout.recycler_choice,
                parent, false));
    }

    @Override
    public void bindVH(SearchViewHolder holder, final int position) {
        ItemBean itemBean = mDataList.get(position);
        String name = itemBean.getName();
        holder.name.setText(name);
    }

    @Override
    public void setDataList(List<ItemBean> dataList) {
        // The caller's list is stored by reference, so later changes the caller makes to it appear
        // at the next refresh.
        mDataList = dataList;
        notifyDataSetChanged();
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public SearchViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Row item with fixed view type 2; the id is never shown in the row and can only be read back
     * through getId.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        String name;

        long id;

        public ItemBean(long id, String name) {
            super(2);
            this.id = id;
            this.name = name;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
