/*
 * Declares the roles for a registration split across two screens, each with its own view,
 * presenter and model interface. The register screen requests a verification code, checks it
 * together with the phone number, and passes both to toCompleteActivity. The completion screen's
 * view can then move on with toLogin.
 */
package com.honeywell.wholesale.contract.soft;

import android.content.Context;
import android.widget.Button;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.UserInfo;
import com.honeywell.wholesale.entity.UserResult;
import com.honeywell.wholesale.entity.soft.SoftCheckRegisterVerifyInfo;
import com.honeywell.wholesale.entity.soft.SoftCheckRegisterVerifyResult;
import com.honeywell.wholesale.entity.soft.SoftGetVerifyInfo;
import com.honeywell.wholesale.entity.soft.SoftGetVerifyResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

/**
 * 注册页相关接口
 *
 */

public class SoftRegisterContract {

    public interface IRegisterView extends BaseViewInterface{
        SoftCheckRegisterVerifyInfo getCheckVerifyInfo();
        void toCompleteActivity(String phoneNo, String vcode);
        Button verifyButton();
        SoftGetVerifyInfo getVerifyTelInfo();
    }

    public interface ICompletedView extends BaseViewInterface{
        void toLogin();
    }

    public interface IRegisterPresenter{
        void register();
        void verifyMessage();
        void cancel();
    }
    public interface ICompletedPresenter{
        void completed();
    }

    public interface IRegisterModel{
        /**
         * Has the same shape as the forgotten-password model's verifyMessage: it takes a
         * SoftGetVerifyInfo and answers with SoftGetVerifyResult.
         */
        void verifyMessage(SoftGetVerifyInfo forgetPasswordInfo, HttpResultCallBack<SoftGetVerifyResult> callBack);
        void register(SoftCheckRegisterVerifyInfo checkRegisterVerifyInfo, HttpResultCallBack<SoftCheckRegisterVerifyResult> callBack);
        /**
         * Needs a Context plus both UserInfo and UserResult, the same signature as the login
         * model's saveUserInfo.
         */
        void saveRegisterInfo(Context myContext, UserInfo data, UserResult userResult);
    }

    /**
     * Neither method takes arguments or a callback, so nothing in this interface reports a result
     * back to the presenter.
     */
    public interface ICompletedModel{
        void completed();
        void saveCompletedInfo();
    }
}
