/*
 * Retrieves the stock trend list for a BossTimeInfo period; the boss API call and SimpleCallBack
 * go straight to subscribe, and nothing is stored between calls.
 */
package com.honeywell.wholesale.model.boss;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.boss.BossStockTrendContract;
import com.honeywell.wholesale.entity.boss.BossStockListResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;

public class BossStockTrendModel extends BaseModel implements BossStockTrendContract.IBossStockTrendModel {
    /**
     * Only this one endpoint is used, so stock has no separate headline-figure request.
     */
    @Override
    public void getStockList(BossTimeInfo bossTimeInfo, BasePresenter.SimpleCallBack<BossStockListResult> callBack) {
        subscribe(getBossAPIService().getStockList(bossTimeInfo),callBack);
    }
}
