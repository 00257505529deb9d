/*
 * Requests four goods ranking lists (sales, profit, orders and profit rate) from RankGoodsModel
 * with the given RankInfo, and passes each success result to the view method of the same name. The
 * model is built at field initialisation, before the constructor body sets the view. Only success
 * handling is written here; other outcomes are left to BasePresenter.SimpleCallBack, which
 * receives the view.
 */
package com.honeywell.wholesale.presenter.boss;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.boss.RankGoodsContract;
import com.honeywell.wholesale.entity.boss.RankGoodsOrderResult;
import com.honeywell.wholesale.entity.boss.RankGoodsProfitRateResult;
import com.honeywell.wholesale.entity.boss.RankGoodsProfitResult;
import com.honeywell.wholesale.entity.boss.RankGoodsSaleResult;
import com.honeywell.wholesale.entity.boss.RankInfo;
import com.honeywell.wholesale.model.boss.RankGoodsModel;

public class RankGoodsPresenter implements RankGoodsContract.IRankGoodsPresenter {

    /**
     * Both fields are public and non-final, so outside code can replace the view or the model. The
     * callbacks read mView when a result arrives.
     */
    public RankGoodsContract.IRankGoodsView mView;
    public RankGoodsModel mModel = new RankGoodsModel();

    public RankGoodsPresenter(RankGoodsContract.IRankGoodsView contractView) {
        this.mView = contractView;
    }

    @Override
    public void getSaleList(RankInfo rankInfo) {
        // The RankInfo object is passed on as is, with no copy or check here, so a null argument
        // reaches the model unchanged.
        mModel.getSaleList(rankInfo, new BasePresenter.SimpleCallBack<RankGoodsSaleResult>(mView){
            @Override
            public void success(RankGoodsSaleResult data) {
                RankGoodsPresenter.this.mView.updateSaleList(data);
            }
        });
    }

    @Override
    public void getProfitList(RankInfo rankInfo) {
        mModel.getProfitList(rankInfo, new BasePresenter.SimpleCallBack<RankGoodsProfitResult>(mView){
            @Override
            public void success(RankGoodsProfitResult data) {
                RankGoodsPresenter.this.mView.updateProfitList(data);
            }
        });
    }

    @Override
    public void getOrderList(RankInfo rankInfo) {
        mModel.getOrderList(rankInfo, new BasePresenter.SimpleCallBack<RankGoodsOrderResult>(mView){
            @Override
            public void success(RankGoodsOrderResult data) {
                RankGoodsPresenter.this.mView.updateOrderList(data);
            }
        });
    }

    @Override
    public void getProfitRateList(RankInfo rankInfo) {
        mModel.getProfitRateList(rankInfo, new BasePresenter.SimpleCallBack<RankGoodsProfitRateResult>(mView){
            @Override
            public void success(RankGoodsProfitRateResult data) {
                RankGoodsPresenter.this.mView.updateProfitRateList(data);
            }
        });
    }
}
