/*
 * Declares the contract for the employee ranking screen, which has four rankings: sales, orders,
 * profit and average sale. Each ranking is requested with a RankInfo and fetched by the model
 * method of the same name through BasePresenter.SimpleCallBack. Each is then shown by its own view
 * update, so the four result types stay separate from request to display.
 */
package com.honeywell.wholesale.contract.boss;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.boss.RankEmployeeAvgSaleResult;
import com.honeywell.wholesale.entity.boss.RankEmployeeOrderResult;
import com.honeywell.wholesale.entity.boss.RankEmployeeProfitResult;
import com.honeywell.wholesale.entity.boss.RankEmployeeSaleResult;
import com.honeywell.wholesale.entity.boss.RankInfo;

public class RankEmployeeContract {
    public interface IRankEmployeeView extends BaseViewInterface {
        void updateSaleList(RankEmployeeSaleResult result);

        void updateOrderList(RankEmployeeOrderResult result);

        void updateProfitList(RankEmployeeProfitResult result);

        void updateAvgSaleList(RankEmployeeAvgSaleResult result);

    }

    public interface IRankEmployeePresenter {
        void getSaleList(RankInfo info);

        void getOrderList(RankInfo info);

        void getProfitList(RankInfo info);

        void getAvgSaleList(RankInfo info);

    }


    public interface IRankEmployeeModel {
        /**
         * All four requests take the same RankInfo type and differ only in the result type their
         * callback carries.
         */
        void getSaleList(RankInfo info, BasePresenter.SimpleCallBack<RankEmployeeSaleResult> simpleCallBack);

        void getOrderList(RankInfo info, BasePresenter.SimpleCallBack<RankEmployeeOrderResult> simpleCallBack);

        void getProfitList(RankInfo info, BasePresenter.SimpleCallBack<RankEmployeeProfitResult> simpleCallBack);

        void getAvgSaleList(RankInfo info, BasePresenter.SimpleCallBack<RankEmployeeAvgSaleResult> simpleCallBack);
    }

}
