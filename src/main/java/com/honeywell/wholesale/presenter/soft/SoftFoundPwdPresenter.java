/*
 * First step of password recovery. It fetches a captcha image for the phone number held by the
 * view, then checks captcha and phone together before moving on to the phone verification screen.
 * The captcha request uses a plain Observer that handles only onNext, decoding the response body
 * into a bitmap. Errors and completion are ignored, so a failed fetch does not update the view.
 */
package com.honeywell.wholesale.presenter.soft;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.soft.SoftFoundPasswordContract;
import com.honeywell.wholesale.entity.soft.SoftCaptchaInfo;
import com.honeywell.wholesale.entity.soft.SoftFoundPasswordVerify;
import com.honeywell.wholesale.entity.soft.SoftFoundPasswordVerifyResult;
import com.honeywell.wholesale.model.soft.SoftForgetPasswordModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

public class SoftFoundPwdPresenter extends BasePresenter implements SoftFoundPasswordContract.IFoundPasswordPresenter {
    
    private SoftFoundPasswordContract.IFoundPasswordView foundPasswordView;
    private SoftFoundPasswordContract.IFoundPasswordModel foundPasswordModel;

    public SoftFoundPwdPresenter(SoftFoundPasswordContract.IFoundPasswordView view) {
        this.foundPasswordView = view;
        this.foundPasswordModel = new SoftForgetPasswordModel();
    }

    @Override
    public void getVerifyImage() {
        String phone = foundPasswordView.getPhoneNo();
        // Type "1" with the phone number and an empty third field; the login screen builds the
        // same request with "2", no phone and the device id.
        SoftCaptchaInfo info = new SoftCaptchaInfo("1", phone, "");
        foundPasswordModel.getVerifyImage(info, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // decodeStream returns null when the bytes are not an image, and that null is
                // passed to the view unchanged.
                Bitmap bitmap = BitmapFactory.decodeStream(responseBody.byteStream());
                foundPasswordView.setCaptchaImg(bitmap);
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
    public void verifyImageAndPhone() {
        LogUtil.e("verifyImageAndPhone");
        SoftFoundPasswordVerify info = foundPasswordView.getVerifyInfo();
        foundPasswordModel.verifyImageAndPhone(info, new SimpleCallBack<SoftFoundPasswordVerifyResult>(foundPasswordView) {
            @Override
            public void success(SoftFoundPasswordVerifyResult softFoundPasswordVerifyResult) {
                LogUtil.e("success");
                // Navigation happens only on success; any failure is left to SimpleCallBack.
                foundPasswordView.toVerifyPhoneActivity();
            }
        });
    }

}
