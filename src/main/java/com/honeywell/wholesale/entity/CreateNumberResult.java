/*
 * Gson-mapped reply listing generated numbers, read from "product_number_list".
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreateNumberResult {
    @SerializedName("product_number_list")
    public ArrayList<String> numberList ;
}
