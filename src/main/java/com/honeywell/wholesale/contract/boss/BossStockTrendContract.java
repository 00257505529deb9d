/*
 * Declares the contract for the stock trend screen: the model takes a BossTimeInfo and returns a
 * BossStockListResult through BasePresenter.SimpleCallBack, which reaches the view's single
 * updateView method.
 */
package com.honeywell.wholesale.contract.boss;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.boss.BossStockListResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;

public class BossStockTrendContract {

    public interface IBossStockTrendView extends BaseViewInterface {
        void updateView(BossStockListResult result);
    }

    public interface IBossStockTrendPresenter {
        void getStockList(BossTimeInfo time);

    }


    public interface IBossStockTrendModel {
        void getStockList(BossTimeInfo info, BasePresenter.SimpleCallBack<BossStockListResult> simpleCallBack);

    }

}
