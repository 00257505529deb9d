/*
 * Declares the contract for the owner home screen: the model takes a BossHomeInfo request and
 * returns a BossHomeResult through BasePresenter.SimpleCallBack, and the view is filled with that
 * result in one updateBossHomeView call.
 */
package com.honeywell.wholesale.contract.boss;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.boss.BossHomeInfo;
import com.honeywell.wholesale.entity.boss.BossHomeResult;

public class BossHomeContract {

    public interface IBossHomeView extends BaseViewInterface {
        void updateBossHomeView(BossHomeResult result);
    }

    public interface IBossHomePresenter {
        void getBossHomeResult(BossHomeInfo info);

    }

    public interface IBossHomeModel {
        void getBossHomeResult(BossHomeInfo info, BasePresenter.SimpleCallBack<BossHomeResult> simpleCallBack);

    }

}
