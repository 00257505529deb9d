/*
 * Submits the registration details with a single API call, passing the entity unchanged to the
 * inherited subscribe.
 */
package com.honeywell.wholesale.model.soft;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.soft.SoftRegisterInfoContract;
import com.honeywell.wholesale.entity.soft.SoftRegisterInfo;
import com.honeywell.wholesale.entity.soft.UserRegisterinfoResult;

public class RegisterInfoModel extends BaseModel implements SoftRegisterInfoContract.IRegisterInfoModel {
    /**
     * Unlike most sibling models, the callback here is a BasePresenter.SimpleCallBack rather than
     * an HttpResultCallBack.
     */
    @Override
    public void commit(SoftRegisterInfo params, BasePresenter.SimpleCallBack<UserRegisterinfoResult> callback) {
        subscribe(this.getAPIService().registerInfo(params), callback);

    }
}
