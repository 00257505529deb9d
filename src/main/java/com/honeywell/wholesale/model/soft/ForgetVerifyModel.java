/*
 * Backs the forgotten-password verification step with two calls. One requests a verification
 * message and the other checks a phone number together with its code. Each passes the caller's
 * entity unchanged as the body and hands the call and callback to the inherited subscribe.
 */
package com.honeywell.wholesale.model.soft;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.soft.SoftForgetVerifyContract;
import com.honeywell.wholesale.entity.soft.SoftCheckForgetPwdVerifyInfo;
import com.honeywell.wholesale.entity.soft.SoftCheckForgetPwdVerifyInfoResult;
import com.honeywell.wholesale.entity.soft.SoftGetVerifyInfo;
import com.honeywell.wholesale.entity.soft.SoftGetVerifyResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class ForgetVerifyModel extends BaseModel implements SoftForgetVerifyContract.IForgetVerifyModel {

    /**
     * Requests a verification message through softVerifyMessage, the same endpoint that
     * SoftRegisterModel and SoftVerifyCodeModel use.
     */
    @Override
    public void verifyMessage(SoftGetVerifyInfo params, HttpResultCallBack<SoftGetVerifyResult> dataResultHttpCallback) {
        subscribe(this.getAPIService().softVerifyMessage(params), dataResultHttpCallback);
    }

    /**
     * Checks the phone number and code through foundPwdVerifyVcode; the result type tells the
     * caller whether the check passed.
     */
    @Override
    public void verifyPhoneAndVcode(SoftCheckForgetPwdVerifyInfo params, HttpResultCallBack<SoftCheckForgetPwdVerifyInfoResult> callback) {
        subscribe(this.getAPIService().foundPwdVerifyVcode(params), callback);
    }
}
