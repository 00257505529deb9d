/*
 * Builds sales-order list queries for a list view and converts picker date labels into timestamp
 * strings. Each filtered list method (unpaid, finished, debt, not cancelled, goods-return,
 * cancelled) writes its status, payment, pay-status and cancel flags, plus a sort or time field,
 * into the caller's SalesOrderListInfo. It then delegates to getSalesList, which adds the search
 * string, order type 0 and an optional page reset before calling SalesOrderListModel. Drafts use a
 * separate model call, and draft deletion reports the list position back to the view. The same
 * info object is mutated by every call, so any field a method does not set keeps its earlier
 * value.
 */
package com.honeywell.wholesale.presenter;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.SalesOrderListContract;
import com.honeywell.wholesale.entity.DeleteSaleDraftInfo;
import com.honeywell.wholesale.entity.EmptyResult;
import com.honeywell.wholesale.entity.SalesOrderListInfo;
import com.honeywell.wholesale.entity.SalesOrderListResult;
import com.honeywell.wholesale.model.SalesOrderListModel;

public class SalesOrderListPresenter implements SalesOrderListContract.ISalesOrderListPresenter{
    SalesOrderListContract.ISalesOrderListView view;
    SalesOrderListContract.ISalesOrderListModel model;

    public SalesOrderListPresenter(SalesOrderListContract.ISalesOrderListView view) {
        this.view = view;
        model = new SalesOrderListModel();

    }

    @Override
    public void getSalesList(final String type,String searchString,SalesOrderListInfo salesOrderListInfo) {
        salesOrderListInfo.setSearchString(searchString);
        // Order type is forced to 0 for every list request in this presenter, including those
        // routed here by the filter methods.
        salesOrderListInfo.orderType = 0;
        // The type is compared with the "refresh" literal by reference. When they match, the page
        // number is reset to 0; the type is also handed back to updateSalesList with the result.
        if(type == "refresh"){
            salesOrderListInfo.setPageNumber(0);
        }
        LogUtil.e("ssd test cur page number : "+salesOrderListInfo.pageNumber);
        model.getSalesOrderList(salesOrderListInfo, new BasePresenter.SimpleCallBack<SalesOrderListResult>(view) {
            @Override
            public void success(SalesOrderListResult salesOrderListResult) {
                LogUtil.e("get sale order list "+salesOrderListResult.toString());
                view.updateSalesList(type,salesOrderListResult);
            }
        });
    }

    @Override
    public void getDraftList(final String type,String searchString,SalesOrderListInfo salesOrderListInfo) {
        // The draft query clears the status and payment filters with -1 and sorts by sale_time.
        // noCancel and timeChoose are left as they were.
        salesOrderListInfo.setOrderStatus(-1);
        salesOrderListInfo.setPayment(-1);
        salesOrderListInfo.setPayStatus(-1);
        salesOrderListInfo.setSearchString(searchString);
        salesOrderListInfo.orderBy = "sale_time";
        salesOrderListInfo.orderType = 0;
        if(type == "refresh"){
            salesOrderListInfo.setPageNumber(0);
        }
        // Drafts go through model.getDraft rather than getSalesList, but their results reach the
        // view through the same updateSalesList.
        model.getDraft(salesOrderListInfo, new BasePresenter.SimpleCallBack<SalesOrderListResult>(view) {
            @Override
            public void success(SalesOrderListResult salesOrderListResult) {
                view.updateSalesList(type,salesOrderListResult);

            }
        });
    }

    @Override
    public void deleteDraft(final int position,DeleteSaleDraftInfo deleteSaleDraftInfo) {

        model.deleteDraft(deleteSaleDraftInfo, new BasePresenter.SimpleCallBack<EmptyResult>(view) {
            @Override
            public void success(EmptyResult emptyResult) {
                    view.deleteDraftSuccess(position);
            }
        });
    }

    @Override
    public void getUnpayedList(String type,String searchString,SalesOrderListInfo salesOrderListInfo) {
        // This filter sets orderBy but not timeChoose, so a time field set by an earlier filter
        // method on the same object stays in effect.
        salesOrderListInfo.setOrderStatus(0);
        salesOrderListInfo.setPayment(0);
        salesOrderListInfo.setPayStatus(0);
        salesOrderListInfo.setNoCancel(-1);
        salesOrderListInfo.orderBy = "sale_time";
        getSalesList(type,searchString,salesOrderListInfo);
    }

    @Override
    public void getFinshPayList(String type,String searchString,SalesOrderListInfo salesOrderListInfo) {
        // The finished filter sets timeChoose to first_pay_time and leaves orderBy unchanged from
        // any earlier call.
        salesOrderListInfo.setOrderStatus(1);
        salesOrderListInfo.setPayment(1);
        salesOrderListInfo.setPayStatus(1);
        salesOrderListInfo.setNoCancel(-1);
        salesOrderListInfo.timeChoose = "first_pay_time";
        getSalesList(type,searchString,salesOrderListInfo);
    }

    @Override
    public void getDebtPayList(String type,String searchString,SalesOrderListInfo salesOrderListInfo) {
        salesOrderListInfo.setOrderStatus(0);
        // The debt list differs from the unpaid list only in payment (2 instead of 0) and in
        // setting timeChoose.
        salesOrderListInfo.setPayment(2);
        salesOrderListInfo.setPayStatus(0);
        salesOrderListInfo.setNoCancel(-1);
        salesOrderListInfo.timeChoose = "first_pay_time";
        getSalesList(type,searchString,salesOrderListInfo);
    }

