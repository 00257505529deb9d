/*
 * Connects an employee-account screen to AccountModel, and each public method makes at most one
 * model request. The request input comes either from the view's current EmployeeItem or from the
 * method's arguments. Each reply goes to a SimpleCallBack built with the view, and that callback
 * pushes the result back to the view. Listing resolves the company code from stored preferences,
 * caches the returned employees in CommonCache, and then turns them into adapter rows. Adding and
 * editing replace the plain password with its SHA-256 digest before sending. Showing details
 * parses JSON locally and makes no request.
 */
package com.honeywell.wholesale.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.honeywell.lib.utils.DigistUtil;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.AccountContract;
import com.honeywell.wholesale.entity.EmployeeExpireTime;
import com.honeywell.wholesale.entity.EmployeeId;
import com.honeywell.wholesale.entity.EmployeeListResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.ExpiredaysResult;
import com.honeywell.wholesale.entity.ShopListInfo;
import com.honeywell.wholesale.entity.entity_profile.EmployeeItem;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.model.AccountModel;
import com.honeywell.wholesale.ui.adapter.AccountListAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountPresenter implements AccountContract.IAccountPresenter {

    private AccountContract.IAccountView mAccountView;

    private AccountContract.IAccountModel mAccountModel;

    private Context mContext;

    public AccountPresenter(Context context, AccountContract.IAccountView accountView) {
        this.mAccountView = accountView;
        this.mAccountModel = new AccountModel();
        this.mContext = context;
    }

    @Override
    public void getAccountList() {
        // The request is scoped to the company code of the user info saved in preferences, so that
        // info must already be stored before this runs.
        ShopListInfo shopListInfo = new ShopListInfo(PreferenceUtil.getUserBasicInfo(mContext).getCompanyCode());
        mAccountModel.getEmployeeQuery(shopListInfo, new BasePresenter.SimpleCallBack<EmployeeListResult>(mAccountView) {

            @Override
            public void success(EmployeeListResult result) {
                ArrayList<EmployeeItem> employeeList = result.employeeItems;
                // A null list skips both the cache write and the view update, so the view keeps
                // whatever it showed before. An empty list is still cached and produces an empty
                // row list.
                if (employeeList != null) {
                    CommonCache.getInstance(mContext).saveCompanyEmployeeQuery(employeeList);
                    updateEmployeeList(employeeList);
                }
            }
        });
    }

    @Override
    public void addAccountInfo(Context context, ArrayList<String> pictures) {
        EmployeeItem accountInfo = mAccountView.getEmployeeItem();
        // The digest overwrites the password field on the object the view returned, so that object
        // holds the hash from this point on.
        accountInfo.password = DigistUtil.getSHA256StrJava(accountInfo.password);
        mAccountModel.addEmployeeWithPic(context, accountInfo, pictures, new BasePresenter.SimpleCallBack<EmployeeId>(mAccountView) {
            @Override
            public void success(EmployeeId result) {
                // The first flag marks the add flow (the edit flow passes true) and the second
                // flag marks the outcome.
                mAccountView.success(false, true);
            }

            @Override
            public void onFailed(String msg, int code) {
                // The base failure handling runs first, and only then is the view told that the
                // add failed.
                super.onFailed(msg, code);
                mAccountView.success(false, false);
            }
        });
    }

    @Override
    public void editAccountInfoWithPic(Context context, ArrayList<String> picNewPath, ArrayList<String> oldUrl) {
        EmployeeItem accountInfo = mAccountView.getEmployeeItem();
        String originPaw = accountInfo.password;
        // TextUtils.isEmpty is true for null or zero length. In that case an empty string is sent
        // instead of a digest, so a blank password is never hashed.
        accountInfo.password = TextUtils.isEmpty(originPaw) ? "" : DigistUtil.getSHA256StrJava(originPaw);
        mAccountModel.updateEmployeeWithPic(context, accountInfo, picNewPath, oldUrl, new BasePresenter.SimpleCallBack<EmptyResult>(mAccountView) {
            @Override
            public void success(EmptyResult result) {
                mAccountView.success(true, true);
            }

            @Override
            public void onFailed(String msg, int code) {
                super.onFailed(msg, code);
                mAccountView.success(true, false);
            }

        });

    }

    @Override
    public void deleteAccountInfo(Context context) {
        EmployeeItem accountInfo = mAccountView.getEmployeeItem();
        EmployeeId id = new EmployeeId();
        id.employeeId = accountInfo.employeeId;
        // Only the id is sent. No onFailed override exists here, so the view hears of failures
        // only through SimpleCallBack's default handling.
        mAccountModel.deleteEmployee(id, new BasePresenter.SimpleCallBack<EmptyResult>(mAccountView) {
            @Override
            public void success(EmptyResult result) {
                mAccountView.deleteAccountSuccess();
            }
        });
    }

    @Override
    public void getAccountInfoDetail(String accountString) {
        // No request is made here: the view gets whatever the JSON string decodes to.
        EmployeeItem accountInfo = JsonUtil.fromJson(accountString, EmployeeItem.class);
        mAccountView.updateAccountDetail(accountInfo);
    }

    /**
     * Wraps each employee in an ItemBean, keeping list order. For example, three employees give
     * three rows in the same order. The size check only skips the loop, so an empty input still
     * sends an empty list to the view.
     */
    private void updateEmployeeList(ArrayList<EmployeeItem> employeesList) {
        List<AccountListAdapter.ItemBean> mListObjects = new ArrayList<>();
        if (employeesList.size() != 0) {
            for (int i = 0; i < employeesList.size(); i++) {
                EmployeeItem iterator = employeesList.get(i);
                AccountListAdapter.ItemBean ItemBean = new AccountListAdapter.ItemBean(iterator);
                mListObjects.add(ItemBean);
            }
        }
        mAccountView.updateAccountList(mListObjects);
    }

    /**
     * 获取员工有效期
     */
    @Override
    public void getExpireDate() {
        mAccountModel.getExpireDate(new BasePresenter.SimpleCallBack<ExpiredaysResult>(mAccountView) {
            @Override
            public void success(ExpiredaysResult result) {
                // A null result is dropped silently rather than passed on to the view.
                if (result != null) {
                    mAccountView.updateExpireDate(result);
                }

            }
        });
    }

    /**
     * 设置员工有效期
     */
    @Override
    public void setExpireTime(long employeeId, long monthNum) {
        EmployeeExpireTime expireTime = new EmployeeExpireTime();
        expireTime.employeeId = employeeId;
        expireTime.monthNum = monthNum;
        mAccountModel.setExpireDate(expireTime, new BasePresenter.SimpleCallBack<ExpiredaysResult>(mAccountView) {
            @Override
            public void success(ExpiredaysResult result) {
                // The returned ExpiredaysResult is ignored, and the view only learns that the call
                // succeeded.
                mAccountView.setExpireDateSuccess();
            }
        });
    }

}
