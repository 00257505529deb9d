/*
 * Shows a purchase order's extra-cost items read-only, with a check box mirroring whether the cost
 * is split. initIntentValue decodes the items from "content11" and reads the split flag, the order
 * type and the contact type. initView builds an empty adapter and sets the check box, then passes
 * the items, contact type and order type to setData.
 */
package com.honeywell.wholesale.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.PurchaseOrderInfo;
import com.honeywell.wholesale.entity.entity_profile.PayItem;
import com.honeywell.wholesale.ui.adapter.OrderExtraCostAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderExtraCostActivity extends WholesaleTitleBarActivity {
    RecyclerView recyclerView;
    CheckBox checkBox;
    private OrderExtraCostAdapter orderExtraCostAdapter;
    private List<PayItem> items;
    private List<PurchaseOrderInfo.PurchaseSalePremiunItem> premiunItems;
    private LinearLayoutManager mLinearLayoutManager;
    private int operateType = -1;
    private int orderType;
    /**
     * Read from "extra_cost_split", defaulting to false, and shown only through the check box.
     */
    private boolean extraCostSplit;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        String mResult = getIntent().getStringExtra("content11");
        extraCostSplit = getIntent().getBooleanExtra("extra_cost_split", false);
        // An empty string skips parsing and leaves premiunItems null, and that null goes to
        // setData unchanged.
        if (!mResult.equalsIgnoreCase(""))
            premiunItems = JsonUtil.fromJsonList(mResult, PurchaseOrderInfo.PurchaseSalePremiunItem[].class);
        orderType = getIntent().getIntExtra("order_type", 0);
        operateType = getIntent().getIntExtra("contact_type", -1);
    }

    @Override
    protected void initTitle(TextView title) {
        super.initTitle(title);

        title.setText(R.string.ws_title_extra_cost_flow);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = (RecyclerView) findView(R.id.rv_order_detail_account_flow);
        // 初始化参数
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        orderExtraCostAdapter = new OrderExtraCostAdapter(getCurContext(), new ArrayList<>());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(orderExtraCostAdapter);
        checkBox = (CheckBox) findView(R.id.all_select);
        checkBox.setChecked(extraCostSplit);
        // Not clickable, so the box only displays the flag from the intent and cannot be toggled
        // here.
        checkBox.setClickable(false);

        // Argument order here is items, contact type, order type; the adapter is filled only by
        // this call.
        orderExtraCostAdapter.setData(premiunItems, operateType, orderType);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail_extra_cost;
    }
}
