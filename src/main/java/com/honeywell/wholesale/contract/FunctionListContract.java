/*
 * Declares the view, presenter and model interfaces for the function list and login flow. The
 * presenter's login takes no arguments, while the model's login needs user info and a callback.
 */
package com.honeywell.wholesale.contract;

import android.content.Context;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.UserInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class FunctionListContract {
    public interface IFunctionListView extends BaseViewInterface {
        // go to function activity
        void toFunctionChoiceListActivity(int position);
    }

    public interface ILoginPresenter {
        // login
        void login();
    }

    /**
     * Login delivers a BasicUserInfoBean, which is the type saveUserInfo accepts.
     */
    public interface ILoginModel {
        // login
        void login(UserInfo userInfo, final HttpResultCallBack<BasicUserInfoBean> callBack);

        // save user info
        void saveUserInfo(Context context, BasicUserInfoBean basicUserInfoBean);
    }
}
