/*
 * Stand-in for the Epson ePOS2 SDK (com.epson.epos2): the error a printer or discovery call
 * fails with. The stand-ins use status 1 for a bad parameter (e.g. a target that is not
 * "BT:" + a Bluetooth address), 5 for a call that is not allowed in the current state (e.g.
 * printing while not connected) and 6 for "still processing".
 */
package com.epson.epos2;

public class Epos2Exception extends Exception {

    private final int mErrorStatus;

    public Epos2Exception(int errorStatus) {
        super("Epos2Exception status " + errorStatus);
        this.mErrorStatus = errorStatus;
    }

    public int getErrorStatus() {
        return mErrorStatus;
    }
}
