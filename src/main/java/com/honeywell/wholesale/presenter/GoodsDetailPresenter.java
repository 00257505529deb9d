/*
 * Loads a goods item's detail and hands it to the view as a GoodsItemBean. It also sends an edited
 * bean to the model, either as a new item or as an update. A goods id of -1 selects the add
 * request; any other id, or a null bean, takes the update request. Callbacks are SimpleCallBack
 * instances built with the view.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.GoodsDetailContract;
import com.honeywell.wholesale.entity.GoodsAddDetailInfo;
import com.honeywell.wholesale.entity.GoodsDetailInfo;
import com.honeywell.wholesale.entity.GoodsDetailResult;
import com.honeywell.wholesale.entity.GoodsEditDetailResult;
import com.honeywell.wholesale.entity.GoodsUpdateDetailInfo;
import com.honeywell.wholesale.entity_bean.GoodsItemBean;
import com.honeywell.wholesale.model.GoodsDetailModel;
import com.honeywell.wholesale.ui.util.JsonUtil;

public class GoodsDetailPresenter extends BasePresenter implements GoodsDetailContract.IGoodsDetailPresenter {
    GoodsDetailContract.IGoodsDetailView mGoodsDetailView;
    GoodsDetailContract.IGoodsDetailModel mGoodsDetailModel;

    public GoodsDetailPresenter(GoodsDetailContract.IGoodsDetailView view) {
        mGoodsDetailView = view;
        mGoodsDetailModel = new GoodsDetailModel();
    }

    @Override
    public void updateGoodsDetailInfo(GoodsItemBean bean) {
        // The null check is part of the add condition, so a null bean falls through to the update
        // branch.
        if (bean != null && bean.getGoodsId() == -1) {
            mGoodsDetailModel.addGoodsInfo(new GoodsAddDetailInfo(bean), new SimpleCallBack<GoodsEditDetailResult>(mGoodsDetailView) {
                @Override
                public void success(GoodsEditDetailResult result) {

                }
            });
        } else {
            mGoodsDetailModel.updateGoodsDetailInfo(new GoodsUpdateDetailInfo(bean), new SimpleCallBack<GoodsEditDetailResult>(mGoodsDetailView) {
                @Override
                public void success(GoodsEditDetailResult result) {

                }
            });
        }

    }

    @Override
    public void getGoodsDetailInfo() {
        // The request is built entirely by the view.
        GoodsDetailInfo info = mGoodsDetailView.getGoodsDetailInfo();
        mGoodsDetailModel.getGoodsDetailInfo(info, new SimpleCallBack<GoodsDetailResult>(mGoodsDetailView) {
            @Override
            public void success(GoodsDetailResult result) {
                // The raw result and the converted bean are logged as JSON before the bean goes to
                // the view.
                LogUtil.e("devuser", "getGoodsDetailInfo GoodsDetailResult = " + JsonUtil.toJson(result));
                GoodsItemBean bean = result.transferToItemBean();
                LogUtil.e("devuser", "getGoodsDetailInfo GoodsItemBean = " + JsonUtil.toJson(bean));
                LogUtil.e("ssdb test ******* detail info : " + bean.toString());
                mGoodsDetailView.updateGoodsDetailInfo(bean);
            }
        });
    }

    @Override
    public void uploadGoodsDetailInfo() {
    }

}
