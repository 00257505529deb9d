/*
 * Hands out one cached printer utility per printer type and creates it on the first request. Every
 * call also replaces the cached object's mContext with the caller's context, while anything its
 * constructor took from the first context stays as it was. An unknown type returns null.
 */
package com.honeywell.wholesale.printer;

import android.content.Context;

import com.honeywell.wholesale.ui.util.BusinessConstants;

public class PrinterHelper {

    private static volatile EpsonPrinterUtil sEpsonPrinterUtilInstance;
    private static volatile XinyePrinterUtil sXinyePrinterUtilInstance;
    private static volatile HanyinA300PrinterUtil sHanyinA300PrinterUtilInstance;
    private static volatile HanyinPrinterUtil sHanyinPrinterUtilInstance;


    public static CommonPrinterUtil getPrinterUtil(int type,Context context){


        if(type == BusinessConstants.PRINT_TYPE_EPSON){
            if (sEpsonPrinterUtilInstance == null) {
                sEpsonPrinterUtilInstance = new EpsonPrinterUtil(context);
            }
            // For example, two calls with PRINT_TYPE_EPSON from different screens return the same
            // object, with mContext pointing at the second screen.
            sEpsonPrinterUtilInstance.mContext = context;
            return sEpsonPrinterUtilInstance;
        }
        else if(type == BusinessConstants.PRINT_TYPE_XINYE){
            if (sXinyePrinterUtilInstance == null) {
                sXinyePrinterUtilInstance = new XinyePrinterUtil(context);
            }
            sXinyePrinterUtilInstance.mContext = context;
            return sXinyePrinterUtilInstance;
        }
        else if(type == BusinessConstants.PRINT_TYPE_HANYINA300){
            if (sHanyinA300PrinterUtilInstance == null) {
                sHanyinA300PrinterUtilInstance = new HanyinA300PrinterUtil(context);
            }
            sHanyinA300PrinterUtilInstance.mContext = context;
            return sHanyinA300PrinterUtilInstance;
        }
        else if(type == BusinessConstants.PRINT_TYPE_HANYIN){
            if (sHanyinPrinterUtilInstance == null) {
                sHanyinPrinterUtilInstance = new HanyinPrinterUtil(context);
            }
            sHanyinPrinterUtilInstance.mContext = context;
            return sHanyinPrinterUtilInstance;
        }


        return null;
    }
}
