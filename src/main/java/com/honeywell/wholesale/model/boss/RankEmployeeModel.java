/*
 * Supplies the employee rankings used by the boss screens: average sale, profit, sales and orders,
 * each a separate method. Every method sends the shared RankInfo to its own boss API endpoint and
 * passes that call with the SimpleCallBack to subscribe. Nothing is kept between calls, so the
 * rankings can be fetched in any order.
 */
package com.honeywell.wholesale.model.boss;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.boss.RankEmployeeContract;
import com.honeywell.wholesale.entity.boss.RankEmployeeAvgSaleResult;
import com.honeywell.wholesale.entity.boss.RankEmployeeOrderResult;
import com.honeywell.wholesale.entity.boss.RankEmployeeProfitResult;
import com.honeywell.wholesale.entity.boss.RankEmployeeSaleResult;
import com.honeywell.wholesale.entity.boss.RankInfo;

public class RankEmployeeModel extends BaseModel implements RankEmployeeContract.IRankEmployeeModel {
    @Override
    public void getAvgSaleList(RankInfo rankInfo, BasePresenter.SimpleCallBack<RankEmployeeAvgSaleResult> callBack) {
        subscribe(getBossAPIService().getRankEmployeeAvgSaleList(rankInfo),callBack);
    }

    /**
     * Parallels the customer profit ranking but calls the employee-specific endpoint and result
     * type.
     */
    @Override
    public void getProfitList(RankInfo rankInfo, BasePresenter.SimpleCallBack<RankEmployeeProfitResult> callBack) {
        subscribe(getBossAPIService().getRankEmployeeProfitList(rankInfo),callBack);
    }

    /**
     * The sales ranking uses the getRankEmployeeSalerList endpoint.
     */
    @Override
    public void getSaleList(RankInfo rankInfo, BasePresenter.SimpleCallBack<RankEmployeeSaleResult> callBack) {
        subscribe(getBossAPIService().getRankEmployeeSalerList(rankInfo),callBack);
    }

    @Override
    public void getOrderList(RankInfo rankInfo, BasePresenter.SimpleCallBack<RankEmployeeOrderResult> callBack) {
        subscribe(getBossAPIService().getRankEmployeeOrderList(rankInfo),callBack);
    }
}
