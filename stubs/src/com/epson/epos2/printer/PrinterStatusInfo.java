/*
 * Stand-in for the Epson ePOS2 SDK (com.epson.epos2): a printer's state as Printer.getStatus()
 * reports it. connection and online are 1 while the printer is connected, 0 otherwise. The stand-in
 * printer never has a fault: cover closed (0), paper present (0), no paper feed or panel switch
 * (0), no error (0), and a full battery (6, anything but 0 "empty").
 */
package com.epson.epos2.printer;

public class PrinterStatusInfo {

    private final int mConnection;
    private final int mOnline;

    PrinterStatusInfo(boolean connected) {
        this.mConnection = connected ? 1 : 0;
        this.mOnline = connected ? 1 : 0;
    }

    public int getConnection() {
        return mConnection;
    }

    public int getOnline() {
        return mOnline;
    }

    public int getCoverOpen() {
        return 0;
    }

    public int getPaper() {
        return 0;
    }

    public int getPaperFeed() {
        return 0;
    }

    public int getPanelSwitch() {
        return 0;
    }

    public int getErrorStatus() {
        return 0;
    }

    public int getAutoRecoverError() {
        return 0;
    }

    public int getBatteryLevel() {
        return 6;
    }
}
