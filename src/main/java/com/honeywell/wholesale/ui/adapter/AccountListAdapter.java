/*
 * RecyclerView adapter listing employee accounts, each row showing the login name, the role name
 * and the remaining-date text that EmployeeItem.getResidueDate builds from the stored context.
 * Rows are wrapped in ItemBean; setDataList replaces the whole list and redraws every row, while
 * updateDataList appends a page and notifies only the inserted range.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.entity_profile.EmployeeItem;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;

import java.util.List;

public class AccountListAdapter extends WholesaleBaseRecyclerViewAdapter<AccountListAdapter.ItemBean, AccountListAdapter.AccountListViewHolder>{

    /**
     * Kept so bindVH can pass it to getResidueDate for each row.
     */
    private Context context;
    String goods_number_none;
    String money_type;

    public AccountListAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);
        goods_number_none = context.getString(R.string.ws_none);
        money_type = context.getString(R.string.ws_money_type);
        this.context = context;
    }

    @Override
    public void setDataList(List<ItemBean> dataList) {
        // Keeps the caller's list object itself, so later updateDataList calls append into that
        // same list.
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    public void updateDataList(List<ItemBean> data) {
        // The old count is taken before addAll so the notified range starts at the first new row;
        // for example 10 rows plus 5 new ones notifies positions 10 to 14, and an empty page
        // notifies zero rows.
        int oldCount = getItemCount();
        mDataList.addAll(data);
        notifyItemRangeInserted(oldCount, data.size());
    }

    @Override
    public AccountListViewHolder createVH(ViewGroup parent, int viewType) {
        return new AccountListViewHolder(mInflater.inflate(R.layout.recycler_account_list, parent, false));
    }

    @Override
    public void bindVH(AccountListViewHolder holder, int position) {
        ItemBean item = mDataList.get(position);
        EmployeeItem accountBean = item.getAccountBean();
        holder.name.setText(accountBean.loginName);
        String roleName = accountBean.roleName;
        holder.accountPost.setText(roleName);
        holder.accountRestData.setText(accountBean.getResidueDate(context));

    }

    class AccountListViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView accountPost;
        TextView accountRestData;

        public AccountListViewHolder(View view){
            super(view);
            name = (TextView)view.findViewById(R.id.tv_account_name);
            accountPost = (TextView)view.findViewById(R.id.account_post);
            accountRestData = (TextView)view.findViewById(R.id.account_rest_data);
        }
    }

    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        EmployeeItem accountBean;

        public ItemBean(EmployeeItem bean) {
            // Passes the fixed value 2 to the base ItemBean; every row of this adapter is built
            // from the single layout in createVH.
            super(2);
            accountBean = bean;
        }

        public EmployeeItem getAccountBean(){
            return this.accountBean;
        }
    }
}
