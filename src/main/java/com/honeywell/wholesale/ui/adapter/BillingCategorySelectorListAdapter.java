/*
 * Shows a selectable list of goods categories for billing, one text view per row whose selected
 * state follows the bean's flag. setSelectedPosition moves the single selection, redraws every
 * row, then asks the hosting SaleMainActivityNew to load goods for that position. The adapter must
 * therefore be created with that activity as its context.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.activity.SaleMainActivityNew;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;

import java.util.List;

public class BillingCategorySelectorListAdapter extends
        WholesaleBaseRecyclerViewAdapter<BillingCategorySelectorListAdapter.ItemBean, RecyclerView.ViewHolder> {

    public BillingCategorySelectorListAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);

    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {

        // Every view type inflates the same category layout.
        return new CoommonViewHolder(mInflater.inflate(R.layout.recycler_billing_category_selector, parent, false));
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        ItemBean itemBean = mDataList.get(position);
        if (type == 2) {
            CoommonViewHolder itemHolder = (CoommonViewHolder) holder;
            itemHolder.mCategory.setText(itemBean.getCategoryName());
            // Setting the view's selected state lets a state-list background or text colour in the
            // layout mark the current category.
            itemHolder.mCategory.setSelected(itemBean.isSelected);
        }
    }

    class CoommonViewHolder extends RecyclerView.ViewHolder {
        TextView mCategory;

        public CoommonViewHolder(View itemView) {
            super(itemView);
            mCategory = (TextView) itemView.findViewById(R.id.tv_category);
        }
    }

    /**
     * Marks only the row at position as selected and clears the rest; e.g. with three rows and
     * position 1, row 1 becomes true and rows 0 and 2 false. A position outside the list clears
     * them all. notifyDataSetChanged redraws every row, since both the old and the new selection
     * change, and the activity call receives the row position, not the category id.
     */
    public void setSelectedPosition(int position) {
        int size = mDataList.size();
        for (int i = 0; i < size; i++) {
            ItemBean item = mDataList.get(i);
            item.setSelected(i == position);

        }
        notifyDataSetChanged();
        ((SaleMainActivityNew)mContext).getGoodsByCategoryId(position);
    }

    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        public long id;
        public String categoryName;
        boolean isSelected;

        public ItemBean(int type, long id, String categoryName) {
            super(type);
            this.id = id;
            this.categoryName = categoryName;
        }

        /**
         * Chains to the three-argument constructor, then sets the initial selection flag, which
         * otherwise starts false.
         */
        public ItemBean(int type, long id, String categoryName, boolean isSelected) {
            this(type, id, categoryName);
            this.isSelected = isSelected;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

}
