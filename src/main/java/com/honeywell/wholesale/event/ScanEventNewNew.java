package com.honeywell.wholesale.event;

/**
 * A scanned barcode posted by ScannerManager to the screen that currently takes scans; the type
 * tells which screen it is meant for.
 */
public class ScanEventNewNew {
    private BaseScanEventsNew.ScanEventType mType;
    private boolean mIsSuccessed;
    private String mEventData;

    public ScanEventNewNew(BaseScanEventsNew.ScanEventType type, boolean isSuccessed, String eventData) {
        mType = type;
        mIsSuccessed = isSuccessed;
        mEventData = eventData;
    }

    public BaseScanEventsNew.ScanEventType getType() {
        return mType;
    }

    public String getEventData() {
        return mEventData;
    }
}
