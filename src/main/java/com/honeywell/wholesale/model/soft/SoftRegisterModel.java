/*
 * Backs phone registration. It can request a verification message and submit the phone number with
 * its code, each by passing the entity unchanged to the inherited subscribe. Its saveRegisterInfo
 * does not save anything.
 */
package com.honeywell.wholesale.model.soft;

import android.content.Context;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.soft.SoftRegisterContract;
import com.honeywell.wholesale.entity.UserInfo;
import com.honeywell.wholesale.entity.UserResult;
import com.honeywell.wholesale.entity.soft.SoftCheckRegisterVerifyInfo;
import com.honeywell.wholesale.entity.soft.SoftCheckRegisterVerifyResult;
import com.honeywell.wholesale.entity.soft.SoftGetVerifyInfo;
import com.honeywell.wholesale.entity.soft.SoftGetVerifyResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class SoftRegisterModel extends BaseModel implements SoftRegisterContract.IRegisterModel {
    /**
     * Submits the phone number and code through registerTel; the result says whether registration
     * verification passed.
     */
    @Override
    public void register(SoftCheckRegisterVerifyInfo params, HttpResultCallBack<SoftCheckRegisterVerifyResult> callback) {
        subscribe(this.getAPIService().registerTel(params), callback);
    }

    /**
     * Uses the same softVerifyMessage endpoint as the forgotten-password models, so a change to
     * that call affects registration as well.
     */
    @Override
    public void verifyMessage(SoftGetVerifyInfo params, HttpResultCallBack<SoftGetVerifyResult> dataResultHttpCallback) {
        subscribe(this.getAPIService().softVerifyMessage(params), dataResultHttpCallback);
    }

    @Override
    public void saveRegisterInfo(Context context, UserInfo params, UserResult data) {
        // Nothing to do.
    }

}
