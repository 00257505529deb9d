/*
 * Shows cost and income records as RecyclerView rows, each ItemBean wrapping one
 * CostIncomeListItem. bindVH builds three texts from the record: the joined account names, the
 * formatted total and a description line. It also shows a revoke icon for records with a cancel
 * time. One StringBuilder field is reused across binds to assemble the description.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.CostIncomeListResult;
import com.honeywell.wholesale.entity.entity_profile.PayItem;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.List;

public class CostIncomeListAdapter extends WholesaleBaseRecyclerViewAdapter<CostIncomeListAdapter.ItemBean, RecyclerView.ViewHolder> {
    public static final int TYPE_ITEM_TITLE_GROUP = 3;

    /**
     * Cleared before each use in bindVH, so text from the previous row does not carry over.
     */
    StringBuilder stringBuilder = new StringBuilder();
    public CostIncomeListAdapter(Context context, List<CostIncomeListAdapter.ItemBean> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        // Every view type gets the same cost and income layout.
        return new CostIncomeViewHolder(mInflater.inflate(R.layout.recycler_cost_income, parent, false));
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        final CostIncomeListResult.CostIncomeListItem itemBean = mDataList.get(position).getCostIncomeListItem();
        LogUtil.e("1123454321", "position = "+position+ " , itemBean = "+ JsonUtil.toJson(itemBean));
        CostIncomeViewHolder costIncomeHolder = (CostIncomeViewHolder) holder;
        String costIncomeType = "";
        // Each account name is prefixed with a comma and the leading comma is dropped, e.g. Cash
        // and Bank give ",Cash,Bank" and then "Cash,Bank". A null or empty list leaves the text
        // empty.
        if (itemBean.financeListItem != null && itemBean.financeListItem.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (PayItem payItem : itemBean.financeListItem) {
                stringBuffer.append(",");
                stringBuffer.append(payItem.getAccountName());
            }
            costIncomeType = stringBuffer.substring(1);
        }

        costIncomeHolder.mCostIncomeType.setText(costIncomeType);
        costIncomeHolder.mMoney.setText(DecimalFormatUtil.formatFloatNumber(itemBean.totalPrice));
        stringBuilder.delete(0, stringBuilder.length());

        // Keeps only the first 10 characters of orderDealTime, followed by a "|" separator.
        // Shorter or empty values add neither.
        if (!TextUtils.isEmpty(itemBean.orderDealTime) && itemBean.orderDealTime.length() >= 10) {
            stringBuilder.append(itemBean.orderDealTime.substring(0, 10)).append("|");
        }

        // operateName is always added. remark follows after a "|" only when non-empty, e.g.
        // "opName|note".
        stringBuilder.append(itemBean.operateName);

        if (!TextUtils.isEmpty(itemBean.remark)) {
            stringBuilder.append("|").append(itemBean.remark);
        }

        costIncomeHolder.mDescription.setText(stringBuilder.toString());
        // The revoke icon is visible exactly when cancelDt is non-empty.
        costIncomeHolder.mRevoke.setVisibility(TextUtils.isEmpty(itemBean.cancelDt) ? View.GONE : View.VISIBLE);

    }

    class CostIncomeViewHolder extends RecyclerView.ViewHolder {
        TextView mCostIncomeType;
        TextView mMoney;
        TextView mDescription;
        ImageView mRevoke;

        public CostIncomeViewHolder(View itemView) {
            super(itemView);
            mCostIncomeType = (TextView) itemView.findViewById(R.id.tv_cost_income_type);
            mMoney = (TextView) itemView.findViewById(R.id.tv_money);
            mDescription = (TextView) itemView.findViewById(R.id.tv_description);
            mRevoke = (ImageView) itemView.findViewById(R.id.iv_revoke);
        }
    }

    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        public CostIncomeListResult.CostIncomeListItem costIncomeListItem;
        public CostIncomeListResult.CostIncomeListItem getCostIncomeListItem() {
            return costIncomeListItem;
        }

        public void setCostIncomeListItem(CostIncomeListResult.CostIncomeListItem costIncomeListItem) {
            this.costIncomeListItem = costIncomeListItem;
        }

        public static ItemBean objectFromData(String str) {
            return JsonUtil.fromJson(str, ItemBean.class);
        }
        public ItemBean(@WholesaleItemType int itemType, CostIncomeListResult.CostIncomeListItem costIncomeListItem) {
            super(itemType);
            this.costIncomeListItem = costIncomeListItem;

        }

        /**
         * Defaults the item type to 2.
         */
        public ItemBean(CostIncomeListResult.CostIncomeListItem costIncomeListItem) {
            this(2, costIncomeListItem);
        }

    }
}
