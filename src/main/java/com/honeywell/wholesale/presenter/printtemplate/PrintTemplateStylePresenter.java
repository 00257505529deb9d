/*
 * Drives a three-level style picker: printer, then a paper size for that printer, then a sub style
 * for that printer and paper size. The server's flat list is grouped once into a printer list,
 * per-printer paper size lists and per-printer-and-size sub style lists, all sharing index
 * positions. The view shows mPrinterList plus two working lists whose contents are swapped as the
 * user picks. Selection is kept both in each bean's selected flag and in three position fields,
 * where -1 means nothing chosen. getInitData should run before getPinterPaperStyle so the default
 * pps id can preselect the levels, and onClickConfrim returns the deepest chosen bean.
 */
package com.honeywell.wholesale.presenter.printtemplate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.printtemplate.PrintTemplateStyleContract;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateStyleBean;
import com.honeywell.wholesale.model.printtemplate.PrintTemplateStyleModel;

import java.util.ArrayList;
import java.util.List;

public class PrintTemplateStylePresenter implements PrintTemplateStyleContract.IPrintTemplateStylePresenter {
    private Context mContext;
    PrintTemplateStyleContract.IPrintTemplageStyleView mView;
    PrintTemplateStyleContract.IPrintTemplateStyleModel mModel;

    /**
     * Holds one entry per distinct printer name, in the order the names first appear in the server
     * list.
     */
    private List<PrintTemplateStyleBean> mPrinterList = new ArrayList<>();

    /**
     * Index i holds the distinct paper sizes of mPrinterList item i.
     */
    private List<List<PrintTemplateStyleBean>> mPaperSizeList = new ArrayList<>();

    /**
     * mSubTypeList.get(i).get(j) holds the styles for printer i and paper size j of
     * mPaperSizeList.get(i).
     */
    private List<List<List<PrintTemplateStyleBean>>> mSubTypeList = new ArrayList<>();

    /**
     * Bound to the view and refilled in place. They hold the same bean objects as the grouped
     * lists, so flags set here persist there.
     */
    private List<PrintTemplateStyleBean> mViewPaperSizeList = new ArrayList<>();
    private List<PrintTemplateStyleBean> mViewSubStyleList = new ArrayList<>();

    /**
     * Positions in mPrinterList, mViewPaperSizeList and mViewSubStyleList respectively; -1 means
     * none chosen.
     */
    private int mCurSelectPrinterPos = -1;
    private int mCurSelectPPSizePos = -1;
    private int mCurSelectSubStylePos = -1;

    private int mDefaultPpsId = -1;//pps id of the style to select by default

    public PrintTemplateStylePresenter(Context context, PrintTemplateStyleContract.IPrintTemplageStyleView view) {
        mContext = context;
        mView = view;
        mModel = new PrintTemplateStyleModel();
    }

    @Override
    public void getPinterPaperStyle() {
        // Grouping must finish before the default selection, because processDefaultSelectedBean
        // indexes the grouped lists. The paper size and style rows are hidden when nothing fills
        // them, for example when no entry matches the default pps id.
        mModel.getPrinterPaperStyle(new BasePresenter.SimpleCallBack<List<PrintTemplateStyleBean>>(mView) {
            @Override
            public void success(List<PrintTemplateStyleBean> data) {
                processServerList(data,mPrinterList, mPaperSizeList, mSubTypeList);
                mView.initPrinterRecyclerView(mPrinterList);

                PrintTemplateStyleBean defSelectBean = getSelectedStyleBean(data);
                processDefaultSelectedBean(defSelectBean);
                mView.initPrintPaperSizeRV(mViewPaperSizeList);
                mView.setPaperSizeVisible(!mViewPaperSizeList.isEmpty());

                mView.initPrintStyleRV(mViewSubStyleList);
                mView.setSubStyleVisible(!mViewSubStyleList.isEmpty());
            }
        });
    }

