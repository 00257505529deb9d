/*
 * Declares the roles for the captcha check that comes before password recovery. The model hands
 * the captcha back as an okhttp ResponseBody through an RxJava Observer instead of an
 * HttpResultCallBack. Because the view's setCaptchaImg takes a Bitmap, that body has to be decoded
 * between the two. The phone and image check uses the usual HttpResultCallBack.
 */
package com.honeywell.wholesale.contract.soft;

import android.graphics.Bitmap;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.soft.SoftCaptchaInfo;
import com.honeywell.wholesale.entity.soft.SoftFoundPasswordVerify;
import com.honeywell.wholesale.entity.soft.SoftFoundPasswordVerifyResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 * 验证码页面相关接口
 */

public class SoftFoundPasswordContract {
    public interface  IFoundPasswordView extends BaseViewInterface{
        SoftFoundPasswordVerify getVerifyInfo();
        String getPhoneNo();
        void setCaptchaImg(Bitmap bitmap);
        void toVerifyPhoneActivity();
    }

    public interface IFoundPasswordPresenter{
        void verifyImageAndPhone();
        void getVerifyImage();
    }

    public interface IFoundPasswordModel{
        void verifyImageAndPhone(SoftFoundPasswordVerify softFoundPasswordVerify, HttpResultCallBack<SoftFoundPasswordVerifyResult> callBack);
        void getVerifyImage(SoftCaptchaInfo captchaInfo, Observer <ResponseBody> callBack);
    }
}
