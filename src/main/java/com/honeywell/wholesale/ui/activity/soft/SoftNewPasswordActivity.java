/*
 * Last step of password recovery: takes the phone and verification code from the intent, collects
 * a new password twice and submits it through a SoftNewPasswordPresenter. The commit button runs
 * inputRule locally. Only when it passes does the presenter commit, reading the request from
 * getResetPasswordInfo. The presenter can close the screen through closeActivity.
 */
package com.honeywell.wholesale.ui.activity.soft;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.lib.utils.DigistUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.soft.SoftTypeNewPwdContact;
import com.honeywell.wholesale.entity.soft.SoftResetPwdInfo;
import com.honeywell.wholesale.presenter.soft.SoftNewPasswordPresenter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.CheckUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;

/**
 * 类描述：软件登录 重置密码
 */
public class SoftNewPasswordActivity extends WholesaleTitleBarActivity implements SoftTypeNewPwdContact.ITypeNewPwdView {

    /**
     * 新密码
     */
    InputItem newPwd;
    /**
     * 新密码重输
     */
    InputItem retypeNewPwd;
    /**
     * 确定按钮
     */
    Button commitBtn;

     /**
      * Filled in initIntentValue from the extras set by SoftForgetPwdVerifyActivity.toNewPassword;
      * null if the screen is opened without them.
      */
     String phoneNo;
     String verifyCode;

    SoftTypeNewPwdContact.ITypeNewPwdPresenter typeNewPwdPresenter;

    @Override
    protected void initView() {
        super.initView();
        // The presenter receives this activity as its view and calls back into
        // getResetPasswordInfo and closeActivity.
        typeNewPwdPresenter = new SoftNewPasswordPresenter(this);
        newPwd = findView(R.id.il_new_password);
        retypeNewPwd = findView(R.id.il_retype_password);
        commitBtn = findView(R.id.btn_commit);
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputRule()) {
                    // The presenter commits only after the local rules pass, so it never sees
                    // mismatched or empty input.
                    typeNewPwdPresenter.commit();
                }
            }
        });
    }


    @Override
    protected void initTitle(TextView mTxtTitle) {
        super.initTitle(mTxtTitle);
        mTxtTitle.setText(R.string.ws_new_password_title);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_soft_new_password;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        phoneNo = getIntent().getStringExtra("forget_password_phone");
        // The code arrives under "forget_verify_code" and is sent back unchanged in the reset
        // request.
        verifyCode = getIntent().getStringExtra("forget_verify_code");
    }

    @Override
    public SoftResetPwdInfo getResetPasswordInfo() {

        // Only the output of DigistUtil.getSHA256StrJava for the new password goes into the
        // request, while the phone and code are passed as received.
        SoftResetPwdInfo resetPwdInfo= new SoftResetPwdInfo(phoneNo,DigistUtil.getSHA256StrJava(newPwd.getValue()),verifyCode);

        return resetPwdInfo;
    }

    @Override
    public void closeActivity() {
        this.finish();
    }


    /***
     * 规则校验
     * @return true 通过
     */
    private boolean inputRule() {
        String password = newPwd.getValue();
        // Rules run in order: mismatch, then empty, then format. Two empty fields are equal, so
        // they pass the first check and are rejected as empty. "abc" against "abd" fails at the
        // mismatch toast before length is considered.
        if (!newPwd.getValue().equals(retypeNewPwd.getValue())) {
            ToastUtil.showShort(getCurContext(),getString(R.string.ws_password_error));
            return false;
        }

        if(newPwd.getValue().length()==0){
            ToastUtil.showShort(getCurContext(), getString(R.string.ws_password_empty));
            return false;
        }
        // The final format rule is whatever CheckUtil.checkPassword accepts; failing it shows
        // ws_employee_add_password_error.
        if (!CheckUtil.checkPassword(password)) {

            ToastUtil.showShort(getCurContext(), getString(R.string.ws_employee_add_password_error));
            return false;
        }
        return true;

    }


}
