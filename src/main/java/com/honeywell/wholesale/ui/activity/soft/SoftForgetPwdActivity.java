/*
 * Collects a phone number and an image captcha for password recovery and hands them to a
 * SoftFoundPwdPresenter created in initView. Typing a number that AppValidationMgr.isPhone accepts
 * reveals the captcha area, asks the presenter for an image and enables Next. The presenter sends
 * the image back through setCaptchaImg. Pressing Next runs local empty checks, then asks the
 * presenter to verify phone and captcha, which it reads through getPhoneNo and getVerifyInfo. On
 * success the presenter calls toVerifyPhoneActivity, which forwards the number to the SMS
 * verification screen.
 */
package com.honeywell.wholesale.ui.activity.soft;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.soft.SoftFoundPasswordContract;
import com.honeywell.wholesale.entity.soft.SoftFoundPasswordVerify;
import com.honeywell.wholesale.presenter.soft.SoftFoundPwdPresenter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.util.AppValidationMgr;

/**
 * 类描述：软件端 忘记密码页面
 */
public class SoftForgetPwdActivity extends WholesaleTitleBarActivity implements SoftFoundPasswordContract.IFoundPasswordView{


     /**
      * Phone number field; its value is read by getPhoneNo, getVerifyInfo and checkDataVaild, and
      * its text changes decide whether the captcha area and Next button are usable.
      */
     InputItem mForgetPwdTel;
    /**
     * 验证码输入框
     */
     InputItem captcha;
    /**
     * 验证布局
     */
    View verifyField;
    /**
     * 验证码图片
     */
    ImageView captchaImg;
    /**
     * 刷新验证码按钮
     */
    Button changeImg;
    /**
     * 下一步按钮
     */
    Button nextStep;
    /**
     * 管理类
     */
    SoftFoundPasswordContract.IFoundPasswordPresenter foundPasswordPresenter;

    @Override
    protected void initView() {
        super.initView();

        LogUtil.e("alinmi","initView");
        // The presenter receives this activity as its view and calls back into the interface
        // methods implemented below.
        foundPasswordPresenter = new SoftFoundPwdPresenter(this);

        mForgetPwdTel = findView(R.id.il_findpwd_tel);
        captcha=findView(R.id.il_verify);
        verifyField=findView(R.id.verify_field);
        captchaImg=findView(R.id.il_verify_image);
        changeImg=findView(R.id.il_verify_change);
        nextStep=findView(R.id.btn_forgetpwd_next);

        mForgetPwdTel.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
            @Override
            public void afterTextChanged(String s) {
                // Runs after every edit: while the text is a valid phone, each further edit
                // fetches a fresh captcha image. An invalid or partial number hides the captcha
                // area and disables Next, so the verify request cannot be started.
                if(AppValidationMgr.isPhone(s)) {
                    verifyField.setVisibility(View.VISIBLE);
                    foundPasswordPresenter.getVerifyImage();
                    nextStep.setEnabled(true);
                }else{
                    verifyField.setVisibility(View.GONE);

                    nextStep.setEnabled(false);
                }
            }
        });

        changeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Requests a new captcha image; the presenter shows it through setCaptchaImg.
                foundPasswordPresenter.getVerifyImage();
            }
        });
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e("nextStep onclick");
                // Local checks run first; the presenter's verify request starts only when they
                // pass.
                if(checkDataVaild()){
                    foundPasswordPresenter.verifyImageAndPhone();
                }
            }
        });

    }


    @Override
    protected void initTitle(TextView mTxtTitle) {
        super.initTitle(mTxtTitle);
        mTxtTitle.setText(R.string.ws_find_pwd);
    }




    @Override
    protected int getLayout() {
        return R.layout.activity_soft_forgetpwd;
    }

    @Override
    public String getPhoneNo() {
        return mForgetPwdTel.getValue();
    }

    @Override
    public SoftFoundPasswordVerify getVerifyInfo() {
        // Bundles the current phone number and the typed captcha for the presenter's verification.
        SoftFoundPasswordVerify foundVerify=new SoftFoundPasswordVerify(mForgetPwdTel.getValue(),captcha.getValue());
        return foundVerify;
    }

    @Override
    public void setCaptchaImg(Bitmap bitmap) {
        captchaImg.setImageBitmap(bitmap);
    }

    @Override
    public void toVerifyPhoneActivity() {
        Intent intent = new Intent(this, SoftForgetPwdVerifyActivity.class);
        // The extra key must match the one read in SoftForgetPwdVerifyActivity.initIntentValue.
        intent.putExtra("forget_password_phone", getPhoneNo());
        startActivity(intent);
        // Finishing removes this screen, so Back from the next step does not return here.
        finish();
    }

    /****
     * 校验用户输入的数据
     * @return true 表示通过
     */
    private boolean checkDataVaild(){
        // Checks run in order and stop at the first failure with a toast: empty phone first, then
        // empty captcha. For example, a valid phone with a blank captcha shows ws_captcha_empty
        // and returns false.
        if(mForgetPwdTel.getValue().length()<=0){
            ToastUtil.showShort(getCurContext(),getString(R.string.ws_phone_empty));
            return false;
        }
        if(captcha.getValue().length()<=0){
            ToastUtil.showShort(getCurContext(),getString(R.string.ws_captcha_empty));
            return false;
        }
        return true;
    }

}
