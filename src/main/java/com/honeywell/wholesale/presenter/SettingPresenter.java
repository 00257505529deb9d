/*
 * Connects a settings screen to its model and to the shared CommonCache. Each asynchronous setting
 * is read or written through the model, and the success override copies the value into CommonCache
 * before updating the view. Account, current-shop and version data are read synchronously and
 * pushed straight to the view. Calls scoped to a shop read the login shop ID from PreferenceUtil
 * with the context stored at construction. Switching the current shop rewrites the saved login
 * info and clears contact and global data cached for the previous shop.
 */
package com.honeywell.wholesale.presenter;

import android.content.Context;
import android.util.Log;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.SettingContract;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.entity.CashierCollectionInfo;
import com.honeywell.wholesale.entity.CashierStatusInfo;
import com.honeywell.wholesale.entity.CreateNumberGuideResult;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.SetPayOfflineInfo;
import com.honeywell.wholesale.entity.SubunitSwitchInfo;
import com.honeywell.wholesale.entity.entity_profile.ShopIdItem;
import com.honeywell.wholesale.entity.entity_profile.ShopItem;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.model.SettingModel;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

public class SettingPresenter extends BasePresenter implements SettingContract.ISettingPresenter {
    private SettingContract.ISettingMode settingMode;
    private SettingContract.ISettingView settingView;
    /**
     * Used for the PreferenceUtil lookups and for CommonCache in the pay-offline callbacks. The
     * synchronous getters use settingView.getCurContext() instead.
     */
    private Context mContext;

    public SettingPresenter(Context context,SettingContract.ISettingView view) {
        this.settingView = view;
        // The model is created here rather than passed in, so each presenter owns its own
        // SettingModel.
        this.settingMode = new SettingModel();
        mContext = context;
    }

    public void getAccountInfo(){
        BasicUserInfoBean basicUserInfoBean = settingMode.getAccountInfo(settingView.getCurContext());
        settingView.updateAccount(basicUserInfoBean);
    }

    public void getCurrentShop(){
        BasicUserInfoBean basicUserInfoBean = settingMode.getCurrentShop(settingView.getCurContext());
        settingView.updateCurrentShop(basicUserInfoBean);
    }

    @Override
    public void getAutoNo() {
        settingMode.getAutoNo(new EmptyResult(), new SimpleCallBack<CreateNumberGuideResult>(settingView) {
            @Override
            public void success(CreateNumberGuideResult result) {
                // A null result counts as auto numbering switched off: the cache is set to false
                // and the view is handed null, so updateAutoNum must accept null.
                if(result == null){
                    CommonCache.getInstance(null).setAutoCreate(false);
                    settingView.UpdateAutoNum(null);
                }else{
                    CommonCache.getInstance(null).setAutoCreate(result.enabled);
                    settingView.UpdateAutoNum(result);
                }
            }
        });
    }

    @Override
    public void getDoubleUnit() {
        settingMode.getDoubleUnit(new EmptyResult(), new SimpleCallBack<SubunitSwitchInfo>(settingView) {
            @Override
            public void success(SubunitSwitchInfo result) {
                // The server's switch value goes into the cache before the view is told, so
                // anything the view reads from the cache already sees the new state.
                CommonCache.getInstance(null).setSubunitSwitch(result.isSubunitSwitch());
                settingView.updateDoubleUnit(result.isSubunitSwitch());
            }
        });
    }

    public void setDoubleUnit(final boolean isAssist){
        SubunitSwitchInfo subunitSwitchInfo = new SubunitSwitchInfo(isAssist);
        settingMode.setDoubleUnit(subunitSwitchInfo, new SimpleCallBack<EmptyResult>(settingView) {
            @Override
            public void success(EmptyResult result) {
                Log.e("sadas","sadasd");
                // The value cached is the one carried in the request, which equals isAssist. The
                // EmptyResult response carries no echo to use.
                CommonCache.getInstance(null).setSubunitSwitch(subunitSwitchInfo.isSubunitSwitch());
                settingView.updateDoubleUnit(isAssist);
            }

            @Override
            public void onFailed(String msg, int code) {
                // super.onFailed runs first, so the shared failure handling still happens before
                // getDoubleUnit refreshes both the cache and the view.
                super.onFailed(msg, code);
                // reload the server state after a failed switch
                SettingPresenter.this.getDoubleUnit();
            }
        });
    }

