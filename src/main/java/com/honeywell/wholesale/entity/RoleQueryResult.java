/*
 * Response wrapper whose role_list key fills a list of RoleItem entries.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RoleQueryResult {

    @SerializedName("role_list")
    public ArrayList<RoleItem> roleItems;
}
