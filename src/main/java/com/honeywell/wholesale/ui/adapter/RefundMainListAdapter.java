/*
 * Overrides the common-row hooks of OrderMainListAdapter for the refund goods list. Every common
 * row gets a refund-specific layout, and each bind shows the SKU name and its master unit's
 * formatted actual sale price.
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
import com.honeywell.wholesale.entity_bean.SkuBean;

import java.util.List;

public class RefundMainListAdapter extends OrderMainListAdapter {

    public RefundMainListAdapter(Context context, List<GoodsSelectorItemBean> goodsSelectorItemBeanList) {
        super(context, goodsSelectorItemBeanList);
    }

    /**
     * 根据类型加载相应的布局
     */
    @Override
    RecyclerView.ViewHolder createCommonVH(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;

        // The viewType argument is ignored, so all common rows share this layout.
        view = mInflater.inflate(R.layout.recycler_order_main_common_refund, parent, false);
        holder = new RefundMainListAdapter.CommonItemViewHolder(view);

        return holder;
    }

    /**
     * 将数据设置到布局中
     */
    @Override
    void bindCommonVH(RecyclerView.ViewHolder holder, int position) {
        // The row's skuBean and that bean's master unit are both used without null checks.
        ItemBean mItemBean = mDataList.get(position);
        RefundMainListAdapter.CommonItemViewHolder viewHolder = (RefundMainListAdapter.CommonItemViewHolder) holder;

        SkuBean skuBean = mItemBean.skuBean;

        // An empty SKU name hides the name view instead of leaving a blank line.
        viewHolder.mTextSKUName.setVisibility(TextUtils.isEmpty(skuBean.getName()) ? View.GONE: View.VISIBLE);
        viewHolder.mTextSKUName.setText(skuBean.getName());
        // The count view shows the master unit's actual sale price, formatted by doubleTrans, and
        // not a quantity.
        viewHolder.mTextCount.setText(DecimalFormatUtil.doubleTrans(skuBean.getMasterUnit().getActualSalePrice()));
    }

    /**
     * 自定义售卖商品的ViewHolder
     */
    static class CommonItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTextSKUName;
        TextView mTextWareHouse;
        TextView mTextCount;

        public CommonItemViewHolder(View itemView) {
            super(itemView);

            // Only the name and count views are looked up here.
            mTextSKUName = (TextView) itemView.findViewById(R.id.tv_sku_name);
            mTextCount = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }
}
