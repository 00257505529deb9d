/*
 * Shows one supplier's payable debt orders for a date range, 20 rows per page, with totals in the
 * footer. Intent extras seed the query object info. startRequest, onRefresh, onLoadMore and the
 * sort menu change info and then send info.copy() to DebtPresenter. The presenter answers through
 * updateSupplierDebtOrderList, which replaces or appends list rows and stores the total, positive,
 * negative and retained amounts. The confirm button passes those amounts and the current dates on
 * to PayableConfirmActivity. startRequest only sends a request when the inherited flags say page
 * type 2, contact type 11 and order type 0.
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
import com.honeywell.wholesale.entity.DebtSupplierListInfo;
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
import java.util.List;

/**
 * 应付款单详情界面
 */
public class PayableOrderActivity extends DebtManagementActivity implements DebtContract.IDebtView {

    /**
     * Raw start and end date strings from the intent; data1Format and data2Format turn them into
     * the query times and the picker labels.
     */
    public String dataIntentValue1;
    public String dataIntentValue2;
    public String supplierName;
    public long supplierId; // 供应商id
    /**
     * Shared query state. It is changed in place by paging, refresh, date and sort handlers, and
     * each request sends a copy of it.
     */
    public DebtSupplierListInfo info;
    /**
     * Starts as the amount passed in the intent, then each result overwrites it with
     * result.totalDebtPrice. The confirm button forwards whichever value is current.
     */
    public String totalDebt;
    DebtPresenter debtPresenter; //  请求
    /**
     * These three are set only when a supplier debt result arrives. Until then they keep the
     * double default 0.0, which is what the confirm button would send.
     */
    private double negativeDebt; // 反向欠款合计
    private double positiveDebt; // 正向欠款合计
    private double initailDebt; // 保留期初

