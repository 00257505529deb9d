/*
 * Defines printer templates. The model reads and writes two kinds of settings: a general
 * PrinterSettingModelInfo and a checkout PrintTemplateInfo. Both reads take the same
 * PrinterSettingRequestInfo, and both writes take a Context and a list of picture items and answer
 * with EmptyResult. The presenter exposes only the general read and write; the view gets the
 * loaded settings and a save notification.
 */
package com.honeywell.wholesale.contract;

import android.content.Context;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.PrintTemplateInfo;
import com.honeywell.wholesale.entity.PrinterSettingModelInfo;
import com.honeywell.wholesale.entity.PrinterSettingRequestInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.ArrayList;

public class PrinterSettingContract {
    public interface IPrinterSettingModel{
        void getPrinterSettingInfo(PrinterSettingRequestInfo infoModel, HttpResultCallBack<PrinterSettingModelInfo> httpCallBack);
        void updatePrinterSettingInfo(Context context, PrinterSettingModelInfo infoModel, ArrayList<PrinterSettingModelInfo.PicItem> picList,
                                      HttpResultCallBack<EmptyResult> httpCallBack);

        void getCheckoutPrinterSettingInfo(PrinterSettingRequestInfo infoModel, HttpResultCallBack<PrintTemplateInfo> httpCallBack);
        /**
         * The checkout write takes the general settings and the template together, so both objects
         * must be at hand before saving.
         */
        void updateCheckoutPrinterSettingInfo(Context context, PrinterSettingModelInfo printerSettingModelInfo, PrintTemplateInfo printTemplateInfo,
                                              ArrayList<PrinterSettingModelInfo.PicItem> picList, HttpResultCallBack<EmptyResult> httpCallBack);
    }

    public interface IPrinterSettingPresenter{
        /**
         * Takes plain printerType and templateId ints, which the presenter must turn into the
         * PrinterSettingRequestInfo the model expects.
         */
        void getPrinterSettingInfo(int printerType, int templateId);
        void updatePrinterSettingInfo(Context context, PrinterSettingModelInfo infoModel, ArrayList<PrinterSettingModelInfo.PicItem> picList);

    }

    public interface IPrinterSettingView extends BaseViewInterface{
        void updatePrinterSettingList(PrinterSettingModelInfo printerSettingModelInfoModel);
        void savePrinterSettingSuccess();
    }
}
