/*
 * Declares the roles for the app settings screen: dual units, mixed offline payment, account and
 * current shop, cashier collection, auto numbering, the default warehouse and the app version.
 * Some model methods are remote calls answered through HttpResultCallBack, while others return
 * values directly, such as the account, current shop and version name read with a Context. The
 * presenter sets switches from plain values, and the view receives booleans, the user info bean,
 * the numbering result or the version string.
 */
package com.honeywell.wholesale.contract;

import android.content.Context;

import com.honeywell.wholesale.base.BaseViewInterface;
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

/**
 * App设置页面传输
 */
public class SettingContract {


    public interface ISettingView extends BaseViewInterface {
        /**
         * Receives the dual unit switch as a boolean; the model delivers it as a
         * SubunitSwitchInfo.
         */
        void updateDoubleUnit(boolean b);
        void updateAccount(BasicUserInfoBean basicUserInfoBean);
        /**
         * Account and current shop both arrive as a BasicUserInfoBean, the type the model's
         * getAccountInfo and getCurrentShop return.
         */
        void updateCurrentShop(BasicUserInfoBean basicUserInfoBean);
        /**
         * A single boolean outcome; the model's callback-based writes each return EmptyResult, so
         * no further detail is available.
         */
        void success(boolean success);
        /**
         * The mixed-sale switch as a boolean; the model reads and writes it as a
         * SetPayOfflineInfo, with reads keyed by a ShopIdItem.
         */
        void updatePayOffline(boolean b);
        /**
         * Carries the full CreateNumberGuideResult, the same type the presenter's setAutoNo takes
         * along with an open flag.
         */
        void UpdateAutoNum(CreateNumberGuideResult createNumberGuideResult);
        /**
         * Shows the string the model's getVersionName reads with a Context.
         */
        void UpdateVersionName(String versionName);
    }

    /**
     * Methods take plain values and, for some, a Context; getCashierStatus and
     * setCashierCollection take one even though the matching model calls take none.
     */
    public interface ISettingPresenter {

        /**
         * 获取双单位
         */
        void getDoubleUnit();

        /**
         * 设置双单位
         * @param b
         */
        void setDoubleUnit(boolean b);

        /**
         * 获取混合销售
         */
        void getOrderCash();

        /**
         * 获取用户信息
         */
        void getAccountInfo();

        /**
         * 修改当前门店
         * @param id
         */
        void setCurrentShop(long id, String currentUnderSubunitName);

        /**
         * 开启关闭混合销售
         * @param isMix
         */
        void setOrderCash(Boolean isMix);

        /**
         * 获取当前门店
         */
        void getCurrentShop();


        /**
         * 获取当前收银员状态
         */
        void getCashierStatus(Context mContext);

        /**
         * 设置是否多人登录
         * @param info
         */
        void setCashierCollection(Context context, CashierCollectionInfo info);

        /**
         * 获取自动编号信息
         */
        void getAutoNo();


        /**
         * 设置自动编号信息
         */
        void setAutoNo(CreateNumberGuideResult info,boolean isOpen);

        /**
         * 获取应用版本号
         */
        void getVersionName();

        /**
         * Paired with the model's getDefaultWarehouse, which returns a WareHouse directly without
         * a callback.
         */
        void getDefaultWarehouse();
    }

    /**
     * Mixes two call styles: remote requests answered through HttpResultCallBack and direct
     * getters that return at once. setDoubleUnit exists both as a remote call and as a no-argument
     * overload returning a String.
     */
    public interface ISettingMode {
        /**
         * 获取双单位
         */
        void getDoubleUnit(EmptyResult emptyResult, HttpResultCallBack<SubunitSwitchInfo> callBack);


        /**
         * Sends the new switch state as a SubunitSwitchInfo, the type getDoubleUnit returns.
         */
        void setDoubleUnit(SubunitSwitchInfo info, HttpResultCallBack<EmptyResult> callBack);

        /**
         * 设置双单位,拿到字符串后缓存
         */
        String setDoubleUnit();

        /**
         * 获取用户信息
         */
        BasicUserInfoBean getAccountInfo(Context mContext);

        /**
         * 修改当前门店
         * @param mContext
         */
        void setCurrentShop(Context mContext);

        /**
         * 获取默认仓库
         */
        WareHouse getDefaultWarehouse();
        /**
         * 获取当前门店
         */
        BasicUserInfoBean getCurrentShop(Context mContext);

        /**
         *获取混合销售开关状态
         */
        void getPayOffline(ShopIdItem info, HttpResultCallBack<SetPayOfflineInfo> callBack);
        /**
         * 设置app混合销售开关
         * @param info
         */
        void setPayOffline(SetPayOfflineInfo info, HttpResultCallBack<EmptyResult>callBack);

        /**
         * 获取当前收银员状态
         */
        void getCashierStatus(EmptyResult info, HttpResultCallBack<CashierStatusInfo> callBack);
        /**
         * 设置是否多人登录
         */
        void setCashierCollection(CashierCollectionInfo info, HttpResultCallBack<EmptyResult> callBack);

        /**
         * 获取自动编号信息
         */
        void getAutoNo(EmptyResult info, HttpResultCallBack<CreateNumberGuideResult> callBack);

        /**
         * 设置自动编号信息
         */
        void setAutoNo(CreateNumberGuideResult info, HttpResultCallBack<EmptyResult> callBack);

        /**
         * 获取应用版本号
         */
        String getVersionName(Context mContext);
    }

}
