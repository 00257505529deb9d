/*
 * Shows one employee account's details in read-only input rows, in one of two modes chosen by the
 * "type111" intent extra. In setting mode it loads the signed-in user through SettingPresenter and
 * fills the rows in updateAccount. In account-management mode it loads the account passed as a
 * JSON "account" extra through AccountPresenter and fills the rows in updateAccountDetail, which
 * also stores mAccountBean. In management mode a "more" title action opens a bottom menu that
 * launches the edit, password or date-setting screen with mAccountBean as JSON. When one of those
 * returns OK, the list is refetched and the matching employee is shown again.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.AccountContract;
import com.honeywell.wholesale.contract.SettingContract;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.CreateNumberGuideResult;
import com.honeywell.wholesale.entity.ExpiredaysResult;
import com.honeywell.wholesale.entity.entity_profile.EmployeeItem;
import com.honeywell.wholesale.entity.entity_profile.ShopItem;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.presenter.AccountPresenter;
import com.honeywell.wholesale.presenter.SettingPresenter;
import com.honeywell.wholesale.ui.adapter.AccountListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.dialog.BottomMenuDialog;
import com.honeywell.wholesale.ui.widgets.photopicker.MultiPickResultView;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工详情界面
 */

public class EmployeeDetailActivity extends WholesaleTitleBarActivity implements SettingContract.ISettingView, AccountContract.IAccountView {
    private SettingPresenter settingPresenter;      //设置View代理
    private AccountPresenter mAccountPresenter;
    private InputItem mContact;                     //联系方式
    private InputItem mAccount;                     //登录账户
    private InputItem mJob;                         //职务
    private InputItem mShop;                        //负责门店
    private InputItem mTimeRest;
    private InputItem mTimeDeadline;
    private InputItem mPassword;
    private MultiPickResultView mPicture;
    /**
     * Mode values read from the "type111" extra; the default is TYPE_SETTING, and the menu below
     * passes TYPE_ACCOUNT_MANAGEMENT to the screens it launches.
     */
    public static final int TYPE_SETTING = 1;
    public static final int TYPE_ACCOUNT_MANAGEMENT = 2;
    /**
     * Set only by updateAccountDetail, so it stays null until the first detail result arrives; the
     * menu checks for this before launching any screen.
     */
    private EmployeeItem mAccountBean;
    /**
     * Raw JSON of the employee from the "account" extra, passed unchanged to the presenter to
     * fetch details.
     */
    String mAccountString;
    BottomMenuDialog mBottomMenuDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_employee_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        settingPresenter = new SettingPresenter(getCurContext(), this);
        mAccountPresenter = new AccountPresenter(getCurContext(), this);
        mAccount = (InputItem) findView(R.id.il_account_name);
        mContact = (InputItem) findView(R.id.il_contact);
        mPassword = (InputItem) findView(R.id.il_password);
        mJob = (InputItem) findView(R.id.il_job);
        mShop = (InputItem) findView(R.id.il_shop);
        mTimeRest = (InputItem) findView(R.id.il_time_rest);
        mTimeDeadline = (InputItem) findView(R.id.il_time_deadline);
        mPicture = (MultiPickResultView) findView(R.id.mprv_photo);
        ArrayList<String> data = new ArrayList<>();
        // The picture view starts with an empty list and is only filled and made visible once a
        // result carries a non-empty first picture path.
        mPicture.init(this, 2, data);
        // Which presenter runs depends on mType, so this relies on initIntentValue having already
        // read the extra; any other type value loads nothing.
        if (mType == TYPE_SETTING) {
            settingPresenter.getAccountInfo();
        } else if (mType == TYPE_ACCOUNT_MANAGEMENT) {
            mAccountPresenter.getAccountInfoDetail(mAccountString);
        }
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mAccountString = getIntent().getStringExtra("account");
        // A missing extra falls back to TYPE_SETTING, so a launch without extras shows the
        // signed-in user's own account.
        mType = getIntent().getIntExtra("type111", TYPE_SETTING);
    }

    @Override
    public void updateAccount(BasicUserInfoBean bean) {
        mAccount.setLabel(getString(R.string.ws_account_name_account));
        mAccount.setValue(bean.getEid());
        mContact.setValue(bean.getPhone());
        // The password row never shows a real password, only the fixed masked string resource.
        String psd = getString(R.string.ws_employee_star);
        Log.e("password", "password" + psd);
        mPassword.setValue(psd);
        String role = bean.getRoleName();
        mJob.setValue(role);
        mShop.setValue(bean.getShopName());
        // Pictures are shown only when the list is non-null and non-empty and its first path is
        // non-empty; otherwise the view keeps its earlier visibility.
        List<String> list = bean.getPicSrc();
        if (list != null && list.size() > 0 && !isEmpty(list.get(0))) {
            mPicture.showPics(list);
            mPicture.setVisibility(View.VISIBLE);
        }
        // The remaining-time and deadline rows apply only to managed accounts, so setting mode
        // hides them.
        mTimeRest.setVisibility(View.GONE);
        mTimeDeadline.setVisibility(View.GONE);
    }

    @Override
    protected void initTitle(TextView textView) {
        super.initTitle(textView);
        textView.setText(R.string.ws_setting_account);
    }

    @Override
    protected void initRightText(TextView rightView) {
        super.initRightText(rightView);
        // Setting mode has no title action; management mode shows a "more" text that opens the
        // bottom menu.
        if (mType == TYPE_SETTING) {
            rightView.setVisibility(View.GONE);
        } else if (mType == TYPE_ACCOUNT_MANAGEMENT) {
            EmployeeItem item = JsonUtil.fromJson(mAccountString, EmployeeItem.class);
            rightView.setVisibility(View.VISIBLE);
            rightView.setText(R.string.ws_more);
            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBottomMenuDialog();
                }
            });
        }

    }


    @Override
    public void updateAccountList(List<AccountListAdapter.ItemBean> data) {
        // Runs after the refetch in onActivityResult. It scans for the entry whose employeeId
        // equals the current mAccountBean's and shows a copy of it again; for example, list ids 4,
        // 7, 9 with current id 7 shows the second entry and stops. In setting mode, or with an
        // empty list, nothing changes.
        if (mType == TYPE_ACCOUNT_MANAGEMENT && data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (mAccountBean.employeeId == data.get(i).getAccountBean().employeeId) {
                    updateAccountDetail(data.get(i).getAccountBean().copy());
                    break;
                }
            }
        }
    }

    @Override
    public void updateAccountDetail(EmployeeItem accountBean) {
        mAccountBean = accountBean;
        mAccount.setLabel(getString(R.string.ws_account_name_login));
        mAccount.setValue(mAccountBean.loginName);
        mContact.setValue(mAccountBean.employeePhone);
        String role = mAccountBean.roleName;
        mJob.setValue(role);
        String psd = getString(R.string.ws_employee_star);
        Log.e("password", "password" + psd);
        mPassword.setValue(psd);
        // The shop name is looked up in the cached company shop list by shopId; if no shop
        // matches, the shop row keeps its earlier value.
        ArrayList<ShopItem> shopList = CommonCache.getInstance(getCurContext()).getCompanyShopList();
        for (int i = 0; i < shopList.size(); i++) {
            if (shopList.get(i).getShopId() == mAccountBean.shopId) {
                mShop.setValue(shopList.get(i).getShopName());
                break;
            }
        }
        // The remaining-time row uses the bean's own calculation with the context, while the
        // deadline row shows the raw expireDate.
        mTimeRest.setValue(mAccountBean.getResidueDate(getCurContext()));
        Log.e("mTimeDeadline", "mTimeDeadline" + mAccountBean.expireDate);
        mTimeDeadline.setValue(mAccountBean.expireDate);
        Log.e("mTimeDeadline", "mTimeDeadline" + mAccountBean.expireDate);
        List<String> list = mAccountBean.picHdSrc;
        if (list != null && list.size() > 0 && !isEmpty(list.get(0))) {
            mPicture.showPics(list);
            mPicture.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateAccountSuccess(boolean success) {
    }

    @Override
    public void updateCurrentShop(BasicUserInfoBean basicUserInfoBean) {

    }

    @Override
    public void updatePayOffline(boolean success) {

    }

    @Override
    public void updateDoubleUnit(boolean success) {

    }

    @Override
    public void UpdateVersionName(String versionName) {

    }

    @Override
    public void success(boolean success) {

    }

    @Override
    public void success(boolean success, boolean isCheckout) {

    }

    @Override
    public void UpdateAutoNum(CreateNumberGuideResult result) {

    }

    /**
     * Gives the presenter the current account; null until updateAccountDetail has run.
     */
    @Override
    public EmployeeItem getEmployeeItem() {
        return mAccountBean;
    }

    @Override
    public void updateExpireDate(ExpiredaysResult result) {

    }

    @Override
    public void setExpireDateSuccess() {

    }

    @Override
    public void deleteAccountSuccess() {

    }

    public void showBottomMenuDialog() {

        // The dialog is built once and reused, so its items reflect mAccountBean's role at the
        // time of the first open.
        if (mBottomMenuDialog == null) {
            initBottomMenuDialog();
        }
        mBottomMenuDialog.show();
    }

    private void initBottomMenuDialog() {
        List<BottomMenuDialog.ItemBean> list = new ArrayList<>();
        list.add(new BottomMenuDialog.ItemBean(getString(R.string.ws_edit), null));
        list.add(new BottomMenuDialog.ItemBean(getString(R.string.ws_title_password_edit), null));
        if (mAccountBean != null) {
            // The date-setting item is added only for non-admin roles, compared
            // case-insensitively; an admin gets two items, positions 0 and 1. If mAccountBean is
            // null, only the first two items exist.
            if (!mAccountBean.roleName.equalsIgnoreCase(getString(R.string.ws_admin))) {
                list.add(new BottomMenuDialog.ItemBean(getString(R.string.ws_account_set_data), null));
            }
        }
        mBottomMenuDialog = new BottomMenuDialog(this, list,
                new BottomMenuDialog.OnItemClickListener() {
                    @Override
                    public void itemClick(View view, int position) {
                        dismissBottomMenuDialog();
                        if (mAccountBean != null) {
                            // Position maps to a target screen: 0 is edit, 1 is password edit, 2
                            // is date setting. Each receives the account JSON and the management
                            // type and replies under request code 1.
                            Class<?> cls = EmployeeAddActivity.class;
                            if (position == 0) {
                                cls = EmployeeAddActivity.class;
                            } else if (position == 1) {
                                cls = PasswordEditActivity.class;
                            } else if (position == 2) {
                                cls = EmployeeSetDateActivity.class;
                            }
                            Intent intent = new Intent(EmployeeDetailActivity.this, cls);
                            intent.putExtra("account", JsonUtil.toJson(mAccountBean));
                            intent.putExtra("type111", TYPE_ACCOUNT_MANAGEMENT);
                            startActivityForResult(intent, 1);
                        } else {
                            // Without loaded details nothing is launched, and a short toast shows
                            // instead.
                            showToastShort(R.string.ws_no_contact_info);
                        }

                    }
                });
        mBottomMenuDialog.setCanceledOnTouchOutside(true);
        mBottomMenuDialog.setCancelable(true);
    }

    public void dismissBottomMenuDialog() {
        if (mBottomMenuDialog != null && mBottomMenuDialog.isShowing()) {
            mBottomMenuDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnData) {
        super.onActivityResult(requestCode, resultCode, returnData);
        // Request code 1 is shared by every menu target.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Marks this screen's own result OK so the caller refreshes too, then refetches
                // the list, which updateAccountList uses to show this employee again.
                setResult(RESULT_OK);
                mAccountPresenter.getAccountList();
            } else if (resultCode == RESULT_CANCELED) {
                // A canceled child still reports OK upward and closes this screen, so the caller
                // reloads its list.
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
