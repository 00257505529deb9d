/*
 * Login screen for the software edition: collects company account, user name and password, plus an
 * image captcha once the presenter calls showVerify, and passes them to a SoftLoginPresenter.
 * Stored credentials from PreferenceUtil prefill the fields and, when all three are present,
 * trigger an automatic login 300 ms later. The presenter reads input through getUserLoginInfo,
 * shows the captcha via setCaptchaImg and on success calls toMain. Links open the forgot-password
 * and registration screens. Names left behind by registration are picked up in onResume, and two
 * Back presses within two seconds end the process.
 */
package com.honeywell.wholesale.ui.activity.soft;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.GlobalItemContract;
import com.honeywell.wholesale.contract.soft.SoftLoginContract;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.soft.SoftUserInfo;
import com.honeywell.wholesale.presenter.soft.SoftLoginPresenter;
import com.honeywell.wholesale.ui.activity.MainActivity;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.CommonUtil;
import com.honeywell.wholesale.ui.util.Constants;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.tencent.android.tpush.XGPushManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import uat.honeywell.com.sdk.HWUat;

/****
 * 界面描述：软件登录页面
 */
public class SoftLoginActivity extends WholesaleTitleBarActivity implements SoftLoginContract.ILoginView, GlobalItemContract.IGlobalItemView {



    /**
     * 公司账号
     */
     InputItem mCompanyAccount;
    /**
     * 用户名
     */
     InputItem mUserName;
    /**
     * 用户密码
     */
     InputItem mPasswprd;
    /**
     * LoginPresenter
     */
    SoftLoginContract.ILoginPresenter mLoginPresenter;
    /**
     * Push token sent with the login request; taken from the "token" intent extra, or from the
     * stored XG token when that extra is empty.
     */
    String mToken;
    /**
     * Captcha area, shown by showVerify; its visibility decides whether checkDataVaild checks the
     * captcha.
     */
    private View verifyField;
    private InputItem verifyItem;
    private ImageView verifyImageView;
    private Button verifyChangeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTitle(TextView mTxtTitle) {
        super.initTitle(mTxtTitle);
        mTxtTitle.setText(R.string.ws_login);
    }

    @Override
    protected void initLeftIcon(ImageView mImgLeft) {
        super.initLeftIcon(mImgLeft);
        // Clears the left title-bar icon set up by the base class.
        mImgLeft.setImageBitmap(null);
    }

