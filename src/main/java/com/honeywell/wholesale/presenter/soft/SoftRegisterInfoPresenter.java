/*
 * Submits the registration details gathered by the view and moves the user to the completion
 * screen once the server accepts them. Only success is overridden, so failures keep the base
 * SimpleCallBack behaviour and the user stays on the form.
 */
package com.honeywell.wholesale.presenter.soft;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.soft.SoftRegisterInfoContract;
import com.honeywell.wholesale.entity.soft.SoftRegisterInfo;
import com.honeywell.wholesale.entity.soft.UserRegisterinfoResult;
import com.honeywell.wholesale.model.soft.RegisterInfoModel;

public class SoftRegisterInfoPresenter extends BasePresenter implements SoftRegisterInfoContract.IRegisterInfoPresenter{

    private SoftRegisterInfoContract.IRegisterInfoModel registerInfoModel;
    private SoftRegisterInfoContract.IRegisterInfoView registerInfoView;

    public SoftRegisterInfoPresenter(SoftRegisterInfoContract.IRegisterInfoView view) {
        this.registerInfoView = view;
        this.registerInfoModel = new RegisterInfoModel();
    }

    @Override
    public void commit() {
        // The details are read at commit time, so whatever the form holds when the user submits is
        // what gets sent.
        SoftRegisterInfo info = registerInfoView.getRegistInfo();
        registerInfoModel.commit(info, new SimpleCallBack<UserRegisterinfoResult>(registerInfoView) {
            @Override
            public void success(UserRegisterinfoResult userRegisterinfoResult) {
                registerInfoView.toCompleteActivity();
            }
        });
    }
}