    /**
     * Example: entries (P1,A4,s1), (P1,A4,s2), (P1,A5,empty) and (P2,A4,s1) give printers [P1,P2],
     * paper sizes [[A4,A5],[A4]] and styles [[[s1,s2],[]],[[s1]]]. Entries with an empty style
     * name still count for printer and paper size but are skipped at the style level. Every outer
     * printer adds exactly one paper size group and one style group, which keeps the three lists
     * aligned by index.
     */
    private void processServerList(List<PrintTemplateStyleBean> srcList, List<PrintTemplateStyleBean> printerList,
                                   List<List<PrintTemplateStyleBean>> paperSizeList,
                                   List<List<List<PrintTemplateStyleBean>>> subStyleList) {
        if (null == srcList || srcList.isEmpty()) {
            return;
        }
        for (PrintTemplateStyleBean bean : srcList) {
            //add printer item
            if (!isInPrinterList(bean, printerList)) {
                printerList.add(bean.copy());

                //add paper size item
                List<PrintTemplateStyleBean> paperSizeTemp = new ArrayList<>();
                List<List<PrintTemplateStyleBean>> subStylesTemp = new ArrayList<>();
                for (PrintTemplateStyleBean beanTemp : srcList) {

                    if (beanTemp.getPrinter_name().equals(bean.getPrinter_name())) {

                        if (!isInPaperSizeList(beanTemp, paperSizeTemp)) {
                            paperSizeTemp.add(beanTemp.copy());

                            //add sub style
                            List<PrintTemplateStyleBean> subTypeTemp = new ArrayList<>();
                            for (PrintTemplateStyleBean beanTemp2 : srcList) {
                                if (TextUtils.isEmpty(beanTemp2.getStyle_name())) {
                                    continue;
                                }
                                if (beanTemp2.getPrinter_name().equals(bean.getPrinter_name()) &&
                                        beanTemp2.getPaper_size().equals(beanTemp.getPaper_size()) &&
                                        !isInSubStyleList(beanTemp2, subTypeTemp)) {
                                    subTypeTemp.add(beanTemp2.copy());
                                }
                            }
                            subStylesTemp.add(subTypeTemp);
                        }
                    }
                }
                paperSizeList.add(paperSizeTemp);
                LogUtil.d("ptStyle:printer:" + bean.getPrinter_name() + " paperSize:" + paperSizeTemp.size());
                subStyleList.add(subStylesTemp);
            }
        }

        // By this point the non-empty source has produced at least one printer group, so index 0
        // exists.
        LogUtil.d("ptStyle", "process ppSize pos 0 size " + paperSizeList.get(0).size());
    }

