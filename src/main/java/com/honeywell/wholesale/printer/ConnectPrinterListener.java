/*
 * Callback through which printer utilities report connect or print results, with a code and
 * message on failure.
 */
package com.honeywell.wholesale.printer;

public interface ConnectPrinterListener {
    public void connectSuccess();
    public void connectFailed(int retCode,String msg);
}
