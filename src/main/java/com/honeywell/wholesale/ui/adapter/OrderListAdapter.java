/*
 * Shows a list of orders, one row per ItemBean, with the order number, customer name, total price,
 * time, goods name and two flags for returned goods and credit. createVH and bindVH only forward
 * to the protected createItemViewHolder and bindItemVH, so a subclass can replace the row layout
 * or the binding while keeping the base adapter's list handling. bindItemVH casts the holder to
 * OrderViewHolder, so a subclass that overrides only createItemViewHolder must still return that
 * holder type.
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

public class OrderListAdapter extends WholesaleBaseRecyclerViewAdapter<OrderListAdapter.ItemBean, RecyclerView.ViewHolder> {

    public OrderListAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * The viewType is ignored, so every row uses the same layout; it is inflated without being
     * attached, and RecyclerView attaches it itself.
     */
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(mInflater.inflate(R.layout.recycler_order, parent, false));
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        bindItemVH(holder, position);
    }

    protected void bindItemVH(RecyclerView.ViewHolder holder, int position) {
        // Reads the bound values through the ItemBean getters, so any value a caller set with a
        // setter is shown on the next bind.
        ItemBean itemBean = mDataList.get(position);
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        orderViewHolder.orderNumber.setText(itemBean.getOrderNumber());
        orderViewHolder.customerName.setText(itemBean.getCustomerName());
        orderViewHolder.totalPrice.setText(itemBean.getTotalPrice());
        orderViewHolder.time.setText(itemBean.getTime());
        orderViewHolder.goodsName.setText(itemBean.getGoodsName());
        // Any nonzero return status shows the return flag, so 0 hides it while 1 or 2 both show
        // it.
        orderViewHolder.goodsReturnFlag.setVisibility(itemBean.getGoodsReturnStatus() == 0 ? View.GONE : View.VISIBLE);
        // pay status 4 marks an order bought on credit
        orderViewHolder.onCreditFlag.setVisibility(itemBean.getPayStatus() == 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * Plain data carrier for one order row, filled either by the constructors or by JSON parsing
     * through objectFromData.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        /**
         * Delegates to JsonUtil to turn one JSON string into an ItemBean; the result depends
         * entirely on how that utility maps the JSON fields.
         */
        public static ItemBean objectFromData(String str) {
            return JsonUtil.fromJson(str, ItemBean.class);
        }

        public long id;
        public String orderNumber;
        public String customerName;
        public String time;
        public String totalPrice;
        public String goodsName;
        public int payStatus;
        public int goodsReturnStatus;
        public String warehouseName;
        public String totalAmount;

        /**
         * The shorter constructor leaves warehouseName and totalAmount null; both constructors
         * pass 2 to the base item.
         */
        public ItemBean(long id, String orderNumber, String customerName, String time, String totalPrice, String goodsName,
                int payStatus, int goodsReturnStatus) {
            super(2);
            this.id = id;
            this.orderNumber = orderNumber;
            this.customerName = customerName;
            this.time = time;
            this.totalPrice = totalPrice;
            this.goodsName = goodsName;
            this.payStatus = payStatus;
            this.goodsReturnStatus = goodsReturnStatus;
        }

        public ItemBean(long id, String orderNumber, String customerName, String time, String totalPrice, String goodsName,
                int payStatus, int goodsReturnStatus, String warehouseName, String totalAmount) {
            super(2);
            this.id = id;
            this.orderNumber = orderNumber;
            this.customerName = customerName;
            this.time = time;
            this.totalPrice = totalPrice;
            this.goodsName = goodsName;
            this.payStatus = payStatus;
            this.goodsReturnStatus = goodsReturnStatus;
            this.warehouseName = warehouseName;
            this.totalAmount = totalAmount;
        }

        public long getId() {
            return id;
        }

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
    }

    /**
     * Finds each child view once by id; the two flags are typed as plain View, so only their
     * visibility is ever changed, and the customer name goes into the tv_contact_name view.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView orderNumber;
        TextView customerName;
        TextView time;
        TextView totalPrice;
        TextView goodsName;
        View goodsReturnFlag;
        View onCreditFlag;

        public OrderViewHolder(View itemView) {
            super(itemView);
            orderNumber = (TextView) itemView.findViewById(R.id.tv_order_number);
            customerName = (TextView) itemView.findViewById(R.id.tv_contact_name);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            totalPrice = (TextView) itemView.findViewById(R.id.tv_total_price);
            goodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            goodsReturnFlag = itemView.findViewById(R.id.iv_goods_return);
            onCreditFlag = itemView.findViewById(R.id.iv_on_credit);
        }
    }

}
