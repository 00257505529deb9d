/*
 * Reads and writes role privileges and adds, updates, deletes and lists roles. Each method hands
 * one API call and the caller's callback to the inherited subscribe, and results arrive only
 * through the callback.
 */
package com.honeywell.wholesale.model;

import com.honeywell.wholesale.base.BaseModel;
import com.honeywell.wholesale.contract.SettingAuthorityContract;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.PrivGetInfo;
import com.honeywell.wholesale.entity.PrivGetResult;
import com.honeywell.wholesale.entity.PrivSetInfo;
import com.honeywell.wholesale.entity.RoleItem;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.ArrayList;

/**
 * Description: 角色权限设置model
 */

public class SettingAuthorityModel extends BaseModel implements SettingAuthorityContract.ISettingAuthorityModel {

    /**
     * Writes the privileges held in PrivSetInfo; success carries no data beyond an EmptyResult.
     */
    @Override
    public void updateSettingRoleAuthorityInfo(PrivSetInfo item, HttpResultCallBack<EmptyResult> callBack) {
        subscribe(getAPIService().setPriv(item), callBack);
    }

    /**
     * The reply to one PrivGetInfo query is a whole list of PrivGetResult.
     */
    @Override
    public void getSettingRoleAuthorityInfo(PrivGetInfo item, HttpResultCallBack<ArrayList<PrivGetResult>> callBack) {
        subscribe(getAPIService().getPrivQuery(item), callBack);
    }

    /**
     * Takes no request argument, so a fresh EmptyResult is built here as the request body on each
     * call.
     */
    @Override
    public void getSettingAuthorityRoleQuery(HttpResultCallBack<ArrayList<RoleItem>> callBack) {
        subscribe(getAPIService().getRoleQuery(new EmptyResult()), callBack);
    }

    /**
     * addRole, updateRole and deleteRole all send a whole RoleItem and differ only in the endpoint
     * called.
     */
    @Override
    public void addRole(RoleItem item, HttpResultCallBack<EmptyResult> callBack) {
        subscribe(getAPIService().addRoleItem(item), callBack);
    }

    @Override
    public void updateRole(RoleItem item, HttpResultCallBack<EmptyResult> callBack) {
        subscribe(getAPIService().updateRoleItem(item), callBack);
    }

    @Override
    public void deleteRole(RoleItem item, HttpResultCallBack<EmptyResult> callBack) {
        subscribe(getAPIService().deleteRoleItem(item), callBack);
    }
}