    @Override
    public void getNoCancelPayList(String type,String searchString,SalesOrderListInfo salesOrderListInfo) {
        salesOrderListInfo.setOrderStatus(-1);
        salesOrderListInfo.setPayment(-1);
        salesOrderListInfo.setPayStatus(-1);
        // noCancelAll is set to 1 and noCancel to -1. getGoodsReturnNoCancelPayList swaps the two,
        // to -1 and 1.
        salesOrderListInfo.setNoCancelAll(1);
        salesOrderListInfo.setNoCancel(-1);
        salesOrderListInfo.timeChoose = "first_pay_time";
        getSalesList(type,searchString,salesOrderListInfo);
    }

    @Override
    public void getGoodsReturnNoCancelPayList(String type,String searchString,SalesOrderListInfo salesOrderListInfo) {
        salesOrderListInfo.setOrderStatus(-1);
        salesOrderListInfo.setPayment(-1);
        salesOrderListInfo.setPayStatus(-1);
        salesOrderListInfo.setNoCancelAll(-1);
        salesOrderListInfo.setNoCancel(1);
        salesOrderListInfo.timeChoose = "first_pay_time";
        getSalesList(type,searchString,salesOrderListInfo);
    }

    @Override
    public void getCanceledPayList(String type,String searchString,SalesOrderListInfo salesOrderListInfo) {
        // The cancelled list uses order status 100 and sorts by cancel_dt.
        salesOrderListInfo.setOrderStatus(100);
        salesOrderListInfo.setPayment(-1);
        salesOrderListInfo.setPayStatus(-1);
        salesOrderListInfo.setNoCancel(-1);
        salesOrderListInfo.orderBy = "cancel_dt";
        salesOrderListInfo.timeChoose = "first_pay_time";
        getSalesList(type,searchString,salesOrderListInfo);
    }

    /**
     * Returns "" when the label is null, empty or contains "不限". Otherwise it returns the long
     * from TimeUtil.getStringToDate as a string: the first or last day of the chosen year or
     * month, depending on start.
     */
    public String gettimeStamp(boolean start,String dateStringFromPicker) {

        //先检测略过选项
        if(dateStringFromPicker==null || dateStringFromPicker.equalsIgnoreCase("") ||dateStringFromPicker.contains("不限")){
            return "";
        }

        String yearStringFromPicker;
        // For a whole-year label, the year is taken from the first four characters. A label
        // shorter than four characters would make substring throw StringIndexOutOfBoundsException.
        if(dateStringFromPicker.contains("全年")){
            yearStringFromPicker = dateStringFromPicker.substring(0,4);
            LogUtil.e("ssd stamp year : "+yearStringFromPicker);
            StringBuffer sb = new StringBuffer();
            // The year is joined with "年1月1日" for a start bound or "年12月31日" for an end bound,
            // then parsed with the matching yyyy年MM月dd日 pattern.
            String startMonth ="年1月1日";
            String endMonth = "年12月31日";
            String tmp;
            if(start){
                tmp = startMonth;
            }else {
                tmp = endMonth;
            }
            sb.append(yearStringFromPicker);
            sb.append(tmp);
            String fullStartStamp = sb.toString();
            LogUtil.e("ssd stamp latest St: "+fullStartStamp);
            long stamp = TimeUtil.getStringToDate(fullStartStamp,"yyyy年MM月dd日");
            LogUtil.e("ssd stamp latest stamp: "+stamp+"转换后的结果 : "+ TimeUtil.getDateToString(stamp));
            return stamp+"";
        }else {
            //传入的参数字符串中包含了年月，让我们提取出来
            int year = TimeUtil.getYearFromDate(dateStringFromPicker);
            int month = TimeUtil.getMonthFromDate(dateStringFromPicker);
            LogUtil.e("ssd stamp year : "+year +" month : "+month);
            StringBuffer sb = new StringBuffer();
            sb.append(year);
            // The month is zero-padded to two digits, so month 3 gives year-03- and month 11 gives
            // year-11-, matching the yyyy-MM-dd pattern below.
            if(month < 10){
                sb.append("-0");
            }else {
                sb.append("-");
            }
            sb.append(month);
            sb.append("-");
            String monthFix = sb.toString();
            String fullDateStr;
            if(start){
                // A start bound appends day 1 to the year-MM- prefix.
                fullDateStr = monthFix+"1";
                long stamp = TimeUtil.getStringToDate(fullDateStr,"yyyy-MM-dd");
                LogUtil.e("ssd stamp latest stamp: "+stamp+"转换后的结果 : "+ TimeUtil.getDateToString(stamp));
                return stamp+"";
            }else {
                // An end bound asks TimeUtil for the last day of the month that contains the first
                // day, so the two bounds together cover the whole month.
                String endDate = TimeUtil.getEndDateOfMonth(monthFix+"1");

                long stamp = TimeUtil.getStringToDate(endDate,"yyyy-MM-dd");
                LogUtil.e("ssd stamp latest stamp: "+stamp+"转换后的结果 : "+ TimeUtil.getDateToString(stamp));
                return stamp+"";

            }
        }
    }
}
