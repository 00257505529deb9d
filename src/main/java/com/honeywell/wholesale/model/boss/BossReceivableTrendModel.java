/*
 * Fetches receivables for the boss trend screen broken down by customer, by day and by supplier,
 * each request keyed by the same BossTimeInfo. Each method hands a boss API call with its
 * SimpleCallBack to subscribe and keeps no state. The three lists can therefore be loaded in any
 * order.
 */
package com.honeywell.wholesale.model.boss;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.boss.BossReceivableTrendContract;
import com.honeywell.wholesale.entity.boss.BossCustomerReceivableResult;
import com.honeywell.wholesale.entity.boss.BossDailyReceivableResult;
import com.honeywell.wholesale.entity.boss.BossSupplierReceivableResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;

public class BossReceivableTrendModel extends BaseModel implements BossReceivableTrendContract.IBossReceivableTrendModel {
    @Override
    public void getCustomerReceivableList(BossTimeInfo bossTimeInfo, BasePresenter.SimpleCallBack<BossCustomerReceivableResult> callBack) {
        subscribe(getBossAPIService().getCustomerReceivableList(bossTimeInfo),callBack);
    }
    /**
     * Daily figures come from a separate endpoint and result type from the per-party lists.
     */
    @Override
    public void getDailyReceivableList(BossTimeInfo bossTimeInfo, BasePresenter.SimpleCallBack<BossDailyReceivableResult> callBack) {
        subscribe(getBossAPIService().getDailyReceivableList(bossTimeInfo),callBack);
    }

    /**
     * Receivables are fetched per supplier as well as per customer, through their own endpoint.
     */
    @Override
    public void getSupplierReceivableList(BossTimeInfo bossTimeInfo, BasePresenter.SimpleCallBack<BossSupplierReceivableResult> callBack) {
        subscribe(getBossAPIService().getSupplierReceivableList(bossTimeInfo),callBack);
    }
}
