/*
 * Talks to the print-template endpoints for one template: fetching its detail, adding it, updating
 * it, deleting it and marking it as the default. Each method packs its arguments into a request
 * body with RequestHelperUtils.wrapperBody, takes the matching call from getAPIService() and
 * passes it with the caller's callback to the inherited subscribe. Add and update take a list of
 * pictures as well. Each picture with a path is compressed and turned into an image/png part in a
 * map keyed by tag and file name, and the map is sent beside the wrapped info object. A picture
 * that fails to compress is dropped and the request still goes out with the pictures that worked.
 */
package com.honeywell.wholesale.model.printtemplate;

import android.content.Context;
import android.text.TextUtils;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.StringUtil;
import com.honeywell.lib.utils.luban.Luban;
import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.printtemplate.PrintTemplateDetailContract;
import com.honeywell.wholesale.entity.AddPrintTemplateResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.printtemplate.AddPrintTptInfo;
import com.honeywell.wholesale.entity.printtemplate.UpdatePrintTptInfo;
import com.honeywell.wholesale.entity_bean.printtemplate.PTPicUploadHelperBean;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailBean;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.util.PrintTemplateUtils;
import com.honeywell.wholesale.util.RequestHelperUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PrintTemplateDetailModel extends BaseModel implements PrintTemplateDetailContract.IPrintTemplateDetailModel {
    /**
     * Fetches one template's detail. Only pt_id, pps_id, only_enable and subtype come from the
     * caller; category_flag is always true and order_type always 0.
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

    /**
     * Adds a template. A null or empty uploadImgList still sends the request, with an empty part
     * map.
     */
    @Override
    public void addPrintTemplate(Context context, AddPrintTptInfo infoAdd, List<PTPicUploadHelperBean> uploadImgList, HttpResultCallBack<AddPrintTemplateResult> callback) {
        // The start and end times bracket only the picture compression loop, so the logged cost is
        // compression time and not network time.
        long sTime = System.currentTimeMillis();
        LogUtil.e("start time" + sTime);
        Map<String, RequestBody> map = new HashMap<>();
        if (uploadImgList != null && uploadImgList.size() > 0) {
            for (int i = 0; i < uploadImgList.size(); i++) {
                // An entry with a null or empty path is skipped, so placeholders in the list add
                // no part.
                if (TextUtils.isEmpty(uploadImgList.get(i).getPath())) {
                    continue;
                }
                File file = new File(uploadImgList.get(i).getPath());
                try {
                    // Luban's get() hands back the compressed file directly rather than through a
                    // listener, so every picture is compressed before the request is built.
                    File comFile = Luban.with(context).load(file).get();
                    // Every part is labelled image/png whatever format the source file has.
                    RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/png"), comFile);
                    String fileName = StringUtil.getFileName(uploadImgList.get(i).getPath());
                    // The key puts the tag and a filename attribute into one string, joined by a
                    // quote, a semicolon and filename=. For example, a tag header of logo and a
                    // file name of a.png give the key logo"; filename="a.png.
                    String keyName = PrintTemplateUtils.getPicTagInHeader(uploadImgList.get(i).getTag()) + "\"; filename=\"" + fileName;
                    // Two pictures with the same tag header and file name give the same key, so
                    // the later one replaces the earlier.
                    map.put(keyName, fileRequestBody);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        long eTime = System.currentTimeMillis();
        LogUtil.e("end time" + eTime);
        LogUtil.e("the cost time" + (eTime - sTime));


        // The info object is wrapped as the body while the picture map travels as separate parts
        // of the same call.
        subscribe(getAPIService().addPrintTemplate(RequestHelperUtils.wrapperBody(infoAdd), map), callback);
    }

    /**
     * Updates a template. It handles pictures exactly as addPrintTemplate does and differs only in
     * the info type and the API call, so a change to picture handling must be made in both
     * methods.
     */
    @Override
    public void updatePrintTemplate(Context context, UpdatePrintTptInfo infoUdpate, List<PTPicUploadHelperBean> uploadImgList, HttpResultCallBack<AddPrintTemplateResult> callback) {
        long sTime = System.currentTimeMillis();
        LogUtil.e("start time" + sTime);
        Map<String, RequestBody> map = new HashMap<>();
        if (uploadImgList != null && uploadImgList.size() > 0) {
            for (int i = 0; i < uploadImgList.size(); i++) {
                if (TextUtils.isEmpty(uploadImgList.get(i).getPath())) {
                    continue;
                }
                File file = new File(uploadImgList.get(i).getPath());

                try {
                    File comFile = Luban.with(context).load(file).get();
                    RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/png"), comFile);
                    String fileName = StringUtil.getFileName(uploadImgList.get(i).getPath());
                    String keyName = PrintTemplateUtils.getPicTagInHeader(uploadImgList.get(i).getTag()) + "\"; filename=\"" + fileName;
                    map.put(keyName, fileRequestBody);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        long eTime = System.currentTimeMillis();
        LogUtil.e("end time" + eTime);
        LogUtil.e("the cost time" + (eTime - sTime));
        // The result type is AddPrintTemplateResult, the same as for add.
        subscribe(getAPIService().updatePrintTemplate(RequestHelperUtils.wrapperBody(infoUdpate), map), callback);
    }

    /**
     * Deletes a template, identified only by pt_id.
     */
    @Override
    public void delPrintTemplate(int ptId, HttpResultCallBack<EmptyResult> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pt_id", ptId);
        subscribe(getAPIService().deleltPrintTemplate(RequestHelperUtils.wrapperBody(params)), callback);
    }

    /**
     * Marks a template as the default. Unlike the detail fetch, order_type here comes from the
     * caller.
     */
    @Override
    public void setDefaultPrintTemplate(int ptId, int ppsId, int orderType, int subtype, HttpResultCallBack<EmptyResult> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pt_id", ptId);
        params.put("pps_id", ppsId);
        params.put("order_type", orderType);
        params.put("subtype", subtype);
        subscribe(getAPIService().setDefaultPrintTemplate(RequestHelperUtils.wrapperBody(params)), callback);
    }
}
