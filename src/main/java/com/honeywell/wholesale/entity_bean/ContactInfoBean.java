/*
 * Collects the parameters of a contact list request (shop, time stamps, search text, sort type,
 * request type and page length) and converts them into either a CustomerListInfo or a
 * SupplierListInfo. Each conversion builds a fresh object and always asks for deleted records to
 * be included. Neither conversion passes on sortType or requestType, which are only stored and
 * returned here.
 */
package com.honeywell.wholesale.entity_bean;

import com.honeywell.wholesale.entity.CustomerListInfo;
import com.honeywell.wholesale.entity.SupplierListInfo;

public class ContactInfoBean{

    private long shopId;//店铺Id
    private String timeStamp;//获取数据的指定时间戳
    private String lastRequestTime;//最后一次请求时间戳
    private String searchString;//搜索关键字
    /**
     * This class gives sortType, requestType and pageLength no meaning of its own; values are
     * stored as given, and pageLength is copied unchanged into both request objects.
     */
    private long sortType;
    private long requestType;
    private long pageLength;


    public ContactInfoBean(){

    }

    public ContactInfoBean(long shopId, String timeStamp, String lastRequestTime, String searchString, long sortType, long requestType, long pageLength){
        this.shopId = shopId;
        this.timeStamp = timeStamp;
        this.lastRequestTime = lastRequestTime;
        this.searchString = searchString;
        this.sortType = sortType;
        this.requestType = requestType;
        this.pageLength = pageLength;
    }

    /**
     * timeStamp is sent as the until time alongside lastRequestTime, so the customer request
     * carries both stamps.
     */
    public CustomerListInfo transferToCustomerListInfo(){
        CustomerListInfo mCustomerListInfo = new CustomerListInfo();
        mCustomerListInfo.setPageLength(pageLength);
        mCustomerListInfo.setUntilTime(timeStamp);
        mCustomerListInfo.setLastRequestTime(lastRequestTime);
        mCustomerListInfo.setRequireDeleted(true);
        mCustomerListInfo.setSearchString(searchString);
        mCustomerListInfo.setShopId(shopId);
        return mCustomerListInfo;
    }

    /**
     * Copies lastRequestTime, pageLength, searchString and shopId, with requireDeleted fixed to
     * true as in the customer version.
     */
    public SupplierListInfo transferToSupplierListInfo(){
        SupplierListInfo mSupplierListInfo = new SupplierListInfo();
        mSupplierListInfo.setLastRequestTime(lastRequestTime);
        mSupplierListInfo.setPageLength(pageLength);
        mSupplierListInfo.setLastRequestTime(lastRequestTime);
        mSupplierListInfo.setRequireDeleted(true);
        mSupplierListInfo.setSearchString(searchString);
        mSupplierListInfo.setShopId(shopId);
        return mSupplierListInfo;
    }

    @Override
    public String toString() {
        return "ContactInfoBean{" +
                "shopId=" + shopId +
                ", timeStamp='" + timeStamp + '\'' +
                ", lastRequestTime='" + lastRequestTime + '\'' +
                ", searchString='" + searchString + '\'' +
                ", sortType=" + sortType +
                ", requestType=" + requestType +
                ", pageLength=" + pageLength +
                '}';
    }

    public String getLastRequestTime() {
        return lastRequestTime;
    }

    public void setLastRequestTime(String lastRequestTime) {
        this.lastRequestTime = lastRequestTime;
    }

    /**
     * Getters for the long fields box their value, so they never return null.
     */
    public Long getRequestType() {
        return requestType;
    }

    /**
     * The Long setter overloads unbox their argument, so passing null throws NullPointerException;
     * the long overloads further down take primitives directly.
     */
    public void setRequestType(Long requestType) {
        this.requestType = requestType;
    }


    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public Long getSortType() {
        return sortType;
    }

    public void setSortType(Long sortType) {
        this.sortType = sortType;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setSortType(long sortType) {
        this.sortType = sortType;
    }

    public void setRequestType(long requestType) {
        this.requestType = requestType;
    }

    public long getPageLength() {
        return pageLength;
    }

    public void setPageLength(long pageLength) {
        this.pageLength = pageLength;
    }
}
