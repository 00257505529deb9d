/*
 * RxJava mapping step that unwraps an HttpResult to its retbody when its retcode equals
 * STATUS_SUCCESS (200), and otherwise throws, which sends the stream to the subscriber's onError.
 */
package com.honeywell.wholesale.net;

import com.honeywell.lib.utils.LogUtil;

import io.reactivex.functions.Function;

public class HttpResultFunction<T> implements Function<HttpResult<T>, T> {

    @Override
    public T apply(HttpResult<T> httpResult) throws Exception {
        LogUtil.e("tracer1", "httpResult = " + httpResult.toString());

        // For example, retcode 4001 throws HttpResultException(4001, message), and no value goes
        // downstream.
        if (httpResult.getRetcode() != HttpStatusConstants.STATUS_SUCCESS) {
            LogUtil.e("tracer1", " httpResult.getRetcode = " + httpResult.getRetcode());
            throw new HttpResultException(httpResult.getRetcode(), httpResult.getMessage());
        }
        return httpResult.getRetbody();
    }

}
