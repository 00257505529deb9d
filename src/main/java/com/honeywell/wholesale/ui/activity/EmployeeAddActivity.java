/*
 * Form screen that adds (type 1, the default) or edits (type 2) an employee account through
 * AccountPresenter, which reports back via the AccountContract view callbacks. In edit mode the
 * account named by the "account" extra is fetched asynchronously. updateAccountDetail then fills
 * the fields and stores mAccountBean, and both save and delete wait until it is set. Save
 * validates the form and sets sendMsg to block repeat submissions; the presenter pulls the request
 * data from getEmployeeItem. Results from the shop and job pickers and the photo picker come back
 * through onActivityResult.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.lib.utils.StringUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.AccountContract;
import com.honeywell.wholesale.entity.ExpiredaysResult;
import com.honeywell.wholesale.entity.entity_profile.EmployeeItem;
import com.honeywell.wholesale.entity.entity_profile.ShopItem;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.presenter.AccountPresenter;
import com.honeywell.wholesale.ui.adapter.AccountListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.CheckUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.SelectItem;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;
import com.honeywell.wholesale.ui.widgets.photopicker.MultiPickResultView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmployeeAddActivity extends WholesaleTitleBarActivity implements AccountContract.IAccountView {
    public static final int ACCOUNT_NAME_ERROR = 11;
    public static final int ACCOUNT_PASSWORD_ERROR = 12;
    public static final int ACCOUNT_JOB_ERROR = 13;
    public static final int ACCOUNT_SHOP_ERROR = 14;
    /**
     * These request codes route each picker result in onActivityResult to the selector that
     * launched it.
     */
    public static final int REQUEST_CODE_SELECT_SHOP = 1013;
    public static final int REQUEST_CODE_SELECT_JOB = 1014;

    private AccountPresenter mAccountPresenter;

    InputItem mAccountName;
    InputItem mAccountContact;
    InputItem mAccountPassword;
    SelectItem mSelectShop;
    SelectItem mSelectJob;
    MultiPickResultView mPhotoPicker;
    Button bottomDelete;

    private EmployeeItem mAccountBean;

    private String mAccountString;

    /**
     * True while a save request is in flight. success clears it whatever the outcome, so a failed
     * save can be retried.
     */
    boolean sendMsg = false;

    @Override
    protected void initView() {
        super.initView();
        // If the inserted text contains '/' or '#', the whole insertion is dropped, not just those
        // characters. For example, pasting "ab#c" inserts nothing. Returning null keeps the input
        // as typed.
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                //过滤掉 / 和 # 字符
                Pattern pattern = Pattern.compile("[/#]");
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        };

        mAccountPresenter = new AccountPresenter(getCurContext(),this);
        mAccountName = (InputItem) findView(R.id.il_account_name);
        mAccountName.getValueView().setFilters(new InputFilter[]{filter});
        mAccountContact = (InputItem) findView(R.id.il_account_contact);
        mAccountPassword = (InputItem) findView(R.id.il_account_password);
        // A password is entered only when adding; in edit mode getEmployeeItem sends an empty
        // password.
        mAccountPassword.setVisibility(mType == 1 ? View.VISIBLE : View.GONE);
        mSelectShop = (SelectItem) findView(R.id.il_account_shop);
        mSelectShop.init(REQUEST_CODE_SELECT_SHOP, 1, 113, null, null);
        mSelectShop.getValueView().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        mSelectJob = (SelectItem) findView(R.id.il_account_job);
        mSelectJob.init(REQUEST_CODE_SELECT_JOB, 1, 114, null, null);
        mSelectJob.getValueView().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        mPhotoPicker = (MultiPickResultView) findView(R.id.mprv_photo);

        bottomDelete = (Button)findView(R.id.btn_bottom_delete);
        mPhotoPicker.init(this, 1, null);

        if(mType == 1){
            bottomDelete.setVisibility(View.GONE);
        }else if(mType == 2) {
            // The details arrive later in updateAccountDetail. Until then mAccountBean is null,
            // which blocks delete and save.
            mAccountPresenter.getAccountInfoDetail(mAccountString);

            bottomDelete.setVisibility(View.VISIBLE);
            bottomDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete asks for confirmation first, and only once the account details have
                    // loaded.
                    if(mAccountBean!=null) {
                        showConfirmDialog(R.string.ws_delete_employee_tip, new ConfirmDialog.OnCloseListener() {
                            @Override
                            public void onClosed() {
                                mAccountPresenter.deleteAccountInfo(getCurContext());
                            }

                            @Override
                            public void onCanceled() {

                            }
                        });
                    }
                }
            });

            // Evaluated here; if mAccountBean is still null, the job selector stays enabled until
            // updateAccountDetail re-checks the admin role.
            mSelectJob.setEnabled(mAccountBean == null || !mAccountBean.roleName.equalsIgnoreCase(getString(R.string.ws_admin)));
        }


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_employee_add;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mAccountString = getIntent().getStringExtra("account");
        // A missing "type111" extra means add mode.
        mType = getIntent().getIntExtra("type111", 1);
    }

    @Override
    public void updateAccountList(List<AccountListAdapter.ItemBean> accountBeen) {

    }

    @Override
    public void updateAccountDetail(EmployeeItem accountBean) {
        mAccountBean = accountBean;
        mAccountName.setValue(accountBean.loginName);
        mAccountContact.setValue(accountBean.employeePhone);
        long[] id = {accountBean.roleId};
        mSelectJob.setSelectedValueIds(id);
        String job = accountBean.roleName;
        String[] jobs = {job};
        mSelectJob.setSelectedValueName(jobs);
        mSelectJob.setValue(job);
        // An account whose role name matches the admin string, ignoring case, cannot have its job
        // changed.
        mSelectJob.setEnabled(!accountBean.roleName.equalsIgnoreCase(getString(R.string.ws_admin)));
        String shopName = "";
        // The shop name is looked up by id in the cached company shop list. If no shop matches, an
        // empty name is shown.
        ArrayList<ShopItem> shop = CommonCache.getInstance(getCurContext()).getCompanyShopList();
        for(int i = 0;i < shop.size(); i++){
            if(shop.get(i).getShopId() == accountBean.shopId){
                shopName = shop.get(i).getShopName();
                break;
            }
        }
        long[] shopId = {accountBean.shopId};
        String[] shopNames = {shopName};
        mSelectShop.setSelectedValueName(shopNames);
        mSelectShop.setSelectedValueIds(shopId);
        mSelectShop.setValue(shopName);
        mPhotoPicker.showPics(accountBean.picHdSrc);
    }

    @Override
    public void updateExpireDate(ExpiredaysResult expiredaysResult) {

    }

    @Override
    public void success(boolean isAdd, boolean isSuccess) {
        // On success the screen closes with RESULT_OK. On failure it stays open with the form
        // intact.
        sendMsg = false;
        if(isSuccess) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void updateAccountSuccess(boolean isSuccess) {

    }

    @Override
    public void deleteAccountSuccess() {
        // A deletion closes the screen with RESULT_CANCELED and posts MainEvent 1001 on the
        // default EventBus.
        setResult(RESULT_CANCELED);
        EventBus.getDefault().post(new MainEvent(1001));
        finish();
    }

    @Override
    public EmployeeItem getEmployeeItem() {
       //保存入库用的值需要做处理
        if(mAccountBean != null) {
            // When editing, the request starts from a copy of the loaded account, so fields not on
            // the form keep their values. Job and shop fall back to the loaded ids when their
            // selectors return no ids.
            EmployeeItem employeeBean = mAccountBean.copy();
            employeeBean.loginName = StringUtil.transferSpecialStr(mAccountName.getValue());
            employeeBean.employeeName = employeeBean.loginName;
            employeeBean.employeePhone = mAccountContact.getValue();
            long[] roleId = mSelectJob.getSelectedValueIds();
            employeeBean.roleId = roleId == null || roleId.length == 0 ? mAccountBean.roleId : roleId[0];
            long[] shopId = mSelectShop.getSelectedValueIds();
            employeeBean.shopId = shopId == null || shopId.length == 0 ? mAccountBean.shopId : shopId[0];
            employeeBean.password = "";
            employeeBean.companyAccount = PreferenceUtil.getUserBasicInfo(getCurContext()).getCompanyCode();
            return employeeBean;
        }else{
            // When adding, job and shop fall back to id 1 if their selectors return no ids.
            EmployeeItem employeeBean = new EmployeeItem();
            employeeBean.loginName = StringUtil.transferSpecialStr(mAccountName.getValue());
            employeeBean.employeeName = employeeBean.loginName;
            employeeBean.employeePhone = mAccountContact.getValue();
            long[] roleId = mSelectJob.getSelectedValueIds();
            employeeBean.roleId = roleId == null || roleId.length == 0 ? 1 : roleId[0];
            long[] shopId = mSelectShop.getSelectedValueIds();
            employeeBean.shopId = shopId == null || shopId.length == 0 ? 1 : shopId[0];
            employeeBean.password = mAccountPassword.getValue();
            employeeBean.companyAccount = PreferenceUtil.getUserBasicInfo(getCurContext()).getCompanyCode();
            return employeeBean;
        }
    }

    @Override
    public void setExpireDateSuccess() {
    }

    @Override
    protected void initTitle(TextView titleView) {
        super.initTitle(titleView);

        if (mType == 1) {
            titleView.setText(R.string.ws_title_account_add);
        } else if (mType == 2) {

            titleView.setText(R.string.ws_title_account_edit);
        }
    }

    @Override
    protected void initRightText(TextView rightText) {
        super.initRightText(rightText);

        rightText.setText(R.string.ws_save);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save proceeds only with valid input, no request in flight, and, in edit mode,
                // the details already loaded.
                if (inputRule() && !sendMsg && (mType != 2 || mAccountBean != null)) {
                    sendMsg = true;

                    if (mType == 1) {
                        ArrayList<String> pics = mPhotoPicker.getPhotos();
                        mAccountPresenter.addAccountInfo(getCurContext(), pics);
                    } else if (mType == 2) {
                        // The stored photo list and the picker's current list are both passed, so
                        // the presenter can work out the photo changes.
                        ArrayList<String> originPics = (ArrayList)mAccountBean.picHdSrc;
                        ArrayList<String> newPics = mPhotoPicker.getPhotos();
                        mAccountPresenter.editAccountInfoWithPic(getCurContext(), originPics, newPics);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo picker sees every result; each selector handles only its own request code.
        mPhotoPicker.onActivityResult(requestCode, resultCode, data);

        if(requestCode == REQUEST_CODE_SELECT_SHOP) {
            mSelectShop.onActivityResult(requestCode, resultCode, data);
        }else if(requestCode == REQUEST_CODE_SELECT_JOB){
            mSelectJob.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast. The name is
     * trimmed, so a name of only spaces is rejected. The password rule applies only in add mode.
     */
    private boolean inputRule() {
        int nameLen = mAccountName.getValue().trim().length();
        String password = mAccountPassword.getValue();
        int jobLen = mSelectJob.getValue().length();
        int shopLen = mSelectShop.getValue().length();

        if (nameLen == 0) {
            ToastUtil.showShort(getCurContext(), getString(R.string.ws_employee_add_name_error));
            return false;
        } else if (mType == 1 && !CheckUtil.checkPassword(password)) {
            ToastUtil.showShort(getCurContext(), getString(R.string.ws_employee_add_password_error));
            return false;
        }else if (jobLen == 0) {
            ToastUtil.showShort(getCurContext(), getString(R.string.ws_employee_add_job_error));
            return false;
        }else if (shopLen == 0) {
            ToastUtil.showShort(getCurContext(), getString(R.string.ws_employee_add_shop_error));
            return false;
        }

        return true;
    }


}
