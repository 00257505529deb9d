/*
 * Serves the template selection screen with two read-only calls: the template list for a subtype
 * and the detail of one template. Each call builds a parameter map, wraps it with
 * RequestHelperUtils.wrapperBody and passes the API call and callback to the inherited subscribe.
 */
package com.honeywell.wholesale.model.printtemplate;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.printtemplate.PrintTemplateSelectContract;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailBean;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.util.RequestHelperUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PrintTemplateSelectModel extends BaseModel implements PrintTemplateSelectContract.IPrintTemplateSelectModel {
    /**
     * Sends the same fixed parameters as PrintTemplateListModel: -1 for template_type, printer_id
     * and pps_id and 0 for order_type, with only subtype taken from the caller.
     */
    @Override
    public void getPrintTemplateList(int subType, HttpResultCallBack<ArrayList<PrintTemplateBean>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("template_type", -1);
        params.put("order_type", 0);
        params.put("printer_id", -1);
        params.put("pps_id", -1);
        params.put("subtype", subType);
        subscribe(getAPIService().getPrintTemplateList(RequestHelperUtils.wrapperBody(params)), callback);

    }

    /**
     * Sends the same parameters as the other detail fetches: category_flag is true, order_type is
     * 0, and the rest come from the caller.
     */
    @Override
    public void getPrintTemplateDetail(int ptId, int ppsId, boolean onlyEnable, int subtype, HttpResultCallBack<PrintTemplateDetailBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pt_id", ptId);
        params.put("pps_id", ppsId);
        params.put("category_flag", true);
        params.put("subtype", subtype);
        params.put("order_type", 0);
        params.put("only_enable", onlyEnable);
        subscribe(getAPIService().getPrintTemplateDetail(RequestHelperUtils.wrapperBody(params)), callback);
    }
}
