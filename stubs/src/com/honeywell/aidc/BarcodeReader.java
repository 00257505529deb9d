/*
 * Stand-in for the Honeywell AIDC barcode-scanner SDK (com.honeywell.aidc): the scanner. There is
 * no scan engine: aim/light/decode only check that the reader is claimed, and the reader accepts every
 * property.
 *
 * For tests (and anything standing in for the hardware): BarcodeReader.deliver(event) hands a
 * BarcodeReadEvent or BarcodeFailureEvent to the barcode listeners, or a TriggerStateChangeEvent
 * to the trigger listeners, of the reader that is claimed (and not closed), on the calling
 * thread; it returns false when no reader is claimed. BarcodeReader.setClaimedElsewhere(true) stands for
 * another app taking the scanner: the reader that held it loses it, and claim() throws
 * ScannerUnavailableException until setClaimedElsewhere(false).
 */
package com.honeywell.aidc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BarcodeReader {

    public interface BarcodeListener {
        void onBarcodeEvent(BarcodeReadEvent event);

        void onFailureEvent(BarcodeFailureEvent event);
    }

    public interface TriggerListener {
        void onTriggerEvent(TriggerStateChangeEvent event);
    }

    private static BarcodeReader sClaimed;
    private static boolean sClaimedElsewhere;

    private final List<BarcodeListener> mBarcodeListeners = new ArrayList<>();
    private final List<TriggerListener> mTriggerListeners = new ArrayList<>();
    private boolean mClosed;

    BarcodeReader() {
    }

    public static boolean deliver(Object event) {
        BarcodeReader reader;
        List<BarcodeListener> barcodeListeners;
        List<TriggerListener> triggerListeners;
        synchronized (BarcodeReader.class) {
            reader = sClaimed;
            if (reader == null) {
                return false;
            }
            synchronized (reader) {
                barcodeListeners = new ArrayList<>(reader.mBarcodeListeners);
                triggerListeners = new ArrayList<>(reader.mTriggerListeners);
            }
        }
        if (event instanceof BarcodeReadEvent) {
            for (BarcodeListener listener : barcodeListeners) {
                listener.onBarcodeEvent((BarcodeReadEvent) event);
            }
        } else if (event instanceof BarcodeFailureEvent) {
            for (BarcodeListener listener : barcodeListeners) {
                listener.onFailureEvent((BarcodeFailureEvent) event);
            }
        } else if (event instanceof TriggerStateChangeEvent) {
            for (TriggerListener listener : triggerListeners) {
                listener.onTriggerEvent((TriggerStateChangeEvent) event);
            }
        } else {
            throw new IllegalArgumentException("不支持的扫描事件: " + event);
        }
        return true;
    }

    public static synchronized void setClaimedElsewhere(boolean claimed) {
        sClaimedElsewhere = claimed;
        if (claimed) {
            sClaimed = null;
        }
    }

    /**
     * Takes the scanner for this reader; a reader claimed before loses it.
     */
    public void claim() throws ScannerUnavailableException {
        synchronized (BarcodeReader.class) {
            if (mClosed) {
                throw new ScannerUnavailableException("扫描器已关闭");
            }
            if (sClaimedElsewhere) {
                throw new ScannerUnavailableException("扫描器被其他应用占用");
            }
            sClaimed = this;
        }
    }

    /**
     * Releases the scanner; the reader cannot be used again.
     */
    public void close() {
        synchronized (BarcodeReader.class) {
            mClosed = true;
            if (sClaimed == this) {
                sClaimed = null;
            }
        }
    }

    public synchronized void addBarcodeListener(BarcodeListener listener) {
        mBarcodeListeners.add(listener);
    }

    public synchronized void addTriggerListener(TriggerListener listener) {
        mTriggerListeners.add(listener);
    }

    public void setProperty(String name, String value) throws UnsupportedPropertyException {
        if (name == null) {
            throw new UnsupportedPropertyException("属性名为空");
        }
    }

    public void setProperties(Map<String, Object> properties) {
    }

    public void aim(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
        checkClaimed();
    }

    public void light(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
        checkClaimed();
    }

    public void decode(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
        checkClaimed();
    }

    private void checkClaimed() throws ScannerNotClaimedException, ScannerUnavailableException {
        synchronized (BarcodeReader.class) {
            if (mClosed) {
                throw new ScannerUnavailableException("扫描器已关闭");
            }
            if (sClaimed != this) {
                throw new ScannerNotClaimedException("扫描器未被占用");
            }
        }
    }
}
