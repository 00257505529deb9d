/*
 * Lists the goods already picked for a bill. Each ItemBean wraps one GoodsSelectorItemBean.
 * createVH inflates an empty-view layout for view type 5 and the selected-goods row for any other
 * type. bindVH fills only rows of view type 2, reading everything from the goods' default batch:
 * the label, the actual unit price and quantity with their unit name, a gift marker, and a tip
 * when no batch has been chosen yet.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.List;

public class BillingGoodsSelectedListAdapter extends WholesaleBaseRecyclerViewAdapter<BillingGoodsSelectedListAdapter.ItemBean
        , RecyclerView.ViewHolder> {

    public static final int TYPE_ITEM_EMPTY_VIEW = 5;

    public BillingGoodsSelectedListAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);
    }


    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {

        // Both layouts are wrapped in CommonViewHolder; bindVH never touches the holder's views
        // unless the type is 2.
        if (viewType == TYPE_ITEM_EMPTY_VIEW) {
            return new CommonViewHolder(mInflater.inflate(R.layout.recycler_empty_view, parent, false));
        } else {
            return new CommonViewHolder(mInflater.inflate(R.layout.recycler_billing_goods_selected_list, parent, false));
        }
    }

    StringBuilder sb = new StringBuilder();

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // The item is read for every position before the type check, so the list needs an entry
        // even at positions shown as the empty view.
        GoodsSelectorItemBean bean = mDataList.get(position).getGoodsSelectorItemBean();
        if (itemViewType == 2) {
            CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
            commonViewHolder.mGoodsName.setText(bean.getName());  //设置名称
            BatchBean defaultBatchBean = bean.getDefaultBatchBean();
            // This replaces the plain name set two lines above; the text shown is the one
            // OrderUtil.getGoodsSkuBatchName builds from the bean.
            commonViewHolder.mGoodsName.setText(OrderUtil.getGoodsSkuBatchName(bean));
            // Price and quantity both come from the default batch's actual sale unit, so that unit
            // must be present. The unit name appears twice: after the price with a slash, e.g.
            // "12.5" then "/box", and after the quantity without one.
            commonViewHolder.mActualUnitPrice.setText(
                    DecimalFormatUtil.formatFloatNumber(defaultBatchBean.getActualSaleUnit().getActualSalePrice()));
            commonViewHolder.mAcutalUnitName.setText("/" + defaultBatchBean.getActualSaleUnit().getName());
            commonViewHolder.mActualQuantity.setText(
                    DecimalFormatUtil.formatFloatNumber(defaultBatchBean.getActualSaleUnit().getActualQuantity()));
            commonViewHolder.mAcutalUnitName2.setText(defaultBatchBean.getActualSaleUnit().getName());
            // A non-gift row uses INVISIBLE, so the gift label keeps its space; the batch tip
            // below uses GONE and frees its space.
            commonViewHolder.mGift.setVisibility(defaultBatchBean.isGift() ? View.VISIBLE : View.INVISIBLE);
            // Batch id -2 means a batch still has to be selected
            commonViewHolder.mSelectBatchTip.setVisibility(defaultBatchBean.getId() == -2L ?
                    View.VISIBLE : View.GONE);
        }
    }

    /**
     * Passes 2 to the base bean, the view type bindVH requires before it fills a row.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        GoodsSelectorItemBean goodsSelectorItemBean;

        public ItemBean(GoodsSelectorItemBean goodsSelectorItemBean) {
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
     * Holds the seven row views found once by id in the selected-goods layout.
     */
    class CommonViewHolder extends RecyclerView.ViewHolder {

        TextView mGoodsName;
        TextView mActualUnitPrice;
        TextView mAcutalUnitName;
        TextView mActualQuantity;
        TextView mAcutalUnitName2;
        TextView mGift;
        TextView mSelectBatchTip;

        public CommonViewHolder(View itemView) {
            super(itemView);
            mGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            mActualUnitPrice = (TextView) itemView.findViewById(R.id.tv_actual_unit_price);
            mAcutalUnitName = (TextView) itemView.findViewById(R.id.tv_actual_unit_name);
            mActualQuantity = (TextView) itemView.findViewById(R.id.tv_actual_quantity);
            mAcutalUnitName2 = (TextView) itemView.findViewById(R.id.tv_unit2);
            mGift = (TextView) itemView.findViewById(R.id.tv_gift);
            mSelectBatchTip = (TextView) itemView.findViewById(R.id.tv_select_batch_tip);
        }
    }
}
