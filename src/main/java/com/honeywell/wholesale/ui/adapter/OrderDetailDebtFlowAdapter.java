/*
 * Lists an order's payment flow entries, one row each, showing a time, a total and up to four
 * amounts by payment channel. createVH and bindVH forward to protected methods, so a subclass can
 * swap the layout or the binding. A channel's view is hidden when its string is empty and shown
 * with that string otherwise. Visibility is set on every bind, so recycled rows never keep the
 * state of an earlier entry.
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

public class OrderDetailDebtFlowAdapter extends WholesaleBaseRecyclerViewAdapter<OrderDetailDebtFlowAdapter.ItemBean, RecyclerView.ViewHolder> {

    public OrderDetailDebtFlowAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Every view type gets this one layout and holder, and ItemBean always sets type 2.
     */
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_oder_detail_debtflow, parent, false);
        RecyclerView.ViewHolder holder = new OrderFlowViewHolder(view);
        return holder;
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        bindItemVH(holder, position);
    }

    /**
     * Time and total are always set. The four channel strings must be non-null, and an empty
     * string means that channel is hidden.
     */
    protected void bindItemVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean itemBean = mDataList.get(position);
        OrderFlowViewHolder orderFlowViewHolder = (OrderFlowViewHolder) holder;
        orderFlowViewHolder.orderFlowTime.setText(itemBean.orderFlowTime);
        orderFlowViewHolder.orderFlowTotal.setText(itemBean.orderFlowTotal);


        // Example: a cash-only entry has its cash text filled and the other three as empty
        // strings, so only the cash line shows.
        if (itemBean.orderFlowCash.equalsIgnoreCase("")) {
            orderFlowViewHolder.orderFlowCash.setVisibility(View.GONE);
        } else {
            orderFlowViewHolder.orderFlowCash.setVisibility(View.VISIBLE);
            orderFlowViewHolder.orderFlowCash.setText(itemBean.orderFlowCash);
        }

        if (itemBean.orderFlowZhifubao.equalsIgnoreCase("")) {
            orderFlowViewHolder.orderFlowZhifubao.setVisibility(View.GONE);
        } else {
            orderFlowViewHolder.orderFlowZhifubao.setVisibility(View.VISIBLE);
            orderFlowViewHolder.orderFlowZhifubao.setText(itemBean.orderFlowZhifubao);
        }

        if (itemBean.orderFlowWeixin.equalsIgnoreCase("")) {
            orderFlowViewHolder.orderFlowWeixin.setVisibility(View.GONE);
        } else {
            orderFlowViewHolder.orderFlowWeixin.setVisibility(View.VISIBLE);
            orderFlowViewHolder.orderFlowWeixin.setText(itemBean.orderFlowWeixin);
        }

        if (itemBean.orderFlowBank.equalsIgnoreCase("")) {
            orderFlowViewHolder.orderFlowBank.setVisibility(View.GONE);
        } else {
            orderFlowViewHolder.orderFlowBank.setVisibility(View.VISIBLE);
            orderFlowViewHolder.orderFlowBank.setText(itemBean.orderFlowBank);
        }

    }

    /**
     * One flow entry. The strings are displayed as given, with no formatting applied in this
     * adapter.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        public String orderFlowTime;
        public String orderFlowTotal;
        public String orderFlowCash;
        public String orderFlowZhifubao;
        public String orderFlowWeixin;
        public String orderFlowBank;

        public long id;

        public ItemBean(long id, String orderFlowTime, String orderFlowTotal, String orderFlowCash, String orderFlowZhifubao, String orderFlowWeixin, String orderFlowBank) {
            // The item type is fixed at 2 for every entry. The id is stored with the entry but not
            // displayed.
            super(2);

            this.id = id;
            this.orderFlowTime = orderFlowTime;
            this.orderFlowTotal = orderFlowTotal;
            this.orderFlowCash = orderFlowCash;
            this.orderFlowZhifubao = orderFlowZhifubao;
            this.orderFlowWeixin = orderFlowWeixin;
            this.orderFlowBank = orderFlowBank;
        }

        /**
         * Parses a JSON string through JsonUtil into OrderListAdapter.ItemBean.
         */
        public static OrderListAdapter.ItemBean objectFromData(String str) {
            return JsonUtil.fromJson(str, OrderListAdapter.ItemBean.class);
        }

    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter. The layout must
     * contain all six ids.
     */
    class OrderFlowViewHolder extends RecyclerView.ViewHolder {

        public TextView orderFlowTime;
        public TextView orderFlowTotal;
        public TextView orderFlowCash;
        public TextView orderFlowZhifubao;
        public TextView orderFlowWeixin;
        public TextView orderFlowBank;

        public OrderFlowViewHolder(View itemView) {
            super(itemView);
            orderFlowTime = (TextView) itemView.findViewById(R.id.order_flow_time);
            orderFlowTotal = (TextView) itemView.findViewById(R.id.order_flow_sum);
            orderFlowCash = (TextView) itemView.findViewById(R.id.order_flow_cash);
            orderFlowZhifubao = (TextView) itemView.findViewById(R.id.order_flow_zhifubao);
            orderFlowWeixin = (TextView) itemView.findViewById(R.id.order_flow_weixin);
            orderFlowBank = (TextView) itemView.findViewById(R.id.order_flow_bank);
        }
    }

}
