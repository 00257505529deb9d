/*
 * Shows a flat list of orders, one row each with order number, customer name, time and total
 * price, displayed as given strings. createVH and bindVH forward to protected methods, so a
 * subclass can replace the row layout or the binding. The default binding casts every holder to
 * OrderViewHolder, so a subclass that overrides the creator needs a matching binder. Rows come
 * from the list passed to the base class, and single beans can be parsed from JSON.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.List;

public class OrderPayReceiveListAdapter extends WholesaleBaseRecyclerViewAdapter<OrderPayReceiveListAdapter.ItemBean, RecyclerView.ViewHolder> {

    public OrderPayReceiveListAdapter(Context context, List<ItemBean> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Every row uses the same layout, whatever the viewType.
     */
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(mInflater.inflate(R.layout.recycler_order_pay_receive, parent, false));
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        bindItemVH(holder, position);
    }

    /**
     * Strings are shown exactly as stored, so time and price must be formatted before the bean is
     * built.
     */
    protected void bindItemVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean itemBean = mDataList.get(position);
        OrderViewHolder viewHolder = (OrderViewHolder) holder;
        viewHolder.orderNumber.setText(itemBean.getOrderNumber());
        viewHolder.customerName.setText(itemBean.getCustomerName());
        viewHolder.time.setText(itemBean.getTime());
        viewHolder.totalPrice.setText(itemBean.getTotalPrice());
    }

    /**
     * Looks up the four views once per inflated row, so binding only calls setText; the customer
     * name goes into tv_contact_name.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView orderNumber;
        TextView customerName;
        TextView time;
        TextView totalPrice;

        public OrderViewHolder(View itemView) {
            super(itemView);

            orderNumber = (TextView) itemView.findViewById(R.id.tv_order_number);
            customerName = (TextView) itemView.findViewById(R.id.tv_contact_name);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            totalPrice = (TextView) itemView.findViewById(R.id.tv_total_price);
        }
    }


    /**
     * Item bean for one order row. Its view type is always 2, set both by super(2) and by the type
     * field.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        public long id;
        public String orderNumber;
        public String customerName;
        public String time;
        public String totalPrice;

        /**
         * Parses an ItemBean from a JSON string.
         *
         * @param str JSON text
         * @return the parsed bean
         */
        public static ItemBean objectFromData(String str) {
            // Hands the text and this class to JsonUtil; how bad JSON is handled is up to
            // JsonUtil.
            return JsonUtil.fromJson(str, ItemBean.class);
        }

        public ItemBean(long id, String orderNumber, String customerName, String time, String totalPrice) {
            // The type is fixed at 2 whatever the caller wants; id is stored but bindItemVH does
            // not show it.
            super(2);
            type = 2;
            this.id = id;
            this.orderNumber = orderNumber;
            this.customerName = customerName;
            this.time = time;
            this.totalPrice = totalPrice;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }
    }

}
