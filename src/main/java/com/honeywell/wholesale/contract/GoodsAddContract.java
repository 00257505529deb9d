package com.honeywell.wholesale.contract;

import android.content.Context;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.AutoCreateNumberInfo;
import com.honeywell.wholesale.entity.AutoCreateNumberResult;
import com.honeywell.wholesale.entity.GoodsDeleteInfo;
import com.honeywell.wholesale.entity.GoodsDeleteResult;
import com.honeywell.wholesale.entity.GoodsEditDetailResult;
import com.honeywell.wholesale.entity_bean.GoodsItemBean;
import com.honeywell.wholesale.entity_bean.GoodsItemIdBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.ArrayList;

public class GoodsAddContract {
    /**
     * getGoodsItemBean is how the presenter reads the form, since its add and update calls take no
     * goods argument. The boolean on each success hook tells whether pictures were part of the
     * request.
     */
    public interface IGoodsAddlView extends BaseViewInterface {
        // get goods item
        GoodsItemBean getGoodsItemBean();

        // add goods item success with/without picture
        void addGoodsItemSuccess(boolean upload_pic);

        // update goods item success with/without picture
        void updateGoodsSuccess(boolean upload_pic);

        // delete goods success
        void deleteGoodsSuccess();

        // update auto create number to edittext
        void updateAutoCreateNum(String number);

        // update goods item detail
        void updateGoodItemDetail();
    }

    /**
     * The WithPic variants need a Context and local picture paths. An update sends image changes
     * as two lists, paths to add and paths to delete. deleteGoodsDetailInfo takes a
     * GoodsItemIdBean, but the model expects a GoodsDeleteInfo, so the presenter converts between
     * them.
     */
    public interface IGoodsAddPresenter {
        // add goods item
        void addGoodsItem();

        // add goods item with picture
        void addGoodsItemWithPic(Context context, ArrayList<String> picPathList);

        // update goods item
        void updateGoodsItem();

        // update goods item with picture, need add image list and deleted image list
        void updateGoodsItemWithPic(Context context, ArrayList<String> addImgList, ArrayList<String> deleteImgList);

        // delete goods detail info
        void deleteGoodsDetailInfo(GoodsItemIdBean goodsItemIdBean);

        // get auto create number
        void getAutoNum();

        // test
        void test();
    }

    /**
     * Unlike the presenter, every model call takes the goods data explicitly. Add and update, with
     * or without pictures, all report a GoodsEditDetailResult.
     */
    public interface IGoodsAddModel {
        // add goods item
        void addGoodsItem(GoodsItemBean goodsItemBean, final HttpResultCallBack<GoodsEditDetailResult> callBack);

        // add goods item with picture
        void addGoodsItemWithPic(Context context, GoodsItemBean goodsItemBean, ArrayList<String> picPathList, final HttpResultCallBack<GoodsEditDetailResult> callBack);

        // update goods item
        void updateGoodsItem(GoodsItemBean goodsItemBean, final HttpResultCallBack<GoodsEditDetailResult> callBack);

        // update goods item with picture
        void updateGoodsItemWithPic(Context context, GoodsItemBean goodsItemBean, ArrayList<String> addImgList, ArrayList<String> deleteImgList, final HttpResultCallBack<GoodsEditDetailResult> callBack);

        // delete goods detail info
        void deleteGoodDetailInfo(GoodsDeleteInfo goodsItemIdBean, HttpResultCallBack<GoodsDeleteResult> callBack);

        // get auto create number
        void getAutoNum(AutoCreateNumberInfo autoCreateNumberInfo, HttpResultCallBack<AutoCreateNumberResult> callBack);
    }
}
