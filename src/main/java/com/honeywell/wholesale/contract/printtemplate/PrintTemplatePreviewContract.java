/*
 * Declares the roles for a print-template preview split into a header list, a body and a footer
 * list. The view receives a separate list of PrintTemplateDetailOptionBean for each section, and
 * only header and footer have their own refresh. The presenter can load a detail through the model
 * or start from an AddPrintTptInfo given to initPrintTemplateInfo.
 */
package com.honeywell.wholesale.contract.printtemplate;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.printtemplate.AddPrintTptInfo;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailOptionBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.List;

public class PrintTemplatePreviewContract {

    public interface IPrintTemplatePreviewModel{
        /**
         * Here printerId is the last argument, whereas the detail contract's model takes it
         * second.
         */
        public void getPrintTemplateDetail(int paperType,
                                     int requiredType,
                                     boolean needUpdate,
                                     int printerId,
                                     HttpResultCallBack<PrintTemplateDetailBean> callBack);
    }

    public interface IPrintTemplatePreviewPresenter {
        void getPrintTemplateDetail(int paperType, int requiredType, boolean needUpdate, int printerId);
        void initPrintTemplateInfo(AddPrintTptInfo paramInfo);
    }

    public interface IPrintTemplatePreviewView extends BaseViewInterface {
        void initHeaderRecyclerView(List<PrintTemplateDetailOptionBean> lstMenu);
        void initBody(List<PrintTemplateDetailOptionBean> lstMenu);
        void initFooterRecyclerView(List<PrintTemplateDetailOptionBean> lstMenu);
        void refreshHeader();
        void refreshFooter();
    }
}
