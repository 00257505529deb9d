/*
 * Stand-in for the Honeywell AIDC barcode-scanner SDK (com.honeywell.aidc): see BarcodeReader.
 */
package com.honeywell.aidc;

public class UnsupportedPropertyException extends Exception {

    public UnsupportedPropertyException(String message) {
        super(message);
    }
}
