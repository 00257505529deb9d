/*
 * Lets an employee's allotted amount be changed with a quantity selector, bounded by the
 * employee's current amount plus the company's remaining pool. It first requests the pool via
 * getExpireDate; updateExpireDate then requests the employee's detail from the "account" JSON and
 * sets the selector maximum. updateAccountDetail seeds the selector and fills the employee's own
 * remaining value. Confirming sends the difference between the selected and current values to
 * setExpireTime. On success the screen returns OK and posts MainEvent 1001 so the management list
 * refreshes its total.
 */
package com.honeywell.wholesale.ui.activity;

import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.AccountContract;
import com.honeywell.wholesale.entity.ExpiredaysResult;
import com.honeywell.wholesale.entity.entity_profile.EmployeeItem;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.presenter.AccountPresenter;
import com.honeywell.wholesale.ui.adapter.AccountListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.widgets.QuantitySelector;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 设置用户数据界面
 */
public class EmployeeSetDateActivity extends WholesaleTitleBarActivity implements AccountContract.IAccountView {
    private AccountPresenter mAccountPresenter;
    private QuantitySelector mQuantitySelector;
    private EmployeeItem mAccountBean;      //用户信息
    private ExpiredaysResult result;
    private TextView mRestResidueDate;   //总剩余时间
    /**
     * -1 means the bound is not yet known; the listener ignores changes until updateExpireDate
     * sets it.
     */
    private int restTotalMonth=-1;
    private TextView mRestResidueDay; //用户剩余时间
    private String mAccountString;

    @Override
    protected int getLayout() {
        return R.layout.activity_employee_set_date;
    }

    @Override
    protected void initView() {
        super.initView();
        mAccountPresenter = new AccountPresenter(getCurContext(), this);
        mQuantitySelector = (QuantitySelector) findView(R.id.qs_quantity_selector);
        mQuantitySelector.setVisibility(View.VISIBLE);
        mQuantitySelector.setOnValueChangedListener(new QuantitySelector.OnValueChangedListener() {
            @Override
            public void afterValueChanged(double newValue) {
                // Example: the employee holds 3 and the pool has 5, so the bound is 8. Choosing 6
                // shows 8-6=2 left, and entering 10 is reset to 8.
                if (restTotalMonth != -1) {
                    if (newValue > restTotalMonth) {
                        mQuantitySelector.setValue(restTotalMonth);
                    } else {
                        int newResidua = restTotalMonth - (int) newValue;
                        mRestResidueDate.setText(String.valueOf(newResidua));
                    }
                }
            }
        });
        // Only digits are accepted, so no sign or decimal point can be typed into the selector.
        mQuantitySelector.getEditValueView().setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        mRestResidueDate = (TextView) findView(R.id.rest_residue_date);
        mRestResidueDay = (TextView) findView(R.id.rest_residue_day);
        mAccountPresenter.getExpireDate();
    }

    @Override
    public void updateAccountList(List<AccountListAdapter.ItemBean> data) {

    }

    @Override
    public void deleteAccountSuccess() {

    }

    @Override
    public void updateAccountSuccess(boolean success) {

    }

    @Override
    public void updateAccountDetail(EmployeeItem accountBean) {
        mAccountBean = accountBean;
        // The first residue element is the employee's current amount and seeds the selector; the
        // second is shown in the employee's remaining-time view.
        mQuantitySelector.setValue(mAccountBean.getResidueDate().get(0));
        mRestResidueDay.setText(String.valueOf(mAccountBean.getResidueDate().get(1)));
    }

    @Override
    public EmployeeItem getEmployeeItem() {
        return  null;
    }

    @Override
    public void updateExpireDate(ExpiredaysResult result) {
        this.result = result;
        mAccountPresenter.getAccountInfoDetail(mAccountString);
        // Needs mAccountBean already set by updateAccountDetail, since the bound adds its first
        // residue element to the pool's first element.
        restTotalMonth = mAccountBean.getResidueDate().get(0) + result.getResiduedates().get(0);
        mRestResidueDate.setText(String.valueOf(result.getResiduedates().get(0)));
        mQuantitySelector.setMaxValue(restTotalMonth);
    }

    @Override
    public void setExpireDateSuccess() {
        setResult(RESULT_OK);
        // Event 1001 makes EmployeeManagementActivity refetch its remaining total.
        EventBus.getDefault().post(new MainEvent(1001));
        finish();
    }


    @Override
    public void success(boolean success, boolean isCheckout) {

    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mAccountString = getIntent().getStringExtra("account");
    }

    @Override
    protected void initTitle(TextView textView) {
        super.initTitle(textView);
        textView.setText(R.string.ws_account_set_data);
    }

    @Override
    protected void initRightText(TextView rightView) {
        super.initRightText(rightView);
        rightView.setText(R.string.ws_sure);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only the change: selecting 6 when the employee holds 3 sends 3, and
                // selecting 1 sends -2.
                long changeDate = (long) mQuantitySelector.getValue() - mAccountBean.getResidueDate().get(0);
                mAccountPresenter.setExpireTime(mAccountBean.employeeId, changeDate);
            }
        });
    }
}
