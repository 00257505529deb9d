/*
 * Supplies the boss cash-trend screen with two requests over the same BossTimeInfo period: one for
 * the cash figure and one for its list. Each is built by the boss API service and passed to
 * subscribe with a SimpleCallBack, and no state is kept between calls.
 */
package com.honeywell.wholesale.model.boss;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.boss.BossCashTrendContract;
import com.honeywell.wholesale.entity.boss.BossCashListResult;
import com.honeywell.wholesale.entity.boss.BossCashResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;

public class BossCashTrendModel extends BaseModel implements BossCashTrendContract.IBossCashTrendModel {
    @Override
    public void getCash(BossTimeInfo bossTimeInfo, BasePresenter.SimpleCallBack<BossCashResult> callBack) {
        subscribe(getBossAPIService().getCash(bossTimeInfo),callBack);
    }
    /**
     * Takes the same time info as getCash, so a caller can issue both for one period and pair the
     * results.
     */
    @Override
    public void getCashList(BossTimeInfo bossTimeInfo, BasePresenter.SimpleCallBack<BossCashListResult> callBack) {
        subscribe(getBossAPIService().getCashList(bossTimeInfo),callBack);
    }
}
