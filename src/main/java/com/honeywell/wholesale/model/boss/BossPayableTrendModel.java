/*
 * Loads payable data for the boss trend screen in three views, by customer, by day and by
 * supplier, all keyed by one BossTimeInfo. Each method forwards a boss API call and its
 * SimpleCallBack to subscribe. Since no state is shared, the three can run independently or
 * together.
 */
package com.honeywell.wholesale.model.boss;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.boss.BossPayableTrendContract;
import com.honeywell.wholesale.entity.boss.BossCustomerPayableResult;
import com.honeywell.wholesale.entity.boss.BossDailyPayableResult;
import com.honeywell.wholesale.entity.boss.BossSupplierPayableResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;

public class BossPayableTrendModel  extends BaseModel implements BossPayableTrendContract.IBossPayableTrendModel {
    @Override
    public void getCustomerPayableList(BossTimeInfo bossTimeInfo, BasePresenter.SimpleCallBack<BossCustomerPayableResult> callBack) {
        subscribe(getBossAPIService().getCustomerPayableList(bossTimeInfo),callBack);
    }
    /**
     * The daily list splits the same period by date instead of by party, answering with
     * BossDailyPayableResult.
     */
    @Override
    public void getDailyPayableList(BossTimeInfo bossTimeInfo, BasePresenter.SimpleCallBack<BossDailyPayableResult> callBack) {
        subscribe(getBossAPIService().getDailyPayableList(bossTimeInfo),callBack);
    }

    /**
     * Supplier payables mirror the customer view above but come from their own endpoint and result
     * type.
     */
    @Override
    public void getSupplierPayableList(BossTimeInfo bossTimeInfo, BasePresenter.SimpleCallBack<BossSupplierPayableResult> callBack) {
        subscribe(getBossAPIService().getSupplierPayableList(bossTimeInfo),callBack);
    }
}