    @Override
    protected void initView() {
        super.initView();

        LogUtil.e("alinmi", "initView");
        // The presenter receives this activity as its view and calls back into the interface
        // methods below.
        mLoginPresenter = new SoftLoginPresenter(this);

        mCompanyAccount = findView(R.id.il_company_account);
        mUserName = findView(R.id.il_user_name);
        mPasswprd = findView(R.id.il_pwd);

        verifyField=findView(R.id.verify_field);
        verifyItem = findView(R.id.il_verify);
        verifyImageView =findView(R.id.il_verify_image);
        verifyChangeBtn = findView(R.id.il_verify_change);
        verifyChangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Requests a new captcha image, which arrives through setCaptchaImg.
               mLoginPresenter.getVerifyImage();
            }
        });

        findView(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Local validation runs first; login is requested only when it passes.
                if (checkDataVaild()) {
                    mLoginPresenter.login();
                }
            }
        });

        findView(R.id.find_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SoftLoginActivity.this, SoftForgetPwdActivity.class);
                startActivity(intent);
            }
        });


        TextView registerView = findView(R.id.register);
        registerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SoftLoginActivity.this, SoftRegisterActivity.class);
                startActivity(intent);

            }
        });

       // The register link is hidden when CommonUtil.isHoneywellDevice reports true and shown
       // otherwise.
       registerView.setVisibility(CommonUtil.isHoneywellDevice(getApplicationContext())?View.GONE:View.VISIBLE);

        // Storage and camera permissions are requested as soon as the view is built.
        checkPermission();

        // Prefills the form from saved user info; null means nothing is stored, and the fields
        // stay as they are.
        BasicUserInfoBean infoBean =PreferenceUtil.getUserBasicInfo(getApplicationContext());
        if(infoBean!=null) {
            mCompanyAccount.setValue(infoBean.getCompanyCode());
            mUserName.setValue(infoBean.getEid());
            mPasswprd.setValue(infoBean.getPassword());

        }


        // Auto-login needs a non-empty company code, user id and password. The timer waits 300 ms
        // off the main thread and then delivers on the main thread, so login runs on the UI thread
        // with the prefilled values. With an empty password, nothing is scheduled and the user
        // must press Login.
        if(infoBean!=null&&!TextUtils.isEmpty(infoBean.getEid())&&!TextUtils.isEmpty(infoBean.getPassword())
                &&!TextUtils.isEmpty(infoBean.getCompanyCode())){
            Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) throws Exception {

                            mLoginPresenter.login();

                        }
                    });


        }

    }

    @Override
    protected void onResume() {
        super.onResume();

                // Values saved by registration prefill company and user name. Both must be
                // non-empty, or the method returns without changes. They are reset to empty after
                // use, so the prefill happens only once per registration. The password field is
                // left untouched.
                String companyCode = PreferenceUtil.getString(this, "register_company_name", "");
                String userName = PreferenceUtil.getString(this, "register_user_name", "");

                if (TextUtils.isEmpty(companyCode) || TextUtils.isEmpty(userName)) {
                    return;
                } else {
                    mCompanyAccount.setValue(companyCode);
                    mUserName.setValue(userName);
                    PreferenceUtil.commitString(this, "register_company_name", "");
                    PreferenceUtil.commitString(this, "register_user_name", "");
                }

    }

    /**
     * UAT同步：软件端启动UAT服务
     */
    @Override
    public void toMain() {
        // The UAT service is initialised only when Constants.IsStartUAT() is true.
        if(Constants.IsStartUAT()){
            HWUat.sharedInstance().initDemo(getApplicationContext());
        }

        // Finishing before starting MainActivity drops the login screen from the back stack.
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

    }

    @Override
    public void updateView() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_soft_login;
    }

    @Override
    public SoftUserInfo getUserLoginInfo() {

        // Loads the stored token lazily if initIntentValue left it empty.
        if (TextUtils.isEmpty(mToken)) {
            mToken = PreferenceUtil.getXGToken(this.getApplicationContext());
        }
        LogUtil.e("okhttpTPush", "getUserLoginInfo token1 = " + mToken);

        // The captcha value is included even while the captcha area is hidden.
        SoftUserInfo userInfo = new SoftUserInfo(mCompanyAccount.getValue(), mUserName.getValue(), mPasswprd.getValue(),verifyItem.getValue(),mToken);

        return userInfo;
    }

    @Override
    public void showVerify() {
        LogUtil.e("showVerify");
        verifyField.setVisibility(View.VISIBLE);
        // Each showVerify also requests a new captcha image.
        mLoginPresenter.getVerifyImage();
    }

    @Override
    public void setCaptchaImg(Bitmap bitmap) {
        verifyImageView.setImageBitmap(bitmap);
    }


    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // An intent extra takes priority; the stored XG token is only the fallback.
        mToken = getIntent().getStringExtra("token");
        LogUtil.e("okhttpTPush", "initIntentValue token1 = " + mToken);
        if (TextUtils.isEmpty(mToken)) {
            mToken = PreferenceUtil.getXGToken(this.getApplicationContext());
        }
    }


    /**
     * 上次按返回键的时间，用于双击退出
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // firstTime starts at 0, so the first press always shows the toast. A second press
            // 1500 ms later is within 2000 ms and exits. A press 2500 ms later shows the toast
            // again and restarts the timing.
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {

                ToastUtil.showShort(getApplicationContext(), R.string.double_click_exit, true);
                firstTime = secondTime;
                // Returning true consumes the key, so super.onKeyUp is skipped and the activity
                // stays open.
                return true;
            } else {
                //取消TPush推送
                try {
                    // Push unregistration failures are logged and swallowed so the exit still goes
                    // ahead.
                    XGPushManager.unregisterPush(getApplicationContext());
                } catch (Exception e) {
                    LogUtil.e("TPush", "Xg Exception e = " + e.getMessage());
                }

                // System.exit below starts the runtime shutdown, which runs this hook to stop the
                // UAT helper and timer service.
                Runtime.getRuntime().addShutdownHook(new Thread() {
                    @Override
                    public void run() {
                        HWUat.sharedInstance().onStopHelper();
                        HWUat.sharedInstance().stopTimerService();
                    }

                });

                System.exit(0);
            }
        }

        return super.onKeyUp(keyCode, event);
    }


    private void checkPermission() {
        // True when read-storage permission is not granted; hasCameraPermission below follows the
        // same rule for the camera.
        boolean hasReadPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;

        boolean hasCameraPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;

        if (hasReadPermission || hasCameraPermission) {
            //检查权限是否shouldShowRequestPermissionRationale，一般在从未启动过或者缓存被删除，或者用户勾选不再提示禁止弹权限，就返回false）。
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {


            } else {

                String [] permissionsList = null;
                // The request lists only the missing permissions: with storage granted and camera
                // missing, it is {CAMERA}. The enclosing check guarantees at least one is missing,
                // so the list is set. Request code 1.
                if ( hasReadPermission && hasCameraPermission) {
                    permissionsList= new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                } else if(hasReadPermission){
                    permissionsList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                }else if(hasCameraPermission){
                    permissionsList = new String[]{Manifest.permission.CAMERA};
                }
                ActivityCompat.requestPermissions(this, permissionsList, 1);
                //回调onRequestPermissionsResult
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A toast appears when the result array is empty, as when the dialog is cancelled, or when
        // the first requested permission was denied.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "No read storage permission! Cannot perform the action.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        // Returns false for storage and camera and true for every other permission.
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE: return false;
            case Manifest.permission.CAMERA: return false;
            default: return true;
        }
    }

    /****
     * 功能描述：登录前各个字段校验
     * 返回值：true 通过
     */
    private boolean checkDataVaild(){
        // Checks run in order and stop at the first failure: company, user name, password, then
        // the captcha only while its area is visible. A visible captcha needs at least four
        // characters: "abc" is rejected, "abcd" passes.
        if(mCompanyAccount.getValue().length()<=0){
            ToastUtil.showShort(getCurContext(),getString(R.string.ws_company_account_empty));
            return false;
        }
        if(mUserName.getValue().length()<=0){
            ToastUtil.showShort(getCurContext(),getString(R.string.ws_username_empty));
            return false;
        }
        if(mPasswprd.getValue().length()<=0){
            ToastUtil.showShort(getCurContext(),getString(R.string.ws_password_empty));
            return false;
        }
        if(verifyField.getVisibility()==View.VISIBLE && verifyItem.getValue().length()<=3){
            ToastUtil.showShort(getCurContext(),getString(R.string.ws_captcha_empty));
            return false;
        }
        return true;
    }


    @Override
    protected boolean hideTitleBar() {
        return true;
    }
}
