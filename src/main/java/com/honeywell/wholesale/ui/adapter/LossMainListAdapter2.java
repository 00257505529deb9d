/*
 * Shows each selected SKU of a loss order as a list row with its batch name and quantity text. The
 * parent adapter creates and dispatches the rows, and this subclass supplies only the common-row
 * layout, its binding and order type 4. Each row reads the first batch of the SKU's first
 * warehouse.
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
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.List;

public class LossMainListAdapter2 extends OrderMainListAdapter2{

    public LossMainListAdapter2(Context context, List<GoodsSelectorItemBean> goodsSelectorItemBeen) {
        super(context,goodsSelectorItemBeen);
    }

    @Override
    RecyclerView.ViewHolder createCommonVH(ViewGroup viewGroup, int viewType) {
        return new CommonItemViewHolder(mInflater.inflate(R.layout.recycler_order_main_common_loss,viewGroup,false));
    }

    @Override
    void bindCommonVH(RecyclerView.ViewHolder holder, int position) {
        // Any missing item or SKU leaves the recycled row's views as they were last bound.
        ItemBean itemBean = mDataList.get(position);
        if (null == itemBean) {
            return;
        } else {
            SkuBean skuBean = itemBean.getSkuBean();
            if (null == skuBean) {
                return;
            } else {
                List<WarehouseBean> warehouseBeanList = skuBean.getWarehouseBeanList();
                // The warehouse list and that warehouse's batch list must both be non-empty. The
                // null check after this line only catches a null first batch.
                BatchBean batchBean = warehouseBeanList.get(0).getBatchList().get(0);
                if (null == batchBean) {
                    return ;
                } else {
                    CommonItemViewHolder commonItemViewHolder = (CommonItemViewHolder) holder;
                    // Visibility is set on every bind, so a recycled row whose last batch had a
                    // name still hides the field when the new name is empty.
                    commonItemViewHolder.mTextBatch.setVisibility(TextUtils.isEmpty(batchBean.getName())? View.GONE : View.VISIBLE);
                    commonItemViewHolder.mTextBatch.setText(batchBean.getName());
                    // The count text is formatted by OrderUtil for order type 4.
                    commonItemViewHolder.mTextCount.setText(OrderUtil.generateConformListPriceQuantity(batchBean,getOrderType()));
                }
            }
        }
    }

    static class CommonItemViewHolder extends RecyclerView.ViewHolder{
        TextView mTextCount;
        TextView mTextBatch;

        public CommonItemViewHolder(View itemView) {
            super(itemView);
            mTextCount = (TextView) itemView.findViewById(R.id.tv_count);
            mTextBatch = (TextView) itemView.findViewById(R.id.tv_batch);
        }
    }

    @Override
    int getOrderType() {
        return 4;
    }
}
