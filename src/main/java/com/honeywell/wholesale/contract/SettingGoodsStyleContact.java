/*
 * Declares the roles for the goods display style setting, which is read and written as one
 * SettingScanOrderInfo. Reads take an EmptyResult and writes return EmptyResult through
 * HttpResultCallBack; the view gets the loaded info or a bare success call.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.SettingScanOrderInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

/**
 * 商品显示样式界面契约
 */
public class SettingGoodsStyleContact {

     public interface ISettingGoodsStyleView extends BaseViewInterface {
         void success();
         void updateGoodsStyle(SettingScanOrderInfo scanOrderInfo);
     }

     public interface ISettingGoodsStylePresenter {
        void getGoodsStyle();
        void setGoodsStyle(SettingScanOrderInfo scanOrderInfo);
     }

     public interface ISettingGoodsStyleModel {
         void getGoodsStyle(EmptyResult info, HttpResultCallBack<SettingScanOrderInfo> callBack);
         void setGoodsStyle(SettingScanOrderInfo info, HttpResultCallBack<EmptyResult> callBack);
     }

}
