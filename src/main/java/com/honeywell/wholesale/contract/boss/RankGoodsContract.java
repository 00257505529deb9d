/*
 * Declares the contract for the goods ranking screen, which has four rankings: sales, orders,
 * profit and profit rate. Each ranking is requested with a RankInfo and fetched by the model
 * method of the same name through BasePresenter.SimpleCallBack. Each is then shown by its own view
 * update, so the four result types stay separate from request to display.
 */
package com.honeywell.wholesale.contract.boss;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.boss.RankGoodsOrderResult;
import com.honeywell.wholesale.entity.boss.RankGoodsProfitRateResult;
import com.honeywell.wholesale.entity.boss.RankGoodsProfitResult;
import com.honeywell.wholesale.entity.boss.RankGoodsSaleResult;
import com.honeywell.wholesale.entity.boss.RankInfo;

public class RankGoodsContract {
    public interface IRankGoodsView extends BaseViewInterface {
        void updateSaleList(RankGoodsSaleResult result);

        void updateOrderList(RankGoodsOrderResult result);

        void updateProfitList(RankGoodsProfitResult result);

        void updateProfitRateList(RankGoodsProfitRateResult result);

    }

    public interface IRankGoodsPresenter {
        void getSaleList(RankInfo info);

        void getOrderList(RankInfo info);

        void getProfitList(RankInfo info);

        void getProfitRateList(RankInfo info);

    }


    public interface IRankGoodsModel {
        /**
         * All four requests take the same RankInfo type and differ only in the result type their
         * callback carries.
         */
        void getSaleList(RankInfo info, BasePresenter.SimpleCallBack<RankGoodsSaleResult> simpleCallBack);

        void getOrderList(RankInfo info, BasePresenter.SimpleCallBack<RankGoodsOrderResult> simpleCallBack);

        void getProfitList(RankInfo info, BasePresenter.SimpleCallBack<RankGoodsProfitResult> simpleCallBack);

        void getProfitRateList(RankInfo info, BasePresenter.SimpleCallBack<RankGoodsProfitRateResult> simpleCallBack);
    }
}
