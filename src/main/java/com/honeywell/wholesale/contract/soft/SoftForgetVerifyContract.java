/*
 * Declares the roles for the code-check step of a forgotten-password flow. The view supplies two
 * inputs, getVerifyTelInfo for requesting a code and getVerifyInfo for checking phone and code,
 * and exposes its verify Button. toNewPassword carries the phone number forward, and each of the
 * two model calls reports through its own HttpResultCallBack result type.
 */
package com.honeywell.wholesale.contract.soft;

import android.widget.Button;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.soft.SoftCheckForgetPwdVerifyInfo;
import com.honeywell.wholesale.entity.soft.SoftCheckForgetPwdVerifyInfoResult;
import com.honeywell.wholesale.entity.soft.SoftGetVerifyInfo;
import com.honeywell.wholesale.entity.soft.SoftGetVerifyResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

/**
 * ForgetVerify页面相关接口
 *
 */
public class SoftForgetVerifyContract {

    public interface IForgetVerifyView extends BaseViewInterface {
        SoftCheckForgetPwdVerifyInfo getVerifyInfo();
        void toNewPassword(String phoneNo);
        Button verifyButton();
        SoftGetVerifyInfo getVerifyTelInfo();
    }

    public interface IForgetVerifyPresenter{
        void commit();
        void verifyMessage();
        void cancel();
    }

    public interface IForgetVerifyModel{
        void verifyMessage(SoftGetVerifyInfo forgetPasswordInfo, HttpResultCallBack<SoftGetVerifyResult> callBack);
        void verifyPhoneAndVcode(SoftCheckForgetPwdVerifyInfo softForgetVerifyModel, HttpResultCallBack<SoftCheckForgetPwdVerifyInfoResult> callBack);
    }
}
