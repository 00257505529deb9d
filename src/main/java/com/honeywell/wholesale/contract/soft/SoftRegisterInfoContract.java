/*
 * Declares the roles for submitting registration details. The view provides a SoftRegisterInfo and
 * moves on with toCompleteActivity. The model's commit reports through
 * BasePresenter.SimpleCallBack rather than the HttpResultCallBack used elsewhere here.
 */
package com.honeywell.wholesale.contract.soft;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.soft.SoftRegisterInfo;
import com.honeywell.wholesale.entity.soft.UserRegisterinfoResult;

/**
 * 注册信息页相关接口
 *
 */
public class SoftRegisterInfoContract {

    public interface IRegisterInfoView extends BaseViewInterface {
        SoftRegisterInfo getRegistInfo();
        void toCompleteActivity();
    }

    public interface IRegisterInfoPresenter{
        void commit();
    }

    public interface IRegisterInfoModel{
        void commit(SoftRegisterInfo registerInfo, BasePresenter.SimpleCallBack<UserRegisterinfoResult> callBack);
    }
}
