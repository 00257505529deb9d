/*
 * Sends employee account requests through BaseModel.subscribe, passing each API call together with
 * the caller's callback. The two picture methods first compress local images with Luban and wrap
 * each one as an image/png multipart part. They then record the file names on the EmployeeItem and
 * send the item as a JSON string alongside the parts. updateEmployeeWithPic also works out which
 * pictures to delete by comparing two path lists.
 */
package com.honeywell.wholesale.model;

import android.content.Context;

import com.honeywell.lib.utils.luban.Luban;
import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.AccountContract;
import com.honeywell.wholesale.entity.EmployeeExpireTime;
import com.honeywell.wholesale.entity.EmployeeId;
import com.honeywell.wholesale.entity.EmployeeListResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.ExpiredaysResult;
import com.honeywell.wholesale.entity.ShopListInfo;
import com.honeywell.wholesale.entity.entity_profile.EmployeeItem;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AccountModel extends BaseModel implements AccountContract.IAccountModel {


    @Override
    public void getEmployeeQuery(ShopListInfo item, HttpResultCallBack<EmployeeListResult> httpResultCallBack) {
        subscribe(getAPIService().getShopEmployeelist(item), httpResultCallBack);
    }

    @Override
    public void addEmployee(EmployeeItem info, HttpResultCallBack<EmployeeId> mCallBack) {
        subscribe(getAPIService().addEmployee(info), mCallBack);
    }

    /**
     * Pictures are numbered from 1 by their position in imagePaths; a null or empty list sends the
     * employee with an empty picSrcList and no parts.
     */
    @Override
    public void addEmployeeWithPic(Context context,EmployeeItem info, ArrayList<String> imagePaths, HttpResultCallBack<EmployeeId> mCallBack) {
        Map<String, RequestBody> multiPaths = new HashMap<>();
        ArrayList<String> picSrcNames = new ArrayList<>();
        if(imagePaths != null && imagePaths.size()>0){
            for (int i = 0;i<imagePaths.size();i++){
                File originalPic = new File(imagePaths.get(i));
                try {
                    // If compressing or reading one picture throws, that picture is skipped but i
                    // still advances: with three paths where the second fails, parts picture1 and
                    // picture3 are sent and picSrcNames holds two names.
                    File compressedPic = Luban.with(context).load(originalPic).get();
                    String picSrcName = compressedPic.getName();
                    picSrcNames.add(picSrcName);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), compressedPic);
                    // The key closes the part name and adds a filename attribute, so a header
                    // built as name="key" reads name="picture1"; filename="x.png".
                    multiPaths.put("picture"+(i+1)+"\"; filename=\""+picSrcName, requestBody);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Names must be set before the toJson call below, or the JSON would not list the uploaded
        // files.
        info.picSrcList = picSrcNames;
        String resultStr = JsonUtil.toJson(info);
        subscribe(getAPIService().addEmployeeWithPic(resultStr, multiPaths), mCallBack);
    }

    @Override
    public void updateEmployee(EmployeeItem info, HttpResultCallBack<EmptyResult> mCallBack) {
        subscribe(getAPIService().updateEmployee(info), mCallBack);
    }

    @Override
    public void updateEmployeeWithPic(Context context,EmployeeItem info, ArrayList<String> imagePaths, ArrayList<String> originalImagePaths, HttpResultCallBack<EmptyResult> mCallBack) {
        Map<String, RequestBody> multiPaths = new HashMap<>();
        ArrayList<String> addPicSrcList = new ArrayList<>();
        ArrayList<String> delPicSrcList = new ArrayList<>();
        if(originalImagePaths != null && originalImagePaths.size()>0){
            for (int i=0; i<originalImagePaths.size(); i++){
                // Entries without an http prefix are taken as local files that still need
                // uploading.
                if(!originalImagePaths.get(i).startsWith("http")){
                    addPicSrcList.add(originalImagePaths.get(i));
                }
            }
            // An entry of imagePaths that is missing from originalImagePaths, compared ignoring
            // case, is marked for deletion; for example imagePaths [httpA, httpB] and
            // originalImagePaths [httpA, /x/c.jpg] give addPicSrcList [/x/c.jpg] and delPicSrcList
            // [httpB].
            if (imagePaths != null && imagePaths.size() > 0){
                for (int i=0; i<imagePaths.size(); i++){
                    String aPic = imagePaths.get(i);
                    boolean findFlag = false;
                    for (int j=0; j<originalImagePaths.size(); j++){
                        if (aPic.equalsIgnoreCase(originalImagePaths.get(j))){
                            findFlag = true;
                            break;
                        }
                    }
                    if (!findFlag){
                        delPicSrcList.add(aPic);
                    }
                }
            }
        }else {
            if (imagePaths != null && imagePaths.size() > 0){
                delPicSrcList.addAll(imagePaths);
            }
        }
        ArrayList<String> picSrcNames = new ArrayList<>();
        if (addPicSrcList.size()>0){
            for (int i = 0;i<addPicSrcList.size();i++){
                File originalPic = new File(addPicSrcList.get(i));
                try {
                    File compressedPic = Luban.with(context).load(originalPic).get();
                    String picSrcName = compressedPic.getName();
                    picSrcNames.add(picSrcName);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), compressedPic);
                    // Numbering follows the index in addPicSrcList, not in originalImagePaths, so
                    // the first local path gets picture1 whatever its position in
                    // originalImagePaths.
                    multiPaths.put("picture"+(i+1)+"\"; filename=\""+picSrcName, requestBody);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        info.picSrcList = picSrcNames;
        info.delPicList = delPicSrcList;
        String resultStr = JsonUtil.toJson(info);
        subscribe(getAPIService().updateEmployeeWithPic(resultStr, multiPaths), mCallBack);
    }

    @Override
    public void deleteEmployee(EmployeeId info, HttpResultCallBack<EmptyResult> mCallBack) {
        subscribe(getAPIService().deleteEmployee(info), mCallBack);
    }


    /**
     * Passes a new EmptyResult as the request argument, so the caller supplies only the callback.
     */
    @Override
    public void getExpireDate(final HttpResultCallBack<ExpiredaysResult> mCallBack) {
        subscribe(getAPIService().getExpireDaysQuery(new EmptyResult()), mCallBack);
    }

    @Override
    public void setExpireDate(EmployeeExpireTime expireTime, final HttpResultCallBack<ExpiredaysResult> mCallBack) {
        subscribe(getAPIService().setEmployeeExpireDays(expireTime), mCallBack);
    }

    @Override
    public void getCompanyResidueDate() {

    }
}