    // 数据初始化
    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        dataIntentValue1 = getIntent().getStringExtra("data_picker1"); // 开始时间
        dataIntentValue2 = getIntent().getStringExtra("data_picker2"); // 结束时间
        // Falls back to -1 when the extra is absent, and that id is still used for the query and
        // the contact lookup.
        supplierId = getIntent().getLongExtra("id111", -1L);  // 供应商id
        supplierName = getIntent().getStringExtra("supplier_name"); // 供应商name
        totalDebt = getIntent().getStringExtra("debt_customer_order_total_price"); // 应付金额
    }

    @Override
    protected void initView() {
        super.initView();
        info = new DebtSupplierListInfo();
        info.shopId = PreferenceUtil.getLoginShopId(getCurContext());
        info.startTime = data1Format(dataIntentValue1);
        info.endTime = data2Format(dataIntentValue2);
        // The first query asks for page 0, 20 rows, newest first_pay_time first; the sort menu can
        // change the ordering later.
        info.pageLength = 20;
        info.pageNumber = 0;
        info.searchString = "";
        info.supplierId = supplierId;
        info.orderBy = "first_pay_time";
        info.sort = "desc";
        debtPresenter = new DebtPresenter(this);
        // The first load runs as a refresh, before the local contact check.
        startRequest("refresh", mSearchString);
        checkContact();
    }

    /**
     * 判断联系人是否存在，不存在时更新联系人列表
     */
    private void checkContact() {
        ContactBean contactBean = ContactsOper.getInstance(getCurContext()).getContactBeanById(supplierId);
        LogUtil.e("supplier id : " + supplierId);
        // A contact id of zero or below means the supplier is not in the local contacts, so the
        // cached contact list is reloaded.
        if (contactBean.getContactId() <= 0) {
            CommonCache.getInstance(getCurContext()).updateContactList();
        }
    }

    @Override
    protected void orderListClicked(DebtListAdapter.ItemBean item) {
        // Permission is checked for each order type; without it only a toast appears and no detail
        // screen opens.
        if (PermissionControlUtil.isOrderManagementPermissionOwned(getCurContext(), item.orderType)) {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("order_status", orderStatus);
            intent.putExtra("type111", item.orderType);
            intent.putExtra("subType", 1);
            intent.putExtra("sale_id", item.getId());
            intent.putExtra("type", true);
            startActivity(intent);
        } else {
            ToastUtil.showShort(getCurContext(), R.string.ws_no_permission_check_order);
        }
    }

    /**
     * 开始请求
     *
     * @param pullFlag     请求标识 刷新或加载
     * @param searchString 查询关键字
     */
    @Override
    public void startRequest(String pullFlag, String searchString) {
        // 参数
        if (debtPageType != 2) {
            // Any other page type sends nothing. In the customer branch (type 12) the order-type
            // block is empty, so nothing is sent there either.
            return;
        }

        if (debtContactType == 11) { // 供应商
            if (debtOrderType == 0) { // 欠款单
                info.searchString = searchString;
                info.startTime = data1Format(data1ToString());
                info.endTime = data2Format(data2ToString());
                // A refresh (search, date change, reload) starts again from the first page.
                if ("refresh".equals(pullFlag)) {
                    info.pageNumber = 0;
                }
                debtPresenter.getSupplierDebtOrderList(pullFlag, info.copy());
            }
        } else if (debtContactType == 12) { // 客户
            if (debtOrderType == 0) { // 欠款单

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Also reset inside startRequest for "refresh", so either path starts from page 0.
        info.pageNumber = 0;
        startRequest("refresh", mSearchString);
    }

    @Override
    public void onLoadMore() {
        // hasNextPage comes from the last result. When it is false, no request is made and only
        // the no-more-data toast shows.
        if (hasNextPage) {
            info.refreshAddnumber();
            startRequest("load_more", mSearchString);
        } else {
            showToastShort(R.string.ws_tip_no_more_data);
        }
    }

    @Override
    public void updateCustomerDebtOrderList(String pullFlag, DebtContactListResult result) {

    }

    @Override // 更新欠款单
    public void updateSupplierDebtOrderList(String pullFlag, DebtContactListResult result) {
        retsetSwipeToLoadLayout(); // 请求结果返回后重置刷新控件
        // The same flag gates onLoadMore and, further down, the swipe layout's load-more gesture.
        hasNextPage = result.nextPage;
        if ("refresh".equals(pullFlag)) {
            mDataList.clear();
            // On refresh, the list is rebuilt only from this page's rows (item kind 7), dropping
            // earlier pages.
            mDataList = DocumentsDealingModel02.getDebtListItembeans02(7, result);
            mDebtListAdapter.setDataList(mDataList);
            mDebtListAdapter.notifyDataSetChanged();
        } else {
            // Load-more appends the new rows after the old ones. Example: 20 rows shown and 20
            // arrive, so the list grows to 40 and scrolls to position 20 with a 10px offset,
            // keeping the first new row near where the old list ended.
            int orignSize = mDataList.size();
            List<DebtListAdapter.ItemBean> dataList = DocumentsDealingModel02.getDebtListItembeans02(7, result);
            ArrayList<DebtListAdapter.ItemBean> projects = new ArrayList<>();
            projects.addAll(mDataList);
            for (int i = 0; i < dataList.size(); i++) {
                projects.add(dataList.get(i));
            }
            mDataList = projects;
            mDebtListAdapter.setDataList(mDataList);
            mDebtListAdapter.notifyDataSetChanged();
            mLayoutManager.scrollToPositionWithOffset(orignSize, 10); // 停留在刷新前的位置
        }
        mSwipeToLoadLayout.setLoadMoreEnabled(hasNextPage);

        // 设置统计信息
        totalDebt = result.totalDebtPrice + "";
        setDebtCustomerNo(totalDebt);
        // The footer shows result.init as text, while overInit is kept numerically as the retained
        // amount sent on confirm.
        setInitValue(result.init, result.overInit);
        this.positiveDebt = result.totalDebtPositive;
        this.negativeDebt = result.totalDebtNegative;
    }

    @Override // 更新客户 应收&欠款列表
    public void updateCustomerReceivablePayableList(String pullFlag, CustomerPayReceiveListResult result) {

    }

    @Override // 更新供应商 应付&欠款列表
    public void updateSupplierReceivablePayableList(String pullFlag, SupplierPayReceiveListResult result) {

    }

    @Override // 生成订单
    public void generateOrder(boolean orderResultType, ContactPayReceiveOrderResult result) {
    }

    @Override
    protected void setSubTitleVisiable(LinearLayout linearlayout_sub_title) {
        super.setSubTitleVisiable(linearlayout_sub_title);
        linearlayout_sub_title.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setSubTitleText(TextView tv_debt_sub_title) {
        super.setSubTitleText(tv_debt_sub_title);
        tv_debt_sub_title.setText(R.string.ws_sub_title_customer_receivable);
    }

    @Override
    protected void setmDebtSubTitleLayoutVisiable(FrameLayout mDebtSubTitleLayout) {
        super.setmDebtSubTitleLayoutVisiable(mDebtSubTitleLayout);
        mDebtSubTitleLayout.setVisibility(View.GONE);
    }

    // 排序菜单的选择监听
    @Override
    protected void setDropMenu(DropDownMenu dropDownMenu) {
        super.setDropMenu(dropDownMenu);
        dropDownMenu.setVisibility(View.VISIBLE);
        dropDownMenu.addItem(CommonCache.getInstance(getApplicationContext()).getDebtOrderRuleList(), new OnSelectListener() {
            @Override
            public void getValue(PopSelectedKeyValueBean selectedKeyValueBean) {
                // Keys not matched below leave the previous orderBy and sort unchanged, but a
                // refresh is still sent.
                final String key = selectedKeyValueBean.getLastLevelKeyValueBean().getKey();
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
                // A new ordering always starts from page 0 and the dates currently in the pickers.
                // It goes straight to the presenter without startRequest's page-type checks and
                // reuses whatever searchString info last held.
                info.pageNumber = 0;
                info.startTime = data1Format(data1ToString());
                info.endTime = data2Format(data2ToString());
                debtPresenter.getSupplierDebtOrderList("refresh", info.copy());
            }
        });
    }

    @Override
    protected void setmConfirmButton(Button mConfirmButton) {
        super.setmConfirmButton(mConfirmButton);
        mConfirmButton.setText(R.string.ws_total_payable);
        mConfirmButton.setEnabled(true);
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayableOrderActivity.this, PayableConfirmActivity.class);
                // 相关参数
                intent.putExtra("type", 2);
                intent.putExtra("debt_customer_order_total_price", totalDebt);
                intent.putExtra("id111", supplierId);
                intent.putExtra("supplier_name", supplierName);
                intent.putExtra("debt_page_type", 2);
                intent.putExtra("debt_order_type", 1);
                intent.putExtra("debt_start_time", data1Format(data1ToString()));
                intent.putExtra("debt_end_time", data2Format(data2ToString()));
                intent.putExtra("debt_positive", positiveDebt);
                intent.putExtra("debt_negative", negativeDebt);
                intent.putExtra("debt_initial", initailDebt);
                // Opens the confirm screen and closes this one, so coming back means a fresh
                // launch.
                startActivityForFinishPrevious(intent);
            }
        });

    }

    @Override
    protected void initDataPicker1(final TextView data_picker1) {
        super.initDataPicker1(data_picker1);
        data_picker1.setText(data1Format(dataIntentValue1));
        // The intent date is parsed again here, so mYear1, mMonth1 and mDay1, which the dialog
        // below opens on, match the label.
        stringToData1(dataIntentValue1);
        data_picker1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("onDateSetListener1", "onDateSetListener1");
                datePickerDialog1 = new DatePickerDialog(PayableOrderActivity.this, onDateSetListener1, mYear1, mMonth1, mDay1);
                // Future dates cannot be picked; the same limit applies to the end date.
                datePickerDialog1.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog1.show();
            }
        });
    }

    @Override
    protected void initDataPicker2(final TextView data_picker2) {
        super.initDataPicker2(data_picker2);
        data_picker2.setText(data2Format(dataIntentValue2));
        stringToData2(dataIntentValue2);
        data_picker2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("onDateSetListener2", "onDateSetListener2");
                datePickerDialog2 = new DatePickerDialog(PayableOrderActivity.this, onDateSetListener2, mYear2, mMonth2, mDay2);
                datePickerDialog2.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog2.show();
            }
        });
    }

    private void setDebtCustomerNo(String totalPrice) {
        // 总金额
        mTotalDebt.setText(getCurContext().getResources().getString(R.string.ws_bottom_total_price) + DecimalFormatUtil.doubleTrans(totalPrice));
    }

    private void setInitValue(String initPrice, double remainderPrice) {
        this.initailDebt = remainderPrice;
        // Footer format is "<init label><initPrice>;<retain label><remainderPrice>", with
        // remainderPrice printed as a raw double.
        mTotalQuantity.setText(getCurContext().getResources().getString(R.string.ws_bottom_total_init) + initPrice
                + ";" + getCurContext().getResources().getString(R.string.ws_bottom_total_retain) + remainderPrice);
    }

    // 事件接收
    @Override
    public void onEventMainThread(MainEvent e) {
        switch (e.getMessage()) {
            // Message 102 reloads the list from page 0 with the current search string; all other
            // messages are ignored.
            case 102:
                startRequest("refresh", mSearchString);
                break;
            default:
                break;
        }
    }
}
