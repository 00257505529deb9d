/*
 * Gson fills a list of integers from residue_date and a string from expire_date; only the integer
 * list has a getter and setter, and expireDate is reached directly as a public field.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExpiredaysResult {

    @SerializedName("residue_date")
    public ArrayList<Integer>  residuedates;

    @SerializedName("expire_date")
    public String expireDate;

    public ArrayList<Integer> getResiduedates() {
        return residuedates;
    }

    public void setResiduedates(ArrayList<Integer> residuedates) {
        this.residuedates = residuedates;
    }
}
