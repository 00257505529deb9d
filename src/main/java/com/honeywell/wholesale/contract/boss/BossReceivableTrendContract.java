/*
 * Declares the contract for the receivables screen, which has three separate breakdowns for a
 * BossTimeInfo period: by customer, by supplier and by day. Each presenter method has a model
 * method of the same name that returns its own result type through BasePresenter.SimpleCallBack,
 * and each result reaches its own view update method.
 */
package com.honeywell.wholesale.contract.boss;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.boss.BossCustomerReceivableResult;
import com.honeywell.wholesale.entity.boss.BossDailyReceivableResult;
import com.honeywell.wholesale.entity.boss.BossSupplierReceivableResult;
import com.honeywell.wholesale.entity.boss.BossTimeInfo;

public class BossReceivableTrendContract {
    public interface IBossReceivableTrendView extends BaseViewInterface {
        void updateCustomerReceivableView(BossCustomerReceivableResult result);

        void updateSupplierReceivableView(BossSupplierReceivableResult result);

        void updateDailyReceivableView(BossDailyReceivableResult result);

    }

    public interface IBossReceivableTrendPresenter {
        void getCustomerReceivableList(BossTimeInfo info);

        void getSupplierReceivableList(BossTimeInfo info);

        void getDailyReceivableList(BossTimeInfo info);

    }


    public interface IBossReceivableTrendModel {
        /**
         * Each breakdown has its own request and callback type, so the customer, supplier and
         * daily results never share a view update.
         */
        void getCustomerReceivableList(BossTimeInfo info, BasePresenter.SimpleCallBack<BossCustomerReceivableResult> simpleCallBack);

        void getSupplierReceivableList(BossTimeInfo info, BasePresenter.SimpleCallBack<BossSupplierReceivableResult> simpleCallBack);

        void getDailyReceivableList(BossTimeInfo info, BasePresenter.SimpleCallBack<BossDailyReceivableResult> simpleCallBack);
    }


}
