/*
 * Unchecked exception that carries a server retcode and message, thrown by HttpResultFunction.
 */
package com.honeywell.wholesale.net;

public class HttpResultException extends RuntimeException {
    private int mResultCode;

    /**
     * Package-private, so only classes in this package can create it.
     */
    HttpResultException(int resultCode, String message) {
        super(message);
        this.mResultCode = resultCode;
    }

    public int getErrorCode() {
        return this.mResultCode;
    }

}
