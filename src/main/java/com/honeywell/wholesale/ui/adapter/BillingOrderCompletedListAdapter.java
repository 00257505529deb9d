/*
 * Shows completed billing orders. It reuses OrderListAdapter's rows and overrides bindItemVH, so
 * the total price carries a "settled" or "on credit" prefix and a colour chosen by the order's pay
 * status. The two prefixes are read from string resources once in the constructor, and a single
 * shared StringBuilder assembles the price text on each bind.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.honeywell.wholesale.R;

import java.util.List;

public class BillingOrderCompletedListAdapter extends OrderListAdapter {

    private String mOnCreditTag = "";
    private String mSettledTag = "";

    public BillingOrderCompletedListAdapter(Context context, List<ItemBean> list) {
        super(context, list);
        // The tags are resolved once here, so each bind only appends them rather than looking up a
        // resource.
        mOnCreditTag = context.getString(R.string.ws_on_credit_colon);
        mSettledTag = context.getString(R.string.ws_settled_colon);
    }

    /**
     * Shared by every bind; it is emptied at the start of each call, so one row's text never
     * carries over into the next.
     */
    StringBuilder sb = new StringBuilder();

    @Override
    protected void bindItemVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean item = mDataList.get(position);
        OrderViewHolder orderHolder = (OrderViewHolder) holder;
        orderHolder.orderNumber.setText(item.getOrderNumber());
        orderHolder.customerName.setText(item.getCustomerName());
        orderHolder.time.setText(item.getTime());
        orderHolder.goodsName.setText(item.getGoodsName());

        sb.delete(0, sb.length());
        // Pay status 5: settled
        if (item.payStatus == 5) {
            // For payStatus 5 and a total of "100", the text is the settled tag followed by "100",
            // in the clickable colour.
            orderHolder.totalPrice.setText(sb.append(mSettledTag)
                    .append(item.getTotalPrice()).toString());
            orderHolder.totalPrice.setTextColor(ContextCompat.getColor(orderHolder.totalPrice.getContext(), R.color.ws_text_clickable_color));
        } else {
            // Every pay status other than 5 is shown as on credit, in the price colour.
            orderHolder.totalPrice.setText(sb.append(mOnCreditTag)
                    .append(item.getTotalPrice()).toString());
            orderHolder.totalPrice.setTextColor(ContextCompat.getColor(orderHolder.totalPrice.getContext(), R.color.ws_text_price_color));
        }
    }
}
