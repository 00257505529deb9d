/*
 * Shows printer models in a RecyclerView as two kinds of rows: group title rows (view type 3) and
 * plain name rows (view type 2). createVH inflates the layout for a view type, and bindVH fills
 * that holder from the ItemBean at the same position, so both methods must use the same type
 * codes. The adapter keeps the caller's list itself rather than a copy. setDataList swaps in a new
 * list and redraws every row.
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

public class PrinterModelListAdapter2 extends WholesaleBaseRecyclerViewAdapter<PrinterModelListAdapter2.ItemBean, RecyclerView
        .ViewHolder> {
    /**
     * View type for group title rows; plain name rows use the bare code 2.
     */
    public static final int TYPE_ITEM_TITLE_GROUP = 3;

    public PrinterModelListAdapter2(Context context, List<ItemBean> dataList) {
        super(context, dataList);
    }

    /**
     * adapter需要刷新的时候调用
     */
    @Override
    public void setDataList(List<ItemBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        // Any view type other than 2 gets a title holder, so an unknown type still has a holder to
        // bind.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM_TITLE_GROUP) {
            holder = new TitleViewHolder(mInflater.inflate(R.layout.recycler_printer_model_title_group, parent, false));
        } else if (viewType == 2) {
            holder = new CommonViewHolder(mInflater.inflate(R.layout.recycler_printer_model_common, parent, false));
        } else {
            holder = new TitleViewHolder(mInflater.inflate(R.layout.recycler_printer_model_title_group, parent, false));
        }
        return holder;
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        // Rows whose type is neither 3 nor 2 get no text here.
        int itemType = getItemViewType(position);
        ItemBean itemBean = mDataList.get(position);
        if (itemType == TYPE_ITEM_TITLE_GROUP) {
            TitleViewHolder vh = (TitleViewHolder) holder;
            vh.mTextTitle.setText(itemBean.title);
        } else if (itemType == 2) {
            CommonViewHolder vh = (CommonViewHolder) holder;
            vh.mName.setText(itemBean.name);
        }
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            mTextTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
    static class CommonViewHolder extends RecyclerView.ViewHolder {
        public TextView mName;
        public CommonViewHolder(View itemView) {
            super(itemView);
            // The row layout's root view must itself be a TextView, because the whole item view is
            // cast.
            mName = (TextView) itemView;
        }
    }
    /**
     * Title rows show title and name rows show name; the type handed to the base class is not read
     * in this file.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        String title;
        String name;
        public ItemBean(int type, String title, String name) {
            super(type);
            this.title = title;
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
