/*
 * Lists one customer's receivable debt orders for a date range and lets the user sort them, page
 * through them, open one, or go on to confirm a receipt. initIntentValue reads the customer and
 * the dates from the launching intent. initView builds the shared query object info and fires the
 * first "refresh" request through DebtPresenter, which answers in updateCustomerDebtOrderList.
 * Refresh, load-more, the sort menu and MainEvent 102 all change the same info and request again,
 * so info carries the current filter and page between requests. Totals from each response are kept
 * in fields and forwarded by the confirm button to ReceivableConfirmActivity.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.DebtContract;
import com.honeywell.wholesale.db.ContactsOper;
import com.honeywell.wholesale.entity.ContactPayReceiveOrderResult;
import com.honeywell.wholesale.entity.CustomerPayReceiveListResult;
import com.honeywell.wholesale.entity.DebtContactListResult;
import com.honeywell.wholesale.entity.DebtCustomerListInfo;
import com.honeywell.wholesale.entity.SupplierPayReceiveListResult;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.ContactBean;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.model.DocumentsDealingModel02;
import com.honeywell.wholesale.presenter.DebtPresenter;
import com.honeywell.wholesale.ui.adapter.DebtListAdapter;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.DropDownMenu;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.OnSelectListener;
import com.honeywell.wholesale.ui.widgets.dropdownmenu.PopSelectedKeyValueBean;

import java.util.ArrayList;
import java.util.Date;

public class ReceivableOrderActivity extends DebtManagementActivity implements DebtContract.IDebtView {

    DebtPresenter debtPresenter;

    /**
     * Query state shared by every request path. It must be built in initView before startRequest
     * runs, because startRequest writes into it.
     */
    public DebtCustomerListInfo info;

    /**
     * Falls back to -1 when the launching intent carries no "id111" extra. It is reused for the
     * contact lookup, the query and the confirm screen.
     */
    public long customerId;

    public String customerName;

    /**
     * Starts as the intent extra, then is replaced by each response's totalDebtPrice, so the
     * confirm screen receives the latest server total.
     */
    public String totalDebt;

    public String dataIntentValue1;

    public String dataIntentValue2;

    /**
     * This and negativeDebt are set from the latest response's totalDebtPositive and
     * totalDebtNegative and are only forwarded to the confirm screen. They stay 0 until a response
     * arrives.
     */
    private double positiveDebt;

    private double negativeDebt;

    /**
     * Holds overInit from the latest response, stored by setInitValue, and is sent to the confirm
     * screen as "debt_initial".
     */
    private double initailDebt;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        dataIntentValue1 = getIntent().getStringExtra("data_picker1");
        dataIntentValue2 = getIntent().getStringExtra("data_picker2");
        customerId = getIntent().getLongExtra("id111", -1L);
        customerName = getIntent().getStringExtra("customer_name");
        totalDebt = getIntent().getStringExtra("debt_customer_order_total_price");
    }

    @Override
    protected void initView() {
        super.initView();
        // The order matters: info gets its first query (page 0, 20 rows, newest first by
        // first_pay_time) before the presenter exists and before the first request reads it.
        info = new DebtCustomerListInfo();
        info.shopId = PreferenceUtil.getLoginShopId(getCurContext());
        info.startTime = data1Format(dataIntentValue1);
        info.endTime = data2Format(dataIntentValue2);
        info.pageLength = 20;
        info.pageNumber = 0;
        info.searchString = "";
        info.customerId = customerId;
        info.orderBy = "first_pay_time";
        info.sort = "desc";

        debtPresenter = new DebtPresenter(this);
        // startRequest overwrites info.searchString, startTime and endTime with the values
        // currently on screen before it sends.
        startRequest("refresh", mSearchString);
        checkContact();
    }

    /**
     * When the customer is not in the local contacts store (a contact id of 0 or less), asks the
     * shared cache to reload the contact list so that later lookups can find it.
     */
    private void checkContact() {
        ContactsOper contactsOper = ContactsOper.getInstance(getCurContext());
        ContactBean contactBean = contactsOper.getContactBeanById(customerId);
        LogUtil.e("customer id : " + customerId);
        // 如果数据库里没有该联系人信息
        if (contactBean.getContactId() <= 0) {
            // 更新联系人列表
            CommonCache.getInstance(getCurContext()).updateContactList();
        }
    }

    @Override
    protected void orderListClicked(DebtListAdapter.ItemBean itemBean) {
        // Permission is checked against the tapped row's own order type, so rows of different
        // types can differ in whether they open.
        if (!PermissionControlUtil.isOrderManagementPermissionOwned(getCurContext(), itemBean.orderType)) {
            ToastUtil.showShort(getCurContext(), R.string.ws_no_permission_check_order);
        } else {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("order_status", orderStatus);
            intent.putExtra("type111", itemBean.orderType);
            intent.putExtra("subType", 0);
            intent.putExtra("sale_id", itemBean.getId());
            intent.putExtra("type", true);
            startActivity(intent);
        }
    }

    /**
     * Requests are sent only for page type 2, contact type 11 and order type 0; any other
     * combination sends nothing. Each call refreshes the search text and both dates from
     * data1ToString and data2ToString before the request goes out.
     */
    @Override
    public void startRequest(String requestType, String customer) {
        if(debtPageType == 2) {
            if (debtContactType == 11) {
                if (debtOrderType == 0) {
                    info.searchString = customer;
                    info.startTime = data1Format(data1ToString());
                    info.endTime = data2Format(data2ToString());
                    // A refresh (search, date change, reload) starts again from the first page.
                    if ("refresh".equals(requestType)) {
                        info.pageNumber = 0;
                    }

                    debtPresenter.getCustomerDebtOrderList(requestType, info.copy());
                }
            } else if (debtContactType == 12) {
                if (debtOrderType == 0) {

                }
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        info.pageNumber = 0;
        startRequest("refresh", mSearchString);
    }

    @Override
    public void onLoadMore() {
        // Asks for another page only when the last response reported one; otherwise it shows a tip
        // and leaves the list as it is.
        if (hasNextPage) {
            info.refreshAddnumber();
            startRequest("load_more", mSearchString);
        } else {
            showToastShort(R.string.ws_tip_no_more_data);
        }
    }

    @Override
    public void updateCustomerReceivablePayableList(String type, CustomerPayReceiveListResult result) {
        // do nothing
    }

    @Override
    public void updateSupplierReceivablePayableList(String type, SupplierPayReceiveListResult result) {
        // do nothing
    }

    /**
     * Any type other than "refresh" is handled as an append. Example: with 20 rows shown, a
     * load_more that returns 20 more gives a 40-row list, and the view scrolls to position 20, the
     * first new row, with a 10 px offset.
     */
    @Override
    public void updateCustomerDebtOrderList(String type, DebtContactListResult o) {
        retsetSwipeToLoadLayout();

        hasNextPage = o.nextPage;

        if ("refresh".equals(type)) {
            mDataList.clear();
            mDataList = DocumentsDealingModel02.getDebtListItembeans02(8, o);
            mDebtListAdapter.setDataList(mDataList);
            mDebtListAdapter.notifyDataSetChanged();
        } else {
            int beginPosiontion = mDataList.size();
            ArrayList<DebtListAdapter.ItemBean> list1 = DocumentsDealingModel02.getDebtListItembeans02(8, o);
            // Builds a new list of the old rows followed by the new rows and hands it to the
            // adapter, instead of changing the list the adapter already holds.
            ArrayList<DebtListAdapter.ItemBean> list2 = new ArrayList<>();
            list2.addAll(mDataList);

            for (int i = 0; i < list1.size(); i ++) {
                list2.add(list1.get(i));
            }

            mDataList = list2;
            mDebtListAdapter.setDataList(mDataList);
            mDebtListAdapter.notifyDataSetChanged();
            int position = beginPosiontion;
            mLayoutManager.scrollToPositionWithOffset(position, 10);
        }
        // Load-more is disabled as soon as the server reports no next page.
        mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);

        totalDebt = o.totalDebtPrice + "";
        setDebtCustomerNo(totalDebt);

        setInitValue(o.init, o.overInit);
        positiveDebt = o.totalDebtPositive;
        negativeDebt = o.totalDebtNegative;
    }

    @Override
    public void updateSupplierDebtOrderList(String type, DebtContactListResult o) {
        // do nothing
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
    protected void setmDebtSubTitleLayoutVisiable(FrameLayout frameLayout) {
        super.setmDebtSubTitleLayoutVisiable(frameLayout);
        frameLayout.setVisibility(View.GONE);
    }

    /**
     * Each of the four known menu keys sets orderBy and sort; an unrecognised key leaves both
     * unchanged but still reloads. Any pick reloads from page 0 using the dates currently on
     * screen.
     */
    @Override
    protected void setDropMenu(DropDownMenu mDropDownMenu) {
        super.setDropMenu(mDropDownMenu);
        mDropDownMenu.setVisibility(View.VISIBLE);

        mDropDownMenu.addItem(CommonCache.getInstance(getApplicationContext()).getDebtOrderRuleList(), new OnSelectListener() {
            @Override
            public void getValue(PopSelectedKeyValueBean keyValueBean) {
                String key = keyValueBean.getLastLevelKeyValueBean().getKey();

                if (key.equalsIgnoreCase("order_time_asc")) {
                    info.orderBy = "first_pay_time";
                    info.sort = "asc";
                } else if (key.equalsIgnoreCase("order_time_desc")) {
                    info.orderBy = "first_pay_time";
                    info.sort = "desc";
                } else if (key.equalsIgnoreCase("order_price_desc")) {
                    info.orderBy = "price";
                    info.sort = "desc";
                } else if (key.equalsIgnoreCase("order_price_asc")) {
                    info.orderBy = "price";
                    info.sort = "asc";
                }

                info.startTime = data1Format(data1ToString());
                info.endTime = data2Format(data2ToString());

                info.pageNumber = 0;
                debtPresenter.getCustomerDebtOrderList("refresh", info.copy());
            }
        });
    }

    /**
     * The button is enabled even before the first response. In that case it sends the intent's
     * totalDebt and 0 for the positive, negative and initial debt figures.
     */
    @Override
    protected void setmConfirmButton(Button confirmButton) {
        super.setmConfirmButton(confirmButton);

        confirmButton.setEnabled(true);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReceivableOrderActivity.this, ReceivableConfirmActivity.class);

                intent.putExtra("type", 2);
                intent.putExtra("debt_customer_order_total_price", totalDebt);
                intent.putExtra("id111", customerId);
                intent.putExtra("customer_name", customerName);
                intent.putExtra("debt_page_type", 2);
                intent.putExtra("debt_order_type", 0);
                // Uses data1ToString and data2ToString, the same source as startRequest, not the
                // dates the screen was opened with.
                intent.putExtra("debt_start_time", data1Format(data1ToString()));
                intent.putExtra("debt_end_time", data2Format(data2ToString()));
                intent.putExtra("debt_positive", positiveDebt);
                intent.putExtra("debt_negative", negativeDebt);
                intent.putExtra("debt_initial", initailDebt);

                startActivityForFinishPrevious(intent);
            }
        });
    }

    /**
     * The picker text starts from the intent's date. The dialog opens at mYear1, mMonth1 and mDay1
     * and cannot go past the current time.
     */
    @Override
    protected void initDataPicker1(TextView dataPicker1) {
        super.initDataPicker1(dataPicker1);
        dataPicker1.setText(data1Format(dataIntentValue1));
        stringToData1(dataIntentValue1);

        dataPicker1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("onDateSetListener1", "onDateSetListener1");
                datePickerDialog1 = new DatePickerDialog(ReceivableOrderActivity.this,
                        onDateSetListener1, mYear1, mMonth1, mDay1);
                datePickerDialog1.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog1.show();
            }
        });
    }

    /**
     * Works like the first picker, for the end date, using the second set of date fields and
     * onDateSetListener2.
     */
    @Override
    protected void initDataPicker2(TextView dataPicker2) {
        super.initDataPicker2(dataPicker2);
        dataPicker2.setText(data2Format(dataIntentValue2));
        stringToData2(dataIntentValue2);

        dataPicker2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("onDateSetListener2", "onDateSetListener2");
                datePickerDialog2 = new DatePickerDialog(ReceivableOrderActivity.this,
                        onDateSetListener2, mYear2, mMonth2, mDay2);
                datePickerDialog2.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog2.show();
            }
        });
    }

    private void setDebtCustomerNo(String debt) {
        mTotalDebt.setText(getCurContext().getResources().getString(R.string.ws_bottom_total_price) + DecimalFormatUtil.doubleTrans(debt));
    }

    /**
     * Writes the init label, init, ";", the retain label and overInit into one line. For example,
     * init "100" and overInit 40.0 end in "100;" followed by the retain label and "40.0". It also
     * stores overInit for the confirm screen.
     */
    private void setInitValue(String init, double overInit) {
        initailDebt = overInit;
        mTotalQuantity.setText(getCurContext().getResources().getString(R.string.ws_bottom_total_init) + init
                        + ";" + getCurContext().getResources().getString(R.string.ws_bottom_total_retain) + overInit);
    }

    /**
     * Message 102 from the event bus triggers the same refresh request that startup sends.
     */
    @Override
    public void onEventMainThread(MainEvent mainEvent) {
        if (mainEvent.getMessage() == 102) {
            startRequest("refresh", mSearchString);
        }
    }

    @Override
    public void generateOrder(boolean result, ContactPayReceiveOrderResult orderResult) {
        // do nothing
    }
}
