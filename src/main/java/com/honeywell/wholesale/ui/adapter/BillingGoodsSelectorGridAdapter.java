/*
 * Shows the goods that can be picked for a bill as grid cells. Each ItemBean wraps one
 * GoodsSelectorItemBean. createVH inflates an empty-view layout for view type 5 and the grid cell
 * for any other type. bindVH fills only cells of view type 2, with the goods name, the total stock
 * and the master unit name.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.StringUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;

import java.util.List;

public class BillingGoodsSelectorGridAdapter extends WholesaleBaseRecyclerViewAdapter<BillingGoodsSelectorGridAdapter.ItemBean
        , RecyclerView.ViewHolder> {

    public static final int TYPE_ITEM_EMPTY_VIEW = 5;

    public BillingGoodsSelectorGridAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);
    }


    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        // Both layouts are wrapped in the same CommonViewHolder; for the empty type, bindVH leaves
        // the holder's views untouched.
        if (viewType == TYPE_ITEM_EMPTY_VIEW) {
            return new CommonViewHolder(mInflater.inflate(R.layout.recycler_empty_view, parent, false));
        } else {
            return new CommonViewHolder(mInflater.inflate(R.layout.recycler_billing_goods_selector_grid, parent, false));
        }

    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // The item is fetched before the type check, so an empty-view position still needs an
        // entry in mDataList.
        GoodsSelectorItemBean bean = mDataList.get(position).getGoodsSelectorItemBean();
        if (itemViewType == 2) {
            CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
            // The name is passed through StringUtil.strToDBC before display, whereas the list
            // variant of this picker shows getName() as it is.
            commonViewHolder.mGoodsName.setText(StringUtil.strToDBC(bean.getName()));
            // Total stock is formatted with DecimalFormatUtil.formatFloatNumber and shown next to
            // the master unit name in a separate view.
            commonViewHolder.mStock.setText(DecimalFormatUtil.formatFloatNumber(bean.getTotalStockQuantity()));
            commonViewHolder.mStockUnit.setText(bean.getMasterUnitName());
        }
    }

    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        GoodsSelectorItemBean goodsSelectorItemBean;

        public ItemBean(GoodsSelectorItemBean goodsSelectorItemBean) {
            // Passes 2 to the base bean, the view type bindVH checks before filling a cell.
            super(2);
            this.goodsSelectorItemBean = goodsSelectorItemBean;
        }

        public GoodsSelectorItemBean getGoodsSelectorItemBean() {
            return goodsSelectorItemBean;
        }

        public void setGoodsSelectorItemBean(GoodsSelectorItemBean goodsSelectorItemBean) {
            this.goodsSelectorItemBean = goodsSelectorItemBean;
        }
    }

    /**
     * Holds the cell's three text views, found by id in the grid layout.
     */
    class CommonViewHolder extends RecyclerView.ViewHolder {

        TextView mStock;
        TextView mStockUnit;
        TextView mGoodsName;

        public CommonViewHolder(View itemView) {
            super(itemView);
            mStock = (TextView) itemView.findViewById(R.id.tv_stock);
            mStockUnit = (TextView) itemView.findViewById(R.id.tv_stock_unit);
            mGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
        }
    }
}
