/*
 * Shows billing drafts as RecyclerView rows. Each ItemBean carries one draft's display fields.
 * createVH inflates one row layout into an OrderViewHolder, and bindVH copies the bean at that
 * position into the row's views. Per item, the colour strip is hidden or tinted. The goods-name
 * text is applied in a posted runnable. An order status of 1 swaps the time text for a not-saved
 * flag. Both framework callbacks only delegate to protected methods, so a subclass can change row
 * creation or binding by overriding those.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.widgets.SDAdaptiveTextView;

import java.util.List;

public class BillingDraftListAdapter extends WholesaleBaseRecyclerViewAdapter<BillingDraftListAdapter.ItemBean, RecyclerView.ViewHolder> {

    public BillingDraftListAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);
    }

    /**
     * Every view type gets the same draft row; viewType is only passed on so an override of
     * createItemViewHolder can branch on it.
     */
    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(
                mInflater.inflate(R.layout.recycler_order_for_sale_improve_billing_draft, parent, false));
    }


    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        bindItemVH(holder, position);
    }

    /**
     * The holder is cast to OrderViewHolder, so it must come from createItemViewHolder; a subclass
     * that changes one of the two methods has to keep them in step.
     */
    protected void bindItemVH(final RecyclerView.ViewHolder viewHolder, final int position) {
        ItemBean itemBean = mDataList.get(position);
        final OrderViewHolder orderHolder = (OrderViewHolder) viewHolder;
        if (itemBean.hideColor) {
            // INVISIBLE rather than GONE keeps the strip's space, so rows with and without a
            // colour stay aligned.
            orderHolder.color.setVisibility(View.INVISIBLE);
        } else {
            orderHolder.color.setVisibility(View.VISIBLE);
            // color is used directly as an ARGB colour int, not as a resource id.
            orderHolder.color.setBackgroundColor(itemBean.color);
        }
        orderHolder.orderNumber.setText(itemBean.getOrderNumber());
        orderHolder.customerName.setText(itemBean.getCustomerName());
        orderHolder.time.setText(itemBean.getTime());
        // The runnable uses the name captured here at bind time; it does not look the item up
        // again when it runs.
        final String names = itemBean.getGoodsName();
        // The adaptive text needs the view's measured width, so set it after layout
        orderHolder.goodsName.post(new Runnable() {
            @Override
            public void run() {
                orderHolder.goodsName.setAdaptiveText(names);
            }
        });
        // This only requests a redraw now; the adaptive text itself arrives later, when the posted
        // runnable runs.
        orderHolder.goodsName.invalidate();
        // Status 1: draft that has not been saved yet
        if (itemBean.orderStatus == 1) {
            // A status-1 row shows the flag in place of the time; any other status, for example 0
            // or 2, goes to the else branch and shows the time.
            orderHolder.showNotSavedDraft.setVisibility(View.VISIBLE);
            orderHolder.time.setVisibility(View.GONE);
        } else {
            // Both branches set both views, so a recycled holder never keeps the visibility left
            // by a previous row.
            orderHolder.showNotSavedDraft.setVisibility(View.GONE);
            orderHolder.time.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Looks up the six row views once by id; each id must exist in the draft row layout, or
     * findViewById returns null and binding fails on that field.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView color;
        TextView orderNumber;
        TextView customerName;
        TextView time;
        SDAdaptiveTextView goodsName;
        ImageView showNotSavedDraft;


        public OrderViewHolder(View itemView) {
            super(itemView);
            showNotSavedDraft = (ImageView) itemView.findViewById(R.id.flag_not_saved_draft);
            color = (TextView) itemView.findViewById(R.id.si_order_left_color);
            orderNumber = (TextView) itemView.findViewById(R.id.si_order_right_order_number);
            customerName = (TextView) itemView.findViewById(R.id.si_order_center_customer_name);
            time = (TextView) itemView.findViewById(R.id.si_order_right_time);
            goodsName = (SDAdaptiveTextView) itemView.findViewById(R.id.si_order_center_products_name);
        }
    }

    /**
     * Plain data for one draft row, exposed both as public fields and through getters and setters.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        public long id;

        public int color;

        public String orderNumber;

        public String customerName;

        public String time;

        public String goodsName;

        /**
         * bindItemVH treats only the value 1 specially.
         */
        public int orderStatus;

        /**
         * When true, bindItemVH ignores color and hides the strip.
         */
        public boolean hideColor;

        /**
         * Parses str with JsonUtil into an OrderListAdapter.ItemBean.
         */
        public static OrderListAdapter.ItemBean objectFromData(String str) {

            return JsonUtil.fromJson(str, OrderListAdapter.ItemBean.class);
        }

        public ItemBean(long id, int color, String orderNumber, String customerName, String time, String goodsName
                , int orderStatus, boolean hideColor) {
            // Every draft item passes 2 to the base bean, the same value the goods adapters test
            // against getItemViewType before binding.
            super(2);
            this.id = id;
            this.color = color;
            this.orderNumber = orderNumber;
            this.customerName = customerName;
            this.time = time;
            this.goodsName = goodsName;
            this.orderStatus = orderStatus;
            this.hideColor = hideColor;
        }

        public boolean isHideColor() {
            return hideColor;
        }

        public void setHideColor(boolean hideColor) {
            this.hideColor = hideColor;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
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

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
