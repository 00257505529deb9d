/*
 * Fills a PurchaseOrderListInfo query with status filters and requests a page of purchase orders,
 * handing the result and the request type back to the view. Each filter method writes its values
 * into the caller's bean and then calls getPurchaseList, which adds the search text, sets
 * orderType 4 and resets paging on a refresh. Fields are never cleared, so a value written by one
 * call stays on the bean for later calls that don't overwrite it. gettimeStamp separately turns a
 * year or month label into a timestamp string.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.PurchaseOrderListContract;
import com.honeywell.wholesale.entity.PurchaseOrderListInfo;
import com.honeywell.wholesale.entity.PurchaseOrderListResult;
import com.honeywell.wholesale.model.PurchaseOrderListModel;

/**
 * 进货单列表
 */
public class PurchaseOrderListPresenter implements PurchaseOrderListContract.IPurchaseOrderListPresenter {

    PurchaseOrderListContract.IPurchaseOrderListModel model;
    PurchaseOrderListContract.IPurchaseOrderListView view;

    public PurchaseOrderListPresenter(PurchaseOrderListContract.IPurchaseOrderListView view){
        this.view = view;
        model = new PurchaseOrderListModel();
    }

    @Override
    public void getPurchaseList(final String type, String searchString, PurchaseOrderListInfo bean) {
        bean.setSearchString(searchString);
        bean.orderType = 4;
        if("refresh".equals(type)){//下拉刷新需重置分页参数
            bean.pageNumber = 0;
        }
        model.getPurchaseOrderList(bean, new BasePresenter.SimpleCallBack<PurchaseOrderListResult>(view){
            @Override
            public void success(PurchaseOrderListResult result) {
                view.updatePurchaseList(type, result);
            }
        });
    }

    //未付款
    @Override
    public void getUnpayedList(final String type, String searchString, PurchaseOrderListInfo bean){
        // This filter sets orderBy rather than timeChoose, so a timeChoose left by an earlier call
        // on the same bean is still sent.
        bean.purchaseStatus = 0;
        bean.finishStatus = 0;
        bean.cancelStatus = 0;
        bean.noCancel = -1;
        bean.orderBy = "finish_time";
        getPurchaseList(type, searchString, bean);
    }

    //已付款
    @Override
    public void getFinshPayList(final String type, String searchString, PurchaseOrderListInfo bean){
        bean.purchaseStatus = 1;
        bean.finishStatus = 1;
        bean.cancelStatus = 0;
        bean.noCancel = -1;
        bean.timeChoose = "first_pay_time";
        getPurchaseList(type, searchString, bean);
    }

    //待付款//  应付
    @Override
    public void getDebtPayList(final String type, String searchString, PurchaseOrderListInfo bean){
        bean.purchaseStatus = 2;
        bean.finishStatus = 0;
        bean.cancelStatus = 0;
        bean.noCancel = -1;
        bean.timeChoose = "first_pay_time";
        getPurchaseList(type, searchString, bean);
    }

    //未取消
    @Override
    public void getNoCancelPayList(final String type, String searchString, PurchaseOrderListInfo bean){
        bean.purchaseStatus = -1;
        bean.finishStatus = -1;
        bean.cancelStatus =  -1;
        bean.noCancel = 1;
        bean.timeChoose = "first_pay_time";
        getPurchaseList(type, searchString, bean);
    }

    //已取消订单
    @Override
    public void getCanceledPayList(final String type, String searchString, PurchaseOrderListInfo bean){
        bean.purchaseStatus = -1;
        bean.finishStatus = -1;
        bean.cancelStatus =  100;
        bean.noCancel = -1;
        bean.timeChoose = "first_pay_time";
        getPurchaseList(type, searchString, bean);
    }

    /**
     * Returns the start (isStartStamp true) or end of the period named by timeStr as the long from
     * TimeUtil.getStringToDate written as decimal text. For a null, empty or "不限" label it returns
     * the empty string it began with.
     */
    public String gettimeStamp(boolean isStartStamp, String timeStr){
        String timeStamp = "";
        if((timeStr == null) || (timeStr.equalsIgnoreCase("")) || (timeStr.contains("不限"))){

        } else if(timeStr.contains("全年")){
            // The first four characters are taken as the year, so the label must begin with a
            // four-digit year. The start uses month 1 day 1, the end month 12 day 31, and both are
            // parsed with yyyy年MM月dd日.
            String year = timeStr.substring(0, 4);
            LogUtil.e("ssd stamp year : " + year);
            String append = isStartStamp ? "年1月1日" : "年12月31日";
            String latestStartTime = new StringBuffer().append(year).append(append).toString();
            LogUtil.e("ssd stamp latest St: " + latestStartTime);
            long stamp = TimeUtil.getStringToDate(latestStartTime, "yyyy年MM月dd日");
            LogUtil.e("ssd stamp latest stamp: " + stamp + "转换后的结果 : " + TimeUtil.getDateToString(stamp));
            timeStamp = "" + stamp;
        }else{
            int year = TimeUtil.getYearFromDate(timeStr);
            int month = TimeUtil.getMonthFromDate(timeStr);
            LogUtil.e("ssd stamp year : " + year + " month : " + month);
            StringBuffer curMonthBuffer = new StringBuffer();
            curMonthBuffer.append(year);
            // Pads single-digit months so the text fits yyyy-MM-dd: month 3 gives "<year>-03-" and
            // month 11 gives "<year>-11-".
            if(month < 10) {
                curMonthBuffer.append("-0");
            }else{
                curMonthBuffer.append("-");
            }
            curMonthBuffer.append(month).append("-");
            String curMonthStr = curMonthBuffer.toString();

            if(isStartStamp) {
                curMonthStr = curMonthStr + "1";
                long stamp = TimeUtil.getStringToDate(curMonthStr, "yyyy-MM-dd");
                LogUtil.e("ssd stamp latest stamp: " + stamp + "转换后的结果 : " + TimeUtil.getDateToString(stamp));
                timeStamp = "" + stamp;
            }else{
                // The end stamp is the last day of the month, which TimeUtil works out from that
                // month's first day; its result is parsed with yyyy-MM-dd.
                String latestStartTime = TimeUtil.getEndDateOfMonth(curMonthStr + "1");
                long stamp = TimeUtil.getStringToDate(latestStartTime, "yyyy-MM-dd");
                LogUtil.e("ssd stamp latest stamp: " + stamp + "转换后的结果 : " + TimeUtil.getDateToString(stamp));
                timeStamp = "" + stamp;
            }
        }
        return timeStamp;
    }

    @Override
    public void getDraftList(final String type, String searchString, PurchaseOrderListInfo bean) {

    }

}
