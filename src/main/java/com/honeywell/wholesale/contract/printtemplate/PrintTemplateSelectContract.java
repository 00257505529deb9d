/*
 * Declares the roles for picking one print template. The model offers both the template list for a
 * printer and a detail fetch. The presenter takes the chosen PrintTemplateBean in
 * onSelectPrintTpt, and the view has onGetSelectedPtDetail to receive the full
 * PrintTemplateDetailBean.
 */
package com.honeywell.wholesale.contract.printtemplate;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.ArrayList;
import java.util.List;

public class PrintTemplateSelectContract {

    public interface IPrintTemplateSelectModel{

        void getPrintTemplateList(int printerId, HttpResultCallBack<ArrayList<PrintTemplateBean>> callBack);
        /**
         * Uses the same int, int, boolean, int layout as the detail contract's model, with
         * printerId second and printSize last. Pass values in that order.
         */
        public void getPrintTemplateDetail(int paperType,
                                           int printerId,
                                           boolean isUpdate,
                                           int printSize,
                                           HttpResultCallBack<PrintTemplateDetailBean> callBack);

    }

    public interface IPrintTemplateSelectPresenter{

        void getPrintTemplateList(int printerId);
        public void onSelectPrintTpt(PrintTemplateBean template);
    }

    public interface IPrintTemplateSelectView extends BaseViewInterface {
        void initRecyclerView(List<PrintTemplateBean> lstMenu);
        void refresh();
        void onGetSelectedPtDetail(PrintTemplateDetailBean detailBean);
    }
}
