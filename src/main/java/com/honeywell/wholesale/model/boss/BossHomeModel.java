/*
 * Fetches the boss home dashboard in one call. The BossHomeInfo query goes to the boss API
 * service, and the BossHomeResult comes back through the SimpleCallBack given to subscribe;
 * nothing is cached here.
 */
package com.honeywell.wholesale.model.boss;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.boss.BossHomeContract;
import com.honeywell.wholesale.entity.boss.BossHomeInfo;
import com.honeywell.wholesale.entity.boss.BossHomeResult;

public class BossHomeModel extends BaseModel implements BossHomeContract.IBossHomeModel {
    @Override
    public void getBossHomeResult(BossHomeInfo bossHomeInfo, BasePresenter.SimpleCallBack<BossHomeResult> callBack) {
        subscribe(getBossAPIService().getBossHomeResult(bossHomeInfo),callBack);
    }
}
