/*
 * Base screen for confirming an order before it is generated; concrete subclasses supply the order
 * type, the list adapter, any extra views and the submit action. initIntentValue decodes the order
 * from "content11" and, for every type except 6 and 14, strips zero-stock warehouses from each
 * goods item. initTitle builds the title from getOrderType(). initView wires the confirm button,
 * attaches the adapter the subclass created, and marks the order as being assembled in
 * CommonCache.
 */
package com.honeywell.wholesale.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.ui.adapter.OrderConfirmListAdapter2;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;

import java.util.List;

/**
 * Subclasses must assign mOrderDetailListAdapter inside initListAdapter, because initView attaches
 * that field right after the call.
 */
public abstract class OrderConfirmActivity2 extends WholesaleTitleBarActivity {

    Button mBtnGenerateOrder;

    /**
     * Null when the extra is missing or cannot be parsed; the confirm button checks this before
     * calling ensureOrder.
     */
    OrderBean mOrderBean;

    OrderConfirmListAdapter2 mOrderDetailListAdapter;

    RecyclerView mRecyclerViewOrderDetail;
    private LinearLayoutManager mLinearLayoutManager;
    private String titleName;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();

        mOrderBean = JsonUtil.fromJson(getIntent().getStringExtra("content11"), OrderBean.class);

        // 验证订单的商品选项中 ，如果是零库存商品，则不能选择
        if (mOrderBean != null) {
            //盘点单、调拨单，都可以选择0库存的仓库和sku
            if (mType != 6 && mType != 14){
                /**
                 * 盘点单可以改变库存状态，故所有库存状态都展示就好
                 */

                List<GoodsSelectorItemBean> goodsSelectorItemBeanList = mOrderBean.getGoodsSelectorItemBeanList();
                // Skipped for types 6 and 14, so zero-stock warehouses stay selectable there. The
                // test reads mType, while each non-null item is filtered with getOrderType(); null
                // items in the list are passed over.
                if (goodsSelectorItemBeanList != null && goodsSelectorItemBeanList.size() > 0) {
                    for (int i = 0, count = goodsSelectorItemBeanList.size(); i < count; i++) {
                        GoodsSelectorItemBean goodsSelectorItemBean = goodsSelectorItemBeanList.get(i);
                        if (goodsSelectorItemBean != null) {
                            goodsSelectorItemBean.removeZeroWarehouse(getOrderType());
                        }
                    }
                }
            }
        }


    }

    protected void initTitle(TextView title) {
        super.initTitle(title);

        // 标题设置
        titleName = "";
        // Types 3 and 5 share the sale return title; any type not listed leaves the suffix empty,
        // so the title is only the ensure prefix.
        switch (getOrderType()) {
            case 0:
                //销售单
                titleName = getString(R.string.ws_title_sale_sheet);
                break;
            case 1:
                // 进货单
                titleName = getString(R.string.ws_title_checkin_sheet);
                break;
            case 4:
                titleName = getString(R.string.ws_title_loss_sheet);
                // 损耗单
                break;
            case 3:
            case 5:
                // 标题为 退货单
                titleName = getString(R.string.ws_title_sale_goods_return_sheet);
                break;
            case 13:
                // 进货退货单
                titleName = getString(R.string.ws_title_check_in_goods_return_sheet);
                break;
            case 6:
                // 调拨单
                titleName = getString(R.string.ws_title_allocation_sheet);
                break;
            case 14:
                //盘点单
                titleName = getString(R.string.ws_title_stocktaking_sheet);
                break;
            case 11:
                //坐单
                titleName = getString(R.string.ws_title_sale_pre_sheet);
                break;
            case 12:
                //进单
                titleName = getString(R.string.ws_title_checkin_pre_sheet);
                break;
            default:
                break;
        }
        // The ensure prefix is always added; for type 6, for example, the title is the ensure
        // string followed by the allocation sheet string.
        titleName = getString(R.string.ws_ensure_title) + titleName;
        title.setText(titleName);
    }

    @Override
    protected void initView() {
        super.initView();

        // Runs before any view is looked up, so a presenter set up here already exists when the
        // button and list are wired.
        initPresenter();

        // 确认按钮
        mBtnGenerateOrder = (Button) findView(R.id.btn_confirm);
        mBtnGenerateOrder.setOnClickListener(new OnClickEvent(500L) {
            @Override
            public void singleClick(View v) {
                LogUtil.e("click ------------------ one");
                // 生成订单
                if (mOrderBean == null) {
                    showToastShort(R.string.ws_order_message_lost);
                } else {
                    ensureOrder();
                }
            }
        });
        mBtnGenerateOrder.setText(getString(R.string.ws_sure));

        // 商品列表
        mRecyclerViewOrderDetail = (RecyclerView) findView(R.id.rv_order_detail);
        // goods list
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        // 初始化adapter
        initListAdapter();
        mRecyclerViewOrderDetail.setLayoutManager(mLinearLayoutManager);
        // Attaches whatever adapter initListAdapter stored; the layout manager is set first.
        mRecyclerViewOrderDetail.setAdapter(mOrderDetailListAdapter);

        // Subclass views are built after the list has its adapter, and the cache is marked as
        // assembling only once the whole view is set up.
        initCustomView();


        //设置订单正在组装状态
        CommonCache.getInstance(getCurContext()).updateOrderPart();
    }

    /**
     * Empty by default; subclasses override it to create their presenter at the start of initView.
     */
    protected void initPresenter() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_confirm;
    }

    /**
     * Order type used for the title and for the zero-stock filter; its values follow the title
     * switch.
     */
    abstract int getOrderType();

    // 初始化recyclerview
    abstract void initListAdapter();

    /**
     * Called after the recycler view has its adapter, for subclass-specific views.
     */
    abstract void initCustomView();

    //生成订单
    abstract void ensureOrder();
}
