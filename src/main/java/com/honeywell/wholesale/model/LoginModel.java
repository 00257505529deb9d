/*
 * Handles login and logout requests and stores the logged-in user's basic details in preferences.
 * saveUserInfo is meant to run after a login result is available, since it needs both the UserInfo
 * that was sent and the UserResult that came back.
 */
package com.honeywell.wholesale.model;

import android.content.Context;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.LoginContract;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.LogoutResult;
import com.honeywell.wholesale.entity.UserInfo;
import com.honeywell.wholesale.entity.UserResult;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

public class LoginModel extends BaseModel implements LoginContract.ILoginModel {

    @Override
    public void login(UserInfo userInfo, HttpResultCallBack<UserResult> callback) {
        subscribe(getAPIService().userLogin(userInfo), callback);
    }

    @Override
    public void saveUserInfo(Context context, UserInfo userInfo, UserResult userResult) {
        BasicUserInfoBean basicUserInfoBean = new BasicUserInfoBean(userInfo, userResult);
        // The stored bean and its name and company code must be non-null here, because
        // equalsIgnoreCase is called on them directly.
        BasicUserInfoBean oldUserInfo = PreferenceUtil.getUserBasicInfo(context);
        if (oldUserInfo.getName().equalsIgnoreCase(basicUserInfoBean.getName())
                && oldUserInfo.getCompanyCode().equalsIgnoreCase(basicUserInfoBean.getCompanyCode())) {
            basicUserInfoBean.setShopName(oldUserInfo.getShopName());
            basicUserInfoBean.setShopId(oldUserInfo.getShopId());
        } else {
            PreferenceUtil.clearUserContact(context);
        }
        PreferenceUtil.saveUserLoginInfo(context, basicUserInfoBean);
    }


    @Override
    public void logout(Context context, HttpResultCallBack<LogoutResult> callback) {
        // Logout carries no data of its own, so a fresh EmptyResult is sent as the request body.
        subscribe(getAPIService().userLogout(new EmptyResult()), callback);
    }
}
