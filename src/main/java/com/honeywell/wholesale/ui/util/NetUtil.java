/*
 * Fetches the print extra message for the logged-in shop through GlobalItemModel and forwards the
 * text, or the error message and code, to the CommonCallback given at construction.
 */
package com.honeywell.wholesale.ui.util;

import android.content.Context;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.entity.PrintExtraResult;
import com.honeywell.wholesale.entity.entity_profile.ShopIdItem;
import com.honeywell.wholesale.model.GlobalItemModel;

public class NetUtil {
    CommonCallback commonCallback;
    Context context;

    /**
     * Static, so each constructor call replaces the model used by every NetUtil instance.
     */
    private static GlobalItemModel globalItemModel;

    public NetUtil(Context context, CommonCallback commonCallback){
        this.commonCallback = commonCallback;
        this.context = context;
        globalItemModel = new GlobalItemModel();
    }

    public void getPrintExtraMessage(){
        // The shop id is read from preferences at call time, so it follows the current login.
        ShopIdItem shopIdItem = new ShopIdItem(PreferenceUtil.getLoginShopId(context));
        globalItemModel.getPrintExtraMessage(shopIdItem, new BasePresenter.SimpleCallBack<PrintExtraResult>(null) {
            @Override
            public void success(PrintExtraResult result) {
               // Only the printAttachedInformation text reaches the callback; with a null callback
               // the result is dropped.
               if(commonCallback != null){
                   commonCallback.success(result.printAttachedInformation);
               }
            }

            @Override
            public void onFailed(String msg, int code) {
                if(commonCallback != null){
                    commonCallback.failed(msg, code);
                }
            }
        });
    }

    public interface CommonCallback{
        void success(String message);
        void failed(String msg, int code);
    }
}
