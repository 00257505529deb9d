/*
 * Drives the first registration step: sending a code to a phone number and then checking it. A
 * successful send starts a button countdown, stored in disposable so cancel can stop it. register
 * passes the server's verify code and the phone number on to the next screen.
 */
package com.honeywell.wholesale.presenter.soft;

import android.widget.Button;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.soft.SoftRegisterContract;
import com.honeywell.wholesale.entity.soft.SoftCheckRegisterVerifyInfo;
import com.honeywell.wholesale.entity.soft.SoftCheckRegisterVerifyResult;
import com.honeywell.wholesale.entity.soft.SoftGetVerifyInfo;
import com.honeywell.wholesale.entity.soft.SoftGetVerifyResult;
import com.honeywell.wholesale.model.soft.SoftRegisterModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class SoftRegisterPresenter extends BasePresenter implements SoftRegisterContract.IRegisterPresenter {

    private SoftRegisterContract.IRegisterModel registerModel;
    private SoftRegisterContract.IRegisterView registerView;

    /**
     * Null until the first code is sent; each send replaces it.
     */
    private Disposable disposable;

    public SoftRegisterPresenter(SoftRegisterContract.IRegisterView view) {
        this.registerView = view;
        this.registerModel = new SoftRegisterModel();
    }

    @Override
    public void verifyMessage() {
        SoftGetVerifyInfo info = registerView.getVerifyTelInfo();
        registerModel.verifyMessage(info, new SimpleCallBack<SoftGetVerifyResult>(registerView) {
            @Override
            public void success(SoftGetVerifyResult softGetVerifyResult) {
                LogUtil.e("verifyMessage success");
                Button button = registerView.verifyButton();
                // The countdown starts only after the server accepts the send request, so the
                // button is not disabled when sending fails.
                countDown(button);
            }
        });
    }

    @Override
    public void register() {
        SoftCheckRegisterVerifyInfo info = registerView.getCheckVerifyInfo();
        registerModel.register(info, new SimpleCallBack<SoftCheckRegisterVerifyResult>(registerView) {
            @Override
            public void success(SoftCheckRegisterVerifyResult softCheckRegisterVerifyResult) {
                // The phone is read from the view again at this point, so if the field was edited
                // after the code was sent, the next screen receives the edited number.
                registerView.toCompleteActivity(softCheckRegisterVerifyResult.getVerify_code(),registerView.getVerifyTelInfo().getPhone());
            }
        });
    }

    @Override
    public void cancel() {
        // The guard covers a cancel before any code was sent and a countdown that has already
        // ended.
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    // Disables the button and shows a 60 second countdown before it can be used again
    private void countDown(Button btn){
        btn.setEnabled(false);
        // interval emits 0 to 60 one second apart, because take(61) stops it there, and the map
        // turns these into 60 down to 0; the label first reads 60s about a second after the send.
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
                // button again and restores its label, and observeOn keeps these updates on the
                // main thread.
                if (integer > 0) {
                    btn.setText(String.valueOf(integer + "s"));
                } else {
                    btn.setEnabled(true);
                    btn.setText(registerView.getCurContext().getString(R.string.ws_register_get_verify));
                }
            }
        });
    }

}
