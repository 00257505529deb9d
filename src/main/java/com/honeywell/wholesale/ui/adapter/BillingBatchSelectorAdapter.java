/*
 * Lists the batches of a goods item for the billing screen, showing batch number, stock in the
 * master unit, expiration date and production date. Labels are read from resources once in the
 * constructor. During binding, one StringBuilder held by the adapter is cleared and refilled for
 * each line of text. Every view type inflates the same batch layout, but only rows of type 2 get
 * text.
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
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.List;

public class BillingBatchSelectorAdapter extends
        WholesaleBaseRecyclerViewAdapter<BillingBatchSelectorAdapter.ItemBean, RecyclerView.ViewHolder>{

    public BillingBatchSelectorAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);
        stockLabel = context.getString(R.string.ws_item_goods_inventory);
        expirationDateLabel = context.getString(R.string.ws_expiration_date_colon);
        producationDateLabel = context.getString(R.string.ws_production_date_colon);
        batchLabel = context.getString(R.string.ws_batch_number_colon);

    }
    /**
     * Shared by every bind call; each line is built only after clearing it, so no text carries
     * over from the previous field or row. Field initialisers run before the constructor body, so
     * the builder exists by the time binding starts.
     */
    StringBuilder sb = new StringBuilder();
    String stockLabel;
    String expirationDateLabel;
    String producationDateLabel;
    String batchLabel;

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {

        // viewType is ignored, so every row uses the batch selector layout.
        return  new CommonViewHolder(mInflater.inflate(R.layout.recycler_billing_batch_selector, parent, false));
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Fetched for every row but dereferenced only for type 2, so rows built with ItemBean(int)
        // and no batch never touch it.
        BatchBean itemBean = mDataList.get(position).getBatchBean();
        if(type == 2) {
            CommonViewHolder viewHolder = (CommonViewHolder) holder;
            sb.delete(0,sb.length());
            sb.append(batchLabel).append(" ").append(itemBean.getName());
            viewHolder.mBatchName.setText(sb.toString());
            sb.delete(0,sb.length());
            // Stock text is the label, a space, the formatted master-unit quantity, then the unit
            // name with no space between the number and the unit.
            sb.append(stockLabel).append(" ").append(DecimalFormatUtil.formatFloatNumber(itemBean.getMasterUnitStockQuantity()))
                    .append(itemBean.getMasterUnit().getName());
            viewHolder.mStockQuantity.setText(sb.toString());
            sb.delete(0,sb.length());
            // Dates are appended as the bean returns them, with no formatting here.
            viewHolder.mExpirationDate.setText(sb.append(expirationDateLabel).append(" ").append(itemBean.getExpirationDate()).toString());
            sb.delete(0,sb.length());
            viewHolder.mProducationDate.setText(sb.append(producationDateLabel).append(" ").append(itemBean.getProductionDate()).toString());
        }
    }

    class CommonViewHolder extends RecyclerView.ViewHolder {
        TextView mBatchName;
        TextView mStockQuantity;
        TextView mExpirationDate;
        TextView mProducationDate;
        TextView mPrice;
        public CommonViewHolder(View itemView) {
            super(itemView);
            mBatchName = (TextView) itemView.findViewById(R.id.tv_batch_name);
            mStockQuantity = (TextView) itemView.findViewById(R.id.tv_stock_quantity);
            mExpirationDate = (TextView) itemView.findViewById(R.id.tv_expiration_date);
            mProducationDate = (TextView) itemView.findViewById(R.id.tv_production_date);
            mPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        BatchBean batchBean;
        /**
         * Builds an ItemBean from a JSON string through JsonUtil.
         */
        public static ItemBean objectFromData(String str) {

            return JsonUtil.fromJson(str, ItemBean.class);
        }
        public ItemBean(int type, BatchBean batchBean) {
            super(type);
            this.batchBean = batchBean;

        }

        /**
         * Leaves batchBean null; such rows must not use type 2, since bindVH dereferences the bean
         * for that type.
         */
        public ItemBean(int type) {
            super(type);
        }
        public BatchBean getBatchBean() {
            return batchBean;
        }

        public void setBatchBean(BatchBean batchBean) {
            this.batchBean = batchBean;
        }
    }

}
