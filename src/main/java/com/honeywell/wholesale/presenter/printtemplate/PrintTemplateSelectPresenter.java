/*
 * Loads the print templates of one type and reports the default detail of the one the user picks.
 * The constructor binds the view to mTemplateList once. getPrintTemplateList then replaces that
 * list's contents in place and refreshes the view. onSelectPrintTpt fetches the chosen template's
 * detail and passes it straight to the view.
 */
package com.honeywell.wholesale.presenter.printtemplate;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.printtemplate.PrintTemplateSelectContract;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailBean;
import com.honeywell.wholesale.model.printtemplate.PrintTemplateSelectModel;

import java.util.ArrayList;
import java.util.List;

public class PrintTemplateSelectPresenter implements PrintTemplateSelectContract.IPrintTemplateSelectPresenter {
    private PrintTemplateSelectContract.IPrintTemplateSelectView mView;
    private PrintTemplateSelectContract.IPrintTemplateSelectModel mModel;
    /**
     * Shared with the view's list from construction, so it is refilled in place rather than
     * reassigned.
     */
    private List<PrintTemplateBean> mTemplateList = new ArrayList<>();

    public PrintTemplateSelectPresenter(PrintTemplateSelectContract.IPrintTemplateSelectView view) {
        this.mView = view;
        mModel = new PrintTemplateSelectModel();

        //init rv
        mView.initRecyclerView(mTemplateList);
    }

    @Override
    public void getPrintTemplateList(int ptType) {
        mModel.getPrintTemplateList(ptType, new BasePresenter.SimpleCallBack<ArrayList<PrintTemplateBean>>(mView) {
            @Override
            public void success(ArrayList<PrintTemplateBean> data) {
                // Clearing first makes a repeated load replace the old entries instead of
                // appending to them.
                mTemplateList.clear();
                mTemplateList.addAll(data);
                mView.refresh();
            }

            @Override
            public void onFailed(String info, int code) {
                // Adds nothing of its own and only defers to the base failure handling.
                super.onFailed(info, code);
            }
        });
    }

    /**
     * Asks for the template's detail with selected set to true, using the picked bean's pt id, pps
     * id and subtype. The result goes to the view unchanged.
     */
    @Override
    public void onSelectPrintTpt(PrintTemplateBean bean) {
        //get pt default setting detail
        mModel.getPrintTemplateDetail(bean.getPt_id(), bean.getPps_id(), true, bean.getSubtype(), new BasePresenter.SimpleCallBack<PrintTemplateDetailBean>(mView) {
            @Override
            public void success(PrintTemplateDetailBean data) {
                mView.onGetSelectedPtDetail(data);
            }
        });
    }
}
