/*
 * Declares the view, presenter and model roles for managing employee accounts. The presenter takes
 * input from its arguments or from the view, calls the model, and the model reports back through
 * HttpResultCallBack with EmployeeListResult, EmployeeId, EmptyResult or ExpiredaysResult. The
 * view then gets the outcome through the matching update or success method.
 */
package com.honeywell.wholesale.contract;

import android.content.Context;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.EmployeeExpireTime;
import com.honeywell.wholesale.entity.EmployeeId;
import com.honeywell.wholesale.entity.EmployeeListResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.ExpiredaysResult;
import com.honeywell.wholesale.entity.ShopListInfo;
import com.honeywell.wholesale.entity.entity_profile.EmployeeItem;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.adapter.AccountListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AccountContract {

    public interface IAccountView extends BaseViewInterface {
        void success(boolean isInfoAdd, boolean isShowAlert);
        //显示获取到的账号列表信息
        void updateAccountList(List<AccountListAdapter.ItemBean> datas);
        //显示获取到的账号详细信息
        void updateAccountDetail(EmployeeItem employee);

        void deleteAccountSuccess();

        void updateAccountSuccess(boolean isUpdatePic);

        /**
         * Gives the presenter the account being shown, since deleteAccountInfo and the edit and
         * add calls take no EmployeeItem argument.
         */
        EmployeeItem getEmployeeItem();

        /**
         * Receives the ExpiredaysResult that getExpireDate obtains from the model.
         */
        void updateExpireDate(ExpiredaysResult result);

        void setExpireDateSuccess();
    }

    public interface IAccountPresenter {
        //获取用户账号列表信息
        void getAccountList();
        //获取用户账号详细信息
        void getAccountInfoDetail(String eid);
        //删除指定的账号信息
        void deleteAccountInfo(Context context);
        //编辑账号指定的账号信息
        void editAccountInfoWithPic(Context context, ArrayList<String> picPaths, ArrayList<String> removedPics);
        //添加指定的账号信息
        void addAccountInfo(Context context, ArrayList<String> picPaths);

        void getExpireDate();

        /**
         * Takes raw start and end times; the model's setExpireDate takes an EmployeeExpireTime,
         * and success reaches the view through setExpireDateSuccess.
         */
        void setExpireTime(long startTime, long endTime);
    }


    /**
     * The WithPic calls add a Context and image path lists; only the update variant also takes
     * removedPics, and add answers with the new EmployeeId while update answers with EmptyResult.
     */
    public interface IAccountModel {
        //获取获取用户账号列表信息
        void getEmployeeQuery(ShopListInfo shopListInfo, HttpResultCallBack<EmployeeListResult> callBack);

        //删除指定的账号信息
        void deleteEmployee(EmployeeId id, HttpResultCallBack<EmptyResult> callBack);
        //添加指定的账号信息
        void addEmployee(EmployeeItem itemBean, HttpResultCallBack<EmployeeId> callBack);
        //编辑指定的账号信息
        void updateEmployee(EmployeeItem itemBean, HttpResultCallBack<EmptyResult> callBack);

        void getCompanyResidueDate();

        //编辑账号指定的账号信息
        void updateEmployeeWithPic(Context context, EmployeeItem employee, ArrayList<String> picPaths, ArrayList<String> removedPics,HttpResultCallBack<EmptyResult> callBack);
        //添加指定的账号信息
        void addEmployeeWithPic(Context context, EmployeeItem employee, ArrayList<String> picPaths, HttpResultCallBack<EmployeeId>  callBack);

        void getExpireDate(HttpResultCallBack<ExpiredaysResult> callBack);

        void setExpireDate(EmployeeExpireTime expireTime, HttpResultCallBack<ExpiredaysResult> callBack);

    }
}
