/*
 * Fetches one print template's detail for the preview screen, using the same parameters as the
 * detail fetch in PrintTemplateDetailModel and PrintTemplateSelectModel.
 */
package com.honeywell.wholesale.model.printtemplate;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.printtemplate.PrintTemplatePreviewContract;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailBean;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.util.RequestHelperUtils;

import java.util.HashMap;
import java.util.Map;

public class PrintTemplatePreviewModel extends BaseModel implements PrintTemplatePreviewContract.IPrintTemplatePreviewModel {

    /**
     * The caller supplies pt_id, pps_id, only_enable and subtype; category_flag is fixed at true
     * and order_type at 0. The map is wrapped and sent through the inherited subscribe.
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
