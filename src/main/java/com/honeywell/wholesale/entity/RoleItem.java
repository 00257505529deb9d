/*
 * One role entry as Gson reads or writes it; when keys are absent it keeps id -1, an empty name
 * and description, and delete false.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class RoleItem {
    @SerializedName("role_id")public long roleId=-1;
    @SerializedName("role_name")public String roleName="";
    @SerializedName("role_desc")public String roleDesc="";
    @SerializedName("delete")public boolean delete=false;
}
