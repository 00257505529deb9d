/*
 * Wraps goods detail calls. Fetching a detail and adding an item each hand an API request and
 * callback to subscribe from BaseModel, while uploadGoodsDetailInfo prepares compressed image
 * parts in a local map and logs size comparisons between start and end markers.
 */
package com.honeywell.wholesale.model;

import android.content.Context;

import com.honeywell.lib.utils.FileUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.luban.Luban;
import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.GoodsDetailContract;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.GoodsAddDetailInfo;
import com.honeywell.wholesale.entity.GoodsDetailInfo;
import com.honeywell.wholesale.entity.GoodsDetailResult;
import com.honeywell.wholesale.entity.GoodsEditDetailResult;
import com.honeywell.wholesale.entity.GoodsUpdateDetailInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GoodsDetailModel extends BaseModel implements GoodsDetailContract.IGoodsDetailModel {

    @Override
    public void uploadGoodsDetailInfo(Context context, GoodsDetailInfo goodsAddDetailInfo, HttpResultCallBack<EmptyResult> callBack) {

        LogUtil.e("alinmi2","start");
        Map<String, RequestBody> map = new HashMap();
        ArrayList<String> paths = new ArrayList<>();
        if (paths != null && paths.size() > 0) {
            for (int i = 0,size = paths.size(); i < size; i++) {

                // For each path, the compressed file replaces the original when Luban succeeds. On
                // an IOException both file and tagretPath keep the source, so the part carries the
                // uncompressed image and both size logs report the same file.
                File file = new File(paths.get(i));
                String tagretPath = paths.get(i);

                // 使用luban压缩
                try {
                    file = Luban.with(context)
                            .load(file)                     //传人要压缩的图片
                            .get();                          //同步压缩直接返回压缩后的图片文件
                     tagretPath = file.getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                // The map key is filename= followed by the file's name, so two paths whose outputs
                // share a name keep only the later body.
                String fileName = "filename=" + file.getName();

                map.put(fileName, requestBody);

                // 记录压缩前后的文件大小（1：字节，2：KB）
                LogUtil.e("alinmi","src" + paths.get(i) + "  --- size = " + FileUtil.getFileOrFilesSize(paths.get(i), 1)+"bytes" + "  --- size = " + FileUtil.getFileOrFilesSize(paths.get(i), 2)+"KB");
                // Logs the path actually used for the part, which differs from the source only
                // after a successful compression.
                LogUtil.e("alinmi","tag" + tagretPath + "  --- size = " + FileUtil.getFileOrFilesSize(tagretPath, 1)+"bytes" + "  --- size = " + FileUtil.getFileOrFilesSize(tagretPath, 2)+"KB");

            }

        }

        LogUtil.e("alinmi2","end");
    }

    @Override
    public void addGoodsInfo(GoodsAddDetailInfo goodsAddDetailInfo, HttpResultCallBack<GoodsEditDetailResult> callBack) {
        // Sends a ready-made GoodsAddDetailInfo as given, unlike GoodsAddModel, which converts a
        // bean first.
        subscribe(getAPIService().addGoodInfo(goodsAddDetailInfo), callBack);
    }

    @Override
    public void updateGoodsDetailInfo(GoodsUpdateDetailInfo goodsUpdateDetailInfo, HttpResultCallBack<GoodsEditDetailResult> callBack) {

    }

    @Override
    public void getGoodsDetailInfo(GoodsDetailInfo goodsDetailInfo, HttpResultCallBack<GoodsDetailResult> callBack) {
        // The GoodsDetailResult arrives through the callback, not as a return value.
        subscribe(getAPIService().getGoodDetail(goodsDetailInfo), callBack);
    }
}
