/*
 * HttpObserver calls onStart, then onSuccess or onFailed, then onComplete.
 */
package com.honeywell.wholesale.net;

public interface HttpResultCallBack<T> {
    void onStart();

    void onSuccess(T data);

    void onFailed(String errMsg, int status);

    void onComplete();
}
