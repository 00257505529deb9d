/*
 * Submits a new password with a single resetPassword call, passing the entity and callback to the
 * inherited subscribe.
 */
package com.honeywell.wholesale.model.soft;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.soft.SoftTypeNewPwdContact;
import com.honeywell.wholesale.entity.soft.SoftResetPwdInfo;
import com.honeywell.wholesale.entity.soft.SoftResetPwdResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class SoftNewPwdModel extends BaseModel implements SoftTypeNewPwdContact.IITypeNewPwdModel {
    /**
     * The caller's SoftResetPwdInfo is sent unchanged as the request body.
     */
    @Override
    public void commit(SoftResetPwdInfo params, HttpResultCallBack<SoftResetPwdResult> callback) {
        subscribe(this.getAPIService().resetPassword(params), callback);
    }
}