    public void setOrderCash(final Boolean open){
        SetPayOfflineInfo info = new SetPayOfflineInfo();
        // Offline payment is set per shop, so the logged-in shop ID from preferences is sent along
        // with the switch value.
        info.shopId = PreferenceUtil.getLoginShopId(mContext);
        info.switchX = open;
        settingMode.setPayOffline(info, new SimpleCallBack<EmptyResult>(settingView) {
            @Override
            public void success(EmptyResult result) {
                CommonCache.getInstance(SettingPresenter.this.mContext).setPayedOffline(open);
                settingView.updatePayOffline(open);
            }
        });
    }

    // 设置收银台收款
    public void setCashierCollection(final Context context,final CashierCollectionInfo info){
        settingMode.setCashierCollection(info, new SimpleCallBack<EmptyResult>(settingView) {
            @Override
            public void success(EmptyResult result) {
                // The request object itself is stored as the cashier status. The view always gets
                // updatePayOffline(true), whatever the switch value in info.
                CommonCache.getInstance(context).setCashierStatus(info);
                settingView.updatePayOffline(true);
            }

        });
    }

    public void getCashierStatus(final Context context){
        settingMode.getCashierStatus(new EmptyResult(), new SimpleCallBack<CashierStatusInfo>(settingView) {
            @Override
            public void success(CashierStatusInfo result) {
                // The status returned by the server replaces the cached one, and the view gets the
                // same updatePayOffline(true) refresh as setCashierCollection.
                CommonCache.getInstance(context).setCashierStatus(result);
                settingView.updatePayOffline(true);
            }
        });
    }

    public void getOrderCash() {
        // The offline-payment state is read for the logged-in shop only, wrapped as a ShopIdItem.
        ShopIdItem shopIdItem = new ShopIdItem(PreferenceUtil.getLoginShopId(mContext));
        settingMode.getPayOffline(shopIdItem, new SimpleCallBack<SetPayOfflineInfo>(settingView) {
            @Override
            public void success(SetPayOfflineInfo result) {
                CommonCache.getInstance(SettingPresenter.this.mContext).setPayedOffline(result.switchX);
                settingView.updatePayOffline(result.switchX);
            }
        });
    }

    @Override
    public void getVersionName() {
        String versionName = settingMode.getVersionName(settingView.getCurContext());
        settingView.UpdateVersionName(versionName);
    }

    public void getDefaultWarehouse(){
    }

    public void setCurrentShop(long shopId,String shopName){
        // A zero ID is ignored and the view is not notified. Example: setCurrentShop(0, "x") does
        // nothing, while passing the current shop's ID skips the rewrite but still calls
        // success(true).
        if(shopId != 0){
            ShopItem shopItem = new ShopItem(shopId,shopName);
            if(shopItem.getShopId() != PreferenceUtil.getLoginShopId(mContext)){
                BasicUserInfoBean basicUserInfoBean = PreferenceUtil.getUserBasicInfo(mContext);
                basicUserInfoBean.setShopId(shopItem.getShopId());
                basicUserInfoBean.setShopName(shopItem.getShopName());
                PreferenceUtil.saveUserLoginInfo(mContext,basicUserInfoBean);
                // Contacts are cleared and global data and the contact list are refreshed so that
                // data cached for the previous shop is not reused.
                PreferenceUtil.clearUserContact(mContext);
                CommonCache.getInstance(null).updateGlobalData(null);
                CommonCache.getInstance(null).updateContactList();
            }
            settingView.success(true);
        }
    }

    public void setAutoNo(CreateNumberGuideResult info,final boolean finish){
        settingMode.setAutoNo(info, new SimpleCallBack<EmptyResult>(settingView) {
            @Override
            public void success(EmptyResult result) {
                // The caller's finish flag is handed back unchanged through view.success.
                settingView.success(finish);
            }
        });
    }
}
