/*
 * Handles sign-in, captcha fetching and sign-out for the login screen. The constructor casts the
 * given Context to both the login view and the global item view, so it has to be an activity that
 * implements both. login builds a new user info from the typed fields, with a hashed password and
 * the device id, clears the stored login data and sends the request. On success it saves the user
 * and reloads the global cache, and on code 4140 it shows the captcha input that getVerifyImage
 * fills. logout clears stored data and opens the login activity again.
 */
package com.honeywell.wholesale.presenter.soft;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;

import com.honeywell.lib.utils.DigistUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.GlobalItemContract;
import com.honeywell.wholesale.contract.soft.SoftLoginContract;
import com.honeywell.wholesale.entity.LogoutResult;
import com.honeywell.wholesale.entity.UserResult;
import com.honeywell.wholesale.entity.soft.SoftCaptchaInfo;
import com.honeywell.wholesale.entity.soft.SoftUserInfo;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.model.soft.SoftLoginModel;
import com.honeywell.wholesale.ui.activity.soft.SoftLoginActivity;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

public class SoftLoginPresenter extends BasePresenter implements SoftLoginContract.ILoginPresenter {

    private SoftLoginContract.ILoginModel mLoginModel;
    private SoftLoginContract.ILoginView mLoginView;
    /**
     * The same object as mLoginView, held under the second interface so it can be passed to
     * CommonCache.updateGlobalData.
     */
    private GlobalItemContract.IGlobalItemView globalItemView;

    public SoftLoginPresenter(Context context) {
        this.mLoginView = (SoftLoginContract.ILoginView) context;
        this.globalItemView = (GlobalItemContract.IGlobalItemView)mLoginView;
        mLoginModel = new SoftLoginModel();
    }

    @Override
    public void login() {
        SoftUserInfo softUserInfo = mLoginView.getUserLoginInfo();
        LogUtil.e("ssd 001  cur shop id :" + PreferenceUtil.getLoginShopId(mLoginView.getCurContext()));
        // The request carries "2" as its fourth argument and the device id from getImei; the
        // password is hashed on this new object only, and softUserInfo is what saveUserInfo
        // receives later.
        SoftUserInfo newUserInfo = new SoftUserInfo(softUserInfo.getCompany_account(),softUserInfo.getLogin_name(),
                softUserInfo.getPassword(), "2", softUserInfo.getCaptcha(), getImei());
        newUserInfo.setPush_token(softUserInfo.getPush_token());
        // The SHA-256 digest from DigistUtil is sent instead of the typed password.
        newUserInfo.setPassword(DigistUtil.getSHA256StrJava(newUserInfo.getPassword()));

        // Stored login data is cleared before the request, so it is already gone even if the login
        // then fails.
        PreferenceUtil.clearUserLoginInfo(mLoginView.getCurContext());

        mLoginModel.login(newUserInfo, new SimpleCallBack<UserResult>(mLoginView) {
            @Override
            public void success(UserResult userResult) {
                LogUtil.e("cur token received");
                // Progress is shown only once a token arrives, while the user info is saved and
                // the global data is reloaded.
                mLoginView.showProgress();
                mLoginModel.saveUserInfo(mLoginView.getCurContext(), softUserInfo, userResult);
                CommonCache.getInstance(mLoginView.getCurContext()).updateGlobalData(globalItemView);
            }

            @Override
            public void onFailed(String msg, int code) {
                // Calling super keeps the base failure handling; the captcha check only adds to
                // it.
                super.onFailed(msg, code);
                // 4140: the server asks for a captcha
                if (code == 4140) {
                    LogUtil.e("error code " + code);
                    mLoginView.showVerify();
                }
            }
        });

    }

    @Override
    public void getVerifyImage() {
        // Login captcha request: type "2", no phone, and the same device id that login sends.
        SoftCaptchaInfo softCaptchaInfo = new SoftCaptchaInfo("2","",getImei());
        mLoginModel.getVerifyImage(softCaptchaInfo, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                Bitmap bitmap = BitmapFactory.decodeStream(responseBody.byteStream());
                mLoginView.setCaptchaImg(bitmap);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void logout(final Context context) {
        // Local data is cleared only after the server confirms; if the call fails, the stored
        // login stays in place.
        mLoginModel.logout(context, new SimpleCallBack<LogoutResult>(mLoginView) {
            @Override
            public void success(LogoutResult logoutResult) {
                PreferenceUtil.clearUserLoginInfo(context);
                PreferenceUtil.clearUserContact(context);
                CommonCache.getInstance(context).clearGlobalData();
                Intent intent = new Intent(context, SoftLoginActivity.class);
                // NEW_TASK is set because the context passed in need not be an activity, and
                // starting an activity from a non-activity context requires it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Returns the device's ANDROID_ID setting, read through the view's context.
     */
    private String getImei() {
       return Settings.System.getString(mLoginView.getCurContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
