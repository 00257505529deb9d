/*
 * Fetches the settings list of a print template. It wraps the template, paper-style, order type
 * and subtype ids into one body and sends it through the inherited subscribe.
 */
package com.honeywell.wholesale.model.printtemplate;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.printtemplate.PrintTptSettingsDisplayContract;
import com.honeywell.wholesale.entity.printtemplate.PrintTptSettingsListInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.util.RequestHelperUtils;

import java.util.HashMap;
import java.util.Map;

public class PrintTptSettingsOptModel extends BaseModel implements PrintTptSettingsDisplayContract.IPrintTptSettingsDisModel {

    /**
     * All four values come from the caller, with nothing fixed, unlike the template list fetches
     * in the sibling models. The result is a single PrintTptSettingsListInfo rather than a list.
     */
    @Override
    public void getPrintTemplateList(int ptId, int ppsId, int orderType, int subType, HttpResultCallBack<PrintTptSettingsListInfo> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pt_id", ptId);
        params.put("pps_id", ppsId);
        params.put("order_type", orderType);
        params.put("subtype", subType);
        subscribe(getAPIService().getPrintTptSettingsList(RequestHelperUtils.wrapperBody(params)), callback);
    }
}
