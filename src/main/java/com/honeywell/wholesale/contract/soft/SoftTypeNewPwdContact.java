/*
 * Declares the roles for entering a new password. The presenter's commit takes nothing, and the
 * view supplies a SoftResetPwdInfo and can close itself. The model submits that info and answers
 * with SoftResetPwdResult through an HttpResultCallBack.
 */
package com.honeywell.wholesale.contract.soft;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.soft.SoftResetPwdInfo;
import com.honeywell.wholesale.entity.soft.SoftResetPwdResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class SoftTypeNewPwdContact {

    public interface ITypeNewPwdView extends BaseViewInterface {

        SoftResetPwdInfo getResetPasswordInfo();

        void closeActivity();
    }

    public interface ITypeNewPwdPresenter{

        void commit();

    }

    public interface IITypeNewPwdModel{

        void commit(SoftResetPwdInfo softResetPwdInfo, HttpResultCallBack<SoftResetPwdResult> callBack);
    }
}
