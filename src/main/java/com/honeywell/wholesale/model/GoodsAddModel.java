/*
 * Builds goods create and update requests and sends them, with the other goods calls, through the
 * API service from BaseModel, each request handed to subscribe with its result callback. Create
 * calls first turn the UI bean into a request entity via transforGoodsItemBean. The picture
 * variants compress each local image synchronously with Luban, collect the compressed file names
 * into the entity's picture list, and attach the files as multipart bodies keyed by part number.
 * The update variant compares the original and edited picture lists to decide which local files to
 * upload and which existing entries to delete, then sends the entity as JSON alongside the part
 * map.
 */
package com.honeywell.wholesale.model;

import android.content.Context;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.luban.Luban;
import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.GoodsAddContract;
import com.honeywell.wholesale.entity.AutoCreateNumberInfo;
import com.honeywell.wholesale.entity.AutoCreateNumberResult;
import com.honeywell.wholesale.entity.GoodsAddDetailInfo;
import com.honeywell.wholesale.entity.GoodsDeleteInfo;
import com.honeywell.wholesale.entity.GoodsDeleteResult;
import com.honeywell.wholesale.entity.GoodsEditDetailResult;
import com.honeywell.wholesale.entity.GoodsUpdateDetailInfo;
import com.honeywell.wholesale.entity.entity_profile.SkuCombineItem;
import com.honeywell.wholesale.entity.entity_profile.SkuKeyItem;
import com.honeywell.wholesale.entity_bean.GoodsItemBean;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GoodsAddModel extends BaseModel implements GoodsAddContract.IGoodsAddModel {

    @Override
    public void addGoodsItem(GoodsItemBean goodsItemBean, HttpResultCallBack<GoodsEditDetailResult> callBack) {
        // The picture list sent here is whatever the bean already carries, because this path has
        // no compression or upload step.
        GoodsAddDetailInfo goodsAddDetailInfo = transforGoodsItemBean(goodsItemBean);
        subscribe(getAPIService().addGoodInfo(goodsAddDetailInfo), callBack);
    }


    @Override
    public void addGoodsItemWithPic(Context context, GoodsItemBean goodsItemBean, ArrayList<String> goodsSrcPicList, HttpResultCallBack<GoodsEditDetailResult> callBack) {
        // The timing covers only compression and conversion; the end time is taken before
        // subscribe, so the logged cost leaves out the network request.
        long start = System.currentTimeMillis();
        LogUtil.e("start time"+start);
        Map<String, RequestBody> map = new HashMap();


        // Holds the names of images that compressed successfully and nothing else; it later
        // replaces the bean's picture list on the entity.
        ArrayList<String> picSrcList = new ArrayList<>();

        if (goodsSrcPicList != null && goodsSrcPicList.size() > 0) {
            for (int i = 0; i < goodsSrcPicList.size(); i++) {

                File file = new File(goodsSrcPicList.get(i));

                try {
                    // Compression runs on the calling thread, one image at a time. If it throws
                    // for one entry, the exception is printed and that image is left out of both
                    // picSrcList and the map, while later parts keep their own numbers; for
                    // example, a failure at index 1 of three yields picture1 and picture3.
                    file = Luban.with(context)
                            .load(file)                     //传人要压缩的图片
                            .get();                         //同步压缩直接返回压缩后的图片文件

                    String fileName = file.getName();
                    picSrcList.add(fileName);
                    // The key closes the part name and adds a filename attribute, which relies on
                    // the key being written between the quotes of a name attribute; for i = 0 and
                    // a compressed file x.jpg it reads picture1"; filename="x.jpg. Every part is
                    // declared image/png.
                    map.put("picture" + (i + 1) + "\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("image/png"), file));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        GoodsAddDetailInfo goodsAddDetailInfo = transforGoodsItemBean(goodsItemBean);

        // Overwrites the list copied from the bean in transforGoodsItemBean, so the names the
        // server receives match the filenames in the part keys.
        goodsAddDetailInfo.setPicSrcList(picSrcList);

        long end = System.currentTimeMillis();
        LogUtil.e("end time"+end);
        LogUtil.e("the cost time"+(end-start));
        // The entity travels as a JSON string and the images as the part map, so the two must
        // agree: each name in picSrcList is the filename in one map key.
        subscribe(getAPIService().addGoodInfoWithPic(JsonUtil.toJson(goodsAddDetailInfo), map), callBack);
    }

    @Override
    public void updateGoodsItem(GoodsItemBean goodsItemBean, HttpResultCallBack<GoodsEditDetailResult> callBack) {

        // The update entity is built directly from the bean by the GoodsUpdateDetailInfo
        // constructor, not through transforGoodsItemBean.
        GoodsUpdateDetailInfo goodsUpdateDetailInfo = new GoodsUpdateDetailInfo(goodsItemBean);

        subscribe(getAPIService().updateGoodInfo(goodsUpdateDetailInfo), callBack);
    }

    @Override
    public void updateGoodsItemWithPic(Context context, GoodsItemBean goodsItemBean, ArrayList<String> goodsSrcPicList, ArrayList<String> cacheGoodsSrcPicList, HttpResultCallBack<GoodsEditDetailResult> callBack) {


        GoodsUpdateDetailInfo goodsUpdateDetailInfo = new GoodsUpdateDetailInfo(goodsItemBean);
        // exist is reset for each original entry before the inner search runs.
        boolean exist = false;
        Map<String, RequestBody> map = new HashMap();

        //计算需要上传的图片和删除的图片
        ArrayList<String> delPics = new ArrayList<>();
        ArrayList<String> picSrcList = new ArrayList<>();

        // The code treats cacheGoodsSrcPicList as the edited picture list and goodsSrcPicList as
        // the list the item started with. Edited entries that do not start with http are local
        // files to upload, and original entries missing from the edited list are deleted. Example:
        // the original holds remote A and B and the edited list holds A plus a local
        // /sdcard/c.jpg; c.jpg is uploaded, B is deleted and A is left alone.
        if (cacheGoodsSrcPicList != null && cacheGoodsSrcPicList.size() > 0) {

            for (int i = 0; i < cacheGoodsSrcPicList.size(); i++) {

                //网络连接就是不用上传的
                if (!cacheGoodsSrcPicList.get(i).startsWith("http")) {
                    //本地路径，压缩后上传
                    picSrcList.add(cacheGoodsSrcPicList.get(i));
                }
            }


            if (goodsSrcPicList != null && goodsSrcPicList.size() > 0) {

                for (int i = 0; i < goodsSrcPicList.size(); i++) {
                    exist = false;

                    String item = goodsSrcPicList.get(i);
                    // Matching ignores case and scans linearly, so the cost grows with original
                    // size times edited size; duplicate original entries that are not found are
                    // each added to delPics.
                    for (int j = 0; j < cacheGoodsSrcPicList.size(); j++) {
                        if (item.equalsIgnoreCase(cacheGoodsSrcPicList.get(j))) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        delPics.add(item);
                    }
                }
            }
        }else{
            // With no edited pictures, every original entry is queued for deletion.
            if (goodsSrcPicList != null && goodsSrcPicList.size() > 0){
                delPics.addAll(goodsSrcPicList);
            }
        }
        ArrayList<String> picAddSrcList = new ArrayList<>();
        if (picSrcList.size() > 0) {
            // Numbering follows the position in picSrcList, which holds only local paths, so the
            // first new local image is picture1 even when remote entries come before it in the
            // edited list. A compression failure skips its number, as in addGoodsItemWithPic.
            for (int i = 0; i < picSrcList.size(); i++) {

                File file = new File(picSrcList.get(i));

                try {
                    file = Luban.with(context)
                            .load(file)                     //传人要压缩的图片
                            .get();                          //同步压缩直接返回压缩后的图片文件
                    String fileName = file.getName();
                    picAddSrcList.add(fileName);
                    map.put("picture" + (i + 1) + "\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("image/png"), file));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtil.e("update add pics number : "+picAddSrcList.size());
        // Only the names of newly compressed files are listed here; remote entries kept from the
        // original never enter picSrcList.
        goodsUpdateDetailInfo.setPicSrcList(picAddSrcList);
        goodsUpdateDetailInfo.setDelPicList(delPics);

        subscribe(getAPIService().updateGoodInfoWithPic(JsonUtil.toJson(goodsUpdateDetailInfo), map), callBack);

    }

    @Override
    public void getAutoNum(AutoCreateNumberInfo autoCreateNumberInfo, HttpResultCallBack<AutoCreateNumberResult> callBack) {
        subscribe(getAPIService().getAutoCreateNumber(autoCreateNumberInfo), callBack);
    }

    @Override
    public void deleteGoodDetailInfo(GoodsDeleteInfo goodsDeleteInfo, HttpResultCallBack<GoodsDeleteResult> callBack) {
        subscribe(getAPIService().deleteGoodInfo(goodsDeleteInfo), callBack);
    }

    /**
     * Copies the bean's fields into an add-request entity. The bean and its master unit must be
     * non-null, since getUnitName is called on the unit directly. Empty sale or stock price
     * strings become "-1", so a blank sale price is sent as -1 while 12.5 passes unchanged. A null
     * price fails the equalsIgnoreCase test and stays null.
     */
    private GoodsAddDetailInfo transforGoodsItemBean(GoodsItemBean goodsItemBean) {

        GoodsAddDetailInfo goodsAddDetailInfo = new GoodsAddDetailInfo();
        goodsAddDetailInfo.setProductId(goodsItemBean.getGoodsId());
        goodsAddDetailInfo.setProductCode(goodsItemBean.getGoodsCode());
        goodsAddDetailInfo.setProductNumber(goodsItemBean.getGoodsNumber());
        goodsAddDetailInfo.setProductName(goodsItemBean.getGoodsName());
        goodsAddDetailInfo.setQuantity((long) goodsItemBean.getGoodsTotalQuantity());
        goodsAddDetailInfo.setCategoryItems(goodsItemBean.getGoodsCategoryItems());

        goodsAddDetailInfo.setUnit(goodsItemBean.getGoodMasterUnit().getUnitName());
        goodsAddDetailInfo.setDescribe(goodsItemBean.getGoodsDescription());
        goodsAddDetailInfo.setStandardPrice("".equalsIgnoreCase(goodsItemBean.getGoodsSalePrice()) ? "-1" : goodsItemBean.getGoodsSalePrice());
        goodsAddDetailInfo.setStockPrice("".equalsIgnoreCase(goodsItemBean.getGoodsStockPrice()) ? "-1" : goodsItemBean.getGoodsStockPrice());
        goodsAddDetailInfo.setPicSrcList(goodsItemBean.getGoodPicSrcList());
        goodsAddDetailInfo.setSkuKeyItems(goodsItemBean.getGoodsSkuKeyList());
        goodsAddDetailInfo.setTagItems(goodsItemBean.getGoodsTagList());
        goodsAddDetailInfo.setAssistUnitList(goodsItemBean.getGoodsUnitList());
        goodsAddDetailInfo.setProductShelves(goodsItemBean.isOnShelves());
        goodsAddDetailInfo.setWareHouseList(goodsItemBean.getGoodsWareHouseList());

        goodsAddDetailInfo.setAttrKeyValueInfos(goodsItemBean.getAttrKeyValueInfos());
        goodsAddDetailInfo.setAdvent(goodsItemBean.getAdvent());
        goodsAddDetailInfo.setAdventType(goodsItemBean.getAdventType());
        goodsAddDetailInfo.setCostKeep(goodsItemBean.getCostKeep());
        goodsAddDetailInfo.setGuaranteePeriod(goodsItemBean.getGuaranteePeriod());
        goodsAddDetailInfo.setGuaranteePeriodType(goodsItemBean.getGuaranteePeriodType());


        // SKU combinations come from the bean's ready-made SkuCombineItem list when it is
        // non-empty, otherwise they are built from its bean combinations, otherwise an empty list
        // is set; every branch sets a non-null list.
        ArrayList<SkuCombineItem> arrayList = new ArrayList<>();
        List<GoodsItemBean.GoodsSkuCombineItemBean> skuArrayList = goodsItemBean.getGoodsSkuCombineItemBeen();
        List<SkuCombineItem> skuArrayList2 = goodsItemBean.getGoodsSkuCombines();
        if (skuArrayList2 != null && skuArrayList2.size() > 0) {
            // 已有的SKU组合直接使用
            arrayList.addAll(skuArrayList2);
            goodsAddDetailInfo.setSkuCombineItems(arrayList);
        } else if (skuArrayList != null && skuArrayList.size() != 0) {
            for (GoodsItemBean.GoodsSkuCombineItemBean goodsSkuCombineItemBean : skuArrayList) {
                SkuCombineItem skuCombineItem = new SkuCombineItem();
                skuCombineItem.setBarcode(goodsSkuCombineItemBean.getBarCode());
                skuCombineItem.setProductNumber(goodsSkuCombineItemBean.getNumber());
                skuCombineItem.setTotalStockQuantity(goodsSkuCombineItemBean.getTotalQuantity());
                skuCombineItem.setSalePrice(goodsSkuCombineItemBean.getSalePrice());
                // Each bean combination needs a master unit, or this call throws.
                skuCombineItem.setMasterUnit(goodsSkuCombineItemBean.getMasterUnit().getUnitName());
                skuCombineItem.setStockPrice(goodsSkuCombineItemBean.getStockPrice());
                skuCombineItem.setAssistUnitList(goodsSkuCombineItemBean.getUnitList());
                skuCombineItem.setWarehouseList(goodsSkuCombineItemBean.getWareHouseList());
                skuCombineItem.setOnShelves(goodsSkuCombineItemBean.isStocked());

                ArrayList<SkuKeyItem> goodsSkuKeyList1 = goodsSkuCombineItemBean.getSkuKeyItems();

                // A combination with no key items is still added after the log line, just without
                // any value ids.
                if (goodsSkuKeyList1 != null && goodsSkuKeyList1.size() > 0) {

                    // 按规格名称把第一个规格值的id填入对应字段
                    for (int i = 0; i < goodsSkuKeyList1.size(); i++) {
                        SkuKeyItem skuKeyItem = goodsSkuKeyList1.get(i);
                        // Key names are compared, ignoring case, against three fixed labels that
                        // fill slots 01, 02 and 03. Other names are ignored, a later key with the
                        // same label overwrites its slot, and an empty value list throws because
                        // index 0 is read.
                        if (skuKeyItem.getKey_name().equalsIgnoreCase("颜色")) {
                            skuCombineItem.setSkuValueId01(skuKeyItem.getSku_value_list().get(0).getValue_id());
                        } else if (skuKeyItem.getKey_name().equalsIgnoreCase("尺码")) {
                            skuCombineItem.setSkuValueId02(skuKeyItem.getSku_value_list().get(0).getValue_id());
                        } else if (skuKeyItem.getKey_name().equalsIgnoreCase("规格")) {
                            skuCombineItem.setSkuValueId03(skuKeyItem.getSku_value_list().get(0).getValue_id());
                        }
                    }

                } else {
                    LogUtil.e("ssd test ******* sku key item is wrong");
                }
                arrayList.add(skuCombineItem);
            }

            goodsAddDetailInfo.setSkuCombineItems(arrayList);
        } else {
            goodsAddDetailInfo.setSkuCombineItems(arrayList);
        }

        return goodsAddDetailInfo;
    }
}
