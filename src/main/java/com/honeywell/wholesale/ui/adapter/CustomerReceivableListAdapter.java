/*
 * Lists customers with the amount each one owes, one RecyclerView row per ItemBean. createVH and
 * bindVH only forward to the protected createItemViewHolder and bindItemVH, which a subclass can
 * override to change the row layout or binding. Rows reuse the contacts layout: the customer name
 * goes into the contact name view and the debt into the phone view.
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

public class CustomerReceivableListAdapter extends WholesaleBaseRecyclerViewAdapter<CustomerReceivableListAdapter.ItemBean, RecyclerView.ViewHolder> {

    public CustomerReceivableListAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Returns the same holder for every view type.
        return new CustomerReceivableViewHolder(mInflater.inflate(R.layout.recycler_contacts, parent, false));
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        bindItemVH(holder, position);
    }

    protected void bindItemVH(RecyclerView.ViewHolder holder, int position) {
        final ItemBean itemBean = mDataList.get(position);

        // This cast requires createItemViewHolder to return a CustomerReceivableViewHolder, so
        // overriding one of the pair needs a matching override of the other.
        CustomerReceivableViewHolder contactsHolder = (CustomerReceivableViewHolder) holder;
        contactsHolder.customerName.setText(itemBean.getCustomerName());
        // totalDebt is a String and is shown exactly as stored, with no number formatting.
        contactsHolder.totalDebt.setText(itemBean.getTotalDebt());
    }

    class CustomerReceivableViewHolder extends RecyclerView.ViewHolder {
        TextView customerName;
        TextView totalDebt;

        public CustomerReceivableViewHolder(View itemView) {
            super(itemView);
            customerName = (TextView) itemView.findViewById(R.id.tv_contacts_name);
            totalDebt = (TextView) itemView.findViewById(R.id.tv_contacts_phone);
        }
    }


    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        public long id;
        public String customerName;
        public String totalDebt;

        public long getId() {
            return id;
        }

        /**
         * Takes an int and widens it into the long id.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getTotalDebt() {
            return totalDebt;
        }

        public void setTotalDebt(String totalDebt) {
            this.totalDebt = totalDebt;
        }

        public static ItemBean objectFromData(String str) {
            return JsonUtil.fromJson(str, ItemBean.class);
        }

        /**
         * The item type is fixed at 2.
         */
        public ItemBean(long id, String customerName, String totalDebt) {
            super(2);
            this.id = id;
            this.customerName = customerName;
            this.totalDebt = totalDebt;
        }
    }
}
