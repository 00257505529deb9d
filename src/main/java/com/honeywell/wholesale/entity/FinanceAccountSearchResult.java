/*
 * One page of accounts read by Gson. next_page tells whether more pages follow, count is a long,
 * and account_list becomes AccountItem entries that callers can duplicate with AccountItem.copy.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FinanceAccountSearchResult {

    @SerializedName("next_page")
    public boolean nextPage;

    @SerializedName("count")
    public long count;

    @SerializedName("account_list")
    public ArrayList<AccountItem> accountItems;

    /**
     * Static nested, so an entry can be created without an enclosing result object.
     */
    public static class AccountItem {

        @SerializedName("parent_account_id")
        public int parentAccountId;

        @SerializedName("account_name")
        public String accountName;

        @SerializedName("level")
        public int level;

        @SerializedName("account_id")
        public int accountId;

        @SerializedName("system")
        public boolean system;

        @SerializedName("account_number")
        public String accountNumber;

        /**
         * Copies all six fields into a fresh item; the two strings stay shared references, which
         * cannot change in place.
         */
        public AccountItem copy() {
            AccountItem item = new AccountItem();
            item.level = this.level;
            item.parentAccountId = this.parentAccountId;
            item.accountName = this.accountName;
            item.accountId = this.accountId;
            item.system=this.system;
            item.accountNumber=this.accountNumber;
            return item;
        }
    }
}
