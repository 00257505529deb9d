/*
 * Declares the contract for the profit trend screen: for a BossTimeInfo period, the model returns
 * a BossProfitResult summary for the header and a BossProfitListResult for the list, each through
 * BasePresenter.SimpleCallBack.
 */
package com.honeywell.wholesale.contract.boss;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.boss.BossProfitListResult;
import com.honeywell.wholesale.entity.boss.BossProfitResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;

public class BossProfitTrendContract {
    public interface IBossProfitRateTrendView extends BaseViewInterface {
        void updateHeaderView(BossProfitResult result);

        void updateListView(BossProfitListResult result);
    }

    public interface IBossProfitRateTrendPresenter {
        void getProfit(BossTimeInfo info);

        void getProfitList(BossTimeInfo info);
    }

    public interface IBossProfitRateTrendModel {
        /**
         * The header and list data come from separate calls that take the same BossTimeInfo type,
         * so each view update can arrive on its own.
         */
        void getProfit(BossTimeInfo info, BasePresenter.SimpleCallBack<BossProfitResult> simpleCallBack);

        void getProfitList(BossTimeInfo info, BasePresenter.SimpleCallBack<BossProfitListResult> simpleCallBack);

    }

}
