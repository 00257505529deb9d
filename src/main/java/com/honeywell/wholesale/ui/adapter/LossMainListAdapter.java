/*
 * Binds the common rows of the loss main list, each carrying a SkuBean, showing SKU name,
 * warehouse and master-unit quantity. Row building, view-type dispatch and getWarehouseName come
 * from OrderMainListAdapter.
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

public class LossMainListAdapter extends OrderMainListAdapter {

    public LossMainListAdapter(Context context, List<GoodsSelectorItemBean> dataList) {
        super(context, dataList);
    }

    @Override
    RecyclerView.ViewHolder createCommonVH(ViewGroup parent, int viewType) {
        return new CommonItemViewHolder(mInflater.inflate(R.layout.recycler_order_main_common, parent, false));
    }

    /**
     * Looks up the three text views once per inflated row, so binding does not search the layout
     * again.
     */
    static class CommonItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTextSKUName;
        TextView mTextWareHouse;
        TextView mTextCount;

        public CommonItemViewHolder(View convertView) {
            super(convertView);
            mTextSKUName   = (TextView) convertView.findViewById(R.id.tv_sku_name);
            mTextWareHouse = (TextView) convertView.findViewById(R.id.tv_warehouse);
            mTextCount     = (TextView) convertView.findViewById(R.id.tv_count);
        }
    }

    @Override
    void bindCommonVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean itemBean = mDataList.get(position);
        CommonItemViewHolder commonItemViewHolder = (CommonItemViewHolder) holder;
        // skuBean and its master unit must be non-null, since their getters are called below
        // without checks.
        SkuBean skuBean = itemBean.skuBean;

        // An empty or null SKU name hides the name view instead of leaving a blank line.
        commonItemViewHolder.mTextSKUName.setVisibility(TextUtils.isEmpty(skuBean.getName()) ? View.GONE : View.VISIBLE);
        commonItemViewHolder.mTextSKUName.setText(skuBean.getName());
        commonItemViewHolder.mTextWareHouse.setText(getWarehouseName(skuBean));
        // Example: a total master quantity of 12 with unit name "box" shows as the formatted
        // number followed directly by "box", with no space.
        commonItemViewHolder.mTextCount.setText(DecimalFormatUtil.doubleTrans(skuBean.getTotalMasterQuantity()) + skuBean.getMasterUnit().getName());
    }

}
