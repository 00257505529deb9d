/*
 * Receives a list of strings under product_number_list. toString embeds the list's own toString,
 * so a null list prints as null.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AutoCreateNumberResult {

    @SerializedName("product_number_list")
    public ArrayList<String> productNumberList;

    @Override
    public String toString() {
        return "AutoCreateNumberResult{" +
                "productNumberList=" + productNumberList +
                '}';
    }
}
