/*
 * Declares the contract for the customer ranking screen, which has four rankings: sales, orders,
 * profit and average sale. Each ranking is requested with a RankInfo and fetched by the model
 * method of the same name through BasePresenter.SimpleCallBack. Each is then shown by its own view
 * update, so the four result types stay separate from request to display.
 */
package com.honeywell.wholesale.contract.boss;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.boss.RankCustomerAvgSaleResult;
import com.honeywell.wholesale.entity.boss.RankCustomerOrderResult;
import com.honeywell.wholesale.entity.boss.RankCustomerProfitResult;
import com.honeywell.wholesale.entity.boss.RankCustomerSaleResult;
import com.honeywell.wholesale.entity.boss.RankInfo;

public class RankCustomerContract {
    public interface IRankCustomerView extends BaseViewInterface {
        void updateSaleList(RankCustomerSaleResult result);

        void updateOrderList(RankCustomerOrderResult result);

        void updateProfitList(RankCustomerProfitResult result);

        void updateAvgSaleList(RankCustomerAvgSaleResult result);

    }

    public interface IRankCustomerPresenter {
        void getSaleList(RankInfo info);

        void getOrderList(RankInfo info);

        void getProfitList(RankInfo info);

        void getAvgSaleList(RankInfo info);

    }


    public interface IRankCustomerModel {
        /**
         * All four requests take the same RankInfo type and differ only in the result type their
         * callback carries.
         */
        void getSaleList(RankInfo info, BasePresenter.SimpleCallBack<RankCustomerSaleResult> simpleCallBack);

        void getOrderList(RankInfo info, BasePresenter.SimpleCallBack<RankCustomerOrderResult> simpleCallBack);

        void getProfitList(RankInfo info, BasePresenter.SimpleCallBack<RankCustomerProfitResult> simpleCallBack);

        void getAvgSaleList(RankInfo info, BasePresenter.SimpleCallBack<RankCustomerAvgSaleResult> simpleCallBack);
    }
}
