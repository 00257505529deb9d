/*
 * Shows debt orders as rows of a RecyclerView, each inflated from recycler_debt_order and filled
 * from the ItemBean at that row's position in the base adapter's mDataList. The createVH and
 * bindVH overrides pass straight on to the protected createItemViewHolder and bindItemVH, so a
 * subclass can replace row creation or binding without touching the overrides. Binding writes
 * order number, customer, time and two labelled amounts into text views and shows or hides two
 * flag views from integer codes on the bean. ItemBean carries the row data; DebtViewHolder caches
 * the row's views once, at creation.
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

public class DebtListAdapter extends WholesaleBaseRecyclerViewAdapter<DebtListAdapter.ItemBean, RecyclerView.ViewHolder> {

    /**
     * mDataList, mInflater and mContext used below are not declared here, so they come from the
     * base adapter.
     */
    public DebtListAdapter(Context context, List<ItemBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * attachToRoot is false so the RecyclerView, not the inflater, adds the row to the parent.
     */
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new DebtViewHolder(mInflater.inflate(R.layout.recycler_debt_order, parent, false));
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder viewHolder, int position) {
        bindItemVH(viewHolder, position);
    }

    /**
     * The cast assumes the holder came from createItemViewHolder; a holder of another type would
     * throw ClassCastException here.
     */
    protected void bindItemVH(RecyclerView.ViewHolder viewHolder, int position) {
        ItemBean itemBean = mDataList.get(position);
        DebtViewHolder holder = (DebtViewHolder) viewHolder;

        holder.orderNumber.setText(itemBean.getOrderNumber());
        holder.customerName.setText(itemBean.getCustomerName());
        holder.time.setText(itemBean.getTime());
        // A label and the amount are joined by two spaces, so a totalPrice of "120.00" shows as
        // the total-price label, two spaces, then "120.00".
        holder.totalPrice.setText(mContext.getResources().getString(R.string.ws_order_head_total_price) + "  " + itemBean.getTotalPrice());
        String textTile ;

        // Only debtOrderType 0 picks the receivable title; 1, or any other value, picks the debt
        // title.
        if(itemBean.getDebtOrderType() == 0){
            textTile = mContext.getResources().getString(R.string.ws_title_receivable);
        }else{
            textTile = mContext.getResources().getString(R.string.ws_pay_item_debt);
        }
        holder.debtPrice.setText(textTile + "  " + itemBean.getDebtPrice());

        // Any nonzero goodsReturnStatus shows the return flag, while the on-credit flag shows only
        // when debtParterCredit is exactly 2, so 0 or 1 hide it.
        holder.goodsReturnFlag.setVisibility(itemBean.goodsReturnStatus == 0 ? View.GONE : View.VISIBLE);
        holder.onCreditFlag.setVisibility(itemBean.debtParterCredit == 2 ? View.VISIBLE : View.GONE);
    }


    /**
     * Row data for one debt order; all fields are public and also reachable through getters and
     * setters.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        public long id;
        /**
         * 单据编号
         */
        public String orderNumber;
        /**
         * 客户名称
         */
        public String customerName;
        /**
         * 单据时间
         */
        public String time;
        /**
         * 总金额
         */
        public String totalPrice;
        /**
         * 商品列表
         */
        public String goodsName;
        /**
         * 付款状态
         */
        public int payStatus;

        /**
         * 商品退货状态
         */
        public int goodsReturnStatus;

        /**
         * 待收待付款
         */
        public String debtPrice;


        /**
         * 0应收
         * 1应付
         */
        public int debtOrderType;


        public int orderType;
        /**
         * Defaults to 0, so beans built by the nine-argument constructor hide the on-credit flag.
         */
        public int debtParterCredit = 0;

        public int getDebtParterCredit() {
            return debtParterCredit;
        }

        public void setDebtParterCredit(int debtParterCredit) {
            this.debtParterCredit = debtParterCredit;
        }

        /**
         * Passes item type 2 to the base bean and always resets orderType to 0.
         */
        public ItemBean(long id, String orderNumber, String customerName, String time, String totalPrice, String goodsName, int payStatus, int goodsReturnStatus, String debtPrice, int debtOrderType, int debtParterCredit) {
            super(2);
            this.id = id;
            this.orderNumber = orderNumber;
            this.customerName = customerName;
            this.time = time;
            this.totalPrice = totalPrice;
            this.goodsName = goodsName;
            this.payStatus = payStatus;
            this.goodsReturnStatus = goodsReturnStatus;
            this.debtPrice = debtPrice;
            this.debtOrderType = debtOrderType;
            this.debtParterCredit = debtParterCredit;
            orderType  = 0;
        }


        /**
         * Leaves debtOrderType and debtParterCredit at 0, so such a row shows the receivable title
         * and no on-credit flag.
         */
        public ItemBean(long id, String orderNumber, String customerName, String time, String totalPrice, String goodsName, int payStatus, int goodsReturnStatus, String debtPrice) {
            super(2);
            this.id = id;
            this.orderNumber = orderNumber;
            this.customerName = customerName;
            this.time = time;
            this.totalPrice = totalPrice;
            this.goodsName = goodsName;
            this.payStatus = payStatus;
            this.goodsReturnStatus = goodsReturnStatus;
            this.debtPrice = debtPrice;
            orderType  = 0;
        }

        /**
         * Parses a JSON string into an ItemBean via JsonUtil.fromJson.
         */
        public static ItemBean objectFromData(String str) {
            return JsonUtil.fromJson(str, ItemBean.class);
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public long getId() {
            return id;
        }

        /**
         * Both setId overloads store into the long id; an int argument selects this one and is
         * widened.
         */
        public void setId(int id) {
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

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public int getGoodsReturnStatus() {
            return goodsReturnStatus;
        }

        public void setGoodsReturnStatus(int goodsReturnStatus) {
            this.goodsReturnStatus = goodsReturnStatus;
        }

        public String getDebtPrice() {
            return debtPrice;
        }

        public void setDebtPrice(String debtPrice) {
            this.debtPrice = debtPrice;
        }

        public int getDebtOrderType() {
            return debtOrderType;
        }

        public void setDebtOrderType(int debtOrderType) {
            this.debtOrderType = debtOrderType;
        }
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter.
     */
    class DebtViewHolder extends RecyclerView.ViewHolder {

        TextView orderNumber;
        TextView customerName;
        TextView time;
        TextView totalPrice;
        TextView debtPrice;

        View goodsReturnFlag;
        View onCreditFlag;

        public DebtViewHolder(View view) {
            super(view);

            orderNumber = (TextView) view.findViewById(R.id.tv_order_number);
            customerName = (TextView) view.findViewById(R.id.tv_contact_name);
            time = (TextView) view.findViewById(R.id.tv_time);
            totalPrice = (TextView) view.findViewById(R.id.tv_total_price);
            // The labelled debt amount goes into the view with id tv_goods_name; goodsName itself
            // is never shown by this adapter.
            debtPrice = (TextView) view.findViewById(R.id.tv_goods_name);

            // Kept as plain View because binding only changes their visibility.
            goodsReturnFlag = view.findViewById(R.id.iv_goods_return);
            onCreditFlag = view.findViewById(R.id.iv_on_credit);
        }

    }
}
