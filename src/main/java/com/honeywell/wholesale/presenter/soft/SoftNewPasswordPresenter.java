/*
 * Final step of password recovery: it reads the reset details from the view, submits them, and
 * closes the screen once the server accepts them; on failure the screen stays open and
 * SimpleCallBack handles the error.
 */
package com.honeywell.wholesale.presenter.soft;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.soft.SoftTypeNewPwdContact;
import com.honeywell.wholesale.entity.soft.SoftResetPwdInfo;
import com.honeywell.wholesale.entity.soft.SoftResetPwdResult;
import com.honeywell.wholesale.model.soft.SoftNewPwdModel;

public class SoftNewPasswordPresenter extends BasePresenter implements SoftTypeNewPwdContact.ITypeNewPwdPresenter {
    
    private SoftTypeNewPwdContact.ITypeNewPwdView newPwdView;
    private SoftTypeNewPwdContact.IITypeNewPwdModel newPwdModel;

    public SoftNewPasswordPresenter(SoftTypeNewPwdContact.ITypeNewPwdView view) {
        this.newPwdView = view;
        // Each presenter creates and owns its own SoftNewPwdModel.
        this.newPwdModel = new SoftNewPwdModel();
    }

    @Override
    public void commit() {
        SoftResetPwdInfo info = newPwdView.getResetPasswordInfo();
        newPwdModel.commit(info, new SimpleCallBack<SoftResetPwdResult>(newPwdView) {
            @Override
            public void success(SoftResetPwdResult softResetPwdResult) {
                newPwdView.closeActivity();
            }
        });
    }

}
