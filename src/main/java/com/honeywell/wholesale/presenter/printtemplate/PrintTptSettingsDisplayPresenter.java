/*
 * Loads the print template setting options for a given paper type and size, and lays over them the
 * options the calling screen passed in its intent. The constructor hands the shared mDataLists to
 * the view's RecyclerView. Each later load fills that same list in place and then asks the view to
 * refresh, and getCheckedList returns that same list. getIntentData has to run before a load
 * finishes, because processInCheckedList reads mInDetailOptList only at that moment.
 */
package com.honeywell.wholesale.presenter.printtemplate;

import android.content.Context;
import android.content.Intent;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.printtemplate.PrintTptSettingsDisplayContract;
import com.honeywell.wholesale.entity.printtemplate.PrintTptSettingsListInfo;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailOptionBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTptSettingsOptBean;
import com.honeywell.wholesale.model.printtemplate.PrintTptSettingsOptModel;
import com.honeywell.wholesale.ui.util.PrintTemplateUtils;

import java.util.ArrayList;
import java.util.List;

public class PrintTptSettingsDisplayPresenter implements PrintTptSettingsDisplayContract.IPrintTptSettingsDisPresenter{

    private PrintTptSettingsDisplayContract.IPrintTptSettingsDisView mView;
    private PrintTptSettingsDisplayContract.IPrintTptSettingsDisModel mMode;
    private Context mContext;

    /**
     * Given to the view once in the constructor, so it is only cleared and refilled and never
     * replaced; the adapter and getCheckedList both see this one object.
     */
    private ArrayList<PrintTptSettingsOptBean> mDataLists = new ArrayList<>();
    /**
     * Options read from the intent extra "inCheckedList"; while this is null, processInCheckedList
     * does nothing.
     */
    private List<PrintTemplateDetailOptionBean> mInDetailOptList;

    public PrintTptSettingsDisplayPresenter(PrintTptSettingsDisplayContract.IPrintTptSettingsDisView view, Context context) {
        this.mView = view;
        this.mContext = context;
        this.mMode = new PrintTptSettingsOptModel();
        view.initRecyclerView(mDataLists);
    }

    @Override
    public void getIntentData(Intent intent) {
        mInDetailOptList = intent.getParcelableArrayListExtra("inCheckedList");
    }

    @Override
    public void getPrintTptSettingsList(int paper_type, int paper_width, int paper_height, int page_number) {
        mMode.getPrintTemplateList(paper_type, paper_width, paper_height, page_number, new BasePresenter.SimpleCallBack<PrintTptSettingsListInfo>(mView) {
            @Override
            public void success(PrintTptSettingsListInfo printTptSettingsListInfo) {

                // Clear and addAll, rather than assigning a new list, keep the reference the view
                // was given; the intent options are merged before refresh so the first redraw
                // already shows them.
                mDataLists.clear();
                mDataLists.addAll(printTptSettingsListInfo.getSetting_list());
                processInCheckedList(mDataLists);
                mView.refresh();

            }
        });

    }

    @Override
    public ArrayList<PrintTptSettingsOptBean> getCheckedList() {
        return mDataLists;
    }

    // Applies the options passed in through the intent onto the matching loaded options
    void processInCheckedList(List<PrintTptSettingsOptBean> curData){
        // There is nothing to merge when either side is null or empty.
        if(mInDetailOptList == null || mInDetailOptList.isEmpty() ||
                curData == null || curData.isEmpty()){
            return;
        }
        for(PrintTemplateDetailOptionBean inOption : mInDetailOptList){
            for(PrintTptSettingsOptBean curOption : curData){
                // Options are matched by key name across both lists, so every loaded option with
                // that key is updated, and a key found only in the intent is ignored.
                if(inOption.getPt_key_name().equals(curOption.getPt_key_name())){
                    curOption.setPt_value_enable(inOption.isPt_value_enable());
                    // The value list and the picture data are copied only for the option kinds
                    // PrintTemplateUtils recognises; other matches take just the enable flag.
                    if(PrintTemplateUtils.isAttrOpt(inOption.getPt_key_name())){
                        curOption.getPt_value_list().clear();
                        curOption.getPt_value_list().addAll(inOption.getPt_value_list());
                    }
                    if(PrintTemplateUtils.isEditablePicOpt(inOption)){
                        curOption.getPic_list().clear();
                        curOption.getPic_list().addAll(inOption.getPic_list());
                        curOption.setPt_value_name(inOption.getPt_value_name());
                    }
                }
            }
        }
    }

}
