/*
 * Declares the view, presenter and model roles for adding, deleting and renaming custom attribute
 * keys, each presenter call matching one model call.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.AttrKeyIdInfo;
import com.honeywell.wholesale.entity.AttrKeyInfo;
import com.honeywell.wholesale.entity.AttrKeyNameInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class AttrKeyUpdateContract {
    /**
     * One success callback serves all three operations, told apart only by its boolean flag.
     */
    public interface IAttrKeyUpdateView extends BaseViewInterface {
        //添加更新删除自定义属性成功信息
        void success(boolean isUpdate);
    }

    public interface IAttrKeyUpdatePresenter {
        //添加自定义属性
        void addAttrKey(AttrKeyNameInfo info);
        //删除自定义属性
        void deleteAttrKey(AttrKeyIdInfo infoId);
        //修改自定义属性
        void updateAttrKey(AttrKeyInfo info);
    }

    /**
     * All three calls answer with an AttrKeyIdInfo; add takes only a name, delete only an id and
     * update the full AttrKeyInfo.
     */
    public interface IAttrKeyUpdateModel {
        //添加自定义属性
        void addAttrKey(AttrKeyNameInfo info, HttpResultCallBack<AttrKeyIdInfo> callBack);
        //删除自定义属性
        void deleteAttrKey(AttrKeyIdInfo idInfo, HttpResultCallBack<AttrKeyIdInfo> callBack);
        //修改自定义属性
        void updateAttrKey(AttrKeyInfo info, HttpResultCallBack<AttrKeyIdInfo> callBack);
    }
}
