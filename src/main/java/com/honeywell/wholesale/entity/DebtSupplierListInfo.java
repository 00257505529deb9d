/*
 * Supplier-side debt query: the inherited paging and filter fields plus supplier_id, with a method
 * that advances the page in place and a copy for reuse.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class DebtSupplierListInfo extends DebtContactListInfo {

    /**
     * Changes this object in place, for example pageNumber 3 becomes 4. A copy made earlier keeps
     * the old page number.
     */
    public void refreshAddnumber() {
        this.pageNumber += 1;
    }

    @SerializedName("supplier_id")
    public long supplierId;

    /**
     * Copies every field into a new object. Strings are shared, but because String is immutable,
     * later changes to either object leave the other unchanged.
     */
    public DebtSupplierListInfo copy() {
        DebtSupplierListInfo debtListInfo = new DebtSupplierListInfo();
        debtListInfo.shopId = shopId;
        debtListInfo.startTime = startTime;
        debtListInfo.endTime = endTime;
        debtListInfo.pageLength = pageLength;
        debtListInfo.pageNumber = pageNumber;
        debtListInfo.searchString = searchString;
        debtListInfo.supplierId = supplierId;
        debtListInfo.orderBy = orderBy;
        debtListInfo.sort = sort;
        return debtListInfo;
    }
}
