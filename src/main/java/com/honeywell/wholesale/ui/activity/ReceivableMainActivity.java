/*
 * Lists customers with outstanding receivables for a date range, paged through DebtPresenter, and
 * opens a customer's receivable orders on tap. initView builds one ContactPayReceiveListInfo and
 * the presenter and sends the first "refresh". Later refresh, load-more and resume calls go
 * through startRequest, which copies the current search text and both picker dates into that
 * shared request before sending it. The presenter answers in updateCustomerReceivablePayableList,
 * which replaces or extends the adapter's list, sets hasNextPage to gate paging, and writes the
 * server's customer count and total to the bottom bar.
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

public class ReceivableMainActivity extends DebtManagementActivity implements DebtContract.IDebtView {

    /**
     * Shared request object: the paging handlers reset or advance its page number, and
     * startRequest refreshes its search text and dates.
     */
    ContactPayReceiveListInfo contactPayReceiveListInfo;
    DebtPresenter debtPresenter;

    @Override
    protected void initIntentValue() {
    	super.initIntentValue();
    }

    @Override
    protected String getUMengEventId() {
        return "app_receivable";
    }

    @Override
    protected void initView() {
        super.initView();
        ViewUtil.hideKeyboard(ReceivableMainActivity.this);
        // The first request uses an empty search string and the dates currently shown in the two
        // pickers.
        contactPayReceiveListInfo = new ContactPayReceiveListInfo(
                PreferenceUtil.getLoginShopId(getCurContext()), "",
                data1Format(data1ToString()), data2Format(data2ToString()), 0, 0);
        debtPresenter = new DebtPresenter(this);
        debtPresenter.getCustomerReceivablePayableList("refresh", contactPayReceiveListInfo);
    }

    @Override
    protected void orderListClicked(CustomerReceivableListAdapter.ItemBean item) {
        // Hands the picker dates and the customer's id, total debt and name to the order screen,
        // which replaces this one.
        Intent intent = new Intent(this, ReceivableOrderActivity.class);
        String tempData1 = data1ToString();
        String tempData2 = data2ToString();
        intent.putExtra("data_picker1", tempData1);
        intent.putExtra("data_picker2", tempData2);
        intent.putExtra("id111", item.getId());
        intent.putExtra("debt_customer_order_total_price", item.getTotalDebt());
        intent.putExtra("customer_name", item.getCustomerName());
        intent.putExtra("debt_page_type", 2);
        startActivityForFinishPrevious(intent);

    }

    @Override
    public void startRequest(String type, String searchString) {
        // Only this one combination of page, contact and order type sends a request; any other
        // combination sends nothing and the list stays as it was.
        if(debtPageType == 1){
            if(debtContactType == 11){ //客户管理
                if(debtOrderType == 0){ //欠款单
                    contactPayReceiveListInfo.setSearchString(searchString);
                    // The dates are read from the pickers on every request, so a changed range
                    // takes effect on the next refresh or page.
                    contactPayReceiveListInfo.setStartTime(data1Format(data1ToString()));
                    contactPayReceiveListInfo.setEndTime(data2Format(data2ToString()));
                    debtPresenter.getCustomerReceivablePayableList(type, contactPayReceiveListInfo);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only while a search is active. The search is reloaded from page 0 as a "refresh",
        // so the response replaces the list.
        if(!mSearchString.equalsIgnoreCase("")){
            contactPayReceiveListInfo.setPageNumber(0);
            startRequest("refresh", mSearchString);
        }
    }

    @Override
    public void onRefresh() {
        // Back to page 0 so that the "refresh" response replaces the whole list.
        contactPayReceiveListInfo.setPageNumber(0);
        startRequest("refresh", mSearchString);
    }

    @Override
    public void onLoadMore() {
        // Without a next page, the page number is left unchanged and a toast is shown instead of a
        // request.
        if(hasNextPage) {
            contactPayReceiveListInfo.refreshAddnumber();
            startRequest("load_more", mSearchString);
        }else {
            showToastShort(R.string.ws_tip_no_more_data);
        }
    }

    @Override
    public void updateCustomerReceivablePayableList(String requestType, CustomerPayReceiveListResult customerPayReceiveListResult) {
        // Stops any refresh or load-more spinner before the data is applied.
        retsetSwipeToLoadLayout();
        hasNextPage = customerPayReceiveListResult.nextPage;
        if ("refresh".equals(requestType)) {
            mCustomerReceivableDataList.clear();
            // The field is pointed at the freshly converted list, and the adapter is given that
            // same list.
            mCustomerReceivableDataList = DocumentsDealingModel.getCustomerListReceivableItembeans(customerPayReceiveListResult);
            mCustomerReceivableListAdapter.setDataList(mCustomerReceivableDataList);
            mCustomerReceivableListAdapter.notifyDataSetChanged();
        } else {
            // Load more appends: a new list holds the old items followed by the new page, then the
            // view scrolls so the first new item sits 10 pixels from the top. For example, 20
            // shown plus 20 fetched gives 40 rows with row 20 at the top.
            int current_items_length = mCustomerReceivableDataList.size();
            ArrayList<CustomerReceivableListAdapter.ItemBean> tempList_customer_receivable = DocumentsDealingModel.getCustomerListReceivableItembeans(customerPayReceiveListResult);
            ArrayList<CustomerReceivableListAdapter.ItemBean> list1 = new ArrayList<>();
            list1.addAll(mCustomerReceivableDataList);
            for (int i = 0; i< tempList_customer_receivable.size(); i++){
                list1.add(tempList_customer_receivable.get(i));
            }
            mCustomerReceivableDataList = list1;
            mCustomerReceivableListAdapter.setDataList(mCustomerReceivableDataList);
            mCustomerReceivableListAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPositionWithOffset(current_items_length, 10);
        }
        // Load more stays enabled only while the server reports another page.
        mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);
        // The bottom bar takes its numbers from the server result, not from how many rows are
        // loaded.
        setDebtCustomerNo(customerPayReceiveListResult.totalDebtCustomerNumber,
                customerPayReceiveListResult.totalDebtPrice);
    }

    @Override
    public void updateSupplierReceivablePayableList(String requestType, SupplierPayReceiveListResult supplierPayReceiveListResult) {

    }

    @Override
    public void updateCustomerDebtOrderList(String requestType, DebtContactListResult debtContactListResult) {

    }

    @Override
    public void updateSupplierDebtOrderList(String requestType, DebtContactListResult debtContactListResult) {

    }

    @Override
    protected void setSubTitleVisiable(LinearLayout linearLayout) {
        super.setSubTitleVisiable(linearLayout);
        linearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setSubTitleText(TextView textView) {
        super.setSubTitleText(textView);
        textView.setText(R.string.ws_sub_title_customer_receivable);
    }

    @Override
    protected void setmConfirmButton(Button button) {
        super.setmConfirmButton(button);
        button.setEnabled(false);
        // Puts the size of mDataList, or "0" when it is empty, on a disabled button.
        // setDebtCustomerNo writes mConfirmButton's text from the server count.
        String size = mDataList.size() != 0 ? String.
                valueOf(mDataList.size())
                : "0";
        button.setText("欠款客户"+" "+size+" "+"人");
    }

    @Override
    public void generateOrder(boolean result, ContactPayReceiveOrderResult contactPayReceiveOrderResult) {
    	
    }

    private void setDebtCustomerNo(long customerNo, double totalDebt) {
        // Label, count and suffix come from string resources; the total is formatted through
        // DecimalFormatUtil.doubleTrans.
        mConfirmButton.setText(getCurContext().getResources().getString(R.string.ws_debt_customer) + String.valueOf(customerNo) + getCurContext().getResources().getString(R.string.ws_bottom_human));
        mTotalDebt.setText(getCurContext().getResources().getString(R.string.ws_bottom_total_receivable) + DecimalFormatUtil.doubleTrans(totalDebt));
    }

    @Override
    protected void initDataPicker1(TextView textView) {
        super.initDataPicker1(textView);

        // The start date defaults to the company's creation time, which is also the earliest date
        // the dialog allows.
        final long minDate = PreferenceUtil.getCompanyCreatedTime(getCurContext());
        mYear1 = TimeUtil.getYearFromTimeStamp(minDate);
        // DatePickerDialog takes zero-based months, so one is subtracted from the month read from
        // the timestamp.
        mMonth1 = TimeUtil.getMonthFromTimeStamp(minDate) -1 ;
        mDay1 = TimeUtil.getDayFromTimeStamp(minDate);
        textView.setText(TimeUtil.getDateToString(minDate));

        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("onDateSetListener1","onDateSetListener1");
                // Opens on mYear1, mMonth1 and mDay1; the selectable range runs from company
                // creation to the current moment.
                datePickerDialog1 = new DatePickerDialog( ReceivableMainActivity.this, onDateSetListener1, mYear1,mMonth1,mDay1);
                datePickerDialog1.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog1.getDatePicker().setMinDate(minDate);
                datePickerDialog1.show();

            }
        });
    }

    @Override
    protected void initDataPicker2(TextView textView) {
        super.initDataPicker2(textView);
        // The end date shows today; its dialog caps at the current moment and sets no earliest
        // date.
        textView.setText(TimeUtil.getStringDateShort());
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("onDateSetListener2","onDateSetListener2");
                datePickerDialog2 = new DatePickerDialog( ReceivableMainActivity.this, onDateSetListener2, mYear2,mMonth2,mDay2);
                datePickerDialog2.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog2.show();
            }
        });
    }
}
