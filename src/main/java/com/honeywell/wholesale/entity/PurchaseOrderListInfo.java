/*
 * Carries the filter, sort and paging parameters of a purchase-order list query for Gson to
 * serialize. The defaults ask for a 20-row page sorted by first_pay_time descending, with the time
 * filter on sale_time and -1 in each status filter. The search text is kept under two keys,
 * search_string and search_string_order_number, which the constructors and setSearchString fill
 * with the same value. refreshAddnumber moves pageNumber forward by one.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class PurchaseOrderListInfo {
    @SerializedName("shop_id")
    public long shopId;
    @SerializedName("start_time")
    public String startTime = "";
    @SerializedName("end_time")
    public String endTime = "";
    @SerializedName("page_length")
    public long pageLength = 20L;
    @SerializedName("search_string")
    public String searchString = "";
    @SerializedName("supplier_id")
    public long supplierId;
    @SerializedName("page_number")
    public long pageNumber;
    @SerializedName("finish_status")
    public int finishStatus = -1;
    @SerializedName("purchase_status")
    public int purchaseStatus = -1;
    @SerializedName("cancel_status")
    public int cancelStatus = -1;
    @SerializedName("search_string_order_number")
    public String searchOrderNum;
    @SerializedName("order_by")
    public String orderBy = "first_pay_time";
    @SerializedName("desc_order")
    public boolean descOrder = true;
    @SerializedName("no_cancel")
    public int noCancel = -1;
    /**
     * orderType, orderStatus and timeChoose have no accessors and are set directly; orderType
     * starts at Java's 0 rather than -1.
     */
    @SerializedName("order_type")
    public int orderType;
    @SerializedName("order_status")
    public int orderStatus = -1;
    @SerializedName("time_choose")
    public String timeChoose = "sale_time";

    /**
     * Leaves pageNumber and supplierId at Java's 0 and searchOrderNum null, unlike the other
     * constructors, which set supplierId explicitly.
     */
    public PurchaseOrderListInfo() {

    }

    /**
     * Sets supplierId to -1 and keeps the field-initialized empty dates, so only the search text
     * and paging differ from the defaults; searchOrderNum copies searchString.
     */
    public PurchaseOrderListInfo(long shopId, long pageLength, String searchString, long pageNumber) {
        this.shopId = shopId;
        this.pageLength = pageLength;
        this.searchString = searchString;
        this.searchOrderNum = searchString;
        this.pageNumber = pageNumber;
        this.supplierId = -1;
    }

    /**
     * Also fills the date range and supplier; the noCancel assignment repeats its initializer
     * value of -1.
     */
    public PurchaseOrderListInfo(long shopId, String startTime, String endTime, long pageLength, String searchString, long pageNumber, long supplierId) {
        this.shopId = shopId;
        this.pageLength = pageLength;
        this.searchString = searchString;
        this.searchOrderNum = searchString;
        this.pageNumber = pageNumber;
        this.startTime = startTime;
        this.endTime = endTime;
        this.supplierId = supplierId;
        this.noCancel = -1;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getPageLength() {
        return pageLength;
    }

    public void setPageLength(long pageLength) {
        this.pageLength = pageLength;
    }

    public String getSearchString() {
        return searchString;
    }

    /**
     * Updates searchOrderNum as well, which keeps both search keys equal; setSearchOrderNum, by
     * contrast, changes only the order-number key.
     */
    public void setSearchString(String searchString) {
        this.searchString = searchString;
        searchOrderNum = searchString;
    }


    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public long getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(long pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getFinishStatus() {
        return finishStatus;
    }

    public void setFinishStatus(int finishStatus) {
        this.finishStatus = finishStatus;
    }

    public int getPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(int purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public int getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public String getSearchOrderNum() {
        return searchOrderNum;
    }

    public void setSearchOrderNum(String searchOrderNum) {
        this.searchOrderNum = searchOrderNum;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public boolean isDescOrder() {
        return descOrder;
    }

    public void setDescOrder(boolean descOrder) {
        this.descOrder = descOrder;
    }

    public int getNoCancel() {
        return noCancel;
    }

    public void setNoCancel(int noCancel) {
        this.noCancel = noCancel;
    }

    /**
     * Pre-increment adds one and the assignment stores that same value, so the net effect is a
     * single step: pageNumber 0 becomes 1, and 4 becomes 5.
     */
    public void refreshAddnumber() {
        pageNumber = ++pageNumber;
    }


}
