/*
 * Stand-in for the Honeywell AIDC barcode-scanner SDK (com.honeywell.aidc): the connection to the
 * device's scanner service. create() hands a manager to the callback on the main thread; it makes
 * BarcodeReaders (see BarcodeReader for how a test makes one deliver events).
 */
package com.honeywell.aidc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class AidcManager {

    public interface CreatedCallback {
        void onCreated(AidcManager aidcManager);
    }

    private final List<BarcodeReader> mReaders = new ArrayList<>();

    private AidcManager() {
    }

    public static void create(Context context, final CreatedCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCreated(new AidcManager());
            }
        });
    }

    public synchronized BarcodeReader createBarcodeReader() {
        BarcodeReader reader = new BarcodeReader();
        mReaders.add(reader);
        return reader;
    }

    /**
     * Closes every reader this manager made.
     */
    public synchronized void close() {
        for (BarcodeReader reader : mReaders) {
            reader.close();
        }
        mReaders.clear();
    }
}
