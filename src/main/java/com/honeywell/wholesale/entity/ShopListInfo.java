/*
 * Wraps one company account string under the company_account key. The no-argument constructor
 * leaves it null, and the other constructor sets it from its argument.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class ShopListInfo {
    @SerializedName("company_account")
    public String companyAccount;

    public ShopListInfo(String item) {
        this.companyAccount = item;
    }

    public ShopListInfo() {
    }

    @Override
    public String toString() {
        return "ShopIdItem{" +
                "companyAccount='" + companyAccount + '\'' +
                '}';
    }
}
