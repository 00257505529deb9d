/*
 * Lists suppliers the shop owes money to over a date range, with paging, search and
 * pull-to-refresh from DebtManagementActivity. initIntentValue sets the contact and order type
 * codes, and initView builds one ContactPayReceiveListInfo request object and fires the first
 * refresh. Every later request goes through startRequest, which rewrites search text and dates on
 * that shared object before calling DebtPresenter. Results return in
 * updateSupplierReceivablePayableList, which replaces or extends the adapter list and shows the
 * supplier count and total payable. Tapping a row opens PayableOrderActivity for that supplier
 * with the current date range.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.lib.utils.ViewUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.DebtContract;
import com.honeywell.wholesale.entity.ContactPayReceiveListInfo;
import com.honeywell.wholesale.entity.ContactPayReceiveOrderResult;
import com.honeywell.wholesale.entity.CustomerPayReceiveListResult;
import com.honeywell.wholesale.entity.DebtContactListResult;
import com.honeywell.wholesale.entity.SupplierPayReceiveListResult;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.DebtPresenter;
import com.honeywell.wholesale.ui.adapter.CustomerReceivableListAdapter;
import com.honeywell.wholesale.ui.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Date;

/*
* 应买统计
* */
public class PayableMainActivity extends DebtManagementActivity implements DebtContract.IDebtView {

