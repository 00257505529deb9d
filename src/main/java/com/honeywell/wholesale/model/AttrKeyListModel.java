/*
 * Fetches the attribute key list as an ArrayList of AttrKeyInfo through BaseModel.subscribe.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.AttrKeyListContract;
import com.honeywell.wholesale.entity.AttrKeyInfo;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.ArrayList;

public class AttrKeyListModel extends BaseModel implements AttrKeyListContract.IAttrKeyListModel {
    /**
     * Passes a new EmptyResult as the request, so the caller supplies only the callback.
     */
    @Override
    public void getAttrKeyList(HttpResultCallBack<ArrayList<AttrKeyInfo>> mCallBack) {
        subscribe(getAPIService().attrKeyList(new EmptyResult()), mCallBack);
    }
}
