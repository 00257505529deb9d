/*
 * Lists the company's employee accounts in a vertical RecyclerView and shows the remaining total
 * from the expire-date query. Both are fetched through AccountPresenter on every resume, and the
 * list is reloaded again whenever a detail screen (code 1) or add screen (code 2) returns OK.
 * Tapping a row opens EmployeeDetailActivity in account-management mode with that row's account as
 * JSON. An EventBus MainEvent with message 1001 refreshes only the remaining total.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.AccountContract;
import com.honeywell.wholesale.entity.ExpiredaysResult;
import com.honeywell.wholesale.entity.entity_profile.EmployeeItem;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.presenter.AccountPresenter;
import com.honeywell.wholesale.ui.adapter.AccountListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户管理Activity
 */
public class EmployeeManagementActivity extends WholesaleTitleBarActivity implements AccountContract.IAccountView {
    protected AccountListAdapter mAccountListAdapter;
    /**
     * The adapter is built on an initially empty list; updateAccountList later replaces both this
     * reference and the adapter's list, so click positions index into the latest data.
     */
    protected List<AccountListAdapter.ItemBean> mDataList;
    private RecyclerView mRecycleViewAccountList;
    private LinearLayoutManager mLayoutManager;
    private AccountPresenter mAccountPresenter;
    private TextView mRestDataTextView;

    @Override
    protected void initView() {
        super.initView();
        mRestDataTextView = (TextView) findView(R.id.rest_residue_date);
        mRecycleViewAccountList = (RecyclerView) findView(R.id.recycleview);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewAccountList.setLayoutManager(mLayoutManager);
        mDataList = new ArrayList<>();
        mAccountListAdapter = new AccountListAdapter(getCurContext(), mDataList);
        mRecycleViewAccountList.setAdapter(mAccountListAdapter);
        mAccountListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int viewType) {
                Intent intent = new Intent(getCurContext(), EmployeeDetailActivity.class);
                intent.putExtra("type111", EmployeeDetailActivity.TYPE_ACCOUNT_MANAGEMENT);
                // The row position indexes mDataList directly, so this list must match the
                // adapter's for the right account to open.
                intent.putExtra("account", JsonUtil.toJson(mDataList.get(position).getAccountBean()));
                startActivityForResult(intent, 1);
            }

            @Override
            public void onItemLongClick(View view, int position, int viewType) {

            }
        });
        // The presenter is created last; its first requests come from onResume.
        mAccountPresenter = new AccountPresenter(getCurContext(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on each resume keeps the list and total current after returning from any
        // screen, in addition to the onActivityResult reloads.
        mAccountPresenter.getAccountList();
        mAccountPresenter.getExpireDate();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_employee_management;
    }

    @Override
    public void deleteAccountSuccess() {

    }

    @Override
    public void updateAccountList(List<AccountListAdapter.ItemBean> data) {
        mDataList = data;
        mAccountListAdapter.setDataList(data);
    }

    @Override
    public void updateExpireDate(ExpiredaysResult result) {
        String totalDate = "";
        // Only the first element of residuedates is shown, as plain text.
        totalDate += String.valueOf(result.residuedates.get(0));
        mRestDataTextView.setText(totalDate);
    }

    @Override
    public void setExpireDateSuccess() {

    }

    @Override
    protected void initRightText(TextView rightView) {
        super.initRightText(rightView);
        rightView.setText(getString(R.string.ws_add));
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getCurContext(), EmployeeAddActivity.class);
                // The add screen gets type 1 and replies under request code 2.
                intent.putExtra("type111", 1);
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    protected void initTitle(TextView textView) {
        super.initTitle(textView);
        textView.setText(R.string.ws_title_employee_management);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnData) {
        super.onActivityResult(requestCode, resultCode, returnData);
        // Both request codes reload the list only on RESULT_OK; other results leave it as it is.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                mAccountPresenter.getAccountList();
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                mAccountPresenter.getAccountList();
            }


        }
    }

    @Override
    public void success(boolean success, boolean isCheckout) {

    }

    @Override
    public void updateAccountSuccess(boolean success) {

    }

    @Override
    public void updateAccountDetail(EmployeeItem accountBean) {

    }

    @Override
    public EmployeeItem getEmployeeItem() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean usingEventBus() {
        return true;
    }

    public void onEventMainThread(MainEvent event) {
        // 1001 is the message EmployeeSetDateActivity posts after a successful change; only the
        // remaining total is refetched here.
        if (event.getMessage() == 1001) {
            mAccountPresenter.getExpireDate();
        }
    }
}
