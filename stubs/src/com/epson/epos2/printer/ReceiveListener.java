/*
 * Stand-in for the Epson ePOS2 SDK (com.epson.epos2): told, on a worker thread, when a job sent
 * with Printer.sendData has been printed.
 */
package com.epson.epos2.printer;

public interface ReceiveListener {
    /**
     * code 0 means the job printed.
     */
    void onPtrReceive(Printer printer, int code, PrinterStatusInfo status, String printJobId);
}
