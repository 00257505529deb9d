/*
 * Loads sales trend data for one BossTimeInfo period through a single boss API call, passed to
 * subscribe with the caller's SimpleCallBack.
 */
package com.honeywell.wholesale.model.boss;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.boss.BossSaleTrendContract;
import com.honeywell.wholesale.entity.boss.BossSaleListResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;

public class BossSaleTrendModel extends BaseModel implements BossSaleTrendContract.IBossSaleTrendModel {
    /**
     * The method name says TimeInfo while the endpoint is getSaleTrendDataByTimeFlag; both take
     * the same BossTimeInfo.
     */
    @Override
    public void getSaleTrendDataByTimeInfo(BossTimeInfo bossTimeInfo, BasePresenter.SimpleCallBack<BossSaleListResult> callBack) {
        subscribe(getBossAPIService().getSaleTrendDataByTimeFlag(bossTimeInfo),callBack);
    }
}
