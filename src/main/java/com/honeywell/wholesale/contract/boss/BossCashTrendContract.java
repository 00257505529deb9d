/*
 * Declares the contract for the cash trend screen: for a BossTimeInfo period, the model returns a
 * summary and a list through BasePresenter.SimpleCallBack, which the view shows as a header and a
 * list.
 */
package com.honeywell.wholesale.contract.boss;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.boss.BossCashListResult;
import com.honeywell.wholesale.entity.boss.BossCashResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;

public class BossCashTrendContract {

    public interface IBossCashTrendView extends BaseViewInterface {
        void updateHeaderView(BossCashResult result);

        void updateListView(BossCashListResult result);
    }

    public interface IBossCashTrendPresenter {
        void getCash(BossTimeInfo info);

        /**
         * Takes the same BossTimeInfo type as getCash, so the header and the list can cover one
         * period.
         */
        void getCashList(BossTimeInfo info);
    }

    public interface IBossCashTrendModel {
        void getCash(BossTimeInfo info, BasePresenter.SimpleCallBack<BossCashResult> simpleCallBack);

        void getCashList(BossTimeInfo info, BasePresenter.SimpleCallBack<BossCashListResult> simpleCallBack);

    }

}
