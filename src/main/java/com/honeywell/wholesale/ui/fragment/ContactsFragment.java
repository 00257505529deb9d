/*
 * Shows a vertical RecyclerView of 50 generated contact rows backed by ContactsListAdapter. The
 * click and long-click listeners it registers do nothing.
 */
package com.honeywell.wholesale.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.adapter.ContactsListAdapter;
import com.honeywell.wholesale.ui.base.BaseRootFragment;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.widgets.TextImageItem;

import java.util.ArrayList;
import java.util.List;

public class ContactsFragment extends BaseRootFragment {

    private RecyclerView mRecycleViewContactsList;
    private LinearLayoutManager mLayoutManager;
    private ContactsListAdapter mContactsListAdapter;
    TextImageItem mGroup;
    List<ContactsListAdapter.ItemBean> mDataList;
    
    @Override
    public int getLayout() {
        return R.layout.fragment_contacts_list;
    }
    
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Looked up from the layout but not used further in this class.
        mGroup = (TextImageItem) rootView.findViewById(R.id.l_group_management);
        mRecycleViewContactsList = (RecyclerView) rootView.findViewById(R.id.recycleview);
        // A vertical linear layout gives a single-column scrolling list.
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewContactsList.setLayoutManager(mLayoutManager);

        mDataList = new ArrayList<>();
        for(int i = 0; i < 50; i++){
            // Row i gets the number i + 1 and the name "客户" followed by i, so the first row is 1
            // with "客户0" and the last is 50 with "客户49", all with the same phone number.
            mDataList.add(new ContactsListAdapter.ItemBean(2, i+1, "客户"+i, "13800000000", "", null));
        }
        // The adapter is created only after all 50 rows are in the list, so the first layout shows
        // them all.
        mContactsListAdapter = new ContactsListAdapter(getApplicationContext(), mDataList);
        mRecycleViewContactsList.setAdapter(mContactsListAdapter);
        mContactsListAdapter
                .setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int viewType, int position) {
                    }
                    
                    @Override
                    public void onItemLongClick(View view, int viewType, int position) {
                    }
                });
    }
    
    @Override
    public int getIndex() {
        return 0;
    }
}