    DebtPresenter debtPresenter;
    /**
     * Single request object reused by every call; page number, search text and dates are changed
     * in place before each request.
     */
    ContactPayReceiveListInfo contactPayReceiveListInfo;


    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // startRequest only sends requests when these codes are 12 and 1 and the inherited
        // debtPageType is 1.
        debtContactType = 12 ; //0-应收 非0为应付
        debtOrderType = 1; //0-欠款客户 非0欠款供应商
    }

    @Override
    protected void initView()
    {
        super.initView();

        ViewUtil.hideKeyboard(this);
        // Start and end dates come from the two date pickers, and the search string starts empty,
        // so the first load covers every supplier in the range.
        contactPayReceiveListInfo = new ContactPayReceiveListInfo(PreferenceUtil.getLoginShopId(getCurContext()), "",  data1Format(data1ToString()), data2Format(data2ToString()) , 0, 1);
        debtPresenter = new DebtPresenter(this);
        debtPresenter.getSupplierReceivablePayableList("refresh", contactPayReceiveListInfo);
    }

    @Override
    protected void orderListClicked(CustomerReceivableListAdapter.ItemBean item)
    {
        Intent intent = new Intent(PayableMainActivity.this,PayableOrderActivity.class);
        String data1 = data1ToString();
        String data2 = data2ToString();
        intent.putExtra("data_picker1",data1);
        intent.putExtra("data_picker2", data2);
        // The next screen gets the supplier id under "id111" plus the current picker dates, so it
        // can cover the same range.
        intent.putExtra("id111",item.getId());
        intent.putExtra("debt_customer_order_total_price", item.getTotalDebt());
        intent.putExtra("supplier_name", item.getCustomerName());
        intent.putExtra("debt_page_type", 2);
        startActivity(intent);
    }

    @Override
    public void startRequest(String requestType, String searchString) {
        if(debtPageType == 1 && debtContactType == 12 && debtOrderType == 1) {
            contactPayReceiveListInfo.setSearchString(searchString);
            // Dates are read again on each call, so a date chosen since the last request takes
            // effect on refresh and load more alike.
            contactPayReceiveListInfo.setStartTime(data1Format(data1ToString()));
            contactPayReceiveListInfo.setEndTime(data2Format(data2ToString()));
            debtPresenter.getSupplierReceivablePayableList(requestType, contactPayReceiveListInfo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only when a search string is present. The search is reloaded from page 0 as a
        // "refresh", so the response replaces the list.
        if (!mSearchString.equalsIgnoreCase("")) {
            contactPayReceiveListInfo.setPageNumber(0);
            startRequest("refresh", mSearchString);
        }
    }


    @Override
    public void onRefresh() {
        // Resetting to page 0 makes the "refresh" response replace the list instead of appending.
        contactPayReceiveListInfo.setPageNumber(0);
        startRequest("refresh", mSearchString);
    }

    @Override
    public void onLoadMore() {
        // hasNextPage comes from the last response; while it is false no request is sent and a
        // toast is shown instead.
        if (hasNextPage){
            contactPayReceiveListInfo.refreshAddnumber();
            startRequest("load_more", mSearchString);
        }else {
            showToastShort(R.string.ws_tip_no_more_data);
        }

    }


    @Override
    public void generateOrder(boolean success, ContactPayReceiveOrderResult contactPayReceiveOrderResult) {

    }


    @Override
    public void updateSupplierReceivablePayableList(String requestType, SupplierPayReceiveListResult supplierPayReceiveListResult) {
        retsetSwipeToLoadLayout();
        // Stored before the branch so onLoadMore and setLoadMoreEnabled below both follow the
        // response's nextPage flag.
        hasNextPage = supplierPayReceiveListResult.nextPage;

        if ("refresh".equals(requestType)) {
            mCustomerReceivableDataList.clear();
            // The field is replaced with a new list from the model rather than filled, so the
            // adapter must be handed the new reference.
            mCustomerReceivableDataList = DocumentsDealingModel.getSupplierListReceivableItembeans(supplierPayReceiveListResult);
            mCustomerReceivableListAdapter.setDataList(mCustomerReceivableDataList);
            mCustomerReceivableListAdapter.notifyDataSetChanged();
        }else{
            // Index of the first new row: with 20 rows shown and 10 arriving, the view scrolls to
            // row 20 at a 10 pixel offset.
            int lastPositon = mCustomerReceivableDataList.size();

            ArrayList<CustomerReceivableListAdapter.ItemBean> temp = DocumentsDealingModel.getSupplierListReceivableItembeans(supplierPayReceiveListResult);

            // A new combined list is built and assigned, so the field and the adapter keep
            // referring to the same list object.
            ArrayList<CustomerReceivableListAdapter.ItemBean> list = new ArrayList<CustomerReceivableListAdapter.ItemBean>();
            list.addAll(mCustomerReceivableDataList);
            for (int i=0;i< temp.size();i++){
                list.add(temp.get(i));
            }

            mCustomerReceivableDataList = list;
            mCustomerReceivableListAdapter.setDataList(mCustomerReceivableDataList);
            mCustomerReceivableListAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPositionWithOffset(lastPositon,10);

        }
        mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
        // The footer shows the response totals for all matching suppliers, not the number of rows
        // loaded so far.
        setDebtCustomerNo(supplierPayReceiveListResult.totalDebtSupplierNumber, supplierPayReceiveListResult.totalDebtSupplierPrice);

    }

    @Override
    protected void setSubTitleVisiable(LinearLayout layout)
    {
        super.setSubTitleVisiable(layout);
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setSubTitleText(TextView textView)
    {
        super.setSubTitleText(textView);
        textView.setText(R.string.ws_sub_title_supplier_payable);
    }


    @Override
    protected void setmConfirmButton(Button button)
    {
        super.setmConfirmButton(button);
        // The button only carries a label here; its text is replaced with the response's supplier
        // count by setDebtCustomerNo after each response.
        button.setEnabled(false);
        if (mDataList.size() != 0){
            button.setText("欠款客户 " + String.valueOf(mDataList.size()) + " 人");
        }else {
            button.setText("欠款客户 " + "0" + " 人");
        }
    }

    @Override
    protected void initDataPicker1(TextView dataPicker1)
    {
        super.initDataPicker1(dataPicker1);
        // The start date defaults to the company creation time, and the dialog allows no date
        // before it or after now.
        long time = PreferenceUtil.getCompanyCreatedTime(getCurContext());
        mYear1 = TimeUtil.getYearFromTimeStamp(time);
        // DatePickerDialog months are 0-based, so the month from the timestamp is reduced by one.
        mMonth1 = TimeUtil.getMonthFromTimeStamp(time) - 1;
        mDay1 = TimeUtil.getDayFromTimeStamp(time);

        dataPicker1.setText(TimeUtil.getDateToString(time));

        dataPicker1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("onDateSetListener1", "onDateSetListener1");
                datePickerDialog1 = new DatePickerDialog(PayableMainActivity.this
                        , onDateSetListener1
                        , mYear1
                        , mMonth1
                        , mDay1);
                datePickerDialog1.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog1.getDatePicker().setMinDate(time);
                datePickerDialog1.show();
            }
        });
    }

    @Override
    protected void initDataPicker2(TextView dataPicker2) {
        super.initDataPicker2(dataPicker2);
        // The end date defaults to today; only its upper bound is limited, to the present moment.
        dataPicker2.setText(TimeUtil.getStringDateShort());
        dataPicker2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("onDateSetListener2", "onDateSetListener2");
                datePickerDialog2 = new DatePickerDialog(PayableMainActivity.this
                        , onDateSetListener2
                        , mYear2
                        , mMonth2
                        , mDay2);
                datePickerDialog2.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog2.show();
            }
        });
    }

    private void setDebtCustomerNo(long debtCustomerNo, double totalPayable)
    {
            // Puts the supplier count between the two label strings, and formats the total payable
            // with DecimalFormatUtil.doubleTrans.
            mConfirmButton.setText(getCurContext().getResources().getString(R.string.ws_debt_supplier) + String.valueOf(debtCustomerNo)+getCurContext().getResources().getString(R.string.ws_bottom_human));
            mTotalDebt.setText(getCurContext().getResources().getString(R.string.ws_bottom_total_payable) + DecimalFormatUtil.doubleTrans(totalPayable));
    }

    @Override
    protected String getUMengEventId()
    {
        return "app_payable";
    }

    @Override
    public void updateCustomerReceivablePayableList(String requestType, CustomerPayReceiveListResult customerPayReceiveListResult) {

    }

    @Override
    public void updateCustomerDebtOrderList(String requestType, DebtContactListResult debtContactListResult) {

    }

    @Override
    public void updateSupplierDebtOrderList(String requestType, DebtContactListResult debtContactListResult) {

    }
}
