/*
 * Asks the upgrade service whether a newer build exists for this device, with the answer delivered
 * as AppUpgradeInfo to the callback.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.UpgradeContract;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.util.AppUpgrade.AppUpgradeInfo;
import com.honeywell.wholesale.net.ServerSetting;

public class UpgradeModel extends BaseModel implements UpgradeContract.IUpgradeModel {
    @Override
    public void getCheckUpgrade(String imei, HttpResultCallBack<AppUpgradeInfo> callBack) {
        EmptyResult result = new EmptyResult();
        // The device IMEI is appended, unencoded, directly after the path that ServerSetting.url
        // resolves, so that path has to end with a slash.
        String fullUrl = ServerSetting.url("https://dev.upgrade.example/00100009/v1.1.1/admin/upgrade/00100009/device/") + imei;
        // The full URL is passed to the API call in place of a request body object.
        subscribe(getAPIService().getCheckUpgrade(fullUrl),callBack);
    }
}
