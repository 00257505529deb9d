package com.honeywell.wholesale.net;

import com.google.gson.annotations.SerializedName;

/**
 * The server's response envelope: {"retcode":200,"message":"","retbody":{...}}. A retcode of
 * HttpStatusConstants.STATUS_SUCCESS (200) means success and retbody holds the result.
 */
public class HttpResult<T> {

    @SerializedName("retcode")
    private int retcode;

    @SerializedName("message")
    private String message;

    @SerializedName("retbody")
    private T retbody;

    public int getRetcode() {
        return retcode;
    }

    public String getMessage() {
        return message;
    }

    public T getRetbody() {
        return retbody;
    }

    @Override
    public String toString() {
        return "HttpResult{retcode=" + retcode + ", message='" + message + "', retbody=" + retbody + "}";
    }
}
