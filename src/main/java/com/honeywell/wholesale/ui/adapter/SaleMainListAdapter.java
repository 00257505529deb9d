/*
 * Supplies the per-SKU row view for the sale main goods list, leaving the list itself to the
 * inherited adapter. bindCommonVH shows the default batch's name, its price and quantity text for
 * order type 0, and a gift label. It uses INVISIBLE, not GONE, so empty labels keep their space.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.List;

public class SaleMainListAdapter extends OrderMainListAdapter2  {

    public SaleMainListAdapter(Context mContext, List<GoodsSelectorItemBean> mGoodsSelectorItemBeans) {
        super(mContext, mGoodsSelectorItemBeans);
    }

    @Override
    RecyclerView.ViewHolder createCommonVH(ViewGroup parent, int type) {
        return new CommonItemViewHolder(mInflater.inflate(R.layout.recycler_order_main_common_sale, parent, false));
    }

    @Override
    void bindCommonVH(RecyclerView.ViewHolder vh, int position) {
        ItemBean itemBean = mDataList.get(position);
        CommonItemViewHolder holder = (CommonItemViewHolder) vh;
        // The row always reflects only the SKU's default batch, not its other batches.
        BatchBean batchBean = itemBean.getSkuBean().getDefaultBatchBean();

        // INVISIBLE hides an empty batch name but keeps its width, so the count's position does
        // not change between rows.
        holder.mTextBatchName.setVisibility(TextUtils.isEmpty(batchBean.getName()) ? View.INVISIBLE:View.VISIBLE);
        holder.mTextBatchName.setText(batchBean.getName());
        holder.mTextCount.setText(OrderUtil.generateConformListPriceQuantity(batchBean, getOrderType()));
        // The gift label is set in both cases because holders are reused across rows.
        holder.mTextGift.setVisibility(batchBean.isGift() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    int getOrderType() {
        // Order type 0 matches SaleConfirmListAdapter, so the main and confirmation lists format
        // quantities alike.
        return 0;
    }

    static class CommonItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTextBatchName;
        TextView mTextCount;
        TextView mTextGift;

        public CommonItemViewHolder(View itemView) {
            super(itemView);

            mTextBatchName = (TextView) itemView.findViewById(R.id.tv_batch_name);
            mTextCount = (TextView) itemView.findViewById(R.id.tv_count);
            mTextGift = (TextView) itemView.findViewById(R.id.tv_gift);
        }
    }
}
