/*
 * Stand-in for the Honeywell AIDC barcode-scanner SDK (com.honeywell.aidc): see BarcodeReader.
 */
package com.honeywell.aidc;

public class ScannerUnavailableException extends Exception {

    public ScannerUnavailableException(String message) {
        super(message);
    }
}
