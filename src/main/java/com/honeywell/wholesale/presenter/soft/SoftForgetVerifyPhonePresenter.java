/*
 * Drives the phone verification step of password recovery. It asks the server to send a code, then
 * checks the phone and code together, and hands the verify code the server returns to the
 * new-password screen. A successful send starts a countdown on the view's button, and the
 * subscription is kept in disposable so cancel can stop it. Only success is overridden in each
 * callback, so failures go through SimpleCallBack's own handling.
 */
package com.honeywell.wholesale.presenter.soft;

import android.widget.Button;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.soft.SoftForgetVerifyContract;
import com.honeywell.wholesale.entity.soft.SoftCheckForgetPwdVerifyInfo;
import com.honeywell.wholesale.entity.soft.SoftCheckForgetPwdVerifyInfoResult;
import com.honeywell.wholesale.entity.soft.SoftGetVerifyInfo;
import com.honeywell.wholesale.entity.soft.SoftGetVerifyResult;
import com.honeywell.wholesale.model.soft.SoftVerifyCodeModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class SoftForgetVerifyPhonePresenter extends BasePresenter implements SoftForgetVerifyContract.IForgetVerifyPresenter {

    private SoftForgetVerifyContract.IForgetVerifyView verifyView;
    private SoftForgetVerifyContract.IForgetVerifyModel verifyModel;

    /**
     * The countdown subscription; it is null until the first code is sent, and each new countdown
     * replaces it.
     */
    private Disposable disposable;

    public SoftForgetVerifyPhonePresenter(SoftForgetVerifyContract.IForgetVerifyView view) {
        this.verifyView = view;
        this.verifyModel = new SoftVerifyCodeModel();
    }

    @Override
    public void verifyMessage() {
        SoftGetVerifyInfo info = verifyView.getVerifyTelInfo();
        verifyModel.verifyMessage(info, new SimpleCallBack<SoftGetVerifyResult>(verifyView) {
            @Override
            public void success(SoftGetVerifyResult softGetVerifyResult) {
                LogUtil.e("verifyMessage success");
                Button button = verifyView.verifyButton();
                // The countdown starts only after the server accepts the request, so the button is
                // not disabled when sending fails.
                countDown(button);
            }
        });
    }

    @Override
    public void commit() {
        SoftCheckForgetPwdVerifyInfo forgetPwdVerifyInfo = verifyView.getVerifyInfo();
        verifyModel.verifyPhoneAndVcode(forgetPwdVerifyInfo, new BasePresenter.SimpleCallBack<SoftCheckForgetPwdVerifyInfoResult>(verifyView) {
            @Override
            public void success(SoftCheckForgetPwdVerifyInfoResult softCheckForgetPwdVerifyInfoResult) {
                // The next screen receives the code returned by the server, not the one the user
                // typed.
                verifyView.toNewPassword(softCheckForgetPwdVerifyInfoResult.getVerify_code());
            }
        });
    }

    @Override
    public void cancel() {
        // The guard covers a cancel before any code was sent (null) and a countdown that has
        // already ended.
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    // Disables the button and shows a 60 second countdown before it can be used again
    private void countDown(Button btn){
        btn.setEnabled(false);
        // interval emits 0, 1, 2 and so on, one second apart, and take(61) stops after 60; the map
        // turns these into 60 down to 0, so the button first reads 60s about a second after the
        // send and is reset on the 61st tick.
        disposable = Observable.interval(1, TimeUnit.SECONDS).take(61).map(new Function<Long, Integer>() {
            @Override
            public Integer apply(Long aLong) throws Exception {
                return Integer.parseInt(String.valueOf(60 - aLong));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                LogUtil.e(String.valueOf(integer));
                // Positive values show the seconds left, such as "42s"; the final 0 enables the
                // button again and restores its label, and observeOn puts these Button updates on
                // the main thread.
                if (integer > 0) {
                    btn.setText(String.valueOf(integer + "s"));
                } else {
                    btn.setEnabled(true);
                    btn.setText(verifyView.getCurContext().getString(R.string.ws_register_get_verify));
                }
            }
        });
    }

}
