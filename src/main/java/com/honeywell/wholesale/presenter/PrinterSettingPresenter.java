/*
 * Loads and saves print layout settings for an order type and an invoice style, and keeps a local
 * cache in step with the server. A fetch picks a checkout-template request or a plain settings
 * request by order type, stores the result in CommonCache under the order type and style, and
 * shows it. On the checkout path it also keeps a copy of the fetched template, which a later save
 * for order type 18 sends back with the edited settings, so that fetch needs to succeed before
 * such a save.
 */
package com.honeywell.wholesale.presenter;

import android.content.Context;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.PrinterSettingContract;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.PrintTemplateInfo;
import com.honeywell.wholesale.entity.PrinterSettingModelInfo;
import com.honeywell.wholesale.entity.PrinterSettingRequestInfo;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.model.PrinterSettingModel;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;

public class PrinterSettingPresenter extends BasePresenter implements PrinterSettingContract.IPrinterSettingPresenter{
    private PrinterSettingContract.IPrinterSettingView view;
    private PrinterSettingContract.IPrinterSettingModel model;
    /**
     * Holds copy() of the last template fetched for a non-zero order type; it is null until such a
     * fetch succeeds.
     */
    private PrintTemplateInfo printTemplateInfo;

    public PrinterSettingPresenter(PrinterSettingContract.IPrinterSettingView view){
        this.view = view;
        this.model = new PrinterSettingModel();
    }

    @Override
    public void getPrinterSettingInfo(final int orderType, final int styleId) {
        PrinterSettingRequestInfo requestInfo = new PrinterSettingRequestInfo();
        requestInfo.orderType = orderType;
        requestInfo.invoiceType = styleId;
        requestInfo.shopId = PreferenceUtil.getLoginShopId(view.getCurContext());

        // Every non-zero type uses the checkout-template request; only 0 uses the plain one.
        if (orderType != 0) {
            model.getCheckoutPrinterSettingInfo(requestInfo, new SimpleCallBack<PrintTemplateInfo>(view) {
                @Override
                public void success(PrintTemplateInfo printTemplateInfo) {
                    // The response is stamped with the requested style, type and shop before
                    // conversion, so the cached and displayed model carry the request's keys.
                    printTemplateInfo.invoiceType = styleId;
                    printTemplateInfo.orderType = orderType;
                    printTemplateInfo.shopId = requestInfo.shopId;
                    CommonCache.getInstance(view.getCurContext()).savePrinterSettingModelInfo(orderType, styleId, printTemplateInfo.transferToPrintSettingModelInfo());
                    PrinterSettingPresenter.this.printTemplateInfo = printTemplateInfo.copy();
                    view.updatePrinterSettingList(printTemplateInfo.transferToPrintSettingModelInfo());
                }
            });
        }else {
            model.getPrinterSettingInfo(requestInfo, new SimpleCallBack<PrinterSettingModelInfo>(view) {
                @Override
                public void success(PrinterSettingModelInfo printerSettingModelInfo) {
                    // A null result is ignored: nothing is cached or shown, and the view is not
                    // told.
                    if (printerSettingModelInfo != null) {
                        CommonCache.getInstance(view.getCurContext()).savePrinterSettingModelInfo(orderType, styleId, printerSettingModelInfo);
                        view.updatePrinterSettingList(printerSettingModelInfo);
                    }
                }
            });
        }
    }

    @Override
    public void updatePrinterSettingInfo(Context context, final PrinterSettingModelInfo info, ArrayList<PrinterSettingModelInfo.PicItem> picItems) {

        // Saving covers only types 18 and 0, and any other type returns without a request. The
        // cache is written only after the server accepts the save, keyed by the edited info's
        // order type and invoice type.
        if (info.orderType == 18) {
            model.updateCheckoutPrinterSettingInfo(context, info, printTemplateInfo, picItems,new SimpleCallBack<EmptyResult>(view) {
                @Override
                public void success(EmptyResult emptyResult) {
                    CommonCache.getInstance(view.getCurContext()).savePrinterSettingModelInfo(info.orderType, info.invoiceType, info);
                    view.savePrinterSettingSuccess();
                }
            });
        }else if (info.orderType == 0) {
            model.updatePrinterSettingInfo(context, info, picItems, new SimpleCallBack<EmptyResult>(view) {
                @Override
                public void success(EmptyResult emptyResult) {
                    CommonCache.getInstance(view.getCurContext()).savePrinterSettingModelInfo(info.orderType, info.invoiceType, info);
                    view.savePrinterSettingSuccess();
                }
            });
        }
    }
}
