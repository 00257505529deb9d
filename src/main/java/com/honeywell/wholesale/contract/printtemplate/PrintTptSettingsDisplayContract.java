/*
 * Declares the roles for a screen listing the display settings of one print template. The
 * presenter reads its starting values from an Intent and fetches the settings for a template id,
 * print type, print size and printer type. It returns an ArrayList of PrintTptSettingsOptBean
 * through getCheckedList.
 */
package com.honeywell.wholesale.contract.printtemplate;

import android.content.Intent;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.printtemplate.PrintTptSettingsListInfo;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTptSettingsOptBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.ArrayList;
import java.util.List;

public class PrintTptSettingsDisplayContract {

    public interface IPrintTptSettingsDisModel{
        /**
         * The model call is named getPrintTemplateList and answers with PrintTptSettingsListInfo.
         * Its presenter counterpart is getPrintTptSettingsList, which takes the same four ints in
         * the same order.
         */
        public void getPrintTemplateList(int templateId,
                                         int printType,
                                         int printSize,
                                         int printerType,
                                         HttpResultCallBack<PrintTptSettingsListInfo> callBack);
    }

    public interface IPrintTptSettingsDisPresenter {
        void getPrintTptSettingsList(int templateId, int printType, int printSize, int printerType);
        void getIntentData(Intent intent);
        public ArrayList<PrintTptSettingsOptBean> getCheckedList();
    }

    public interface IPrintTptSettingsDisView extends BaseViewInterface {
        void initRecyclerView(List<PrintTptSettingsOptBean> lstMenu);
        void refresh();
    }
}
