/*
 * Request body for a paged list of cost and income orders. It carries a shop, an order type, a
 * search string, a status filter, sort settings and a time window. The short constructor fills the
 * window end from TimeUtil using the "yyyy-MM-dd HH:mm:ss" pattern. setPageNumber and
 * addPageNumber move through pages on the same object.
 */
package com.honeywell.wholesale.entity;

import com.google.gson.annotations.SerializedName;
import com.honeywell.lib.utils.TimeUtil;

public class CostIncomeListInfo {
    @SerializedName("shop_id")
    public long shopId;//店铺编号
    @SerializedName("order_status")
    public int orderStatus = -1;
    @SerializedName("operate_name")
    public String searchStr;//客户名称或者编号
    @SerializedName("order_by")
    public String orderby = "first_pay_dt";//first_pay_dt： 第一次时间排序
    @SerializedName("desc")
    public boolean desc = true;//正序或者反序
    /**
     * The short constructor replaces this initializer with "2010-01-01 00:00:00", so this value
     * only matters if a constructor stops setting startTime.
     */
    @SerializedName("start_time")
    public String startTime = "2015-01-01 00:00:00";//2015-01-01 00:00:00
    /**
     * Both constructors assign endtime, so this empty default is always overwritten.
     */
    @SerializedName("end_time")
    public String endtime = "";//yyyy-MM-dd HH:mm:ss
    @SerializedName("page_length")
    public int pageLength = 20; // 分页查询大小，这里是20
    @SerializedName("page_number")
    public int pageNumber = 0; // 查询页码
    @SerializedName("order_type")
    public int orderType;

    /**
     * orderStatus -1, orderby, desc true and pageLength 20 are reassigned to their initializer
     * values. startTime moves back to 2010, and endtime comes from TimeUtil.getStringDate with the
     * "yyyy-MM-dd HH:mm:ss" pattern.
     */
    public CostIncomeListInfo(int orderType, long shopId, String searchStr, int pageNumber) {
        this.orderType = orderType;
        this.shopId = shopId;
        this.searchStr = searchStr;

        orderStatus = -1;
        orderby = "first_pay_dt";//first_pay_dt： 第一次结款时间排序
        desc = true;//正序或者反序
        startTime = "2010-01-01 00:00:00";
        endtime = TimeUtil.getStringDate("yyyy-MM-dd HH:mm:ss");//yyyy-MM-dd HH:mm:ss
        pageLength = 20; // 分页查询大小，这里是20
        this.pageNumber = pageNumber; // 查询页码
    }

    /**
     * Every value is taken as passed, with no checks. A zero pageLength or a malformed time string
     * goes out unchanged.
     */
    public CostIncomeListInfo(int orderType, long shopId, String searchStr, int orderStatus, String orderby, boolean desc, String startTime, String endtime, int pageLength, int pageNumber) {
        this.orderType = orderType;
        this.shopId = shopId;
        this.searchStr = searchStr;

        this.orderStatus = orderStatus;
        this.orderby = orderby;
        this.desc = desc;//正序或者反序
        this.startTime = startTime;//yyyy-MM-dd HH:mm:ss
        this.endtime = endtime;//yyyy-MM-dd HH:mm:ss
        this.pageLength = pageLength; // 分页查询大小
        this.pageNumber = pageNumber; // 查询页码
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * 增加页码
     */
    public void addPageNumber() {
        // Adds one with no upper bound; for example, a request built with pageNumber 0 asks for
        // page 1 after one call.
        pageNumber += 1;
    }
}
