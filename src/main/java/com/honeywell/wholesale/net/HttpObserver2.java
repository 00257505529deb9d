/*
 * Works like HttpObserver, but onSuccess receives convert(retbody) instead of the raw body, and
 * subclasses supply convert; errors and completion are handled by the inherited methods.
 */
package com.honeywell.wholesale.net;

import com.honeywell.lib.utils.LogUtil;

public abstract class HttpObserver2<T, V> extends HttpObserver<T> {
    public HttpObserver2(HttpResultCallBack callBack) {
        super(callBack);
    }

    @Override
    public void onNext(HttpResult<T> UserResult) {
        LogUtil.e("tracer1", "onNext UserResult = " + UserResult.toString().length());
        if (mCallBack != null) {
            mCallBack.onSuccess(convert(UserResult.getRetbody()));
        }
    }

    public abstract V convert(T var);
}
