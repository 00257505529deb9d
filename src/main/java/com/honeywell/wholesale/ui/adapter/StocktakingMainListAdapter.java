/*
 * Binds one stocktaking row per item, showing a batch's name, its book stock, the counted quantity
 * and the surplus or shortfall between the two. It reuses the order list handling of
 * OrderMainListAdapter2 and overrides only the order type, the row layout and how a common row is
 * bound. Each row reads the first batch of the first warehouse of the item's SKU, and all
 * quantities are shown in that batch's master unit. The four label prefixes are loaded from string
 * resources once, in the constructor, and reused on every bind.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SkuBean;

import java.util.List;

/**
 * @desc 盘点：商品列表
 */

public class StocktakingMainListAdapter extends OrderMainListAdapter2 {

    /**
     * Label prefixes for the stock, counted, surplus and shortfall lines; they start empty and are
     * filled from resources when the adapter is constructed.
     */
    private String mStockTip = "";
    private String mStocktakingTip = "";
    private String mStocktakingIncreaseTip = "";
    private String mStocktakingDecreaseTip = "";

    public StocktakingMainListAdapter(Context context, List<GoodsSelectorItemBean> beanList) {
        super(context, beanList);
        mStockTip = context.getString(R.string.ws_inventory_colon);
        mStocktakingTip = context.getString(R.string.ws_stocktaking_colon);
        mStocktakingIncreaseTip = context.getString(R.string.ws_stocktaking_increase_colon);
        mStocktakingDecreaseTip = context.getString(R.string.ws_stocktaking_decrease_colon);
    }

    /**
     * Fixed order type code that this adapter reports to its superclass; it never changes at
     * runtime.
     */
    @Override
    int getOrderType() {
        return 14;
    }

    /**
     * Common rows are inflated from the stocktaking layout, which must contain the four text view
     * ids that the holder looks up.
     */
    @Override
    RecyclerView.ViewHolder createCommonVH(ViewGroup parent, int viewType) {
        return new CommonItemViewHolder(mInflater.inflate(R.layout.recycler_order_main_common_stock_taking, parent, false));
    }

    @Override
    void bindCommonVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean itemBean = mDataList.get(position);
        // When the item, its SKU or the first batch is null, the method returns before touching
        // the holder, so the row's views keep whatever text they already had.
        if (itemBean == null) {
            return;
        }

        SkuBean skuBean = itemBean.getSkuBean();
        if (skuBean == null) {
            return;
        }

        // Only the first warehouse's first batch feeds this row; any other warehouses or batches
        // of the SKU are not shown.
        BatchBean batchBean = skuBean.getWarehouseBeanList().get(0).getBatchList().get(0);
        if (batchBean == null) {
            return;
        }
        CommonItemViewHolder commonHolder = (CommonItemViewHolder) holder;

        // 批次
        commonHolder.mTextBatch.setVisibility(TextUtils.isEmpty(batchBean.getName()) ? View.GONE : View.VISIBLE);
        // One builder serves every line of the row, and each later section empties it with
        // delete(0, length) before appending, so each text is built from scratch.
        sb = new StringBuilder();
        sb.append(mBatchTip).append(" ").append(batchBean.getName());
        commonHolder.mTextBatch.setText(sb.toString());

        // 库存
        sb.delete(0, sb.length());
        double stockQuantity = batchBean.getMasterUnitStockQuantity();
        sb.append(mStockTip).append(" ").append(DecimalFormatUtil.formatFloatNumber(stockQuantity)).append(batchBean.getMasterUnitName());
        commonHolder.mTextStockQuantity.setText(sb.toString());

        // 盘点数
        sb.delete(0, sb.length());
        double stocktakingQuantity = batchBean.getMasterUnitActualQuantity();
        sb.append(mStocktakingTip).append(" ").append(DecimalFormatUtil.formatFloatNumber(stocktakingQuantity)).append(batchBean.getMasterUnitName());
        commonHolder.mTextStocktakingQuantity.setText(sb.toString());

        // 盘点结果
        sb.delete(0, sb.length());
        // Example: a stock of 10 and a count of 12 give a difference of 2, shown after the surplus
        // prefix in the surplus colour; a stock of 10 and a count of 7 give -3, which is negated
        // so the shortfall line shows 3.
        double difference = stocktakingQuantity - stockQuantity;    // 差异数 = 实际盘点数 - 库存
        // Only an exact zero counts as no difference, and in that case the result text is set to
        // an empty string.
        if (difference == 0) {
            commonHolder.mTextStocktakingResult.setText("");    // 无差异，不显示
        } else if (difference > 0) {    // 盘盈
            commonHolder.mTextStocktakingResult.setTextColor(ContextCompat.getColor(commonHolder.mTextStocktakingResult.getContext(), R.color.ws_text_stocktaking_increase_color));
            sb.append(mStocktakingIncreaseTip).append(" ").append(DecimalFormatUtil.formatFloatNumber(difference)).append(batchBean.getMasterUnitName());
            commonHolder.mTextStocktakingResult.setText(sb.toString());
        } else {    // 盘亏
            commonHolder.mTextStocktakingResult.setTextColor(ContextCompat.getColor(commonHolder.mTextStocktakingResult.getContext(), R.color.ws_text_stocktaking_decrease_color));
            sb.append(mStocktakingDecreaseTip).append(" ").append(DecimalFormatUtil.formatFloatNumber(-difference)).append(batchBean.getMasterUnitName());
            commonHolder.mTextStocktakingResult.setText(sb.toString());
        }
    }


    /**
     * ViewHolder
     */
    static class CommonItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTextStockQuantity; // 库存
        TextView mTextBatch; // 批次
        TextView mTextStocktakingQuantity; // 盘点数
        TextView mTextStocktakingResult; // 盘点结果

        /**
         * The four text views are looked up once per inflated row, so binding does not search the
         * view tree again.
         */
        public CommonItemViewHolder(View itemView) {
            super(itemView);
            mTextStockQuantity = (TextView) itemView.findViewById(R.id.tv_stock_quantity);
            mTextBatch = (TextView) itemView.findViewById(R.id.tv_batch);
            mTextStocktakingQuantity = (TextView) itemView.findViewById(R.id.tv_stock_taking_quantity);
            mTextStocktakingResult = (TextView) itemView.findViewById(R.id.tv_stock_taking_result);
        }
    }

}
