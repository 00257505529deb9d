/*
 * Shows the SKU lines of a bill in the main billing list. It extends OrderMainListAdapter and
 * overrides only the hooks that create and bind its common rows. These rows use their own layout
 * and fill in the SKU name, warehouse name and a price/quantity text built from each item's
 * skuBean.
 */
package com.honeywell.wholesale.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.BillingMainContract;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.List;

public class BillingMainListAdapter extends OrderMainListAdapter {

    public BillingMainListAdapter(BillingMainContract.IBillingMainView view, List<GoodsSelectorItemBean> listDatas) {
        // The context comes from the view's getCurContext, so the view must be able to supply it
        // when the adapter is built.
        super(view.getCurContext(), listDatas);
    }

    @Override
    RecyclerView.ViewHolder createCommonVH(ViewGroup parent, int viewType) {
        return new CommonItemViewHolder(mInflater.inflate(R.layout.recycler_order_main_common, parent, false));
    }

    @Override
    void bindCommonVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean itemBean = mDataList.get(position);
        CommonItemViewHolder item = (CommonItemViewHolder) holder;
        SkuBean skuBean = itemBean.skuBean;

        // A null or empty SKU name hides its line entirely (GONE), so the row closes up. The text
        // is still set, which keeps a recycled row from showing an old name.
        item.mTextSKUName.setVisibility(TextUtils.isEmpty(skuBean.getName()) ? View.GONE : View.VISIBLE);
        item.mTextSKUName.setText(skuBean.getName());
        // getWarehouseName is inherited from OrderMainListAdapter and turns the SKU into the
        // displayed warehouse text.
        item.mTextWareHouse.setText(getWarehouseName(skuBean));
        // The count text is built entirely by OrderUtil.generateSkuPriceQuantity from the same
        // skuBean.
        item.mTextCount.setText(OrderUtil.generateSkuPriceQuantity(itemBean.skuBean));
    }

    /**
     * Static holder for the three text views of the common row layout.
     */
    static class CommonItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTextSKUName;
        TextView mTextWareHouse;
        TextView mTextCount;

        public CommonItemViewHolder(View itemView) {
            super(itemView);
            mTextSKUName = (TextView) itemView.findViewById(R.id.tv_sku_name);
            mTextWareHouse = (TextView) itemView.findViewById(R.id.tv_warehouse);
            mTextCount = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }
}
