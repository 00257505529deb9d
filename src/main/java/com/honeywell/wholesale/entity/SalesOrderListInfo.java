/*
 * Carries the filters, sort keys and paging for a sales-order list query, and Gson turns it into
 * snake_case JSON keys through the @SerializedName annotations. Callers build it with one of three
 * constructors, change fields directly or through setters, and move forward a page with
 * refreshAddnumber. Some setters write two fields at once so that paired JSON keys stay equal.
 * copy puts only the core query fields into a new instance.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;

public class SalesOrderListInfo {
    @SerializedName("shop_id")
    public long shopId;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
    @SerializedName("page_length")
    public long pageLength;
    @SerializedName("search_string")
    public String searchString;
    @SerializedName("page_number")
    public long pageNumber;
    /**
     * Sort column sent as order_by. The two shorter constructors set it back to this same value,
     * and the full constructor takes it from its argument.
     */
    @SerializedName("order_by")
    public String orderBy = "first_pay_time";
    /**
     * Sent as desc, while descriptionOrder02 sends the same flag under desc_order. The
     * constructors, copy and setDescriptionOrder all write both fields so the two keys match.
     */
    @SerializedName("desc")
    public boolean descriptionOrder;
    @SerializedName("desc_order")
    public boolean descriptionOrder02;
    @SerializedName("payment")
    public long payment;
    @SerializedName("order_status")
    public long orderStatus;
    @SerializedName("customer_id")
    public long customerId;
    /**
     * Order-number search text. setSearchString overwrites it with the general search text, so to
     * send a different value here, set it after calling setSearchString.
     */
    @SerializedName("search_string_order_number")
    public String searchStringOrderNumber = "";
    @SerializedName("refund_flag")
    public long refundFlag;//1表示有退货，0表示没退货

    @SerializedName("pay_status")
    public long payStatus;//1有欠款,0,没欠款,-1代表全部

    @SerializedName("no_cancel")
    public long noCancel = -1L;//1表示债务销售单列表
    @SerializedName("no_cancel_all")
    public long noCancelAll = -1L;//不能取消的状态筛选 -1表示取消订单列表

    @SerializedName("sort_type")
    public String sortType = "";   // inc_desc表示销售数量，0表示默认，1表示降序0表示升序
    @SerializedName("time_sort_type")
    public String timeSortType = "";   // 销售时间
    @SerializedName("order_type")
    public long orderType=0L;//=0 销售订单 =1 预售订单

    @SerializedName("warehouse_id")
    public long warehouseId=-1L;//仓库id

    @SerializedName("time_choose")
    public String timeChoose = "sale_time"; //"sale_time"(销售时间)pay_time(付款时间) delivery_time(交货时间)

    /**
     * No constructor, setter or copy assigns this field, so it stays at 0 unless it is written
     * directly.
     */
    @SerializedName("finish_status")
    public int finishStatus;



    /**
     * Every field keeps its declared initial value. Numbers are 0, except noCancel, noCancelAll
     * and warehouseId, which are -1. startTime, endTime and searchString are null, and the other
     * strings take their initializers.
     */
    public SalesOrderListInfo(){
    }

    /**
     * Starts a query with no filters. The time range is empty, the sort is descending by
     * first_pay_time, payment is 2, orderStatus is 0, and customerId and payStatus are -1. Only
     * the shop, paging and search text come from the caller.
     */
    public SalesOrderListInfo(long shopId, long pageLength, String searchString, long pageNumber) {
        this.shopId = shopId;
        this.pageLength = pageLength;
        this.searchString = searchString;
        this.pageNumber = pageNumber;
        this.startTime = "";
        this.endTime = "";
        this.orderBy = "first_pay_time";
        this.descriptionOrder = true;
        this.descriptionOrder02 = true;
        this.payment = 2L;
        this.orderStatus = 0;
        this.customerId = -1L;
        refundFlag = 0;
        payStatus = -1L;

        this.noCancel = -1;
        this.noCancelAll = -1;

    }

    /**
     * Uses the same defaults as the four-argument constructor, except that the time range and
     * customer id come from the caller.
     */
    public SalesOrderListInfo(long shopId, String startTime, String endTime, long pageLength,
                              String searchString, long pageNumber, long customerId) {
        this.shopId = shopId;
        this.pageLength = pageLength;
        this.searchString = searchString;
        this.pageNumber = pageNumber;
        this.startTime = startTime;
        this.endTime = endTime;
        this.orderBy = "first_pay_time";
        this.descriptionOrder = true;
        this.descriptionOrder02 = true;
        this.payment = 2L;
        this.orderStatus = 0;
        this.customerId = customerId;
        refundFlag = 0;

        payStatus = -1L;

        this.noCancel = -1;
        this.noCancelAll = -1;

    }

    /**
     * Sets each core query field from its argument and copies descriptionOrder into
     * descriptionOrder02. payStatus is not assigned here, so it stays at 0, while the other
     * constructors set it to -1. noCancel and noCancelAll keep their -1 initial values.
     */
    public SalesOrderListInfo(long shopId, String startTime, String endTime, long pageLength,
                              String searchString, long pageNumber, String orderBy,
                              boolean descriptionOrder, long payment, long orderStatus,
                              long customerId, String searchNo, long refundFlag) {
        this.shopId = shopId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.pageLength = pageLength;
        this.searchString = searchString;
        this.pageNumber = pageNumber;
        this.orderBy = orderBy;
        this.descriptionOrder = descriptionOrder;
        this.descriptionOrder02 = descriptionOrder;
        this.payment = payment;
        this.orderStatus = orderStatus;
        this.customerId = customerId;
        // searchNo goes only into the order-number search and stays separate from searchString.
        // setSearchString, by contrast, writes both fields.
        this.searchStringOrderNumber = searchNo;
        this.refundFlag = refundFlag;
    }

    /**
     * Makes a fresh instance and copies only the core query fields into it. Every other field
     * takes the fresh instance's initial value: payStatus, orderType and finishStatus become 0,
     * noCancel, noCancelAll and warehouseId become -1, sortType and timeSortType become empty, and
     * timeChoose becomes sale_time. A caller that needs these values must set them again on the
     * copy.
     */
    public SalesOrderListInfo copy(){
        SalesOrderListInfo newInfo = new SalesOrderListInfo();
        newInfo.shopId = shopId;
        newInfo.startTime = startTime;
        newInfo.endTime = endTime;
        newInfo.pageLength = pageLength;
        newInfo.searchString = searchString;
        newInfo.pageNumber = pageNumber;
        newInfo.orderBy = orderBy;
        newInfo.descriptionOrder = descriptionOrder;
        // Copies from the field just copied rather than from the source's descriptionOrder02, so
        // the pair matches even if the source had them different.
        newInfo.descriptionOrder02 = newInfo.descriptionOrder;
        newInfo.payment = payment;
        newInfo.orderStatus = orderStatus;
        newInfo.customerId = customerId;
        newInfo.searchStringOrderNumber = searchStringOrderNumber;
        newInfo.refundFlag = refundFlag;
        return newInfo;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getTimeSortType() {
        return timeSortType;
    }

    public void setTimeSortType(String timeSortType) {
        this.timeSortType = timeSortType;
    }

    public long getNoCancelAll() {
        return noCancelAll;
    }

    public void setNoCancelAll(long noCancelAll) {
        this.noCancelAll = noCancelAll;
    }

    public long getNoCancel() {
        return noCancel;
    }

    public void setNoCancel(long noCancel) {
        this.noCancel = noCancel;
    }
    /**
     * Advances to the next page in place. For example, pageNumber 1 becomes 2.
     */
    public void refreshAddnumber(){
        pageNumber=pageNumber+1;
    }

    public long getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(long payStatus) {
        this.payStatus = payStatus;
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

    @Override
    public String toString() {
        return "SalesOrderListInfo{" +
                "shopId=" + shopId +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", pageLength=" + pageLength +
                ", searchString='" + searchString + '\'' +
                ", pageNumber=" + pageNumber +
                ", orderBy='" + orderBy + '\'' +
                ", descriptionOrder=" + descriptionOrder +
                ", payment=" + payment +
                ", orderStatus=" + orderStatus +
                ", customerId=" + customerId +
                ", searchStringOrderNumber='" + searchStringOrderNumber + '\'' +
                ", refundFlag=" + refundFlag +
                '}';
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
     * Writes the same text to searchString and searchStringOrderNumber, so one value fills both
     * search keys. A later setSearchStringOrderNumber call can make them differ.
     */
    public void setSearchString(String searchString) {
        this.searchString = searchString;
        this.searchStringOrderNumber = searchString;
    }

    public long getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(long pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public boolean isDescriptionOrder() {
        return descriptionOrder;
    }

    /**
     * Sets both fields so that desc and desc_order always go out with the same value through this
     * path.
     */
    public void setDescriptionOrder(boolean descriptionOrder) {
        this.descriptionOrder = descriptionOrder;
        this.descriptionOrder02 = descriptionOrder;
    }

    public long getPayment() {
        return payment;
    }

    public void setPayment(long payment) {
        this.payment = payment;
    }

    public long getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(long orderStatus) {
        this.orderStatus = orderStatus;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getSearchStringOrderNumber() {
        return searchStringOrderNumber;
    }

    public void setSearchStringOrderNumber(String searchStringOrderNumber) {
        this.searchStringOrderNumber = searchStringOrderNumber;
    }

    public long getRefundFlag() {
        return refundFlag;
    }

    public void setRefundFlag(long refundFlag) {
        this.refundFlag = refundFlag;
    }
}
