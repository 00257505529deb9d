/*
 * Declares the roles for signing in and out. The presenter's login takes no arguments, while the
 * model's login needs a SoftUserInfo, which the view supplies through getUserLoginInfo. The
 * captcha arrives as a ResponseBody through an RxJava Observer and reaches the view as a Bitmap.
 */
package com.honeywell.wholesale.contract.soft;

import android.content.Context;
import android.graphics.Bitmap;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.LogoutResult;
import com.honeywell.wholesale.entity.UserInfo;
import com.honeywell.wholesale.entity.UserResult;
import com.honeywell.wholesale.entity.soft.SoftCaptchaInfo;
import com.honeywell.wholesale.entity.soft.SoftUserInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 * 登录页相关接口
 *
 */
public class SoftLoginContract {

    public interface ILoginView extends BaseViewInterface {
        SoftUserInfo getUserLoginInfo();
        void toMain();
        void setCaptchaImg(Bitmap bitmap);
        void showVerify();
    }

    public interface ILoginPresenter{
        void login();
        void getVerifyImage();
        void logout(Context context);
    }

    public interface ILoginModel{
        void login(SoftUserInfo softUserInfo, HttpResultCallBack<UserResult> callBack);
        void getVerifyImage(SoftCaptchaInfo captchaInfo, Observer<ResponseBody> callBack);
        /**
         * saveUserInfo and logout are the only model calls here that need a Context. saveUserInfo
         * stores a UserInfo together with the UserResult it came with.
         */
        void saveUserInfo(Context myContext, UserInfo data, UserResult userResult);
        void logout(Context myContext, HttpResultCallBack<LogoutResult> callBack);
    }
}
