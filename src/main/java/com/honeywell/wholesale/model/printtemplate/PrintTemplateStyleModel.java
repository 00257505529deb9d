/*
 * Fetches the list of printer paper styles by passing a wrapped request and the callback to the
 * inherited subscribe.
 */
package com.honeywell.wholesale.model.printtemplate;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.printtemplate.PrintTemplateStyleContract;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateStyleBean;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.util.RequestHelperUtils;

import java.util.HashMap;
import java.util.List;

public class PrintTemplateStyleModel extends BaseModel implements PrintTemplateStyleContract.IPrintTemplateStyleModel {
    @Override
    public void getPrinterPaperStyle(HttpResultCallBack<List<PrintTemplateStyleBean>> callback) {
        // The request takes no filters, so an empty map is wrapped and sent as the body.
        HashMap<String, Object> params = new HashMap<>();
        subscribe(getAPIService().getPrinterPaperStyleList(RequestHelperUtils.wrapperBody(params)), callback);
    }
}
