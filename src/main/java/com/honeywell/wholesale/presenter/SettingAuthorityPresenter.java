/*
 * Manages role-based permission settings: reading a role's privileges, saving them, listing roles,
 * and adding, renaming or deleting roles. Each method passes its input to SettingAuthorityModel
 * with a SimpleCallBack built on the view. On success it forwards either the loaded data or a true
 * flag to the matching view method. The class extends BasePresenter, which is why SimpleCallBack
 * can be used without qualification here.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.SettingAuthorityContract;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.PrivGetInfo;
import com.honeywell.wholesale.entity.PrivGetResult;
import com.honeywell.wholesale.entity.PrivSetInfo;
import com.honeywell.wholesale.entity.RoleItem;
import com.honeywell.wholesale.model.SettingAuthorityModel;

import java.util.ArrayList;

public class SettingAuthorityPresenter extends BasePresenter implements SettingAuthorityContract.ISettingAuthorityPresenter {
    private SettingAuthorityContract.ISettingAuthorityModel model;
    private SettingAuthorityContract.ISettingAuthorityView view;

    public SettingAuthorityPresenter(SettingAuthorityContract.ISettingAuthorityView view) {
        this.view = view;
        model = new SettingAuthorityModel();
    }

    @Override
    public void getSettingRoleAuthorityInfo(PrivGetInfo info) {
        // The privilege list from the model is handed to the view as it is.
        model.getSettingRoleAuthorityInfo(info, new SimpleCallBack<ArrayList<PrivGetResult>>(view) {
            @Override
            public void success(ArrayList<PrivGetResult> privGetResult) {
                view.updateSettingAuthorityList(privGetResult);
            }
        });
    }

    @Override
    public void updateSettingRoleAuthorityInfo(PrivSetInfo info) {
        model.updateSettingRoleAuthorityInfo(info, new SimpleCallBack<EmptyResult>(view) {
            @Override
            public void success(EmptyResult emptyResult) {
                view.saveSettingAuthoritySuccess();
            }
        });
    }

    @Override
    public void getSettingAuthorityRoleQuery() {
        // This call needs no request object; the model fetches the full role list.
        model.getSettingAuthorityRoleQuery(new SimpleCallBack<ArrayList<RoleItem>>(view) {
            @Override
            public void success(ArrayList<RoleItem> roleItemArrayList) {
                view.updateSettingAuthorityRoleQuery(roleItemArrayList);
            }
        });
    }

    @Override
    public void addRole(String roleName, final String resultUrl) {
        // Only the name is set on a fresh RoleItem; every other field keeps its default value.
        final RoleItem roleItem = new RoleItem();
        roleItem.roleName = roleName;
        model.addRole(roleItem, new SimpleCallBack<EmptyResult>(view) {
            @Override
            public void success(EmptyResult emptyResult) {
                // The feedback flag is always true. Failures are handled inside SimpleCallBack, so
                // this method never reports false.
                view.addRoleFeedback(true);
            }
        });
    }

    @Override
    public void updateRoleName(RoleItem roleItem) {
        // The caller's RoleItem is sent as is and must already carry the new name.
        model.updateRole(roleItem, new SimpleCallBack<EmptyResult>(view) {
            @Override
            public void success(EmptyResult emptyResult) {
                view.updateRoleNameFeedback(true);
            }
        });
    }

    @Override
    public void deleteRole(RoleItem roleItem) {
        model.deleteRole(roleItem, new SimpleCallBack<EmptyResult>(view) {
            @Override
            public void success(EmptyResult emptyResult) {
                // Like the add and rename callbacks, this reports only success; the content of
                // EmptyResult is not read.
                view.deleteRoleFeddback(true);
            }
        });
    }
}
