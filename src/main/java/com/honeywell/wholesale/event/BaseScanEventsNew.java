/*
 * Declares only a nested enum whose constants tag scan events, from scanner setup and raw results
 * to the screens the existing notes name.
 */
package com.honeywell.wholesale.event;

public class BaseScanEventsNew {
    public enum ScanEventType {
        SCANNER_INITIAL_EVENT,           // 扫码界面初始化
        SCANNER_RESULT_EVENT,               // 扫码回调
        SCANNER_RESULT_GOODS_LIST,  // 商品界面及没有主页
        SCANNER_RESULT_GOODS_SEARCH,  // 商品搜索界面
        SCANNER_RESULT_INVENTORY_LIST,  // 库存界面
        SCANNER_RESULT_INVENTORY_SEARCH,  // 库存搜索界面
        SCANNER_RESULT_GOODS_ADD_BARCODE,  // 商品添加条形码
        SCANNER_RESULT_GOODS_ADD_SKU_BARCODE,  // 商品添加SKU条形码
        SCANNER_RESULT_BILLING
    }
}
