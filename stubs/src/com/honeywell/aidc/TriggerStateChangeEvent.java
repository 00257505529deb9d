/*
 * Stand-in for the Honeywell AIDC barcode-scanner SDK (com.honeywell.aidc): the hardware scan
 * trigger was pressed (true) or released (false).
 */
package com.honeywell.aidc;

public class TriggerStateChangeEvent {

    private final boolean state;

    public TriggerStateChangeEvent(boolean state) {
        this.state = state;
    }

    public boolean getState() throws ScannerNotClaimedException, ScannerUnavailableException {
        return state;
    }
}
