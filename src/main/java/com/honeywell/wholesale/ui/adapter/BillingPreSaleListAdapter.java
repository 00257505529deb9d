/*
 * Turns a list of pre-sale order beans into RecyclerView rows. The base adapter holds mDataList
 * and mInflater, and it calls createVH for each new row and bindVH for each position. bindVH
 * copies five text fields and the check mark state from the bean into the holder's views. The
 * adapter never changes selection itself: a caller sets selected on a bean, and the check mark
 * only changes when that row is bound again.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;

import java.util.List;

/**
 * Pre-sale orders to continue as a sale. Each row shows the customer, order number, time, goods
 * and total, and a check mark on the selected row.
 */
public class BillingPreSaleListAdapter extends WholesaleBaseRecyclerViewAdapter<BillingPreSaleListAdapter.ItemBean, RecyclerView.ViewHolder> {

    public BillingPreSaleListAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses this one layout and holder. attachToRoot is false
        // because the RecyclerView adds the row view itself.
        return new PreSaleViewHolder(mInflater.inflate(R.layout.recycler_billing_pre_sale_list, parent, false));
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean itemBean = mDataList.get(position);
        // The cast holds because createVH only ever builds a PreSaleViewHolder.
        PreSaleViewHolder viewHolder = (PreSaleViewHolder) holder;
        viewHolder.customerName.setText(itemBean.customerName);
        viewHolder.orderNumber.setText(itemBean.orderNumber);
        viewHolder.time.setText(itemBean.time);
        viewHolder.goodsName.setText(itemBean.goodsName);
        viewHolder.totalPrice.setText(DecimalFormatUtil.formatFloatNumber(itemBean.totalPrice));
        // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift when
        // the selection moves.
        viewHolder.checked.setVisibility(itemBean.selected ? View.VISIBLE : View.INVISIBLE);
    }

    class PreSaleViewHolder extends RecyclerView.ViewHolder {
        TextView customerName;
        TextView orderNumber;
        TextView time;
        TextView goodsName;
        TextView totalPrice;
        ImageView checked;

        PreSaleViewHolder(View itemView) {
            super(itemView);
            // The customer name is shown in the view with id tv_contact_name.
            customerName = (TextView) itemView.findViewById(R.id.tv_contact_name);
            orderNumber = (TextView) itemView.findViewById(R.id.tv_order_number);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            goodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            totalPrice = (TextView) itemView.findViewById(R.id.tv_total_price);
            checked = (ImageView) itemView.findViewById(R.id.iv_checked);
        }
    }

    /**
     * One pre-sale order, always view type 2. selected marks the row the user picked.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        /**
         * id, orderNumber, time and goodsName are package-private, so outside code reads the id
         * only through getId. goodsSpecies, prePaid, createTime and employeeName are not shown on
         * the row; they are carried for the code that uses the chosen order.
         */
        long id;
        String orderNumber;
        public String customerName;
        String time;
        String goodsName;
        public boolean selected;
        public int goodsSpecies;
        public double prePaid;
        public double totalPrice;
        public String createTime;
        public String employeeName;

        public ItemBean(long id, String orderNumber, String customerName, String time, String goodsName,
                        boolean selected, int goodsSpecies, double prePaid, double totalPrice,
                        String createTime, String employeeName) {
            // The fixed type 2 is the view type every pre-sale row reports to the base adapter.
            super(2);
            this.id = id;
            this.orderNumber = orderNumber;
            this.customerName = customerName;
            this.time = time;
            this.goodsName = goodsName;
            this.selected = selected;
            this.goodsSpecies = goodsSpecies;
            this.prePaid = prePaid;
            this.totalPrice = totalPrice;
            this.createTime = createTime;
            this.employeeName = employeeName;
        }

        public long getId() {
            return id;
        }
    }
}
