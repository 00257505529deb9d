/*
 * Second step of password recovery: takes the phone number from the previous screen, lets the user
 * request an SMS code and then submit it. A SoftForgetVerifyPhonePresenter does the work and pulls
 * data back through getVerifyTelInfo for sending the code, getVerifyInfo for checking it, and
 * verifyButton. When the code is accepted the presenter calls toNewPassword, which passes the
 * phone and code on to SoftNewPasswordActivity. onDestroy cancels the presenter.
 */
package com.honeywell.wholesale.ui.activity.soft;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.soft.SoftForgetVerifyContract;
import com.honeywell.wholesale.entity.soft.SoftCheckForgetPwdVerifyInfo;
import com.honeywell.wholesale.entity.soft.SoftGetVerifyInfo;
import com.honeywell.wholesale.presenter.soft.SoftForgetVerifyPhonePresenter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.widgets.InputItem;

/**
 * 类描述：软件端忘记密码验证
 */
public class SoftForgetPwdVerifyActivity extends WholesaleTitleBarActivity implements SoftForgetVerifyContract.IForgetVerifyView {


     /**
      * Set in initIntentValue from the "forget_password_phone" extra; null when that extra is
      * absent.
      */
     String phoneNo;
    /**
     * 校验验证码
     */
     InputItem mForgetVerifyPhone;

    /**
     * 验证码
     */
     Button getVerifyCode;
    /**
     * 确认
     */
     Button mConfirmBtn;

    /**
     * 管理类
     */
    SoftForgetVerifyContract.IForgetVerifyPresenter presenter;

    /**
     * Holds the last request built by getVerifyTelInfo; each call replaces it.
     */
    SoftGetVerifyInfo softGetVerifyInfo;

    @Override
    protected void initTitle(TextView mTxtTitle) {
        super.initTitle(mTxtTitle);
        mTxtTitle.setText(R.string.ws_find_pwd);
    }

    @Override
    protected void initView() {
        super.initView();


        presenter = new SoftForgetVerifyPhonePresenter(this);
        mForgetVerifyPhone = findView(R.id.il_password_verify);
        mConfirmBtn = findView(R.id.btn_confirm);
        getVerifyCode= findView(R.id.il_get_verify);

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The presenter reads the phone and typed code through getVerifyInfo.
                presenter.commit();
            }
        });

        getVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Sends the SMS code request; the presenter builds it from getVerifyTelInfo.
               presenter.verifyMessage();

            }
        });

    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        phoneNo = getIntent().getStringExtra("forget_password_phone");
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_soft_forgetpwd_verifty;
    }



    @Override
    public void toNewPassword(String verifyCode) {
        Intent intent = new Intent(this, SoftNewPasswordActivity.class);
        // Both keys are read in SoftNewPasswordActivity.initIntentValue.
        intent.putExtra("forget_password_phone",phoneNo);
        intent.putExtra("forget_verify_code",verifyCode);
        startActivity(intent);
        // Finishing removes this screen, so Back from the new-password step does not return here.
        finish();

    }

    @Override
    public SoftCheckForgetPwdVerifyInfo getVerifyInfo() {
        SoftCheckForgetPwdVerifyInfo info=new SoftCheckForgetPwdVerifyInfo(phoneNo, mForgetVerifyPhone.getValue());
        return info;
    }

    @Override
    public SoftGetVerifyInfo getVerifyTelInfo() {
        // A new object is built on each request, from the fixed type value "4" and the phone
        // passed in from the previous screen.
        softGetVerifyInfo=new SoftGetVerifyInfo("4",phoneNo);
        return softGetVerifyInfo;
    }

    @Override
    public Button verifyButton() {
        // Hands the send-code button to the presenter.
        return getVerifyCode;
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {

        // The presenter is cancelled before the base class tears the activity down.
        presenter.cancel();
        super.onDestroy();
    }
}
