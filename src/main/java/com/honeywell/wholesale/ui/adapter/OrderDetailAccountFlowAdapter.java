/*
 * Shows a flat list of rows built from PayItem entries, each giving an account name and its income
 * with the money tag. setData replaces the list and refreshes the whole view. Both layouts use
 * OrderDetailListAdapter's common holder, so a single binding path sets label and content for
 * every row.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.entity_profile.PayItem;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAccountFlowAdapter extends WholesaleBaseRecyclerViewAdapter<OrderDetailAccountFlowAdapter.ItemBean, RecyclerView.ViewHolder> {

    public OrderDetailAccountFlowAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 2 is the account row. Every other type, including the type-0 rows added by setData,
        // gets the header layout.
        if (viewType == 2) {
            View view = mInflater.inflate(R.layout.recycler_order_detail_common, parent, false);
            holder = new OrderDetailListAdapter.CommonViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.recycler_order_detail_header, parent, false);
            holder = new OrderDetailListAdapter.CommonViewHolder(view);
        }
        return holder;
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean itemBean = mDataList.get(position);
        OrderDetailListAdapter.CommonViewHolder commonViewHolder = (OrderDetailListAdapter.CommonViewHolder) holder;
        commonViewHolder.mSuperTextView.setLeftString(itemBean.label);
        commonViewHolder.mSuperTextView.setRightString(itemBean.content);
    }

    public void setData(List<PayItem> debtItemList, int currentIndex, int totalCount, int accountDegree){
        // A null list returns without clearing or notifying, so the rows already shown stay as
        // they are.
        if (null == debtItemList) {
            return;
        }

        if (mDataList == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }

        // Each PayItem adds two rows: the account name with its money text, then a type-0 row with
        // no label or content. Two items therefore give four rows.
        for (int i = 0; i < debtItemList.size(); i++) {
            PayItem item = debtItemList.get(i);
            String income = generateMoney(item.getIncome());
            ItemBean asset = new ItemBean(2, item.getAccountName(), income);
            mDataList.add(asset);
            ItemBean asset1 = new ItemBean(0);
            mDataList.add(asset1);
        }

        // Refreshes the whole list after the rebuild.
        notifyDataSetChanged();
    }

    /** 生成money */
    private String generateMoney(double money) {
        String moneyTag = CommonCache.getMoneyTag();
        String moneyVal = DecimalFormatUtil.formatFloatNumber(money);
        String result = moneyTag + moneyVal;

        return result;
    }

    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean{
        /** 标签 */
        public String label;
        /** 内容 */
        public String content;

        public ItemBean(int itemType) {
            super(itemType);
        }

        public ItemBean(int itemType, String label, String content) {
            super(itemType);
            this.label = label;
            this.content = content;
        }
    }
}
