/*
 * Backs the forgotten-password screen. It fetches a captcha image and checks the captcha together
 * with the phone number.
 */
package com.honeywell.wholesale.model.soft;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.soft.SoftFoundPasswordContract;
import com.honeywell.wholesale.entity.soft.SoftCaptchaInfo;
import com.honeywell.wholesale.entity.soft.SoftFoundPasswordVerify;
import com.honeywell.wholesale.entity.soft.SoftFoundPasswordVerifyResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class SoftForgetPasswordModel extends BaseModel implements SoftFoundPasswordContract.IFoundPasswordModel {

    /**
     * The captcha comes back as a raw ResponseBody, so it goes through subscribeO to a plain
     * Observer instead of the HttpResultCallBack path.
     */
    @Override
    public void getVerifyImage(SoftCaptchaInfo params, Observer<ResponseBody> dataResultHttpCallback) {
        subscribeO(getAPIService().getCaptcha(params), dataResultHttpCallback);
    }

    /**
     * Sends the captcha and phone check through foundPwdVerify with the usual callback.
     */
    @Override
    public void verifyImageAndPhone(SoftFoundPasswordVerify params, HttpResultCallBack<SoftFoundPasswordVerifyResult> callback) {
        subscribe(this.getAPIService().foundPwdVerify(params), callback);
    }
}
