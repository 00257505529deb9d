/*
 * Lists customers or suppliers whose data matches the search text, refreshing on every text change
 * and on each resume. The view keeps a single ContactInfoBean request whose search string
 * getContactInfoBean overwrites before each request. CustomerSearchPresenter fetches the results
 * and returns them through updateContactList. The results replace mDataList in place, so the
 * adapter that shares that list redraws. Tapping a row either returns the contact to the caller or
 * opens its detail page.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.CustomerSearchContract;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.entity_bean.ContactInfoBean;
import com.honeywell.wholesale.presenter.CustomerSearchPresenter;
import com.honeywell.wholesale.ui.adapter.ContactsListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleSearchBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *客户或供应商搜索列表页面
 */

public class ContactSearchActivity extends WholesaleSearchBarActivity implements CustomerSearchContract.IContactView {
    private int mContactType;//1为客户，否则为供应商
    /**
     * Read from the "choice_list" extra. When true, a tap returns the row as JSON with the result;
     * when false, it opens ContactsDetailActivity.
     */
    private boolean bChoiceList;//表明点击item 后是选择操作 还是 查看详情
    protected List<ContactsListAdapter.ItemBean> mDataList;
    protected ContactsListAdapter mContactsListAdapter;
    private RecyclerView mRecycleViewContactsList;
    private LinearLayoutManager mLayoutManager;
    private ContactInfoBean mContactInfoBean;
    private CustomerSearchPresenter mPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_customer_search;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mContactType = getIntent().getIntExtra("subType", 0);
        bChoiceList = getIntent().getBooleanExtra("choice_list", false);
    }

    @Override
    protected void initTitle(TextView textView) {
        super.initTitle(textView);
        if (mContactType == 1) {
            textView.setText(getString(R.string.ws_search_customer));
        } else  {
            textView.setText(getString(R.string.ws_search_supplier));
        }
    }

    @Override
    protected int getSearchHint() {
        return R.string.ws_search_contact_hint;
    }

    @Override
    protected void initView() {
        super.initView();
        mPowerfulEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box empties the list locally and hides the right text instead of
                // sending a search for an empty string.
                if (s.toString().equalsIgnoreCase("")) {
                    mRightText.setVisibility(View.INVISIBLE);
                    updateContactList(mContactType, new ArrayList<ContactBean>());
                } else {
                    mRightText.setVisibility(View.VISIBLE);
                    search();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRecycleViewContactsList =  (RecyclerView)findView(R.id.recycleview);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewContactsList.setLayoutManager(mLayoutManager);
        mDataList = new ArrayList<>();
        mContactsListAdapter = new ContactsListAdapter(getApplicationContext(), mDataList);
        mRecycleViewContactsList.setAdapter(mContactsListAdapter);

        mContactsListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int layoutType) {
                // updateContactList builds every row with layout type 2, so this check covers all
                // rows shown by this page.
                if(layoutType == 2) {
                    if (bChoiceList) {//选择
                        Intent intent = new Intent();
                        intent.putExtra("result","success");
						// The whole ItemBean is serialized under "content11" so that the caller
						// can rebuild the selected row.
						intent.putExtra("content11", JsonUtil.toJson(mDataList.get(position)));
						finishWithResult(intent);
                    } else {//查看详情
                        Intent intent = new Intent(ContactSearchActivity.this, ContactsDetailActivity.class);
                        intent.putExtra("type111", mContactType);
                        intent.putExtra("id111", mDataList.get(position).getId());
                        startActivity(intent);
                    }


                }
            }

            @Override
            public void onItemLongClick(View view, int position, int layoutType) {

            }
        });

        mPresenter = new CustomerSearchPresenter(this);
        // Must come after the presenter is created, because the request bean takes its last
        // request time from mPresenter.
        initContactBean();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs the current search on return so that changes made elsewhere, such as on the
        // detail page, show up; with empty text the list is simply cleared.
        if (mPowerfulEditText.getText().toString().equalsIgnoreCase("")) {
            updateContactList(mContactType, new ArrayList<ContactBean>());
        } else {
            mPresenter.getConntactSearchList();
        }
    }

    @Override
    protected void search() {
        mPresenter.getConntactSearchList();
    }


    private void initContactBean() {
        mContactInfoBean = new ContactInfoBean();
        mContactInfoBean.setRequestType(mContactType);
        // Request parameters are fixed once: the contact type, the presenter's last request time
        // for argument 1L, the login shop and a page length of 2000; only the search string
        // changes afterwards.
        mContactInfoBean.setLastRequestTime(mPresenter.getContactListLastRequestTime(1L));
        mContactInfoBean.setShopId(PreferenceUtil.getLoginShopId(getCurContext()));
        mContactInfoBean.setSearchString("");
        mContactInfoBean.setPageLength(2000L);
    }

    @Override
    public void updateContactList(long requestType, List<ContactBean> contactBeans) {
        // The list is cleared and refilled in place rather than replaced, because the adapter
        // holds a reference to this same list.
        mDataList.clear();
        for (int i = 0; i< contactBeans.size(); i++) {
            ContactBean contact = contactBeans.get(i);
            mDataList.add(new ContactsListAdapter.ItemBean(2,contact.getContactId(), contact.getCompanyName(),
                    contact.getContactPhone(),contact.getContactNamePy(), null));
        }
		mContactsListAdapter.notifyDataSetChanged();
    }

    @Override
    public ContactInfoBean getContactInfoBean() {
        // Each call copies the current box text into the shared bean, so the presenter always
        // sends the latest query.
        String searchText = mPowerfulEditText.getText().toString();
        LogUtil.e("搜索的文字 : " + searchText);
        mContactInfoBean.setSearchString(searchText);
        return mContactInfoBean;
    }
}
