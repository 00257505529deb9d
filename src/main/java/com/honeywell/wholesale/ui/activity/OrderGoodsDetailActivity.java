/*
 * Shows the goods lines of one order in a list, with a footer giving the total quantity and the
 * order's actual price. initIntentValue reads the order type and parses the order detail from a
 * JSON string extra. initView then feeds that bean's goods list to both the list adapter and the
 * quantity totals, so it relies on the bean already being parsed. Some order types blank the price
 * or replace the quantity text in the footer.
 */
package com.honeywell.wholesale.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.widgets.EmptyRecyclerView;
import com.honeywell.lib.widgets.SuperTextView;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.OrderDetailBean;
import com.honeywell.wholesale.ui.adapter.OrderGoodsDetailListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OrderUtil;

public class OrderGoodsDetailActivity extends WholesaleTitleBarActivity {
    EmptyRecyclerView mRecyclerViewList;
    LinearLayoutManager mLinearLayoutManager;
    OrderGoodsDetailListAdapter mOrderGoodsDetailListAdapter;
    OrderDetailBean mOrderDetailBean;
    int mOrderType;
    SuperTextView mTotal;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_goods_detail;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // The same order type is passed to the adapter and to OrderUtil, and it decides the footer
        // layout below; it falls back to 0 when the extra is absent.
        mOrderType = getIntent().getIntExtra("type111", 0);
        // initView reads this bean's goods list and actual price, so it must be set here before
        // the view is built.
        mOrderDetailBean = JsonUtil.fromJson(getIntent().getStringExtra("content11"), OrderDetailBean.class);
        Log.e("sad", mOrderDetailBean.toString());
    }

    @Override
    protected void initTitle(TextView rightTitle) {
        super.initTitle(rightTitle);
        rightTitle.setText(R.string.ws_goods_detail_info);
    }

    @Override
    protected void initView() {
        super.initView();
        mTotal = (SuperTextView) findView(R.id.stv_total);
        mRecyclerViewList = (EmptyRecyclerView) findView(R.id.swipe_list);
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mOrderGoodsDetailListAdapter = new OrderGoodsDetailListAdapter(getApplicationContext(), mOrderDetailBean.getGoodsSelectorItemBeanList(), mOrderType);
        mRecyclerViewList.setLayoutManager(mLinearLayoutManager);
        mRecyclerViewList.setAdapter(mOrderGoodsDetailListAdapter);

        // Only index 1 of the returned array is used, as the total quantity for the footer's left
        // text.
        double[] doubles = OrderUtil.getDetailQuantity(mOrderDetailBean.getGoodsSelectorItemBeanList(), mOrderType);

        mTotal.setLeftString(getTotalQuantity(doubles[1]));
        mTotal.setRightString(getTotalPrice(mOrderDetailBean.getActualPrice()));
        // Types 4 and 14 keep the quantity and drop the price. Type 6 swaps the left text for the
        // context-based OrderUtil overload, which returns ready-made text, and also drops the
        // price.
        if (mOrderType == 4 || mOrderType == 14) {
            //报损单和盘点单不显示金额
            mTotal.setRightString("");
        } else if (mOrderType == 6) {
            mTotal.setLeftString(OrderUtil.getDetailQuantity(getApplicationContext(), mOrderDetailBean.getGoodsSelectorItemBeanList(), mOrderType));
            mTotal.setRightString("");
        }
    }

    private String getTotalQuantity(double total) {
        // Builds the label, the formatted number and the unit text with no spaces between them,
        // for example total 12.5 gives label + "12.5" + unit.
        return getString(R.string.ws_total) + DecimalFormatUtil.formatFloatNumber(total) + getString(R.string.ws_quantity_goods);

    }

    private String getTotalPrice(double price) {
        // Joins the label and the money tag with one space, then the formatted price with no space
        // after the tag.
        return getString(R.string.ws_total_price) + " " + CommonCache.getMoneyTag() + DecimalFormatUtil.formatFloatNumber(price);
    }
}
