/*
 * Signs the user in and out. login copies the company account, login name and password from the
 * view into a fresh UserInfo and replaces that password with the digest from DigistUtil. It clears
 * stored login data, then sends the request. On success it saves the view's full info together
 * with the server reply, initializes GlobalCache and moves to the main screen. logout calls the
 * model, and on success clears stored login and contact data and the shared cache before starting
 * LoginActivity.
 */
package com.honeywell.wholesale.presenter;

import android.content.Context;
import android.content.Intent;

import com.honeywell.lib.utils.DigistUtil;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.LoginContract;
import com.honeywell.wholesale.entity.LogoutResult;
import com.honeywell.wholesale.entity.UserInfo;
import com.honeywell.wholesale.entity.UserResult;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.model.LoginModel;
import com.honeywell.wholesale.ui.activity.LoginActivity;
import com.honeywell.wholesale.ui.util.GlobalCache;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

public class LoginPresenter extends BasePresenter implements LoginContract.ILoginPresenter {

    private LoginContract.ILoginView mLoginView;
    private LoginContract.ILoginModel mLoginModel;

    public LoginPresenter(LoginContract.ILoginView view) {
        this.mLoginView = view;
        mLoginModel = new LoginModel();
    }

    @Override
    public void login() {
        final UserInfo userInfo = mLoginView.getUserLoginInfo();
        // A fresh object means only these three fields are sent. The caller's userInfo keeps its
        // original password, and that object, not the digested copy, is what saveUserInfo receives
        // below.
        UserInfo simpleLoginInfo = new UserInfo(userInfo.getCompany_account(), userInfo.getLogin_name(), userInfo.getPassword());
        simpleLoginInfo.setPassword(DigistUtil.getSHA256StrJava(simpleLoginInfo.getPassword()));
        // Cleared before the request, so after a failed login no earlier session data remains
        // stored.
        PreferenceUtil.clearUserLoginInfo(mLoginView.getCurContext());
        mLoginModel.login(simpleLoginInfo, new BasePresenter.SimpleCallBack<UserResult>(mLoginView) {
            @Override
            public void success(UserResult data) {
                mLoginModel.saveUserInfo(mLoginView.getCurContext(), userInfo, data);
                // GlobalCache is initialized only after the new user info is saved, and navigation
                // to the main screen comes last.
                GlobalCache.getInstance().init(mLoginView.getCurContext());
                mLoginView.toMain();
            }
        });
    }

    @Override
    public void logout(final Context context) {
        mLoginModel.logout(context, new SimpleCallBack<LogoutResult>(mLoginView) {
            @Override
            public void success(LogoutResult data) {
                // Local data is cleared only when the server logout succeeds.
                PreferenceUtil.clearUserLoginInfo(context);
                PreferenceUtil.clearUserContact(context);
                CommonCache.getInstance(context).clearGlobalData();
                Intent intent = new Intent(context, LoginActivity.class);
                // The new-task flag lets the activity start even when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
