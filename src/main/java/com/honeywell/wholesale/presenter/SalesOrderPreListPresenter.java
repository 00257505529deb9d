/*
 * Implements the same list contract as SalesOrderListPresenter, but the requests go to
 * SalesOrderPreListModel. Every request passes through getSalesList, which forces order type 11
 * and a time range from the company creation time to now. The filter methods, the draft list
 * included, set status, payment, cancel and sort fields on the caller's SalesOrderListInfo and
 * then delegate to getSalesList. Draft deletion and gettimeStamp work as they do in
 * SalesOrderListPresenter.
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
import com.honeywell.wholesale.model.SalesOrderPreListModel;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

public class SalesOrderPreListPresenter implements SalesOrderListContract.ISalesOrderListPresenter {
    SalesOrderListContract.ISalesOrderListView view;
    SalesOrderListContract.ISalesOrderListModel model;

    public SalesOrderPreListPresenter(SalesOrderListContract.ISalesOrderListView view) {
        this.view = view;
        model = new SalesOrderPreListModel();

    }

    @Override
    public void getSalesList(final String type,String searchString,SalesOrderListInfo salesOrderListInfo) {
        salesOrderListInfo.setSearchString(searchString);
        // Order type 11 overrides any value set by the caller or by getDraftList.
        salesOrderListInfo.orderType = 11;
        // The type is compared with the "refresh" literal by reference. When they match, paging
        // restarts at page 0.
        if(type == "refresh"){
            salesOrderListInfo.setPageNumber(0);
        }
        //出货单中带入公司创建日期
        salesOrderListInfo.startTime = PreferenceUtil.getCompanyCreatedTimeStr(view.getCurContext());
        // startTime and endTime are overwritten on every request, so any range the caller put into
        // the info object is replaced. The end is always the current time.
        salesOrderListInfo.endTime = TimeUtil.getTimeStr();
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
        // Drafts here are the orders with order status 0 and finishStatus 0, filtered by
        // create_time, with orderBy emptied. The payStatus and noCancel values from earlier calls
        // are kept.
        salesOrderListInfo.setOrderStatus(0);
        salesOrderListInfo.setPayment(-1);
        salesOrderListInfo.finishStatus = 0;
        salesOrderListInfo.setOrderStatus(0);
        salesOrderListInfo.setSearchString(searchString);
        salesOrderListInfo.orderBy = "";
        salesOrderListInfo.orderType = 11;
        salesOrderListInfo.timeChoose = "create_time";
        if(type == "refresh"){
            salesOrderListInfo.setPageNumber(0);
        }
        // Unlike SalesOrderListPresenter, drafts go through getSalesList, so they share its order
        // type, time range and model call.
        getSalesList(type,searchString,salesOrderListInfo);
    }

    @Override
    public void deleteDraft(final int position,DeleteSaleDraftInfo deleteSaleDraftInfo) {

        // Removes a draft through the model. On success it returns the captured position so the
        // view can drop that row.
        model.deleteDraft(deleteSaleDraftInfo, new BasePresenter.SimpleCallBack<EmptyResult>(view) {
            @Override
            public void success(EmptyResult emptyResult) {
                    view.deleteDraftSuccess(position);
            }
        });
    }

    @Override
    public void getUnpayedList(String type,String searchString,SalesOrderListInfo salesOrderListInfo) {
        // Uses the same status 2 and the same -1 filters as
        // SaleImproveSalePreListPresenter.getSalesList.
        salesOrderListInfo.setOrderStatus(2);
        salesOrderListInfo.setPayment(-1);
        salesOrderListInfo.setPayStatus(-1);
        salesOrderListInfo.setNoCancel(-1);
        salesOrderListInfo.orderBy = "sale_time";
        getSalesList(type,searchString,salesOrderListInfo);
    }

    @Override
    public void getFinshPayList(String type,String searchString,SalesOrderListInfo salesOrderListInfo) {
        // Sets order status 1, sorts by finish_time and picks first_pay_time as the time field.
        salesOrderListInfo.setOrderStatus(1);
        salesOrderListInfo.setPayment(-1);
        salesOrderListInfo.setPayStatus(-1);
        salesOrderListInfo.setNoCancel(-1);
        salesOrderListInfo.orderBy = "finish_time";
        salesOrderListInfo.timeChoose = "first_pay_time";
        getSalesList(type,searchString,salesOrderListInfo);
    }

    @Override
    public void getDebtPayList(String type,String searchString,SalesOrderListInfo salesOrderListInfo) {
        // Sets exactly the same fields and values as getFinshPayList, so both lists send identical
        // queries.
        salesOrderListInfo.setOrderStatus(1);
        salesOrderListInfo.setPayment(-1);
        salesOrderListInfo.setPayStatus(-1);
        salesOrderListInfo.setNoCancel(-1);
        salesOrderListInfo.orderBy = "finish_time";
        salesOrderListInfo.timeChoose = "first_pay_time";
        getSalesList(type,searchString,salesOrderListInfo);
    }

    @Override
    public void getNoCancelPayList(String type,String searchString,SalesOrderListInfo salesOrderListInfo) {
        salesOrderListInfo.setOrderStatus(1);
        salesOrderListInfo.setPayment(-1);
        salesOrderListInfo.setPayStatus(-1);
        // Both cancel flags are set to -1 here. The goods-return variant sets noCancel to 1 and
        // leaves timeChoose as it was.
        salesOrderListInfo.setNoCancelAll(-1);
        salesOrderListInfo.setNoCancel(-1);
        salesOrderListInfo.orderBy = "finish_time";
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
        salesOrderListInfo.orderBy = "finish_time";
        getSalesList(type,searchString,salesOrderListInfo);
    }

    @Override
    public void getCanceledPayList(String type,String searchString,SalesOrderListInfo salesOrderListInfo) {
        salesOrderListInfo.setOrderStatus(100);
        salesOrderListInfo.setPayment(-1);
        salesOrderListInfo.setPayStatus(-1);
        salesOrderListInfo.setNoCancel(-1);
        // The cancelled list sorts by cancel_time, whereas SalesOrderListPresenter uses cancel_dt.
        salesOrderListInfo.orderBy = "cancel_time";
        salesOrderListInfo.timeChoose = "first_pay_time";
        getSalesList(type,searchString,salesOrderListInfo);

    }

    /**
     * Converts a picker label in the same way as SalesOrderListPresenter.gettimeStamp: "" for
     * null, empty or "不限"; otherwise the first or last day of the year or month as a stringified
     * long.
     */
    public String gettimeStamp(boolean start,String dateStringFromPicker) {

        //先检测略过选项
        if(dateStringFromPicker==null || dateStringFromPicker.equalsIgnoreCase("") ||dateStringFromPicker.contains("不限")){
            return "";
        }



        String yearStringFromPicker;
        if(dateStringFromPicker.contains("全年")){
            // The year is taken from the first four characters; a shorter whole-year label makes
            // substring throw.
            yearStringFromPicker = dateStringFromPicker.substring(0,4);
            LogUtil.e("ssd stamp year : "+yearStringFromPicker);
            StringBuffer sb = new StringBuffer();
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
            // Month 7 becomes year-07- and month 10 becomes year-10-, keeping two digits for the
            // yyyy-MM-dd parse.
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
                fullDateStr = monthFix+"1";
                long stamp = TimeUtil.getStringToDate(fullDateStr,"yyyy-MM-dd");
                LogUtil.e("ssd stamp latest stamp: "+stamp+"转换后的结果 : "+ TimeUtil.getDateToString(stamp));
                return stamp+"";
            }else {

                // The last day of the month comes from TimeUtil, starting from day 1 of the same
                // month.
                String endDate = TimeUtil.getEndDateOfMonth(monthFix+"1");
                long stamp = TimeUtil.getStringToDate(endDate,"yyyy-MM-dd");
                LogUtil.e("ssd stamp latest stamp: "+stamp+"转换后的结果 : "+ TimeUtil.getDateToString(stamp));
                return stamp+"";

            }
        }
    }
}
