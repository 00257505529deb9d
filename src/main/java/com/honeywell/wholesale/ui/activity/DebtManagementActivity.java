/*
 * Base screen for searching debt records. It reads its mode from the launching intent, shows
 * either a customer-receivable list (debtPageType 1) or a debt order list in one recycler view,
 * and routes taps to orderListClicked overloads that subclasses override. Refresh and load-more
 * callbacks and the actual loading are left to subclasses; search and a MainEvent with message 104
 * both call startRequest with "refresh" and the current search text. The search box rejects input
 * containing certain punctuation, and clearing it reloads the unfiltered list.
 */
package com.honeywell.wholesale.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;

import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.lib.widgets.EmptyRecyclerView;
import com.honeywell.lib.widgets.PercentRelativeLayout;
import com.honeywell.lib.widgets.PowerfulEditText;
import com.honeywell.lib.widgets.swipetoloadlayout.OnLoadMoreListener;
import com.honeywell.lib.widgets.swipetoloadlayout.OnRefreshListener;
import com.honeywell.lib.widgets.swipetoloadlayout.SwipeToLoadLayout;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.ui.adapter.CustomerReceivableListAdapter;
import com.honeywell.wholesale.ui.adapter.DebtListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleSearchBarActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class DebtManagementActivity extends WholesaleSearchBarActivity implements OnRefreshListener, OnLoadMoreListener {

    public SwipeToLoadLayout mSwipeToLoadLayout;
    public DebtListAdapter mDebtListAdapter;
    public CustomerReceivableListAdapter mCustomerReceivableListAdapter;
    /**
     * Backing list handed to mDebtListAdapter in initView; clicks index into it by position, so it
     * must stay in step with what the adapter shows.
     */
    public List<DebtListAdapter.ItemBean> mDataList = new ArrayList<>();
    public List<CustomerReceivableListAdapter.ItemBean> mCustomerReceivableDataList = new ArrayList<>();
    public LinearLayoutManager mLayoutManager;
    private EmptyRecyclerView mGoodsListRecyclerView;
    public boolean hasNextPage;
    public int orderStatus;
    public int orderType;
    public int searchType;
    public int debtPageType;// 1:应收应付账单搜索；2:账单搜索,
    public int debtContactType;// 11:客户，其余：供应商
    public int debtOrderType;
    /**
     * Last text taken from the search box; an empty string means no filter, and refresh events
     * reuse it.
     */
    public String mSearchString = "";

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // Defaults when extras are absent: orderStatus 2, debtPageType 1 (receivable list),
        // debtContactType 11 (customer hint), debtOrderType 0.
        orderStatus = getIntent().getIntExtra("order_status", 2);
        orderType = getIntent().getIntExtra("type111", 0);
        searchType = getIntent().getIntExtra("subType", 0);
        debtPageType = getIntent().getIntExtra("debt_page_type",1);
        debtContactType = getIntent().getIntExtra("debt_contact_type",11);
        debtOrderType = getIntent().getIntExtra("debt_order_type",0);
    }

    @Override
    protected void initView() {
        super.initView();
        // Keeps the keyboard hidden when the screen opens, even though it has a search box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mSwipeToLoadLayout = (SwipeToLoadLayout) findView(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setLoadMoreEnabled(true);

        mGoodsListRecyclerView = (EmptyRecyclerView) findViewById(R.id.swipe_list);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mGoodsListRecyclerView.setLayoutManager(mLayoutManager);


        // Both adapters are built, but only the one matching debtPageType is attached, so only its
        // data list is shown.
        mDebtListAdapter = new DebtListAdapter(getApplicationContext(), mDataList);
        mCustomerReceivableListAdapter = new CustomerReceivableListAdapter(getApplicationContext(),mCustomerReceivableDataList);
        if(debtPageType == 1){
            mGoodsListRecyclerView.setAdapter(mCustomerReceivableListAdapter);
            mCustomerReceivableListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position, int type) {
                    // No order-type check is made on this path, unlike the debt list below.
                    CustomerReceivableListAdapter.ItemBean itemBean = mCustomerReceivableDataList.get(position);
                    orderListClicked(itemBean);
                }

                @Override
                public void onItemLongClick(View view, int position, int type) {

                }
            });
        }else{
        mGoodsListRecyclerView.setAdapter(mDebtListAdapter);
        mDebtListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                DebtListAdapter.ItemBean itemBean = mDataList.get(position);
                // Items with orderType 14 or 15 only show a toast and never reach
                // orderListClicked; every other type is passed on.
                if (itemBean.orderType == 14) {
                    ToastUtil.showShort(getCurContext(), R.string.ws_receivable_customer_sale_change);
                } else if (itemBean.orderType == 15) {
                    ToastUtil.showShort(getCurContext(), R.string.ws_payable_supplier_purchase_change);
                } else {
                    orderListClicked(itemBean);
                }
            }
            @Override
            public void onItemLongClick(View view, int position, int type) {

            }
        });}


        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Matches any backtick, asterisk, round or square bracket, or dot.
                String regEx = "[`*()\\[\\].]";
                Pattern mPattern = Pattern.compile(regEx);
                Matcher matcher = mPattern.matcher(source.toString());

                // One match rejects the whole inserted chunk: pasting "a.b" adds nothing at all,
                // while returning null keeps the input as typed.
                if(matcher.find()){
                    return "";
                }
                return null;
            }
        };

        mPowerfulEditText.setFilters(new InputFilter[]{inputFilter});
        mPowerfulEditText.addTextListener(new PowerfulEditText.TextListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit updates mSearchString, but only clearing the box triggers a request;
                // deleting the last character reloads with "", while typing "ab" sends nothing
                // until search runs.
                mSearchString = s.toString();
                if (mSearchString.equalsIgnoreCase("")) {
                    updateSearchList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    protected void updateSearchList() {

        // Repeats the empty check, so other callers also reload only when no filter text is set.
        if (mSearchString.equalsIgnoreCase("")) {

            search();
        }
    }

    protected abstract void startRequest(String type, String Value);
    /**
     * Empty by default; subclasses override the overload that matches the adapter in use.
     */
    protected void orderListClicked(DebtListAdapter.ItemBean itemBean) {

    }

    protected void orderListClicked(long id) {

    }

    protected void orderListClicked(CustomerReceivableListAdapter.ItemBean itemBean) {

    }
    @Override
    protected void search() {
        // Reads the box directly rather than mSearchString, so the request uses exactly what is
        // shown.
        mSearchString = mPowerfulEditText.getText().toString();
        startRequest("refresh", mSearchString);
    }

    @Override
    protected void retsetSwipeToLoadLayout() {
        // Clears whichever of the refresh and load-more indicators is active, leaving the layout
        // idle for the next gesture.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    protected int getSearchHint() {
        // debtPageType 2 takes precedence; otherwise debtContactType 11 gives the customer hint
        // and any other value the supplier hint.
        if(debtPageType  == 2){
            return R.string.ws_search_debt_order_hint;
        }else if(debtContactType == 11){
            return R.string.ws_search_debt_customer_main_hint;
        }else{
            return R.string.ws_search_debt_supplier_main_hint;
        }
    }
    @Override
    public void onResume() {
        super.onResume();

    }

    public void onEventMainThread(MainEvent event) {
        // Message 104 reruns the refresh request with the current filter, so the search text is
        // kept.
        if (event.getMessage() == 104) {
            startRequest("refresh", mSearchString);
        }
    }

    @Override
    protected void setBottom(PercentRelativeLayout bottomHolder) {
        super.setBottom(bottomHolder);
        bottomHolder.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sale_order_search;
    }
}
