/*
 * Lets the user reorder print template options, with all body options (category 2) moving as one
 * block. getIntentValue must run before getPrintTemplateDetail. The latter builds mDisplayList
 * from the intent list, using a single placeholder for the body, and hands it to the view.
 * getSortedList later expands that placeholder back into every category-2 option of the original
 * list, at whatever position the placeholder now holds.
 */
package com.honeywell.wholesale.presenter.printtemplate;

import android.content.Context;
import android.content.Intent;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.printtemplate.PrintTemplateSortContract;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailOptionBean;

import java.util.ArrayList;

public class PrintTemplateSortPresenter implements PrintTemplateSortContract.IPrintTemplateSortPresenter {
    /**
     * Reassigned by getIntentValue and kept as the full source, body items included, which
     * getBodyList reads back.
     */
    private ArrayList<PrintTemplateDetailOptionBean> mOriginList = new ArrayList<>();
    /**
     * Handed to the view in getPrintTemplateDetail. getSortedList reads its order back when
     * called.
     */
    private ArrayList<PrintTemplateDetailOptionBean> mDisplayList = new ArrayList<>();
    PrintTemplateSortContract.IPrintTemplateSortView mView;
    private Context mContext;

    public PrintTemplateSortPresenter(PrintTemplateSortContract.IPrintTemplateSortView view, Context context) {
        this.mView = view;
        this.mContext = context;
    }

    @Override
    public void getIntentValue(Intent intent) {
        // If the extra is absent this is null, and processBeforeDisplay then leaves the display
        // list empty.
        mOriginList = intent.getParcelableArrayListExtra("toSortOptList");
    }

    @Override
    public void getPrintTemplateDetail() {
        processBeforeDisplay(mOriginList, mDisplayList);
        mView.initRecyclerView(mDisplayList);
    }

    /**
     * Every option except category 2 is copied through. A single placeholder is added where the
     * first category-2 item appears. Example: categories [1,2,2,3] display as
     * [1,placeholder,3], while [3,2] displays as [3,placeholder].
     */
    private void processBeforeDisplay(ArrayList<PrintTemplateDetailOptionBean> srcList, ArrayList<PrintTemplateDetailOptionBean> displayList) {
        if (null == srcList || srcList.isEmpty() || null == displayList) {
            return;
        }
        PrintTemplateDetailOptionBean pre = null;
        boolean bodyShown = false;
        for (PrintTemplateDetailOptionBean srcBean : srcList) {

            if (srcBean.getPt_value_sort_category() == 2) {
                // Only one placeholder stands for all body options.
                if (!bodyShown) {
                    bodyShown = true;
                    PrintTemplateDetailOptionBean bean = new PrintTemplateDetailOptionBean();
                    bean.setPt_value_sort_category(2);
                    // The placeholder carries only category 2 and a display label. getSortedList
                    // relies on the category alone to recognise it.
                    bean.setPt_key_name_zh(mContext.getString(R.string.ws_pt_body_txt));
                    displayList.add(bean);
                }
            }

            if (srcBean.getPt_value_sort_category() != 2) {
                displayList.add(srcBean);
            }
            pre = srcBean;
        }
    }

    @Override
    public ArrayList<PrintTemplateDetailOptionBean> getSortedList() {
        ArrayList<PrintTemplateDetailOptionBean> resultList = new ArrayList<>();

        // Example: with body items b1 and b2 in the original list, a display list reordered to
        // [placeholder, 1, 3] yields [b1, b2, 1, 3].
        for (PrintTemplateDetailOptionBean bean : mDisplayList) {

            if (bean.getPt_value_sort_category() == 2) {
                resultList.addAll(getBodyList());
            } else {
                resultList.add(bean);
            }
        }
        return resultList;
    }

    /**
     * Rebuilt from mOriginList on each call, so body items always keep the order they had in the
     * intent list.
     */
    private ArrayList<PrintTemplateDetailOptionBean> getBodyList() {
        ArrayList<PrintTemplateDetailOptionBean> bodyList = new ArrayList<>();
        for (PrintTemplateDetailOptionBean beanTemp : mOriginList) {
            if (beanTemp.getPt_value_sort_category() == 2) {
                bodyList.add(beanTemp);
            }
        }

        return bodyList;
    }
}
