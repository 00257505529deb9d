/*
 * Stand-in for the Honeywell AIDC barcode-scanner SDK (com.honeywell.aidc): see BarcodeReader.
 */
package com.honeywell.aidc;

public class ScannerNotClaimedException extends Exception {

    public ScannerNotClaimedException(String message) {
        super(message);
    }
}
