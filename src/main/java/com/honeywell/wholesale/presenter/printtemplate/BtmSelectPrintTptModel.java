/*
 * Builds request maps for print template calls and sends them through the API service from
 * BaseModel. Each map is wrapped by RequestHelperUtils.wrapperBody, and the reply reaches the
 * caller's HttpResultCallBack through subscribe. Three requests are offered: fetching template
 * detail for a paper style and subtype, listing printer paper styles, and setting a default
 * template. The calls are independent and keep no state between them.
 */
package com.honeywell.wholesale.presenter.printtemplate;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateStyleBean;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.util.RequestHelperUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BtmSelectPrintTptModel extends BaseModel {

    public void getPrintTemplateDetail(int paperStyleId, int pivotalDataOrder,
                                       HttpResultCallBack<PrintTemplateDetailBean> callBack) {
        // Only paperStyleId and pivotalDataOrder come from the caller. For every detail request,
        // pt_id is fixed at -1, order_type at 0, and the three flags are set to true.
        Map<String, Object> detailMap = new HashMap<>();
        detailMap.put("pt_id", -1);
        detailMap.put("pps_id", paperStyleId);
        detailMap.put("category_flag", true);
        detailMap.put("subtype", pivotalDataOrder);
        detailMap.put("order_type", 0);
        detailMap.put("only_enable", true);
        detailMap.put("need_default", true);

        subscribe(getAPIService().getPrintTemplateDetail(RequestHelperUtils.wrapperBody(detailMap)),
                callBack);
    }


    //获取所有打印机支持纸张的尺寸
    public void getPrinterPaperStyle(HttpResultCallBack<List<PrintTemplateStyleBean>> callBack) {
        // No filters are sent, but the empty map still goes through wrapperBody like the other
        // requests.
        HashMap<String, Object> body = new HashMap<>();
        subscribe(getAPIService().getPrinterPaperStyleList(RequestHelperUtils.wrapperBody(body)),
                callBack);
    }

    public void setDefaultPrintTemplate(int ptId, int paperStyleId, int categoryOrderType, int subType,
                                        HttpResultCallBack<EmptyResult> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("pt_id", ptId);
        map.put("pps_id", paperStyleId);
        map.put("order_type", categoryOrderType);
        map.put("subtype", subType);

        subscribe(getAPIService().setDefaultPrintTemplate(RequestHelperUtils.wrapperBody(map)),
                callBack);
    }
}
