package com.honeywell.wholesale.base;

import com.honeywell.wholesale.net.APIService;
import com.honeywell.wholesale.net.BossHttpManager;
import com.honeywell.wholesale.net.HttpManager;
import com.honeywell.wholesale.net.HttpObserver;
import com.honeywell.wholesale.net.HttpResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the models: gives the v2.0.0 and the boss (v1.1.1) services, and runs a call on the IO
 * scheduler with its result delivered on the main thread, to the callback through HttpObserver or
 * to a plain observer.
 */
public class BaseModel {

    public APIService getAPIService() {
        return HttpManager.getAPIService();
    }

    public APIService getBossAPIService() {
        return BossHttpManager.getAPIService();
    }

    /**
     * The callback's onStart runs at once on the calling thread; onSuccess with the retbody,
     * onFailed and onComplete follow on the main thread.
     */
    public <T> void subscribe(Observable<HttpResult<T>> observable, HttpResultCallBack<T> callBack) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<T>(callBack));
    }

    /**
     * For calls whose answer is not the envelope (the captcha image bytes).
     */
    public <T> void subscribeO(Observable<T> observable, Observer<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
