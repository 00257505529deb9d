/*
 * Adapts an RxJava stream of HttpResult values to an HttpResultCallBack. onStart fires as soon as
 * the observer is built, each result's retbody goes to onSuccess, and every error is turned into a
 * message and status for onFailed. onComplete is called after both success and error, so the
 * callback always sees it once a stream ends.
 */
package com.honeywell.wholesale.net;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

public class HttpObserver<T> implements Observer<HttpResult<T>> {
    HttpResultCallBack mCallBack;

    public HttpObserver(HttpResultCallBack callBack) {
        mCallBack = callBack;
        if (mCallBack != null) {
            mCallBack.onStart();
        }
    }

    @Override
    public void onSubscribe(final Disposable d) {

    }

    @Override
    public void onNext(HttpResult<T> UserResult) {
        if (mCallBack != null) {
            // Only the retbody is passed on, and the retcode is not checked here.
            mCallBack.onSuccess(UserResult.getRetbody());
        }

    }

    @Override
    public void onError(final Throwable e) {
        LogUtil.e("tracer12", "HttpObserver onError e = " + e + " , message = " + e.getMessage());
        if (e instanceof HttpException) {
            // For an HTTP error status, the body is read as an HttpResult JSON so the server's own
            // message and retcode reach the callback.
            ResponseBody body = ((HttpException) e).response().errorBody();

            try {
                // A null error body or an unparseable payload throws here and falls to the catch
                // blocks below, which report the exception's message with status -1.
                HttpResult result = JsonUtil.fromJson(body.string(), HttpResult.class);

                if (mCallBack != null) {
                    mCallBack.onFailed(
                            result.getMessage(),
                            result.getRetcode()
                            );
                }

            } catch (IOException e1) {
                e1.printStackTrace();
                if (mCallBack != null) {
                    mCallBack.onFailed(e.getMessage(), -1);
                }
            } catch (Exception e2) {
                if (mCallBack != null) {
                    mCallBack.onFailed(e.getMessage(), -1);
                }
            }


        } else if (e instanceof NoNetworkException) {
            if (mCallBack != null) {
                mCallBack.onFailed(e.getMessage(), -1);
            }
        } else if (e instanceof ConnectException) {
            if (mCallBack != null) {
                // Refused connections and timeouts get fixed messages instead of the exception
                // text, both with status -1.
                mCallBack.onFailed("网络断开,请打开网络!", -1);
            }
        } else if (e instanceof SocketTimeoutException) {
            if (mCallBack != null) {
                mCallBack.onFailed("网络连接超时!!", -1);
            }
        } else {
            if (mCallBack != null) {
                // Any other throwable, such as an HttpResultException, is reported with status -3.
                mCallBack.onFailed(e.getMessage(), -3);
            }
        }

        // RxJava never calls onComplete after onError, so it is called here to end the callback's
        // lifecycle on failure too.
        if(mCallBack != null) {
            mCallBack.onComplete();
        }
    }

    @Override
    public void onComplete() {
        if (mCallBack != null) {
            mCallBack.onComplete();
        }
    }
}
