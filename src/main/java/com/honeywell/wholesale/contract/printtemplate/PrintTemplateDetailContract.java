/*
 * Declares the model, presenter and view roles for a print-template detail screen that loads,
 * creates, updates and deletes a template and sets a default one. Every model method returns void
 * and hands its outcome to an HttpResultCallBack typed for that operation. Only add and update
 * take a Context and a list of PTPicUploadHelperBean along with the template fields. The view
 * receives the option list through initRecyclerView and is told to redraw, confirm a new default,
 * or finish.
 */
package com.honeywell.wholesale.contract.printtemplate;

import android.content.Context;
import android.content.Intent;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.AddPrintTemplateResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.printtemplate.AddPrintTptInfo;
import com.honeywell.wholesale.entity.printtemplate.UpdatePrintTptInfo;
import com.honeywell.wholesale.entity_bean.printtemplate.PTPicUploadHelperBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailOptionBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.List;

public class PrintTemplateDetailContract {

    public interface IPrintTemplateDetailModel{

        /**
         * Add and update share this parameter layout and both answer with AddPrintTemplateResult,
         * so one result handler can serve either call.
         */
        public void addPrintTemplate(Context context, 
                                     AddPrintTptInfo paramInfo,
                                     List<PTPicUploadHelperBean> lstPicHelperBean,
                                     HttpResultCallBack<AddPrintTemplateResult> callBack);

        /**
         * Argument order here is style, printerId, isUpdate, printSize, while the presenter's
         * getPrintTemplateDetail is paperType, printerType, printerId. Callers must map each value
         * by position, not by matching names.
         */
        public void getPrintTemplateDetail(int style ,
                                           int printerId,
                                           boolean isUpdate,
                                           int printSize,
                                           HttpResultCallBack<PrintTemplateDetailBean> callBack);

        public void updatePrintTemplate(Context context,
                                        UpdatePrintTptInfo paramInfo,
                                        List<PTPicUploadHelperBean> lstPicHelperBean,
                                        HttpResultCallBack<AddPrintTemplateResult> callBack);

        public void delPrintTemplate(int styleId, HttpResultCallBack<EmptyResult> callBack);

        /**
         * All four arguments are int, in the order paperType, position, templateId, printerId, the
         * same as the presenter method. Swapping two of them still compiles, so keep this order.
         */
        public void setDefaultPrintTemplate(int paperType,
                                     int position,
                                     int templateId,
                                     int printerId,
                                     HttpResultCallBack<EmptyResult> callBack);
    }

    public interface IPrintTemplateDetailPresenter{
        void initWithPrintDetail(PrintTemplateDetailBean detailBean);
        void gotoSortActivity();
        void gotoSetDisplayActivity(int paperType, int printerType, int position, int printerId);
        void getPrintTemplateDetail(int paperType, int printerType, int printerId);
        void addPrintTemplate(AddPrintTptInfo paramInfo);
        void updatePrintTemplate(UpdatePrintTptInfo paramInfo);
        void previewPrintTpt(AddPrintTptInfo paramInfo);
        void delPrintTemplate(int styleId);
        void processCopyNew(PrintTemplateDetailBean mData);
        void setDefaultPrintTemplate(int paperType,int position,int templateId,int printerId);
        /**
         * Takes the standard requestCode, resultCode and Intent triple that the hosting screen
         * receives when a screen it started returns.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public interface IPrintTemplateDetailView extends BaseViewInterface {
        void initRecyclerView(List<PrintTemplateDetailOptionBean> lstMenu);
        void refresh();
        void onSetDefaultSuccess();
        void jump2finish();
    }
}
