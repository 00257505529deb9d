/*
 * Base for order confirmation screens; each subclass supplies the order type, the list adapter,
 * its presenter setup and the submit action. initIntentValue parses mOrderBean from the JSON extra
 * "content11". Except for type 6, it strips each item's zero-stock warehouses. initTitle prefixes
 * a type-specific sheet name with the confirm title. initView wires the confirm button, builds the
 * adapter, runs initCustomView and refreshes the order part of CommonCache. The confirm button
 * calls ensureOrder only when mOrderBean is non-null.
 */
package com.honeywell.wholesale.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.ui.adapter.OrderConfirmListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.List;

public abstract class OrderConfirmActivity extends WholesaleTitleBarActivity {

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Must be assigned by initListAdapter, which initView calls before attaching it.
     */
    OrderConfirmListAdapter mOrderDetailListAdapter;

    OrderBean mOrderBean;

    RecyclerView mRecyclerViewOrderDetail;
    Button mBtnGenerateOrder;

    private String titleName;

    /**
     * Codes used by initTitle: 0 billing, 1 check-in, 2 refund, 3 and 5 goods return, 4 loss, 6
     * allocation.
     */
    abstract int getOrderType();

    abstract void initListAdapter();

    abstract void initCustomView();

    abstract void ensureOrder();

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mOrderBean = JsonUtil.fromJson(getIntent().getStringExtra("content11"), OrderBean.class);
        // mType 6 keeps every warehouse, since it is excluded from the stripping.
        if (mOrderBean != null && mType != 6){
            List<GoodsSelectorItemBean> goodsSelectorItemBeanList = mOrderBean.getGoodsSelectorItemBeanList();
            if (goodsSelectorItemBeanList!= null && goodsSelectorItemBeanList.size() > 0) {
                int size = goodsSelectorItemBeanList.size();
                for (int i = 0; i < size; i++) {
                    GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeanList.get(i);
                    //drop the warehouses that have no stock from each item.
                    if(goodsSelectorItemBean !=null)
                        goodsSelectorItemBean.removeZeroWarehouse();
                }
            }
        }
    }

    @Override
    protected void initTitle(TextView titleTv) {
        super.initTitle(titleTv);
        // An unmatched type leaves this empty, so the title is just the confirm prefix.
        titleName = "";
        switch (getOrderType()) {
            case 0:
                titleName = getString(R.string.ws_title_billing_sheet);
                break;
            case 1:
                titleName = getString(R.string.ws_title_checkin_sheet);
                break;
            case 2:
                titleName = getString(R.string.ws_title_refund_sheet);
                break;
            case 3: //refund and return
            case 5:
                titleName = getString(R.string.ws_title_goods_return_sheet);
            break;
            case 4:
                titleName = getString(R.string.ws_title_loss_sheet);
                break;
            case 6:
                titleName = getString(R.string.ws_title_allocation_sheet);
                break;
        }
        // E.g. type 4 gives the confirm prefix followed by the loss sheet name.
        titleName = getString(R.string.ws_ensure_title) + titleName;
        titleTv.setText(titleName);
    }

    @Override
    protected void initView() {

        super.initView();
        mBtnGenerateOrder = (Button) findView(R.id.btn_confirm);
        mBtnGenerateOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or unparsed order bean blocks submission with a toast instead of
                // calling ensureOrder.
                if (mOrderBean == null) {
                    showToastShort(R.string.ws_order_message_lost);
                } else {
                    ensureOrder();
                }
            }
        });

        mBtnGenerateOrder.setText(getString(R.string.ws_sure));

        mRecyclerViewOrderDetail = (RecyclerView) findView(R.id.rv_order_detail);
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        // Must come before setAdapter, or a null adapter would be attached.
        initListAdapter();
        mRecyclerViewOrderDetail.setLayoutManager(mLinearLayoutManager);
        mRecyclerViewOrderDetail.setAdapter(mOrderDetailListAdapter);

        // Subclasses create their presenter here, so ensureOrder is usable only after initView has
        // finished.
        initCustomView();

        CommonCache.getInstance(getCurContext()).updateOrderPart();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_confirm;
    }


}
