/*
 * Declares the contract for the payables screen, which has three separate breakdowns for a
 * BossTimeInfo period: by customer, by supplier and by day. Each presenter method has a model
 * method of the same name that returns its own result type through BasePresenter.SimpleCallBack,
 * and each result has its own view update.
 */
package com.honeywell.wholesale.contract.boss;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.boss.BossCustomerPayableResult;
import com.honeywell.wholesale.entity.boss.BossDailyPayableResult;
import com.honeywell.wholesale.entity.boss.BossSupplierPayableResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;

public class BossPayableTrendContract {
    public interface IBossPayableTrendView extends BaseViewInterface {
        void updateCustomerPayableView(BossCustomerPayableResult result);

        void updateSupplierPayableView(BossSupplierPayableResult result);

        void updateDailyPayableView(BossDailyPayableResult result);

    }

    public interface IBossPayableTrendPresenter {
        void getCustomerPayableList(BossTimeInfo info);

        void getSupplierPayableList(BossTimeInfo info);

        void getDailyPayableList(BossTimeInfo info);

    }


    public interface IBossPayableTrendModel {
        /**
         * The three requests are independent calls, each with its own callback, so one breakdown
         * can be refreshed without the other two.
         */
        void getCustomerPayableList(BossTimeInfo info, BasePresenter.SimpleCallBack<BossCustomerPayableResult> simpleCallBack);

        void getSupplierPayableList(BossTimeInfo info, BasePresenter.SimpleCallBack<BossSupplierPayableResult> simpleCallBack);

        void getDailyPayableList(BossTimeInfo info, BasePresenter.SimpleCallBack<BossDailyPayableResult> simpleCallBack);
    }

}
