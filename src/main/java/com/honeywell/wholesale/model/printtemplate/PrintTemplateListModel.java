/*
 * Fetches the list of print templates for a subtype. It builds a parameter map, wraps it with
 * RequestHelperUtils.wrapperBody and hands the list call and the callback to the inherited
 * subscribe.
 */
package com.honeywell.wholesale.model.printtemplate;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.printtemplate.PrintTemplateListContract;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateBean;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.util.RequestHelperUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PrintTemplateListModel extends BaseModel implements PrintTemplateListContract.IPrintTemplateListModel {
    @Override
    public void getPrintTemplateList(int subType, HttpResultCallBack<ArrayList<PrintTemplateBean>> callback) {
        Map<String, Object> params = new HashMap<>();
        // template_type, printer_id and pps_id are always sent as -1 and order_type as 0; only
        // subtype varies between calls.
        params.put("template_type", -1);
        params.put("order_type", 0);
        params.put("printer_id", -1);
        params.put("pps_id", -1);
        params.put("subtype", subType);
        subscribe(getAPIService().getPrintTemplateList(RequestHelperUtils.wrapperBody(params)), callback);
    }
}
