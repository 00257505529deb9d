/*
 * Gson-mapped result keeping an inventory list as raw JSON text, which getPriceObject parses again
 * on every call.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class OrderInventoryListResult {
    @SerializedName("inventory_list")
    public String inventoryList;
    public JSONObject getPriceObject(){
        // This is returned as null when the text cannot be parsed, and the exception is only
        // printed, so callers must check for null.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(this.inventoryList);
        }catch (Exception e){
            e.printStackTrace();
        }

        return jsonObject;
    }
    public String toString(){
        return "inventoryList : " + this.inventoryList;
    }
}
