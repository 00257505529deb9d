/*
 * Declares the roles for reordering template options, and the model interface declares no methods.
 * The presenter's getIntentValue takes the screen's Intent, and getPrintTemplateDetail takes no
 * arguments. getSortedList returns the options as an ArrayList, which the view shows through
 * initRecyclerView.
 */
package com.honeywell.wholesale.contract.printtemplate;

import android.content.Intent;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailOptionBean;

import java.util.ArrayList;
import java.util.List;

public class PrintTemplateSortContract {

    public interface IPrintTemplateSortModel{

    }

    public interface IPrintTemplateSortPresenter{
        void getIntentValue(Intent intent);
        void getPrintTemplateDetail();
        ArrayList<PrintTemplateDetailOptionBean> getSortedList();
    }

    public interface IPrintTemplateSortView extends BaseViewInterface {
        void initRecyclerView(List<PrintTemplateDetailOptionBean> lstMenu);
    }
}
