/*
 * Feeds a print template preview screen. The constructor hands two empty option lists to the
 * view's header and footer rows, and later either a server fetch or template info already at hand
 * fills them. Options are split by sort category: 1 goes to the header list and 3 to the footer
 * list, while the full setting list goes to the body unsplit. The view holds these same list
 * instances, so the presenter fills them and then asks for refreshes instead of passing new lists.
 */
package com.honeywell.wholesale.presenter.printtemplate;

import android.content.Context;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.printtemplate.PrintTemplatePreviewContract;
import com.honeywell.wholesale.entity.printtemplate.AddPrintTptInfo;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailOptionBean;
import com.honeywell.wholesale.model.printtemplate.PrintTemplatePreviewModel;

import java.util.ArrayList;
import java.util.List;

public class PrintTemplatePreviewPresenter implements PrintTemplatePreviewContract.IPrintTemplatePreviewPresenter {
    private Context mContext;
    private PrintTemplatePreviewContract.IPrintTemplatePreviewView mView;
    private PrintTemplatePreviewContract.IPrintTemplatePreviewModel mModel;
    private List<PrintTemplateDetailOptionBean> mHeaderOptsList = new ArrayList<>();
    private List<PrintTemplateDetailOptionBean> mFooterOptsList = new ArrayList<>();

    public PrintTemplatePreviewPresenter(Context context, PrintTemplatePreviewContract.IPrintTemplatePreviewView view) {
        this.mContext = context;
        this.mView = view;
        mModel = new PrintTemplatePreviewModel();

        // The view keeps references to these list objects, so anything processPtDetail adds later
        // appears after refreshHeader or refreshFooter without binding again.
        mView.initHeaderRecyclerView(mHeaderOptsList);
        mView.initFooterRecyclerView(mFooterOptsList);
    }

    @Override
    public void getPrintTemplateDetail(int pt_id, int pps_id, boolean selected, int subtype) {
        // Only success is overridden, so failures fall to the handling in
        // BasePresenter.SimpleCallBack, which is given the view.
        mModel.getPrintTemplateDetail(pt_id, pps_id, selected, subtype, new BasePresenter.SimpleCallBack<PrintTemplateDetailBean>(mView) {
            @Override
            public void success(PrintTemplateDetailBean data) {
                // Header and footer lists must be filled before their refresh calls. The body
                // receives the whole list, categories 1 and 3 included.
                processPtDetail(data.getSetting_list());
                mView.refreshHeader();
                mView.initBody(data.getSetting_list());
                mView.refreshFooter();
            }
        });
    }

    /**
     * Routes each option by getPt_value_sort_category: 1 goes to the header, 3 goes to the footer,
     * and any other value, such as 2, goes to neither. Null or empty input changes nothing. The
     * lists are appended to and never cleared here, so each call adds to what earlier calls put
     * there.
     */
    void processPtDetail(List<PrintTemplateDetailOptionBean> data) {
        if (null == data || data.isEmpty()) {
            return;
        }
        for (PrintTemplateDetailOptionBean bean : data) {
            if (bean.getPt_value_sort_category() == 1) {
                mHeaderOptsList.add(bean);
            } else if (bean.getPt_value_sort_category() == 3) {

                mFooterOptsList.add(bean);
            }
        }
    }

    @Override
    public void initPrintTemplateInfo(AddPrintTptInfo data) {
        // Runs the same steps as the fetch success path, but for template info supplied by the
        // caller, with no model call.
        processPtDetail(data.getSetting_list());
        mView.refreshHeader();
        mView.initBody(data.getSetting_list());
        mView.refreshFooter();
    }
}
