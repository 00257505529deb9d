/*
 * Turns a list of purchase or sale premium items into RecyclerView rows that show each extra
 * cost's account name and money amount. setData rebuilds the shared mDataList from the items and
 * refreshes the view. createVH then picks a layout by row type, and bindVH writes label and
 * content into the CommonViewHolder borrowed from OrderDetailListAdapter.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.PurchaseOrderInfo;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：额外费用列表适配器
 *
 */
public class OrderExtraCostAdapter extends WholesaleBaseRecyclerViewAdapter<OrderExtraCostAdapter.ItemBean, RecyclerView.ViewHolder> {

    /**
     * 构造函数
     *
     * @param context  Context
     * @param dataList List<ItemBean>
     */
    public OrderExtraCostAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        // Type 2 rows, the cost lines, use the common layout. Every other type, including the type
        // 0 row added after each cost, uses the header layout.
        switch (viewType) {
            case 2:
                return new OrderDetailListAdapter.CommonViewHolder(mInflater.inflate(R.layout.recycler_order_detail_common, parent, false));

            default:
                return new OrderDetailListAdapter.CommonViewHolder(mInflater.inflate(R.layout.recycler_order_detail_header, parent, false));
        }
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        ItemBean itemBean = mDataList.get(position);
        // Both layouts are wrapped in the same holder type, so this cast holds for every row; type
        // 0 rows pass null label and content.
        OrderDetailListAdapter.CommonViewHolder mHolder = (OrderDetailListAdapter.CommonViewHolder) holder;
        mHolder.mSuperTextView.setLeftString(itemBean.label);
        mHolder.mSuperTextView.setRightString(itemBean.content);
    }


    public void setData(List<PurchaseOrderInfo.PurchaseSalePremiunItem> premiunItemList, int orderType, int changeType) {
        // A null list returns early, leaving the previous rows in place and skipping the refresh.
        if (premiunItemList == null) {
            return;
        }

        if (mDataList == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }
        // Each premium item yields two rows, so n items give 2n rows: a type 2 cost line followed
        // by a type 0 row.
        for (int i = 0; i < premiunItemList.size(); i++) {
            PurchaseOrderInfo.PurchaseSalePremiunItem item = premiunItemList.get(i);
            String orderPrice = generateMoney(item.getPremiumPrice());
            mDataList.add(new ItemBean(2, item.getAccountName(),
                    orderPrice));
            mDataList.add(new ItemBean(0));
        }
        notifyDataSetChanged();
    }

    /**
     * 格式化金额费用
     * @param price
     * @return
     */
    private String generateMoney(double price){
        // The cached money tag is prefixed to the number as formatted by DecimalFormatUtil.
        return CommonCache.getMoneyTag() + DecimalFormatUtil.formatFloatNumber(price);
    }

    /**
     * Row model: the type held by the base class picks the layout, label goes to the left string
     * and content to the right.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        public String label;
        public String content;
        public ItemBean(int type) {
            super(type);
        }
        public ItemBean(int type, String label, String content) {
            super(type);
            this.label = label;
            this.content = content;
        }
    }


}
