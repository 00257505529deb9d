/*
 * Unchecked exception for a request made while offline; HttpObserver passes its message to
 * onFailed with status -1.
 */
package com.honeywell.wholesale.net;

/**
 * Description: NoNetworkException.
 */
public final class NoNetworkException extends RuntimeException {
    /**
     * Construct function.
     */
    public NoNetworkException(String detailMessage) {
        super(detailMessage);
    }
}