    /**
     * Returns false for an empty list. Entries with an empty printer name are skipped, so they
     * never count as a match.
     */
    private boolean isInPrinterList(PrintTemplateStyleBean bean, List<PrintTemplateStyleBean> list) {
        if (null == list || list.isEmpty()) {
            return false;
        }
        for (PrintTemplateStyleBean ptBean : list) {
            if (TextUtils.isEmpty(ptBean.getPrinter_name())) {
                continue;
            }

            if (ptBean.getPrinter_name().equals(bean.getPrinter_name())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches on paper size alone. The caller passes a list already limited to one printer, which
     * is enough to keep sizes distinct.
     */
    private boolean isInPaperSizeList(PrintTemplateStyleBean bean, List<PrintTemplateStyleBean> list) {
        if (null == list || list.isEmpty()) {
            return false;
        }
        for (PrintTemplateStyleBean ptBean : list) {
            if (ptBean.getPaper_size().equals(bean.getPaper_size())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches on style name alone. The caller already filters to one printer and paper size.
     */
    private boolean isInSubStyleList(PrintTemplateStyleBean bean, List<PrintTemplateStyleBean> list) {
        if (null == list || list.isEmpty()) {
            return false;
        }
        for (PrintTemplateStyleBean ptBean : list) {
            if (ptBean.getStyle_name().equals(bean.getStyle_name())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first server entry whose pps id equals mDefaultPpsId, or null if none matches.
     * With the default of -1, only an entry whose pps id is -1 could match.
     */
    private PrintTemplateStyleBean getSelectedStyleBean(List<PrintTemplateStyleBean> data) {
        PrintTemplateStyleBean selectedBean = null;
        for (PrintTemplateStyleBean bean : data) {
            if (bean.getPps_id() == mDefaultPpsId) {
                selectedBean = bean;
                break;
            }
        }
        return selectedBean;
    }

    /**
     * Walks the default's path: it marks the printer, loads that printer's sizes, marks the
     * matching size, loads that size's styles and marks the style with the same name. Each level
     * stops at its first match. If no size matches, the style list stays empty. If the default has
     * an empty style name, styles load but none is selected.
     */
    private void processDefaultSelectedBean(PrintTemplateStyleBean bean) {
        if (null == bean) {
            return;
        }
        for (int i = 0; i < mPrinterList.size(); i++) {
            PrintTemplateStyleBean printBean = mPrinterList.get(i);
            if (printBean.getPrinter_name().equals(bean.getPrinter_name())) {
                printBean.setSelected(true);
                mCurSelectPrinterPos = mPrinterList.indexOf(printBean);
                // Appends to the view list, which is still empty on the first load.
                mViewPaperSizeList.addAll(mPaperSizeList.get(i));

                for (int sPos = 0; sPos < mViewPaperSizeList.size(); sPos++) {
                    PrintTemplateStyleBean ppSizeBean = mViewPaperSizeList.get(sPos);

                    if (ppSizeBean.getPaper_size().equals(bean.getPaper_size())) {
                        ppSizeBean.setSelected(true);
                        mCurSelectPPSizePos = sPos;

                        mViewSubStyleList.addAll(mSubTypeList.get(i).get(sPos));

                        for (PrintTemplateStyleBean bean2 : mViewSubStyleList) {
                            if (TextUtils.isEmpty(bean2.getStyle_name()) || TextUtils.isEmpty(bean.getStyle_name())) {
                                continue;
                            }

                            if (bean2.getStyle_name().equals(bean.getStyle_name())) {
                                bean2.setSelected(true);
                                mCurSelectSubStylePos = mViewSubStyleList.indexOf(bean2);
                                break;
                            }
                        }
                        break;
                    }
                }

                break;
            }
        }
    }

    /**
     * process printer select
     */
    private boolean processPrinterSelected(PrintTemplateStyleBean bean) {
        if (null == bean) {
            return false;
        }

        // Returns true only when a different printer becomes selected; picking the already
        // selected printer leaves the lower levels alone. On a change, the old size and style
        // beans are unflagged before the lists swap. Those beans stay in the grouped lists and
        // would otherwise show as selected when that printer is picked again.
        boolean hasSelValueChanged = false;
        for (int i = 0; i < mPrinterList.size(); i++) {
            PrintTemplateStyleBean printBean = mPrinterList.get(i);
            if (printBean.getPrinter_name().equals(bean.getPrinter_name())) {
                if (!printBean.isSelected()) {
                    hasSelValueChanged = true;
                }
                mCurSelectPrinterPos = i;
                printBean.setSelected(true);
            } else {
                printBean.setSelected(false);
            }
        }

        if (hasSelValueChanged) {

            //paper size reset
            for (PrintTemplateStyleBean ppSizeBean : mViewPaperSizeList) {
                ppSizeBean.setSelected(false);
            }
            mCurSelectPPSizePos = -1;
            mViewPaperSizeList.clear();
            // Sub styles stay empty until a paper size is picked, since they depend on both
            // choices.
            mViewPaperSizeList.addAll(mPaperSizeList.get(mCurSelectPrinterPos));

            //sub style reset
            for (PrintTemplateStyleBean bean2 : mViewSubStyleList) {
                bean2.setSelected(false);
            }
            mCurSelectSubStylePos = -1;
            mViewSubStyleList.clear();
        }
        return hasSelValueChanged;
    }

    /**
     * process paper size select
     */
    private boolean processPPSizeSelected(PrintTemplateStyleBean bean) {
        if (null == bean) {
            return false;
        }

        boolean hasSelValueChanged = false;
        for (int i = 0; i < mViewPaperSizeList.size(); i++) {
            PrintTemplateStyleBean ppSizeBean = mViewPaperSizeList.get(i);
            if (ppSizeBean.getPaper_size().equals(bean.getPaper_size())) {
                if (!ppSizeBean.isSelected()) {
                    hasSelValueChanged = true;
                }
                mCurSelectPPSizePos = i;
                ppSizeBean.setSelected(true);
            } else {
                ppSizeBean.setSelected(false);
            }
        }

        if (hasSelValueChanged) {
            //sub style reset
            for (PrintTemplateStyleBean bean2 : mViewSubStyleList) {
                bean2.setSelected(false);
            }
            mCurSelectSubStylePos = -1;
        }
        // Reloaded on every call, even when the same size is picked again. It always uses the
        // current printer and size positions.
        mViewSubStyleList.clear();
        mViewSubStyleList.addAll(mSubTypeList.get(mCurSelectPrinterPos).get(mCurSelectPPSizePos));
        LogUtil.d("ptDetail", "processPPSizeSelected mCurSelectPPSizePos: " + mCurSelectPPSizePos + " mCurSelectPrinterPos: " + mCurSelectSubStylePos);
        return hasSelValueChanged;
    }

    /**
     * process sub style select
     */
    private boolean processSubStyleSelected(PrintTemplateStyleBean bean) {
        if (null == bean) {
            return false;
        }

        // Same pattern one level down, matching by style name. Only a change of selected style
        // reports true.
        boolean hasSelValueChanged = false;
        for (int i = 0; i < mViewSubStyleList.size(); i++) {
            PrintTemplateStyleBean subStyleBean = mViewSubStyleList.get(i);
            if (subStyleBean.getStyle_name().equals(bean.getStyle_name())) {
                if (!subStyleBean.isSelected()) {
                    hasSelValueChanged = true;
                }
                mCurSelectSubStylePos = mViewSubStyleList.indexOf(subStyleBean);
                subStyleBean.setSelected(true);
            } else {
                subStyleBean.setSelected(false);
            }
        }

        return hasSelValueChanged;
    }

    @Override
    public void onPrinterSelected(PrintTemplateStyleBean bean) {
        // The view is updated only on a real change. Visibility follows the refilled lists; after
        // a printer change the style row empties until a size is chosen.
        if (processPrinterSelected(bean)) {
            mView.refreshPrinter();
            mView.setPaperSizeVisible(!mViewPaperSizeList.isEmpty());
            mView.refreshPaperSize();
            mView.setSubStyleVisible(!mViewSubStyleList.isEmpty());
            mView.refreshStyle();
        }
    }

    @Override
    public void onPPSizeSelected(PrintTemplateStyleBean bean) {
        if (processPPSizeSelected(bean)) {
            mView.refreshPaperSize();
            mView.setSubStyleVisible(!mViewSubStyleList.isEmpty());
            mView.refreshStyle();
        }
    }

    @Override
    public void onSubStyleSelected(PrintTemplateStyleBean bean) {
        if (processSubStyleSelected(bean)) {
            mView.refreshStyle();
        }
    }

    @Override
    public void onClickConfrim() {
        LogUtil.d("ptDetail", "onClickConfrim processPPSizeSelected mCurSelectPPSizePos: " + mCurSelectPPSizePos + " mCurSelectPrinterPos: " + mCurSelectSubStylePos);

        if (mCurSelectPrinterPos < 0) {
            mView.showInfo(mContext.getString(R.string.ws_pt_toast_select_printer));
            return;
        }

        PrintTemplateStyleBean selectBean = mPrinterList.get(mCurSelectPrinterPos);
        if (!mViewPaperSizeList.isEmpty()) {
            if (mCurSelectPPSizePos < 0) {
                mView.showInfo(mContext.getString(R.string.ws_pt_toast_select_paper_size));
                return;
            }

            selectBean = mViewPaperSizeList.get(mCurSelectPPSizePos);
        }
        if (!mViewSubStyleList.isEmpty()) {
            if (mCurSelectSubStylePos < 0) {
                mView.showInfo(mContext.getString(R.string.ws_pt_toast_select_sub_style));
                return;
            }

            selectBean = mViewSubStyleList.get(mCurSelectSubStylePos);
        }

        mView.onFinalSelectPrintStyle(selectBean);
    }

    @Override
    public void getInitData(Intent intent) {
        // Read only once, in the success path of getPinterPaperStyle, so it must be set before
        // that response arrives. A missing extra leaves -1.
        mDefaultPpsId = intent.getIntExtra("initPPSId" ,-1);
    }
}
