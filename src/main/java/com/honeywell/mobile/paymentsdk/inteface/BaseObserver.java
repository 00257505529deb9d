package com.honeywell.mobile.paymentsdk.inteface;

import com.google.gson.Gson;
import com.honeywell.mobile.paymentsdk.lib.utils.LogUtil;
import com.honeywell.mobile.paymentsdk.paasapi.model.PaaS400ErrorResponse;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.Observer;

/**
 * Observer of a PaaS call that sorts the outcome into four cases: a parsed reply, a network
 * failure, an expired payment token and any other (developer) error with its code and text.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    private static final String TAG = "BaseObserver";

    /**
     * Code passed to processDevError for failures that come from the client side, not the server.
     */
    private static final String CLIENT_ERROR_CODE = "-1";

    @Override
    public void onCompleted() {
        LogUtil.info(TAG, "onCompleted()");
    }

    @Override
    public void onNext(T t) {
        processCloudResponse(t);
    }

    /**
     * HTTP 400 carries the platform's error enum and message in its body: an invalid payment
     * token, like HTTP 401, is reported as a token timeout, any other enum as a dev error. Other
     * HTTP codes become dev errors with the status code; I/O failures (unknown host, refused
     * connection, timeout) become network errors; anything else, for example an exception thrown
     * while handling the reply, is a dev error with code "-1".
     */
    @Override
    public void onError(Throwable e) {
        LogUtil.info(TAG, "onError: " + e);
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            if (code == 401) {
                processTokenTimeout();
                return;
            }
            if (code == 400) {
                PaaS400ErrorResponse errorResponse = readError(httpException.response());
                if (errorResponse != null && errorResponse.getErrorEnum() != null) {
                    if (PaaS400ErrorResponse.INVALID_PAYMENT_TOKEN.equals(errorResponse.getErrorEnum())) {
                        processTokenTimeout();
                    } else {
                        processDevError(errorResponse.getErrorEnum(), errorResponse.getErrorMessage());
                    }
                    return;
                }
            }
            processDevError(String.valueOf(code), httpException.message());
        } else if (e instanceof IOException) {
            processNetworkError();
        } else {
            processDevError(CLIENT_ERROR_CODE, e.toString());
        }
    }

    public static PaaS400ErrorResponse readError(Response<?> response) {
        if (response == null || response.errorBody() == null) {
            return null;
        }
        try {
            return new Gson().fromJson(response.errorBody().string(), PaaS400ErrorResponse.class);
        } catch (Exception ex) {
            LogUtil.info(TAG, "unreadable error body: " + ex);
            return null;
        }
    }

    protected abstract void processCloudResponse(T response);

    protected abstract void processDevError(String strDevErrorCode, String strDevErrorDesc);

    protected abstract void processNetworkError();

    protected abstract void processTokenTimeout();
}
