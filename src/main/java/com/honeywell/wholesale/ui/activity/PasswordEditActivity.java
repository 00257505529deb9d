/*
 * Password change screen for one account. The account arrives as JSON in the "account" extra and
 * two input fields take the new password and its confirmation. Save checks the password with
 * CheckUtil, then checks that both entries match, and only then asks the AccountPresenter to edit
 * the account. getEmployeeItem builds the item from the stored account JSON, the current password
 * input and the company code in saved preferences. The screen closes with RESULT_OK only when
 * success reports the edit succeeded.
 */
package com.honeywell.wholesale.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.AccountContract;
import com.honeywell.wholesale.entity.ExpiredaysResult;
import com.honeywell.wholesale.entity.entity_profile.EmployeeItem;
import com.honeywell.wholesale.presenter.AccountPresenter;
import com.honeywell.wholesale.ui.adapter.AccountListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.CheckUtil;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;

import java.util.List;

/**
 * 我的账户信息编辑密码界面
 */
public class PasswordEditActivity extends WholesaleTitleBarActivity implements AccountContract.IAccountView{
    InputItem mAccountPassword;
    InputItem mAccountPasswordConfirm;

    private AccountPresenter mAccountPresenter;

    /**
     * Raw account JSON, parsed again on each getEmployeeItem call instead of being kept as an
     * object.
     */
    private String mAccountString;

    @Override
    protected int getLayout() {
        return R.layout.activity_password_edit;
    }

    /**
     * Fill the data to the Title
     *
     * @param tv_title title TextView
     */
    @Override
    protected void initTitle(TextView tv_title) {
        super.initTitle(tv_title);
        tv_title.setText(R.string.ws_title_password_edit);
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mAccountString = getIntent().getStringExtra("account");
    }

    /**
     * init view
     */
    @Override
    protected void initView() {
        super.initView();
        // The presenter is created with this activity as its view before Save can be tapped.
        mAccountPresenter = new AccountPresenter(getCurContext(), this);

        mAccountPassword = (InputItem) findView(R.id.il_account_password);
        mAccountPasswordConfirm = (InputItem) findView(R.id.il_account_password_confirm);
    }

    /**
     * The right button of the title
     *
     * @param tv_right TextView
     */
    @Override
    protected void initRightText(TextView tv_right) {
        super.initRightText(tv_right);
        tv_right.setText(R.string.ws_save);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String password = mAccountPassword.getValue();
                String passwordConfirm = mAccountPasswordConfirm.getValue();

                // The format check comes first, so a password that fails CheckUtil gets that
                // message even when the two entries also differ.
                if (!CheckUtil.checkPassword(password)) {
                    showToastShort(R.string.ws_employee_add_password_error);
                    return;
                }

                // An exact, case-sensitive comparison; any difference in the confirmation stops
                // the save.
                if (!password.equals(passwordConfirm)) {
                    showToastShort(R.string.ws_password_error);
                    return;
                }

                // Reached only after both checks pass.
                mAccountPresenter.editAccountInfoWithPic(getCurContext(), null, null);
            }
        });
    }

    @Override
    public EmployeeItem getEmployeeItem() {
        // A new EmployeeItem is built from the JSON on every call, so password edits are never
        // written back into mAccountString.
        EmployeeItem item = JsonUtil.fromJson(mAccountString, EmployeeItem.class);
        // The password is read from the field at call time, not captured when Save was tapped.
        item.password = mAccountPassword.getValue();
        // The company code comes from the saved user info, not from the account JSON.
        item.companyAccount = PreferenceUtil.getUserBasicInfo(getCurContext()).getCompanyCode();
        return item;
    }

    @Override
    public void success(boolean tag, boolean editSuccess) {
        // tag is ignored; a false editSuccess leaves the screen open with the inputs intact so
        // Save can be tried again.
        if (editSuccess) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * This screen reacts only to success; the remaining IAccountView callbacks do nothing here.
     */
    @Override
    public void deleteAccountSuccess() {

    }

    @Override
    public void setExpireDateSuccess() {

    }

    @Override
    public void updateAccountList(List<AccountListAdapter.ItemBean> items) {

    }

    @Override
    public void updateAccountSuccess(boolean success) {

    }

    @Override
    public void updateAccountDetail(EmployeeItem item) {

    }

    @Override
    public void updateExpireDate(ExpiredaysResult result) {

    }
}
