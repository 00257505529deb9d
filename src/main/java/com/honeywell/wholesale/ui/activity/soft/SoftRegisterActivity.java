/*
 * Registration first step: the screen collects a phone number and a verification code and hands
 * them to a SoftRegisterPresenter, which reads them back through the view methods this activity
 * implements. The "get code" button asks the presenter to send a code; the presenter gets the
 * number from getVerifyTelInfo and the button from verifyButton. The "next" button runs the local
 * checks in checkDataVaild and only then calls register. When the presenter calls
 * toCompleteActivity, the code and phone are passed on to SoftRegisterInfoActivity and this screen
 * closes; onDestroy cancels the presenter.
 */
package com.honeywell.wholesale.ui.activity.soft;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.soft.SoftRegisterContract;
import com.honeywell.wholesale.entity.soft.SoftCheckRegisterVerifyInfo;
import com.honeywell.wholesale.entity.soft.SoftGetVerifyInfo;
import com.honeywell.wholesale.presenter.soft.SoftRegisterPresenter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.util.AppValidationMgr;

/**
 * 注册页面：手机号与验证码
 */

public class SoftRegisterActivity extends WholesaleTitleBarActivity implements SoftRegisterContract.IRegisterView {

    Button getVerifyCode;
    Button registerNextStep;
    InputItem mRegisterTel;
    InputItem VerifyiCode;
    /**
     * Created in initView before any listener is attached, so every click handler and onDestroy
     * can use it without a null check.
     */
    SoftRegisterContract.IRegisterPresenter mRegisterPresenter;


    @Override
    protected void initTitle(TextView title) {
        super.initTitle(title);
        title.setText(R.string.ws_register);
    }

    /**
     * Does not call super, so the base class's handling of the left icon is skipped; leaving the
     * screen goes through the back_login view instead.
     */
    @Override
    protected void initLeftIcon(ImageView leftIcon) {

    }

    @Override
    protected void initView() {
        super.initView();
        LogUtil.e("dev_user", "initView");
        mRegisterPresenter = new SoftRegisterPresenter(this);
        mRegisterTel = (InputItem) findView(R.id.il_register_tel);
        VerifyiCode = (InputItem) findView(R.id.il_register_verify);
        getVerifyCode = (Button) findView(R.id.il_get_verify);
        registerNextStep = (Button) findView(R.id.btn_register_next);
        getVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No local check runs before asking for a code; the presenter reads the number
                // itself through getVerifyTelInfo.
                mRegisterPresenter.verifyMessage();
            }
        });
        registerNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // register is reached only when all local checks pass; on failure a toast is shown
                // and the user stays on this screen.
                if (checkDataVaild()) {
                    mRegisterPresenter.register();
                }
            }
        });
        findView(R.id.back_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_soft_register;
    }

    /**
     * 跳转到信息完善页面
     */
    @Override
    public void toCompleteActivity(String vcode, String phone) {
        // These extra keys must match the ones read in SoftRegisterInfoActivity.initIntent,
        // otherwise the next step receives null phone and code.
        Intent intent = new Intent(this, SoftRegisterInfoActivity.class);
        intent.putExtra("register_verify_code", vcode);
        intent.putExtra("register_phone", phone);
        startActivity(intent);
        // Finishing here removes this step from the back stack, so Back on the info screen does
        // not return to the code entry.
        finish();
    }

    /**
     * 手机号码实体获取
     */
    @Override
    public SoftGetVerifyInfo getVerifyTelInfo() {
        // Builds the request from a fixed first argument "1" and the current phone text, with no
        // format check at this point.
        SoftGetVerifyInfo softGetVerifyInfo = new SoftGetVerifyInfo("1", mRegisterTel.getValue());
        return softGetVerifyInfo;
    }

    /**
     * 获取验证码和电话号码的实体
     */
    @Override
    public SoftCheckRegisterVerifyInfo getCheckVerifyInfo() {
        SoftCheckRegisterVerifyInfo softCheckRegisterVerifyInfo = new SoftCheckRegisterVerifyInfo(mRegisterTel.getValue(), VerifyiCode.getValue());
        return softCheckRegisterVerifyInfo;
    }

    /**
     * 获取验证按钮本身
     */
    @Override
    public Button verifyButton() {
        return getVerifyCode;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancels through the presenter before super.onDestroy; the presenter was given this view
        // in initView.
        mRegisterPresenter.cancel();
        super.onDestroy();
    }


    /**
     * 校验规则：电话与验证码输入框不为空，电话合法
     */
    private boolean checkDataVaild() {
        // Checks run in a fixed order and stop at the first failure, so an empty phone plus an
        // empty code shows only the phone-empty toast; isPhone is reached only when both fields
        // are non-empty.
        if (mRegisterTel.getValue().length() <= 0) {
            ToastUtil.showShort(getCurContext(), getString(R.string.ws_phone_empty));
            return false;
        } else if (VerifyiCode.getValue().length() <= 0) {
            ToastUtil.showShort(getCurContext(), getString(R.string.ws_captcha_empty));
            return false;
        } else if (!AppValidationMgr.isPhone(mRegisterTel.getValue())) {
            ToastUtil.showShort(getCurContext(), getString(R.string.ws_phone_invalid));
            return false;
        }
        return true;
    }


}
