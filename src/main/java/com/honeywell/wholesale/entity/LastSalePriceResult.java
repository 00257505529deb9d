/*
 * Wraps the last-price reply, which comes as a JSON string inside the JSON body.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class LastSalePriceResult {

    @SerializedName("last_price")
    public String lastPrice;


    /**
     * Parses lastPrice as a JSON object; if parsing throws for any reason, including a null
     * string, it prints the stack trace and returns null.
     */
    public JSONObject getPriceObject() {
        try {
            return new JSONObject(lastPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        return "last-price : " + lastPrice;
    }
}
