package com.honeywell.wholesale.contract;

import android.content.Context;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.GoodsAddDetailInfo;
import com.honeywell.wholesale.entity.GoodsDetailInfo;
import com.honeywell.wholesale.entity.GoodsDetailResult;
import com.honeywell.wholesale.entity.GoodsEditDetailResult;
import com.honeywell.wholesale.entity.GoodsUpdateDetailInfo;
import com.honeywell.wholesale.entity_bean.GoodsItemBean;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class GoodsDetailContract {
    /**
     * Both getters return a GoodsDetailInfo. The upload one supplies the object the presenter
     * sends, and the other the one used to fetch details.
     */
    public interface IGoodsDetailView extends BaseViewInterface {
        // update goods item informations
        void updateGoodsDetailInfo(GoodsItemBean goodsItemBean);

        // get goods detail info
        GoodsDetailInfo getGoodsDetailInfo();

        // get goods detail info for upload
        GoodsDetailInfo uploadGoodsDetailInfo();
    }

    /**
     * getGoodsDetailInfo and uploadGoodsDetailInfo take no arguments, so their request data must
     * come from the view.
     */
    public interface IGoodsDetailPresenter {
        // get goods detail informations
        void getGoodsDetailInfo();

        // upload goods detail info
        void uploadGoodsDetailInfo();

        // update goods detail info
        void updateGoodsDetailInfo(GoodsItemBean goodsItemBean);
    }

    /**
     * Add and update use different request types but the same GoodsEditDetailResult. Upload needs
     * a Context and returns an EmptyResult, reporting only success or failure.
     */
    public interface IGoodsDetailModel {
        // get goods detail item info
        void getGoodsDetailInfo(GoodsDetailInfo goodsDetailInfo, final HttpResultCallBack<GoodsDetailResult> callBack);

        // add goods detail item info
        void addGoodsInfo(GoodsAddDetailInfo goodsAddDetailInfo, final HttpResultCallBack<GoodsEditDetailResult> callBack);

        // update goods detail item info
        void updateGoodsDetailInfo(GoodsUpdateDetailInfo goodsDetailInfo, final HttpResultCallBack<GoodsEditDetailResult> callBack);

        // upload goods detail info
        void uploadGoodsDetailInfo(Context context , GoodsDetailInfo goodsDetailInfo, final HttpResultCallBack<EmptyResult> callBack);
    }
}
