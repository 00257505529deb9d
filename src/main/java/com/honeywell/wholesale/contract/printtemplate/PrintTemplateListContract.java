/*
 * Declares the roles for listing the print templates of one printer. The presenter's
 * getPrintTemplateList takes a printerId, the model answers with an ArrayList of PrintTemplateBean
 * through its callback, and the view fills and refreshes a list.
 */
package com.honeywell.wholesale.contract.printtemplate;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.ArrayList;
import java.util.List;

public class PrintTemplateListContract {

    public interface IPrintTemplateListModel{
        void getPrintTemplateList(int printerId, HttpResultCallBack<ArrayList<PrintTemplateBean>> callBack);
    }

    public interface IPrintTemplateListPresenter{
        void getPrintTemplateList(int printerId);
    }

    public interface  IPrintTemplateListView extends BaseViewInterface {
        void initRecyclerView(List<PrintTemplateBean> lstMenu);
        void refresh();
    }
}
