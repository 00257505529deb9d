package com.honeywell.wholesale.scanner;

/**
 * Remembers which screen takes the scanner's results: a screen sets its type when it shows and
 * SCANER_NULL_TYPE when it leaves; ScannerManager reads it to address the scan event.
 */
public class ScanerRespManager {

    public enum ScanerRespType {
        SCANER_NULL_TYPE,
        SCANER_RESP_GOODS_LIST,
        SCANER_RESP_GOODS_SEARCH,
        SCANER_RESP_INVENTORY_LIST,
        SCANER_RESP_INVENTORY_SEARCH,
        SCANER_RESP_GOODS_ADD_BARCODE,
        SCANER_RESP_GOODS_ADD_SKU_BARCODE,
        SCANER_RESP_BILLING
    }

    private static final ScanerRespManager INSTANCE = new ScanerRespManager();

    private volatile ScanerRespType mType = ScanerRespType.SCANER_NULL_TYPE;

    private ScanerRespManager() {
    }

    public static ScanerRespManager getInstance() {
        return INSTANCE;
    }

    public ScanerRespType getType() {
        return mType;
    }

    public void setType(ScanerRespType type) {
        mType = type;
    }
}
