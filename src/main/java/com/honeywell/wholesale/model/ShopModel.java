/*
 * Lists, adds, updates and deletes shops through the API, each call handed with its callback to
 * the inherited subscribe. The picture variants first run each local image through Luban and put
 * the resulting files into a multipart part map. They then record the file names in the ShopItem
 * and send the item as JSON together with that map. On update, the code also works out which
 * earlier pictures were dropped by comparing the two lists it is given.
 */
package com.honeywell.wholesale.model;

import android.content.Context;

import com.honeywell.lib.utils.luban.Luban;
import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.ShopContract;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.ShopListInfo;
import com.honeywell.wholesale.entity.WarehouseIdItem;
import com.honeywell.wholesale.entity.entity_profile.ShopItem;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShopModel extends BaseModel implements ShopContract.IShopModel {

    @Override
    public void getShopList(ShopListInfo item, HttpResultCallBack<ArrayList<ShopItem>> callBack) {
        subscribe(getAPIService().getShopList(item), callBack);
    }

    @Override
    public void getShopDetail(WarehouseIdItem item, HttpResultCallBack<ShopItem> callBack) {
    }

    @Override
    public void addShop(ShopItem item, HttpResultCallBack<ShopItem> callBack) {
        subscribe(getAPIService().addShop(item), callBack);
    }

    /**
     * Images that fail to load or compress are skipped with a printed stack trace. Parts are
     * numbered by list position, so if the second of three images fails, the map holds picture1
     * and picture3 and the name list holds two names.
     */
    @Override
    public void addShopWithPic(Context context, ShopItem param, ArrayList<String> imgPaths, HttpResultCallBack<ShopItem> callBack) {
        Map<String, RequestBody> params = new HashMap<>();
        ArrayList<String> picNameList = new ArrayList<>();
        if (imgPaths != null && imgPaths.size() > 0) {
            File file;
            for (int i = 0; i < imgPaths.size(); i++) {
                file = new File(imgPaths.get(i));
                try {
                    File file2 = Luban.with(context)
                            .load(file).get();
                    String picName = file2.getName();
                    picNameList.add(picName);
                    // The key closes the part name and appends a filename attribute: with i = 0
                    // and a file named a.png it reads picture1"; filename="a.png. Every part is
                    // labelled image/png whatever the file's actual format.
                    params.put("picture" + (i + 1) + "\"; filename=\"" + picName, RequestBody.create(MediaType.parse("image/png"), file2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The names are set before param is serialised, so the JSON lists exactly the files placed
        // in the map. An empty list is still set when there are no images, and a null param would
        // throw here.
        param.setPicSrcList(picNameList);
        subscribe(getAPIService().addShopWithPic(JsonUtil.toJson(param), params), callBack);
    }

    @Override
    public void updateShop(ShopItem item, HttpResultCallBack<EmptyResult> callBack) {
        subscribe(getAPIService().updateShop(item), callBack);
    }

    /**
     * Entries of netPicUrls that do not start with "http" are uploaded as new local files. Entries
     * of imgPaths with no case-insensitive match in netPicUrls go to the delete list.
     */
    @Override
    public void updateShopWithPic(Context context, ShopItem param, ArrayList<String> imgPaths, ArrayList<String> netPicUrls, HttpResultCallBack<EmptyResult> callBack) {
        Map<String, RequestBody> params = new HashMap<>();
        File file;
        ArrayList<String> localPath = new ArrayList<>();
        ArrayList<String> delPath = new ArrayList<>();
        if (netPicUrls != null && netPicUrls.size() > 0) {
            for (int i = 0; i < netPicUrls.size(); i++) {
                if (!netPicUrls.get(i).startsWith("http")) {
                    localPath.add(netPicUrls.get(i));
                }
            }
            // For example, imgPaths [http-a, http-b] and netPicUrls [http-a, c.jpg] give localPath
            // [c.jpg] and delPath [http-b]; if imgPaths is null, nothing is deleted.
            if (imgPaths != null && imgPaths.size() > 0) {
                boolean isExist;
                for (int i = 0; i < imgPaths.size(); i++) {
                    String tag = imgPaths.get(i);
                    isExist = false;
                    for (int j = 0; j < netPicUrls.size(); j++) {
                        if (tag.equalsIgnoreCase(netPicUrls.get(j))) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        delPath.add(tag);
                    }
                }
            }
        } else {
            // With no entries in netPicUrls, every entry of imgPaths is marked for deletion.
            if (imgPaths != null && imgPaths.size() > 0) {
                delPath.addAll(imgPaths);
            }
        }
        ArrayList<String> picNameList = new ArrayList<>();
        if (localPath.size() > 0) {
            for (int i = 0; i < localPath.size(); i++) {
                file = new File(localPath.get(i));
                try {
                    File file2 = Luban.with(context)
                            .load(file).get();
                    String picName = file2.getName();
                    picNameList.add(picName);
                    // Numbering starts at 1 over the local files only, so part numbers count new
                    // uploads, not positions in netPicUrls. The key format and skip-on-failure
                    // rule are the same as in addShopWithPic.
                    params.put("picture" + (i + 1) + "\"; filename=\"" + picName, RequestBody.create(MediaType.parse("image/png"), file2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // picSrcList holds only the newly uploaded names; kept remote pictures appear in neither
        // list.
        param.setPicSrcList(picNameList);
        param.setDelPicList(delPath);
        subscribe(getAPIService().updateShopWithPic(JsonUtil.toJson(param), params), callBack);
    }

    @Override
    public void deleteShop(ShopItem item, HttpResultCallBack<EmptyResult> callBack) {
        subscribe(getAPIService().deleteShop(item), callBack);
    }
}
