/*
 * Declares the roles for choosing a printer, a paper size and a sub style, each described by
 * PrintTemplateStyleBean. The model returns all options in a single list from one call. The
 * presenter handles each selection and the confirm action. The view shows three lists, can show or
 * hide the sub-style and paper-size lists, and receives the final choice through
 * onFinalSelectPrintStyle.
 */
package com.honeywell.wholesale.contract.printtemplate;

import android.content.Intent;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateStyleBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.List;

public class PrintTemplateStyleContract {

    public interface IPrintTemplageStyleView extends BaseViewInterface {
        void initPrinterRecyclerView(List<PrintTemplateStyleBean> lstMenu);

        void initPrintStyleRV(List<PrintTemplateStyleBean> lstSubMenu);

        void initPrintPaperSizeRV(List<PrintTemplateStyleBean> lstSubMenu);

        void onFinalSelectPrintStyle(PrintTemplateStyleBean printerBean);

        void refreshPrinter();

        void refreshPaperSize();

        void refreshStyle();

        void setSubStyleVisible(boolean enable);

        void setPaperSizeVisible(boolean enable);
    }

    public interface IPrintTemplateStyleModel{

        /**
         * No printer or size argument narrows this call, so any filtering by the earlier choice
         * has to happen on the returned list.
         */
        public void getPrinterPaperStyle(HttpResultCallBack<List<PrintTemplateStyleBean>> callBack);

    }

    public interface IPrintTemplateStylePresenter{

        void getInitData(Intent intent);

        void onPrinterSelected(PrintTemplateStyleBean printerBean);

        void onPPSizeSelected(PrintTemplateStyleBean printerBean);

        void onSubStyleSelected(PrintTemplateStyleBean printerBean);
        void getPinterPaperStyle();

        void onClickConfrim();
    }
}
