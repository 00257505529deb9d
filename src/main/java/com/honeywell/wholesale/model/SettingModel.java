/*
 * Mixes local and remote settings. Account data comes from preferences through PreferenceUtil and
 * the version name from the PackageManager, and both are returned directly. The sub-unit switch,
 * product number guide, offline payment and cashier status are read and written through the API,
 * each call handed with its callback to the inherited subscribe. For the sub-unit switch, number
 * guide and offline payment, the getter returns the same type the setter takes, so a value that
 * was read can be edited and sent back.
 */
package com.honeywell.wholesale.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.SettingContract;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.CashierCollectionInfo;
import com.honeywell.wholesale.entity.CashierStatusInfo;
import com.honeywell.wholesale.entity.CreateNumberGuideResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.SetPayOfflineInfo;
import com.honeywell.wholesale.entity.SubunitSwitchInfo;
import com.honeywell.wholesale.entity.entity_profile.ShopIdItem;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.net.HttpResultCallBack;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

public class SettingModel extends BaseModel implements SettingContract.ISettingMode {

    /**
     * getAccountInfo and getCurrentShop both return the same stored basic user info from
     * PreferenceUtil, so any shop data the caller needs is taken from that bean.
     */
    @Override
    public BasicUserInfoBean getAccountInfo(Context context) {
        return PreferenceUtil.getUserBasicInfo(context);
    }

    @Override
    public BasicUserInfoBean getCurrentShop(Context context) {
        return PreferenceUtil.getUserBasicInfo(context);
    }

    @Override
    public void setCurrentShop(Context context) {

    }

    @Override
    public String setDoubleUnit() {
        return null;
    }

    @Override
    public void getDoubleUnit(EmptyResult item, HttpResultCallBack<SubunitSwitchInfo> callBack) {
        subscribe(getAPIService().getSubunitSwitch(item), callBack);
    }

    /**
     * Overloads the no-argument setDoubleUnit; this version sends the switch state to the server.
     */
    @Override
    public void setDoubleUnit(SubunitSwitchInfo item, HttpResultCallBack<EmptyResult> callBack) {
        subscribe(getAPIService().setSubunitSwitch(item), callBack);
    }

    /**
     * Flags 0 asks the PackageManager for no extra package details, only the basic info that holds
     * versionName. If the package is not found, the exception is printed and packageInfo stays
     * null, so an empty string is returned instead of throwing.
     */
    @Override
    public String getVersionName(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo == null ? "" : packageInfo.versionName;
    }

    @Override
    public void getAutoNo(EmptyResult item, HttpResultCallBack<CreateNumberGuideResult> callBack) {
        subscribe(getAPIService().getProductNumberGuide(item), callBack);
    }

    @Override
    public void setAutoNo(CreateNumberGuideResult item, HttpResultCallBack<EmptyResult> callBack) {
        subscribe(getAPIService().setProductNumberGuide(item), callBack);
    }

    @Override
    public void setPayOffline(SetPayOfflineInfo item, HttpResultCallBack<EmptyResult> callBack) {
        subscribe(getAPIService().setPayOffline(item), callBack);
    }

    /**
     * Offline payment is read per shop through a ShopIdItem but written with SetPayOfflineInfo,
     * the same type the read returns.
     */
    @Override
    public void getPayOffline(ShopIdItem item, HttpResultCallBack<SetPayOfflineInfo> callBack) {
        subscribe(getAPIService().getPayOffline(item), callBack);
    }

    /**
     * Sends to setCashierStatus; SettingScanOrderModel's setFifo, setVirtualInventory and
     * setUnitConvert use that endpoint too, with the same CashierCollectionInfo type.
     */
    @Override
    public void setCashierCollection(CashierCollectionInfo item, HttpResultCallBack<EmptyResult> callBack) {
        subscribe(getAPIService().setCashierStatus(item), callBack);
    }

    /**
     * The read side answers with CashierStatusInfo, not the CashierCollectionInfo that the write
     * takes.
     */
    @Override
    public void getCashierStatus(EmptyResult item, HttpResultCallBack<CashierStatusInfo> callBack) {
        subscribe(getAPIService().getCashierStatus(item), callBack);
    }

    @Override
    public WareHouse getDefaultWarehouse() {
        return null;
    }
}
