/*
 * Declares the view, presenter and model roles for loading custom attribute keys as an ArrayList
 * of AttrKeyInfo.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.AttrKeyInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.ArrayList;

public class AttrKeyListContract {
    public interface IAttrKeyListView extends BaseViewInterface {
        //显示自定义属性列表
        void updateAttrKeyList(ArrayList<AttrKeyInfo> list);
    }

    public interface IAttrKeyListPresenter {
        //获取自定义属性列表
        void getAttrKeyList();
    }

    public interface IAttrKeyListModel {
        /**
         * The callback's result is the same list type the view takes.
         */
        void getAttrKeyList(HttpResultCallBack<ArrayList<AttrKeyInfo>> callBack);
    }
}
