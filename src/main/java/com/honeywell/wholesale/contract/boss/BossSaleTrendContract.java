/*
 * Declares the contract for the sales trend screen: the model takes a BossTimeInfo and returns a
 * BossSaleListResult through BasePresenter.SimpleCallBack, which the view shows in its single
 * updateSaleTrendView call.
 */
package com.honeywell.wholesale.contract.boss;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.boss.BossSaleListResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;

public class BossSaleTrendContract {

    public interface IBossSaleTrendView extends BaseViewInterface {
        void updateSaleTrendView(BossSaleListResult bossSaleListResult);
    }

    public interface IBossSaleTrendPresenter {
        void getSaleTrendDataByTimeInfo(BossTimeInfo bossTimeInfo);


    }


    public interface IBossSaleTrendModel {
        void getSaleTrendDataByTimeInfo(BossTimeInfo bossTimeInfo, BasePresenter.SimpleCallBack<BossSaleListResult> simpleCallBack);
    }
}
