/*
 * Shows a read-only list of payment items for an order, passed in as a JSON array under
 * "content11". initIntentValue reads the flow type, the items, the order type and the contact
 * type. initTitle picks the payment title only for type 2 and the finance title otherwise.
 * initView creates the list with an empty adapter and hands all four values to the adapter's
 * setData in one call.
 */
package com.honeywell.wholesale.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.entity_profile.PayItem;
import com.honeywell.wholesale.ui.adapter.OrderDetailAccountFlowAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAccountFlowActivity extends WholesaleTitleBarActivity {
    public static final int TYPE_FINANCE = 1;
    public static final int TYPE_PAYMENT = 2;
    RecyclerView recyclerView;
    private OrderDetailAccountFlowAdapter accountFlowAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private int accountType = TYPE_FINANCE;
    private List<PayItem> items;
    private int orderType;
    /**
     * Stays -1 when the "contact_type" extra is absent, and is passed to the adapter as is.
     */
    private int operateType = -1;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        accountType = getIntent().getIntExtra("type111", TYPE_FINANCE);
        String mResult = getIntent().getStringExtra("content11");
        // An empty string skips parsing and leaves items null, and that null goes to setData
        // unchanged.
        if (!mResult.equalsIgnoreCase(""))
            items = JsonUtil.fromJsonList(mResult, PayItem[].class);
        orderType = getIntent().getIntExtra("order_type", 0);
        operateType = getIntent().getIntExtra("contact_type", -1);
    }

    @Override
    protected void initTitle(TextView title) {
        super.initTitle(title);
        int titleId = R.string.ws_title_finance_account_flow;
        // Any value other than 2, including TYPE_FINANCE and unknown values, keeps the finance
        // title.
        switch (accountType) {
            case 2:
                titleId = R.string.ws_title_payment_account_flow;
                break;

            default:
                break;
        }
        title.setText(titleId);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = (RecyclerView) findView(R.id.rv_order_detail_account_flow);
        // 初始化参数
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        accountFlowAdapter = new OrderDetailAccountFlowAdapter(getCurContext(), new ArrayList<OrderDetailAccountFlowAdapter.ItemBean>());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(accountFlowAdapter);

        // The adapter starts empty and is filled only here, so every value from initIntentValue
        // must already be set.
        accountFlowAdapter.setData(items, accountType, operateType, orderType);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail_account_flow;
    }
}
