/*
 * Shows the goods that can be picked for a bill as list rows. Each ItemBean wraps one
 * GoodsSelectorItemBean. createVH inflates an empty-view layout for view type 5 and the list row
 * for any other type. bindVH fills only rows of view type 2 with the name, total stock, master
 * unit, reference price range and a per-unit suffix. Compared with the grid variant, it adds the
 * price range and prints the name without conversion.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;

import java.util.List;

public class BillingGoodsSelectorListAdapter extends WholesaleBaseRecyclerViewAdapter<BillingGoodsSelectorListAdapter.ItemBean
        , RecyclerView.ViewHolder> {


    public static final int TYPE_ITEM_EMPTY_VIEW = 5;

    public BillingGoodsSelectorListAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        // Both layouts use CommonViewHolder; only type 2 rows ever have their views bound.
        if (viewType == TYPE_ITEM_EMPTY_VIEW) {
            return new CommonViewHolder(mInflater.inflate(R.layout.recycler_empty_view, parent, false));
        } else {
            return new CommonViewHolder(mInflater.inflate(R.layout.recycler_billing_goods_selector_list, parent, false));
        }

    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // The item is read for every position, including empty-view ones, so mDataList needs an
        // entry at each bound position.
        GoodsSelectorItemBean bean = mDataList.get(position).getGoodsSelectorItemBean();
        if (itemViewType == 2) {
            CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
            commonViewHolder.mGoodsName.setText(bean.getName());
            commonViewHolder.mStock.setText(DecimalFormatUtil.formatFloatNumber(bean.getTotalStockQuantity()));
            commonViewHolder.mStockUnit.setText(bean.getMasterUnitName());
            // The reference price range is shown exactly as the bean returns it; no number
            // formatting is applied here.
            commonViewHolder.mUnitPrice.setText(bean.getReferencePriceRange());
            // TextUtils.isEmpty is true for null or "". In that case the suffix is cleared so no
            // lone slash appears; a unit of "box" gives "/box". The text is set in both branches,
            // so a recycled row never keeps an old suffix.
            if (TextUtils.isEmpty(bean.getMasterUnitName())) {
                commonViewHolder.mPriceUnit.setText("");
            } else {
                commonViewHolder.mPriceUnit.setText("/" + bean.getMasterUnitName());
            }
        }
    }

    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        GoodsSelectorItemBean goodsSelectorItemBean;

        public ItemBean(GoodsSelectorItemBean goodsSelectorItemBean) {
            // Passes 2 to the base bean, the view type that bindVH requires.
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
     * Holds the row's five text views, each found once by id in the list layout.
     */
    class CommonViewHolder extends RecyclerView.ViewHolder {

        TextView mStock;
        TextView mStockUnit;
        TextView mPriceUnit;
        TextView mUnitPrice;
        TextView mGoodsName;

        public CommonViewHolder(View itemView) {
            super(itemView);
            mStock = (TextView) itemView.findViewById(R.id.tv_stock);
            mUnitPrice = (TextView) itemView.findViewById(R.id.tv_unit_price);
            mGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            mStockUnit = (TextView) itemView.findViewById(R.id.tv_stock_unit);
            mPriceUnit = (TextView) itemView.findViewById(R.id.tv_price_unit);
        }
    }
}
