/* Stand-in for the maker's HTTP library FastTube (com.honeywell.net), which is not published:
 * the failure handed to a listener's onFailed. */
package com.honeywell.net.exception;

/**
 * Why a FastTube request failed: no connection, an HTTP error status, or a reply its listener
 * could not read.
 */
public class TubeException extends Exception {

    public TubeException(String message) {
        super(message);
    }

    public TubeException(String message, Throwable cause) {
        super(message, cause);
    }
}
