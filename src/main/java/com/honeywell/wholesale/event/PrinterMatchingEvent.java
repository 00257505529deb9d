package com.honeywell.wholesale.event;

/**
 * Posted by BluetoothReceiver when a printer's bond state changes: type (EventType code, e.g.
 * 110), whether the saved printer was known, and a PrinterStatusBean as JSON.
 */
public class PrinterMatchingEvent {
    private int mType;
    private boolean mIsSuccessed;
    private String mEventData;

    public PrinterMatchingEvent(int type, boolean isSuccessed, String eventData) {
        mType = type;
        mIsSuccessed = isSuccessed;
        mEventData = eventData;
    }

    public int getType() {
        return mType;
    }

    public boolean getIsSuccessed() {
        return mIsSuccessed;
    }

    public String getEventData() {
        return mEventData;
    }
}
