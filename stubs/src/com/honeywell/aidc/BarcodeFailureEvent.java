/*
 * Stand-in for the Honeywell AIDC barcode-scanner SDK (com.honeywell.aidc): a scan that decoded
 * nothing.
 */
package com.honeywell.aidc;

public class BarcodeFailureEvent {

    public BarcodeFailureEvent() {
    }
}
