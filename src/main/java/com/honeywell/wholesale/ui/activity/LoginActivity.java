/*
 * Shows the login form, prefills it from stored basic user info and starts login through
 * LoginPresenter. Login starts either from the button or automatically 300 ms after the view is
 * built, when all three saved values are non-empty. The presenter reads the entered values through
 * getUserLoginInfo and, on success, calls toMain, which replaces this screen with MainActivity.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.LoginContract;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.UserInfo;
import com.honeywell.wholesale.presenter.LoginPresenter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LoginActivity extends WholesaleTitleBarActivity implements LoginContract.ILoginView {
    LoginContract.ILoginPresenter mLoginPresenter;
    /**
     * Company account, user name and password inputs; getUserLoginInfo reads them back.
     */
    InputItem mPasswprd, mCompanyAccount, mUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean hideTitleBar() {
        return true;
    }

    @Override
    protected void initTitle(TextView tvTitle) {
        super.initTitle(tvTitle);
        tvTitle.setText(R.string.ws_login);
    }




    @Override
    protected void initLeftIcon(ImageView ivLefticon) {
        super.initLeftIcon(ivLefticon);
        // Sets a null bitmap so no left icon image is shown.
        ivLefticon.setImageBitmap(null);
    }

    @Override
    protected void initView() {
        super.initView();

        LogUtil.e("wsdebug", "initView");
        // Created before the click listener and the timed auto-login are set up, since both call
        // mLoginPresenter.login().
        mLoginPresenter = new LoginPresenter(this);
        mCompanyAccount = (InputItem) findView(R.id.il_company_account);
        mUserName = (InputItem) findView(R.id.il_user_name);
        mPasswprd = (InputItem) findView(R.id.il_pwd);
        findView(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoginPresenter.login();
            }
        });

        final BasicUserInfoBean user = PreferenceUtil.getUserBasicInfo(getApplicationContext());
        // Prefill happens even when some saved values are empty; the auto-login check below needs
        // all three to be non-empty.
        if (null != user) {
            mCompanyAccount.setValue(user.getCompanyCode());
            mUserName.setValue(user.getEid());
            mPasswprd.setValue(user.getPassword());
        }

       // log in automatically when complete saved credentials exist
       if(null != user && !TextUtils.isEmpty(user.getEid()) && !TextUtils.isEmpty(user.getPassword())
               && !TextUtils.isEmpty(user.getCompanyCode())){
           // Waits 300 ms on the io scheduler and delivers on the main thread, so login() runs on
           // the UI thread after the fields have been filled from the saved values.
           Observable.timer(300,TimeUnit.MILLISECONDS)
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new Consumer<Long>() {
                       @Override
                       public void accept(@NonNull Long aLong) throws Exception{
                           mLoginPresenter.login();
                       }
                   });
       }
    }

    @Override
    public void toMain() {
        // Finishing before starting MainActivity keeps the login screen off the back stack.
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void toRegister() {

    }

    @Override
    public UserInfo getUserLoginInfo() {
        // Builds a fresh UserInfo from the current field values on each call, so edits made after
        // the prefill are the ones used.
        UserInfo info = new UserInfo(mCompanyAccount.getValue(), mUserName.getValue(), mPasswprd.getValue());
        return info;
    }
}
