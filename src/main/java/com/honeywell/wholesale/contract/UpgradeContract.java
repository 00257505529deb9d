/*
 * Declares the contract for checking for an app upgrade: the presenter's parameterless call maps
 * to a model request that takes a String parameter, and the resulting AppUpgradeInfo goes to the
 * view's getCheckUpgradeInfo.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.util.AppUpgrade.AppUpgradeInfo;

public class UpgradeContract {

    public interface IUpgradeView extends BaseViewInterface {
        void getCheckUpgradeInfo(AppUpgradeInfo appUpgradeInfo);
    }

    public interface IUpgradePresenter {
        void getCheckUpgradeInfo();
    }


    public interface IUpgradeModel {
        void getCheckUpgrade(String params, HttpResultCallBack<AppUpgradeInfo> callBack);

    }
}
