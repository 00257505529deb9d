/*
 * Adds, updates and deletes attribute keys, each by passing one API call and the callback to
 * BaseModel.subscribe.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.AttrKeyUpdateContract;
import com.honeywell.wholesale.entity.AttrKeyIdInfo;
import com.honeywell.wholesale.entity.AttrKeyInfo;
import com.honeywell.wholesale.entity.AttrKeyNameInfo;
import com.honeywell.wholesale.net.HttpResultCallBack;

public class AttrKeyUpdateModel extends BaseModel implements AttrKeyUpdateContract.IAttrKeyUpdateModel {
    /**
     * A new key is sent by name only; the reply carries its AttrKeyIdInfo.
     */
    @Override
    public void addAttrKey(AttrKeyNameInfo info, HttpResultCallBack<AttrKeyIdInfo> mCallBack) {
        subscribe(getAPIService().attrKeyAdd(info), mCallBack);
    }

    @Override
    public void updateAttrKey(AttrKeyInfo info, HttpResultCallBack<AttrKeyIdInfo> mCallBack) {
        subscribe(getAPIService().attrKeyUpdate(info), mCallBack);
    }

    /**
     * Delete takes an AttrKeyIdInfo and answers with the same type, as add and update do.
     */
    @Override
    public void deleteAttrKey(AttrKeyIdInfo info, HttpResultCallBack<AttrKeyIdInfo> mCallBack) {
        subscribe(getAPIService().attrKeyDelete(info), mCallBack);
    }
}
