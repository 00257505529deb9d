/*
 * Defines sign-in and sign-out. login on the presenter takes no argument, so the credentials come
 * from the view's getUserLoginInfo, and the model sends them with a UserResult callback. The
 * view's only navigation targets are toMain and toRegister.
 */
package com.honeywell.wholesale.contract;

import android.content.Context;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.LogoutResult;
import com.honeywell.wholesale.entity.UserInfo;
import com.honeywell.wholesale.entity.UserResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class LoginContract {
    /**
     * 数据交互层，负责异步数据获取和业务逻辑处理
     */
    public interface ILoginModel {
        void login(UserInfo model, HttpResultCallBack<UserResult> httpResultCallBack);
        void logout(Context context, HttpResultCallBack<LogoutResult> httpCallBack);
        /**
         * Unlike login and logout it takes no callback, and it needs both the submitted UserInfo
         * and the returned UserResult together.
         */
        void saveUserInfo(Context context, UserInfo userInfo, UserResult userResult);
    }

    /**
     * 业务逻辑层
     */
    public interface ILoginPresenter {
        void login();
        void logout(Context context);
    }

    /**
     * UI交互层,负责界面的UI交互，动画展示及用户输入的数据校验
     */
    public interface ILoginView extends BaseViewInterface {
        UserInfo getUserLoginInfo();
        void toMain();
        void toRegister();
    }
}
