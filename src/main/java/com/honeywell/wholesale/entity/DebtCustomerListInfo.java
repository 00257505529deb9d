/*
 * Customer-side debt query: the inherited paging and filter fields plus customer_id, with a method
 * that advances the page in place and a copy for reuse.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class DebtCustomerListInfo extends DebtContactListInfo {

    /**
     * Changes this object in place, for example pageNumber 1 becomes 2. A copy made earlier keeps
     * the old page number.
     */
    public void refreshAddnumber() {
        this.pageNumber += 1;
    }

    @SerializedName("customer_id")
    public long customerId;

    /**
     * Copies every field into a new object. Strings are shared, but because String is immutable,
     * later changes to either object leave the other unchanged.
     */
    public DebtCustomerListInfo copy() {
        DebtCustomerListInfo debtListInfo = new DebtCustomerListInfo();
        debtListInfo.shopId = shopId;
        debtListInfo.startTime = startTime;
        debtListInfo.endTime = endTime;
        debtListInfo.pageLength = pageLength;
        debtListInfo.pageNumber = pageNumber;
        debtListInfo.searchString = searchString;
        debtListInfo.customerId = customerId;
        debtListInfo.orderBy = orderBy;
        debtListInfo.sort = sort;
        return debtListInfo;
    }
}
