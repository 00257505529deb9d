/*
 * Loads the print templates for one order type through the model and keeps them in one list that
 * the view is bound to in the constructor. On success the list is emptied and refilled in place,
 * then the view redraws; failures are left to the base callback.
 */
package com.honeywell.wholesale.presenter.printtemplate;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.printtemplate.PrintTemplateListContract;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateBean;
import com.honeywell.wholesale.model.printtemplate.PrintTemplateListModel;

import java.util.ArrayList;
import java.util.List;

public class PrintTemplateListPresenter implements
        PrintTemplateListContract.IPrintTemplateListPresenter {
    private PrintTemplateListContract.IPrintTemplateListView mView;
    private PrintTemplateListContract.IPrintTemplateListModel mModel;
    /**
     * Given to the view once, so it is only changed in place, never reassigned.
     */
    private List<PrintTemplateBean> mTemplateList = new ArrayList<>();

    public PrintTemplateListPresenter(PrintTemplateListContract.IPrintTemplateListView view) {
        mView = view;
        mModel = new PrintTemplateListModel();
        mView.initRecyclerView(mTemplateList);
    }

    @Override
    public void getPrintTemplateList(int orderType) {
        mModel.getPrintTemplateList(orderType, new BasePresenter.SimpleCallBack<ArrayList<PrintTemplateBean>>(mView) {
            @Override
            public void success(ArrayList<PrintTemplateBean> list) {
                mTemplateList.clear();
                mTemplateList.addAll(list);
                mView.refresh();
            }

            @Override
            public void onFailed(String str, int code) {
                super.onFailed(str, code);
            }
        });
    }
}
