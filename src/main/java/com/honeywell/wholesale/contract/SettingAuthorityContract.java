/*
 * Declares the roles for a role permission screen: listing roles, reading and setting a role's
 * permissions, and adding, deleting or renaming roles. Presenter calls take request objects or
 * plain values, and the model replies through HttpResultCallBack. Each write returns EmptyResult,
 * so the view gets only a boolean or a bare success call.
 */
package com.honeywell.wholesale.contract;

import com.honeywell.wholesale.base.BaseViewInterface;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.PrivGetInfo;
import com.honeywell.wholesale.entity.PrivGetResult;
import com.honeywell.wholesale.entity.PrivSetInfo;
import com.honeywell.wholesale.entity.RoleItem;
import com.honeywell.wholesale.net.HttpResultCallBack;

import java.util.ArrayList;

/**
 * 权限界面传输
 */
public class SettingAuthorityContract {

    public interface ISettingAuthorityView extends BaseViewInterface {
        void updateSettingAuthorityList(ArrayList<PrivGetResult> rolePermissionList);
        void saveSettingAuthoritySuccess();
        void updateSettingAuthorityRoleQuery(ArrayList<RoleItem> roleQueryList);
        void addRoleFeedback(boolean success);
        void deleteRoleFeddback(boolean success);
        void updateRoleNameFeedback(boolean success);
    }

    public interface ISettingAuthorityPresenter {
        void updateSettingRoleAuthorityInfo(PrivSetInfo privSetInfo);
        void getSettingRoleAuthorityInfo(PrivGetInfo privGetInfo);
        void getSettingAuthorityRoleQuery();
        /**
         * Takes a name and description as strings, while the model's addRole takes a RoleItem.
         */
        void addRole(String name,String description);
        void deleteRole(RoleItem roleItem);
        /**
         * Named updateRoleName here but updateRole in the model; both take a RoleItem.
         */
        void updateRoleName(RoleItem roleItem);
    }

    public interface ISettingAuthorityModel {
        void updateSettingRoleAuthorityInfo(PrivSetInfo privSetInfo, HttpResultCallBack<EmptyResult> callBack);
        /**
         * Permissions come back as an ArrayList of PrivGetResult, the type
         * updateSettingAuthorityList takes.
         */
        void getSettingRoleAuthorityInfo(PrivGetInfo info, HttpResultCallBack<ArrayList<PrivGetResult>> callBack);
        /**
         * Takes only a callback; the role list comes back as an ArrayList of RoleItem, matching
         * updateSettingAuthorityRoleQuery.
         */
        void getSettingAuthorityRoleQuery(HttpResultCallBack<ArrayList<RoleItem>> callBack);
        void addRole(RoleItem roleItem,HttpResultCallBack<EmptyResult> callBack);
        void deleteRole(RoleItem roleItem,HttpResultCallBack<EmptyResult> callBack);
        void updateRole(RoleItem roleItem,HttpResultCallBack<EmptyResult> callBack);
    }

}
