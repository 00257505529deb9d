/*
 * Lists stock batches, one row per batch, showing the batch name, the production and expiration
 * dates on two lines, the cost price and the stock quantity. ItemBean carries one batch's values.
 * setDataList replaces the backing list and redraws everything. updateDataList appends rows and
 * notifies only the inserted range, so existing rows are not rebound.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;

import java.util.List;

public class CheckInBatchSelectorAdapter extends WholesaleBaseRecyclerViewAdapter<CheckInBatchSelectorAdapter.ItemBean, CheckInBatchSelectorAdapter.BatchViewHolder> {


    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        long id;
        String batchName;
        String productionDate;
        String expirationDate;

        double costPrice;
        double stockQuantity;

        /*checkIn过程中存货的批次下标*/
        long inventoryBatchId = -1;

        public ItemBean(int showType, long id, String batchName, String productionDate, String expirationDate, double costPrice, double stockQuantity) {
            super(showType);
            this.id = id;
            this.batchName = batchName;
            this.productionDate = productionDate;
            this.expirationDate = expirationDate;
            this.costPrice = costPrice;
            this.stockQuantity = stockQuantity;
        }

        /**
         * Shortcut that fixes showType at 2.
         */
        public ItemBean(long id, String batchName, String productionDate, String expirationDate, double costPrice, double stockQuantity) {
            this(2, id, batchName, productionDate, expirationDate, costPrice, stockQuantity);
        }

        public long getInventoryBatchId() {
            return inventoryBatchId;
        }

        public void setInventoryBatchId(long inventoryBatchId) {
            this.inventoryBatchId = inventoryBatchId;
        }

        public String getBatchName() {
            return batchName;
        }

        public void setBatchName(String batchName) {
            this.batchName = batchName;
        }

        public String getProductionDate() {
            return productionDate;
        }

        public void setProductionDate(String productionDate) {
            this.productionDate = productionDate;
        }

        public double getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(double costPrice) {
            this.costPrice = costPrice;
        }

        public double getStockQuantity() {
            return stockQuantity;
        }

        public void setStockQuantity(double stockQuantity) {
            this.stockQuantity = stockQuantity;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return "ItemBean{" +
                    "id=" + id +
                    ", batchName='" + batchName + '\'' +
                    ", productionDate='" + productionDate + '\'' +
                    ", expirationDate='" + expirationDate + '\'' +
                    ", costPrice=" + costPrice +
                    ", stockQuantity=" + stockQuantity +
                    '}';
        }
    }

    public CheckInBatchSelectorAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);
    }

    @Override
    public BatchViewHolder createVH(ViewGroup parent, int viewType) {
        return new BatchViewHolder(mInflater.inflate(R.layout.recycler_checkin_batch_selector, parent, false));
    }

    @Override
    public void bindVH(BatchViewHolder holder, int position) {
        ItemBean item = mDataList.get(position);
        holder.tvBatchName.setText(item.getBatchName());
        // Both dates share one view, separated by a newline. A null date is concatenated as the
        // text "null".
        String productionDate = item.getProductionDate() + "\n" + item.getExpirationDate();
        holder.tvProductionDate.setText(productionDate);
        // A cost price of exactly -1 leaves the cell blank. Any other value, including 0, is
        // formatted.
        if(item.getCostPrice() == -1) {
            holder.tvCostPrice.setText("");
        } else {
            holder.tvCostPrice.setText(DecimalFormatUtil.formatFloatNumberPrice(item.getCostPrice()));
        }
        // The quantity goes through the same price formatter as the cost.
        holder.tvStockQuantity.setText(DecimalFormatUtil.formatFloatNumberPrice(item.getStockQuantity()));
    }

    /** 重置DataList */
    @Override
    public void setDataList(List<ItemBean> dataList) {
        // The caller's list itself becomes the backing list, so later updateDataList calls add
        // into that list.
        mDataList = dataList;
        notifyDataSetChanged();
    }

    /** 更新DataList */
    public void updateDataList(List<ItemBean> dataList) {
        // count is read before addAll so it marks where the new rows start. With 10 rows shown and
        // 5 added, positions 10 to 14 are notified. mDataList must be non-null and accept addAll.
        int count = getItemCount();
        mDataList.addAll(dataList);
        notifyItemRangeInserted(count, dataList.size());
    }

    /**
     * Holds the four text views of recycler_checkin_batch_selector.
     */
    class BatchViewHolder extends RecyclerView.ViewHolder {

        TextView tvBatchName;
        TextView tvProductionDate;
        TextView tvCostPrice;
        TextView tvStockQuantity;

        public BatchViewHolder(View itemView) {
            super(itemView);
            tvBatchName = (TextView) itemView.findViewById(R.id.tv_batch_name);
            tvProductionDate = (TextView) itemView.findViewById(R.id.tv_production_date);
            tvCostPrice = (TextView) itemView.findViewById(R.id.tv_cost_price);
            tvStockQuantity = (TextView) itemView.findViewById(R.id.tv_stock_quantity);
        }
    }

}
