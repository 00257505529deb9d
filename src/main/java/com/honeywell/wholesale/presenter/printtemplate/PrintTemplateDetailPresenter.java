/*
 * Backs the print template edit screen: it keeps every setting option of one template plus the
 * enabled subset the view shows, and loads them from the model or from a detail passed in.
 * mPtItemList holds all options and mEnabledPtItemList the enabled ones in display order. The view
 * is bound to the enabled list once in the constructor, so both lists are only changed in place.
 * Sort results (request 1) replace the enabled order; display-settings results (request 2) change
 * values, pictures and enable flags in both lists. On add, update or copy, the enabled options are
 * merged with the disabled ones placed by sort category. For add and update, each option then gets
 * its position as sort value and its picture fields are prepared before the model call.
 */
package com.honeywell.wholesale.presenter.printtemplate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.StringUtil;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.printtemplate.PrintTemplateDetailContract;
import com.honeywell.wholesale.entity.AddPrintTemplateResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.printtemplate.AddPrintTptInfo;
import com.honeywell.wholesale.entity.printtemplate.UpdatePrintTptInfo;
import com.honeywell.wholesale.entity_bean.printtemplate.PTPicUploadHelperBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintPicEntity;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailOptionBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTptAttrBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTptSettingsOptBean;
import com.honeywell.wholesale.model.printtemplate.PrintTemplateDetailModel;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTemplateDetailActivity;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTemplatePreviewActivity;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTptSettingsDisplayActivity;
import com.honeywell.wholesale.ui.activity.printtemplate.PrintTptSortActivity;
import com.honeywell.wholesale.ui.util.CommonUtil;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.util.PrintTemplateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PrintTemplateDetailPresenter implements
        PrintTemplateDetailContract.IPrintTemplateDetailPresenter {

    /**
     * Used as a plain Context and, for startActivity and startActivityForResult, cast to Activity,
     * so those calls need the presenter to be built with an Activity.
     */
    private Context mContext;
    private PrintTemplateDetailContract.IPrintTemplateDetailView mView;
    private PrintTemplateDetailContract.IPrintTemplateDetailModel mModel;
    /**
     * All options of the template, enabled or not, in the order loaded; the display-settings
     * screen edits these.
     */
    private ArrayList<PrintTemplateDetailOptionBean> mPtItemList
            = new ArrayList<>();
    /**
     * Enabled options in the order shown and submitted. The view keeps this exact list object, so
     * it is cleared and refilled, never reassigned. Entries can be the same objects as in
     * mPtItemList or, after a sort result read back from an Intent, separate ones matched by
     * pt_key_name.
     */
    private ArrayList<PrintTemplateDetailOptionBean> mEnabledPtItemList
            = new ArrayList<>();

    public PrintTemplateDetailPresenter(Context context,
                               PrintTemplateDetailContract.IPrintTemplateDetailView view) {
        mView = view;
        mContext = context;
        mModel = new PrintTemplateDetailModel();
        // The view receives the list before any data is loaded; later calls to refresh only redraw
        // it.
        mView.initRecyclerView(mEnabledPtItemList);
    }

    @Override
    public void getPrintTemplateDetail(int ptId, int ppsId, int orderType) {
        mModel.getPrintTemplateDetail(ptId, ppsId, false, orderType, new BasePresenter.SimpleCallBack<PrintTemplateDetailBean>(mView) {
            @Override
            public void success(PrintTemplateDetailBean detail) {
                // Options are replaced in place. Each then gets a copy of its pictures in
                // pic_del_list, which processPicListBeforeSubmit reads as the pictures present at
                // load, before the enabled subset is rebuilt.
                mPtItemList.clear();
                mPtItemList.addAll(detail.getSetting_list());
                initDelList();
                filterEnabledOpts(mPtItemList, mEnabledPtItemList);
                mView.refresh();

            }

            @Override
            public void onFailed(String str, int code) {
                super.onFailed(str, code);
            }
        });
    }


    /**
     * Clears out and copies into it, in order, the options of src whose enable flag is set. A null
     * or empty src, or a null out, returns before the clear, so out keeps its previous contents.
     */
    private void filterEnabledOpts(List<PrintTemplateDetailOptionBean> src,
                                                             List<PrintTemplateDetailOptionBean> out) {
        if (src == null || src.isEmpty() || out == null) {
            return;
        }
        out.clear();
        for (PrintTemplateDetailOptionBean bean : src) {
            if (bean.isPt_value_enable()) {
                out.add(bean);
            }
        }
    }

    @Override
    public void gotoSortActivity() {
        Intent intent = new Intent(mContext, PrintTptSortActivity.class);
        // Only the enabled options go to the sort screen; its result returns to onActivityResult
        // with request code 1 and replaces their order.
        intent.putParcelableArrayListExtra("toSortOptList", mEnabledPtItemList);
        ((Activity) mContext).startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from gotoSortActivity and 2 from gotoSetDisplayActivity. resultCode
        // is not checked, so each handler decides by its data alone, and both return when the
        // Intent or its list is null.
        switch (requestCode) {
            case 1:
                processSortedResult(data);
                break;
            case 2:
                processCheckedOptResult(data);
                break;
            default:
                break;
        }
    }

    /**
     * Applies the display-settings result. Attribute options take the returned attribute value
     * list, and editable picture options take the returned value name and/or first picture. Enable
     * flags are then copied to mPtItemList, and mEnabledPtItemList is pruned and extended to
     * match. An empty or missing list changes nothing.
     */
    private void processCheckedOptResult(Intent data) {
        ArrayList<PrintTptSettingsOptBean> checkedList
                = data == null ? null : data.getParcelableArrayListExtra("checkedList");
        if (checkedList == null || checkedList.isEmpty()) {
            return;
        }
        for (PrintTptSettingsOptBean bean : checkedList) {
            // Matched by pt_key_name in both lists; the attribute value list is replaced, not
            // merged.
            if (PrintTemplateUtils.isAttrOpt(bean.getPt_key_name())) {
                LogUtil.d("attr", "processCheckedOptResult  ");
                for (PrintTemplateDetailOptionBean inner : mPtItemList) {
                    if (inner.getPt_key_name().equals(bean.getPt_key_name())) {
                        inner.getPt_value_list().clear();
                        inner.getPt_value_list().addAll(bean.getPt_value_list());
                        LogUtil.d("attr", "processCheckedOptResult  mPtItemList");
                        for (PrintTptAttrBean b : bean.getPt_value_list()) {
                            LogUtil.d("attr", "attrban name " + b.getAttr_key_name() + " enable "
                            + b.isAttr_value_name());
                        }
                    }
                }
                // Repeated on the enabled list because its entries may be separate objects from
                // those in mPtItemList; when they are the same object, this pass just rewrites the
                // same content.
                for (PrintTemplateDetailOptionBean inner : mEnabledPtItemList) {
                    if (inner.getPt_key_name().equals(bean.getPt_key_name())) {
                        inner.getPt_value_list().clear();
                        inner.getPt_value_list().addAll(bean.getPt_value_list());
                        LogUtil.d("attr", "processCheckedOptResult  mEnabledPtItemList");
                        for (PrintTptAttrBean b : bean.getPt_value_list()) {
                            LogUtil.d("attr", "attrban name " + b.getAttr_key_name() + " enable "
                                    + b.isAttr_value_name());
                        }
                    }
                }
            }
            if (PrintTemplateUtils.isEditablePicOpt(bean)) {
                for (PrintTemplateDetailOptionBean inner : mPtItemList) {
                    if (inner.getPt_key_name().equals(bean.getPt_key_name())) {
                        // Type 1 updates only the first picture, type 2 only pt_value_name, type 3
                        // both; any other type leaves the option as is.
                        switch (PrintTemplateUtils.getEditableType(bean)) {
                            case 1:
                                // An empty returned picture list clears the option's pictures.
                                // Otherwise only the first returned picture's source is used: it
                                // is copied onto the option's first picture, or onto a new entry
                                // with picture id -1 when the option had none.
                                if (bean.getPic_list().isEmpty()) {
                                    inner.getPic_list().clear();
                                    break;
                                }
                                if (inner.getPic_list().isEmpty()) {
                                    PrintPicEntity bean1 = new PrintPicEntity();
                                    bean1.setPicture_id(-1);
                                    bean1.setPic_src(bean.getPic_list().get(0).getPic_src());
                                    inner.getPic_list().add(bean1);
                                } else {
                                    inner.getPic_list().get(0).setPic_src(bean.getPic_list().get(0).getPic_src());
                                }
                                break;

                            case 2:
                                inner.setPt_value_name(bean.getPt_value_name());
                                break;

                            case 3:
                                // The name is set before the picture check, so it changes even
                                // when the pictures are cleared.
                                inner.setPt_value_name(bean.getPt_value_name());
                                if (bean.getPic_list().isEmpty()) {
                                    inner.getPic_list().clear();
                                    break;
                                }
                                if (inner.getPic_list().isEmpty()) {
                                    PrintPicEntity bean2 = new PrintPicEntity();
                                    bean2.setPicture_id(-1);
                                    bean2.setPic_src(bean.getPic_list().get(0).getPic_src());
                                    inner.getPic_list().add(bean2);
                                } else {
                                    inner.getPic_list().get(0).setPic_src(bean.getPic_list().get(0).getPic_src());
                                }
                                break;

                            default:
                                break;
                        }
                    }
                }

                for (PrintTemplateDetailOptionBean inner : mEnabledPtItemList) {
                    if (inner.getPt_key_name().equals(bean.getPt_key_name())) {
                        switch (PrintTemplateUtils.getEditableType(bean)) {
                            case 1:
                                // As in the loop over mPtItemList, an empty incoming picture list
                                // clears the enabled option's picture here.
                                if (bean.getPic_list().isEmpty()) {
                                    inner.getPic_list().clear();
                                    break;
                                }
                                if (inner.getPic_list().isEmpty()) {
                                    PrintPicEntity bean3 = new PrintPicEntity();
                                    bean3.setPicture_id( -1);
                                    bean3.setPic_src(bean.getPic_list().get(0).getPic_src());
                                    inner.getPic_list().add(bean3);
                                } else {
                                    inner.getPic_list().get(0).setPic_src(bean.getPic_list().get(0).getPic_src());
                                }
                                break;

                            case 2:
                                inner.setPt_value_name(bean.getPt_value_name());
                                break;

                            case 3:
                                inner.setPt_value_name(bean.getPt_value_name());
                                if (bean.getPic_list().isEmpty()) {
                                    inner.getPic_list().clear();
                                    break;
                                }
                                if (inner.getPic_list().isEmpty()) {
                                    PrintPicEntity bean4 = new PrintPicEntity();
                                    bean4.setPicture_id( -1);
                                    bean4.setPic_src(bean.getPic_list().get(0).getPic_src());
                                    inner.getPic_list().add(bean4);
                                } else {
                                    inner.getPic_list().get(0).setPic_src(bean.getPic_list().get(0).getPic_src());
                                }
                                break;

                            default:
                                break;
                        }
                    }
                }

            }
        }

        // Walked backward so removing index i does not shift entries still to be visited. An
        // enabled option stays only if the result lists it by pt_key_name with its enable flag
        // set; options absent from the result are dropped as well.
        for (int i = mEnabledPtItemList.size() - 1;i >= 0; --i) {
            if (!isInChekcedList(mEnabledPtItemList.get(i), checkedList)) {
                mEnabledPtItemList.remove(i);
            }
        }
        // Options are matched here by pt_key_name_zh rather than pt_key_name, and only the first
        // match is updated. A newly enabled option is inserted at its category position, so
        // options kept from before keep their relative order.
        for (PrintTptSettingsOptBean bean : checkedList) {
            for (PrintTemplateDetailOptionBean inner : mPtItemList) {
                if (bean.getPt_key_name_zh().equals(inner.getPt_key_name_zh())) {
                    inner.setPt_value_enable(bean.isPt_value_enable());
                    if (bean.isPt_value_enable() && !isInEnabledList(inner)) {
                        mEnabledPtItemList.add(getNewPosByType(mEnabledPtItemList,
                                inner.getPt_value_sort_category()), inner);
                    }
                    break;
                }
            }
        }
        mView.refresh();
    }

    /**
     * Replaces the enabled order with the sort screen's list, in place; a missing Intent or list
     * leaves it unchanged.
     */
    private void processSortedResult(Intent data) {
        if (data == null) {
            return;
        }
        ArrayList<PrintTemplateDetailOptionBean> sortList
                = data.getParcelableArrayListExtra("returnSortOptList");
        if (sortList == null) {
            return;
        }
        mEnabledPtItemList.clear();
        mEnabledPtItemList.addAll(sortList);
        mView.refresh();
    }


    /**
     * Returns the index at which to insert an option of sort category type so that a list grouped
     * as categories 1, 2, 3 stays grouped. Null gives -1, empty gives 0, and the tail is the
     * default. For example, categories [1, 1, 2, 3] give 2 for type 1, 3 for type 2 and 4 for type
     * 3.
     */
    private int getNewPosByType(List<PrintTemplateDetailOptionBean> list, int type) {
        if (list == null) {
            return -1;
        }
        if (list.isEmpty()) {
            return 0;
        }

        int result = list.size();
        PrintTemplateDetailOptionBean previous = null;
        for (PrintTemplateDetailOptionBean inner : list) {
            switch (type) {
                case 2:
                    // In a grouped list, a category-3 head means no category 1 or 2 exists, so the
                    // new option goes first. This break leaves only the switch, so previous still
                    // advances.
                    if (previous == null) {
                        if (inner.getPt_value_sort_category() == 3) {
                            result = 0;
                        }
                        break;
                    }

                    // A category-1 option directly followed by a category-3 one marks the slot
                    // when no category 2 exists, e.g. [1, 3] gives 1.
                    if (previous.getPt_value_sort_category() == 1
                            && inner.getPt_value_sort_category() == 3) {
                        result = list.indexOf(inner);
                    }

                    if (previous.getPt_value_sort_category() == 2) {
                        if (inner.getPt_value_sort_category() == 3) {
                            result = list.indexOf(inner);  // insert before the first category-3 option.
                        } else if (list.indexOf(inner) == list.size() - 1) {
                            result = list.size();   // add at list tail.
                        }
                    }
                    break;

                case 3:
                    result = list.size(); // always add to list tail.
                    break;
                case 1:
                    // A head that is not category 1 puts the new option first, e.g. [2, 3] gives
                    // 0.
                    if (previous == null) {
                        if (inner.getPt_value_sort_category() != 1) {
                            result = 0;
                        }
                        break;
                    }

                    // The change from category 1 to any other category sets the slot; if every
                    // entry is category 1, the default tail index stays.
                    if (previous.getPt_value_sort_category() == 1
                            && inner.getPt_value_sort_category() != 1) {
                        result = list.indexOf(inner);
                    }

                    break;
                default:
                    break;
            }
            previous = inner;
        }
        return result;
    }

    /**
     * Membership is by pt_key_name, not identity, so it holds whether enabled entries are the same
     * objects as those in mPtItemList or copies.
     */
    private boolean isInEnabledList(PrintTemplateDetailOptionBean bean) {
        for (PrintTemplateDetailOptionBean inner : mEnabledPtItemList) {
            if (inner.getPt_key_name().equals(bean.getPt_key_name())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only if list has an entry with the same pt_key_name whose enable flag is set.
     */
    private boolean isInChekcedList(PrintTemplateDetailOptionBean bean,
                                                            List<PrintTptSettingsOptBean> list) {
        for (PrintTptSettingsOptBean inner : list) {
            if (bean.getPt_key_name().equals(inner.getPt_key_name())
                    && inner.isPt_value_enable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the submitted setting list: the enabled options in display order, then the other
     * options inserted by category, then each option's position as its sort value. Entries already
     * in base stay ahead of them. Picture fields are prepared last, the returned list goes to the
     * model with base, and the view finishes only on success.
     */
    @Override
    public void addPrintTemplate(AddPrintTptInfo base) {
        base.getSetting_list().addAll(mEnabledPtItemList);
        processUnChekcedItems(base.getSetting_list());
        setSortValue(base.getSetting_list());
        List<PTPicUploadHelperBean> helperList
                = processPicListBeforeSubmit(base.getSetting_list());
        mModel.addPrintTemplate(mContext, base, helperList,
                new BasePresenter.SimpleCallBack<AddPrintTemplateResult>(mView) {
            @Override
            public void success(AddPrintTemplateResult result) {
                mView.jump2finish();
            }
        });
    }

    @Override
    public void updatePrintTemplate(UpdatePrintTptInfo base) {
        base.getSetting_list().addAll(mEnabledPtItemList);
        processUnChekcedItems(base.getSetting_list());
        setSortValue(base.getSetting_list());
        List<PTPicUploadHelperBean> helperList
                = processPicListBeforeSubmit(base.getSetting_list());
        mModel.updatePrintTemplate(mContext, base, helperList,
                new BasePresenter.SimpleCallBack<AddPrintTemplateResult>(mView){
            @Override
            public void success(AddPrintTemplateResult result) {
                mView.jump2finish();
            }
        });
    }


    /**
     * Adds each option of mPtItemList that is not in mEnabledPtItemList at the index
     * getNewPosByType picks in list, so disabled options are sent too.
     */
    private void processUnChekcedItems(List<PrintTemplateDetailOptionBean> list) {
        for (PrintTemplateDetailOptionBean inner : mPtItemList) {
            if (!isInEnabledList(inner)) {
                list.add(getNewPosByType(list, inner.getPt_value_sort_category()), inner);
            }
        }
    }

    /**
     * Stores CommonUtil.deepCopy of each option's pic_list as its pic_del_list. An exception stops
     * the loop and is only printed, leaving later options with their previous pic_del_list.
     */
    private void initDelList() {
        try {
            for (PrintTemplateDetailOptionBean opt : mPtItemList) {
                opt.setPic_del_list(CommonUtil.deepCopy(opt.getPic_list()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void combineSettingsList() {
        for (PrintTemplateDetailOptionBean inner : mPtItemList) {
            if (!isInEnabledList(inner)) {
                mEnabledPtItemList.add(getNewPosByType(mEnabledPtItemList,
                        inner.getPt_value_sort_category()), inner);
            }
        }
    }

    /**
     * Prepares the picture fields of editable options of type 1 or 3 for submission. Returns the
     * local files to upload, each tagged with its pt_key_name. Such options are replaced in
     * optionList by copies that are changed instead, so mPtItemList and mEnabledPtItemList keep the
     * local path and pic_del_list, and a submit again after a failed one sends the same.
     */
    private List<PTPicUploadHelperBean> processPicListBeforeSubmit(
            List<PrintTemplateDetailOptionBean> optionList) {
        List<PTPicUploadHelperBean> result = new ArrayList<>();
        for (int i = 0; i < optionList.size(); i++) {
            PrintTemplateDetailOptionBean bean = optionList.get(i);
            if (!PrintTemplateUtils.isEditablePicOpt(bean)) {
                continue;
            }
            int editableType = PrintTemplateUtils.getEditableType(bean);
            if (editableType == 1 || editableType == 3) {
                // The JSON round trip through JsonUtil makes the copy that is written back into
                // optionList at i.
                bean = JsonUtil.fromJson(JsonUtil.toJson(bean), PrintTemplateDetailOptionBean.class);
                optionList.set(i, bean);
                // A non-empty pic_del_list means the option had pictures when loaded through
                // getPrintTemplateDetail. initWithPrintDetail empties it, so options loaded that
                // way take the other branch.
                if (!bean.getPic_del_list().isEmpty()) {
                    if (bean.getPic_list().isEmpty() || 
                    		bean.getPic_list().get(0).getPic_src() == null || 
                    		TextUtils.isEmpty(bean.getPic_list().get(0).getPic_src())) {
                        // A missing or blank first picture sends an empty picture list while
                        // pic_del_list is kept.
                        bean.getPic_list().clear();
                    } else {
                        // A local first picture is queued for upload under the option's key and
                        // sent as StringUtil.getFileName of its path, without an HD source. A
                        // non-local one is sent as an empty picture list. In both cases
                        // pic_del_list is then emptied.
                        if (PrintTemplateUtils.isLocalPath(mContext,
                                bean.getPic_list().get(0).getPic_src())) {
                            PTPicUploadHelperBean helperBean = new PTPicUploadHelperBean();
                            helperBean.setTag(bean.getPt_key_name());
                            helperBean.setPath(bean.getPic_list().get(0).getPic_src());
                            result.add(helperBean);
                            bean.getPic_list().get(0).setPic_src(
                                    StringUtil.getFileName(bean.getPic_list().get(0).getPic_src()));
                            bean.getPic_list().get(0).setPic_hd_src(null);
                        } else {
                            bean.getPic_list().clear();
                        }
                        bean.getPic_del_list().clear();
                    }
                } else {
                    // Without load-time pictures, an empty list is left as is and a non-local
                    // picture is sent unchanged; only a local one is queued.
                    if (bean.getPic_list().isEmpty()) {
                        continue;
                    }
                    if (PrintTemplateUtils.isLocalPath(mContext,
                            bean.getPic_list().get(0).getPic_src())) {
                        PTPicUploadHelperBean helperBean = new PTPicUploadHelperBean();
                        helperBean.setTag(bean.getPt_key_name());
                        helperBean.setPath(bean.getPic_list().get(0).getPic_src());
                        result.add(helperBean);
                        bean.getPic_list().get(0).setPic_src(
                                StringUtil.getFileName(bean.getPic_list().get(0).getPic_src()));
                        bean.getPic_list().get(0).setPic_hd_src(null);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void processCopyNew(PrintTemplateDetailBean base) {
        base.getSetting_list().addAll(mEnabledPtItemList);
        processUnChekcedItems(base.getSetting_list());
        Intent intent = new Intent(mContext, PrintTemplateDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("editType", 3);
        bundle.putInt("orderSubType", base.getSubtype());
        bundle.putParcelable("printTptDetailKey", base);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void initWithPrintDetail(PrintTemplateDetailBean detail) {
        mPtItemList.clear();
        for (PrintTemplateDetailOptionBean bean : detail.getSetting_list()) {
            bean.getPic_del_list().clear();
            if (PrintTemplateUtils.isEditablePicOpt(bean)) {
                if (bean.getPic_list().isEmpty()) {
                    continue;
                } else {
                    if (PrintTemplateUtils.isLocalPath(mContext,
                            bean.getPic_list().get(0).getPic_src())) {
                        bean.getPic_list().get(0).setPic_hd_src(null);
                    }
                }
            }
        }
        mPtItemList.addAll(detail.getSetting_list());
        filterEnabledOpts(mPtItemList, mEnabledPtItemList);
        mView.refresh();
    }

    @Override
    public void delPrintTemplate(int ptId) {
        // The view finishes only after the model reports success; failures are left to
        // BasePresenter.SimpleCallBack.
        mModel.delPrintTemplate(ptId, new BasePresenter.SimpleCallBack<EmptyResult>(mView){
            @Override
            public void success(EmptyResult result) {
                mView.jump2finish();
            }
        });

    }

    @Override
    public void setDefaultPrintTemplate(int ptId, int ppsId, int orderType, int subType) {
        // Unlike delete, success calls onSetDefaultSuccess instead of finishing the view.
        mModel.setDefaultPrintTemplate(ptId, ppsId, orderType, subType,
        		new BasePresenter.SimpleCallBack<EmptyResult>(mView){
            @Override
            public void success(EmptyResult result) {
                mView.onSetDefaultSuccess();
            }
        });
    }

    /**
     * Numbers options by final position, e.g. the third entry gets 2, so the order built by the
     * caller is what gets submitted.
     */
    private void setSortValue(List<PrintTemplateDetailOptionBean> list) {
        for (int i = 0; i < list.size(); ++i) {
            list.get(i).setPt_value_sort(i);
        }
    }


    private void updateSavedPT(int ptId, int ppsId, int orderType) {
        mModel.getPrintTemplateDetail(ptId, ppsId, true,
                orderType, new BasePresenter.SimpleCallBack<PrintTemplateDetailBean>(mView) {
            @Override
            public void success(PrintTemplateDetailBean bean) {
                Gson gson = new Gson();
                PreferenceUtil.commitString(mContext, "selectedPT", gson.toJson(bean));
                mView.jump2finish();
            }
        });
    }


    @Override
    public void previewPrintTpt(AddPrintTptInfo ptInfo) {
        // Only enabled options are appended, with no disabled ones, no sort values and no picture
        // preparation, so local picture paths reach the preview as they are.
        ptInfo.getSetting_list().addAll(mEnabledPtItemList);
        Intent intent = new Intent(mContext, PrintTemplatePreviewActivity.class);
        intent.putExtra("toPreviewKey", ptInfo);
        ((Activity)mContext).startActivity(intent);
    }

    @Override
    public void gotoSetDisplayActivity(int ptId, int ppsId, int orderType, int subtype) {
        Intent intent = new Intent(mContext, PrintTptSettingsDisplayActivity.class);
        intent.putExtra("pps_id", ppsId);
        intent.putExtra("pt_id", ptId);
        intent.putExtra("order_type", orderType);
        intent.putExtra("subtype", subtype);
        // Sends the full option list so that disabled options can be switched on; request code 2
        // brings the result to processCheckedOptResult.
        intent.putParcelableArrayListExtra("inCheckedList", mPtItemList);

        ((Activity)mContext).startActivityForResult(intent, 2);
    }
}
