package com.honeywell.wholesale.presenter;

import android.content.Context;
import android.content.Intent;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.GoodsAddContract;
import com.honeywell.wholesale.entity.AutoCreateNumberInfo;
import com.honeywell.wholesale.entity.AutoCreateNumberResult;
import com.honeywell.wholesale.entity.GoodsDeleteInfo;
import com.honeywell.wholesale.entity.GoodsDeleteResult;
import com.honeywell.wholesale.entity.GoodsEditDetailResult;
import com.honeywell.wholesale.entity_bean.GoodsItemBean;
import com.honeywell.wholesale.entity_bean.GoodsItemIdBean;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.model.GoodsAddModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class GoodsAddPresenter extends BasePresenter implements GoodsAddContract.IGoodsAddPresenter{
    GoodsAddContract.IGoodsAddlView mGoodsAddView;
    GoodsAddContract.IGoodsAddModel mGoddsAddModel;

    private Context mContext;

    public GoodsAddPresenter(GoodsAddContract.IGoodsAddlView view) {
        mGoodsAddView = view;
        mContext = mGoodsAddView.getCurContext();
        mGoddsAddModel = new GoodsAddModel();
    }

    @Override
    public void addGoodsItem() {
        GoodsItemBean info = mGoodsAddView.getGoodsItemBean();
        mGoddsAddModel.addGoodsItem(info, new SimpleCallBack<GoodsEditDetailResult>(mGoodsAddView) {
            @Override
            public void success(GoodsEditDetailResult result) {
                mGoodsAddView.addGoodsItemSuccess(true);
            }
        });
    }

    @Override
    public void addGoodsItemWithPic(Context context, ArrayList<String> resultsPic) {
        GoodsItemBean info = mGoodsAddView.getGoodsItemBean();

        // The caller's context and picture paths are passed to the model with the bean read from
        // the view.
        mGoddsAddModel.addGoodsItemWithPic(context, info,resultsPic, new SimpleCallBack<GoodsEditDetailResult>(mGoodsAddView) {
            @Override
            public void success(GoodsEditDetailResult result) {
                // The event is posted before the view is told, so subscribers see the saved
                // product id first.
                sendEventByGoodsList(result);
                mGoodsAddView.addGoodsItemSuccess(true);
            }

            @Override
            public void onFailed(String errMsg, int statusCode) {
                // Base failure handling runs first, then the view hears false.
                super.onFailed(errMsg, statusCode);
                mGoodsAddView.addGoodsItemSuccess(false);
            }
        });
    }

    @Override
    public void updateGoodsItem() {
        GoodsItemBean info = mGoodsAddView.getGoodsItemBean();

        mGoddsAddModel.updateGoodsItem(info, new SimpleCallBack<GoodsEditDetailResult>(mGoodsAddView) {
            @Override
            public void success(GoodsEditDetailResult result) {
                mGoodsAddView.updateGoodsSuccess(true);
            }
        });
    }

    @Override
    public void updateGoodsItemWithPic(Context context,
                                       ArrayList<String> resultsPic,
                                       ArrayList<String> selectedPicUrls) {
        GoodsItemBean info = mGoodsAddView.getGoodsItemBean();

        // Also passes the already-selected picture URLs alongside the new picture paths.
        mGoddsAddModel.updateGoodsItemWithPic(context, info,resultsPic,selectedPicUrls, new SimpleCallBack<GoodsEditDetailResult>(mGoodsAddView) {
            @Override
            public void success(GoodsEditDetailResult result) {
                sendEventByGoodsList(result);
                mGoodsAddView.updateGoodsSuccess(true);
            }

            @Override
            public void onFailed(String errMsg, int statusCode) {
                super.onFailed(errMsg, statusCode);
                mGoodsAddView.updateGoodsSuccess(false);
            }
        });
    }

    @Override
    public void getAutoNum() {
        AutoCreateNumberInfo info = new AutoCreateNumberInfo();
        // Both size and offset are 1; only the first returned number is used below.
        info.size = 1L;
        info.offset = 1L;

        mGoddsAddModel.getAutoNum(info, new SimpleCallBack<AutoCreateNumberResult>(mGoodsAddView) {
            @Override
            public void success(AutoCreateNumberResult result) {
                ArrayList<String> productNumberList = result.productNumberList;

                // A null or empty list still produces a view call, with an empty string.
                if (productNumberList == null || productNumberList.size() == 0) {
                    mGoodsAddView.updateAutoCreateNum("");
                } else {
                    mGoodsAddView.updateAutoCreateNum(productNumberList.get(0));
                }
            }
        });
    }

    @Override
    public void deleteGoodsDetailInfo(final GoodsItemIdBean info) {
        mGoddsAddModel.deleteGoodDetailInfo(new GoodsDeleteInfo(info), new SimpleCallBack<GoodsDeleteResult>(mGoodsAddView) {
            @Override
            public void success(GoodsDeleteResult result) {
                sendEventDeleteGoods(info.getGoodsItemId());
                mGoodsAddView.deleteGoodsSuccess();
            }
        });
    }

    @Override
    public void test() {
        LogUtil.e("start test");
        GoodsItemBean info = new GoodsItemBean().getDefaultItemBean();

        mGoddsAddModel.addGoodsItem(info, new SimpleCallBack<GoodsEditDetailResult>(mGoodsAddView) {
            @Override
            public void success(GoodsEditDetailResult result) {
                mGoodsAddView.addGoodsItemSuccess(true);
            }
        });
    }

    /**
     * Receivers find the id under the same extra key in both events and tell them apart by event
     * code.
     */
    private void sendEventByGoodsList(GoodsEditDetailResult result) {
        Intent intent = new Intent();
        intent.putExtra("id111", result.getProductId());
        MainEvent event = new MainEvent(106);
        event.intent = intent;
        EventBus.getDefault().post(event);
    }

    private void sendEventDeleteGoods(long goodsId) {
        Intent intent = new Intent();
        intent.putExtra("id111", goodsId);
        MainEvent event = new MainEvent(107);
        event.intent = intent;
        EventBus.getDefault().post(event);
    }
}
