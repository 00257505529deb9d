/*
 * Shows one goods item's batches in its default warehouse as a dialog, and on confirm returns that
 * item to the caller. initIntentValue decodes the item from the "content11" extra and picks its
 * default warehouse. initView then fills the name and spec header and builds the batch rows from
 * that warehouse. It also wires the sure button to send the same decoded item, serialized again,
 * and the caller's position back through finishWithResult.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.lib.utils.ViewUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.adapter.OrderBatchSelectorAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseDialogActivity;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * initView reads mGoodsSelectorItemBean and mWarehouseBean, so it relies on initIntentValue having
 * set them first; neither the item nor its SKU list is null-checked there.
 */
public class OrderBatchSelectorDialogActivity extends WholesaleBaseDialogActivity {

    Button mBtnSure;

    OrderBatchSelectorAdapter mOrderBatchSelectorAdapter;

    LinearLayoutManager mLinearLayoutManager;

    RecyclerView mBatchList;

    /**
     * The adapter is built with a reference to this list, and rows are added only after it is
     * built, so the notifyDataSetChanged call at the end of initView is what makes them appear.
     */
    ArrayList<OrderBatchSelectorAdapter.ItemBean> mDataList;

    // 商品名及规格
    TextView mTvGoodsName,mTvSkuName;
    // 商品及仓库
    GoodsSelectorItemBean mGoodsSelectorItemBean;
    /**
     * Default warehouse of the item; when it is null no batch rows are added and the list stays
     * empty.
     */
    WarehouseBean mWarehouseBean;
    // 更新的位置
    int mPosition;


    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // The warehouse lookup below dereferences this result, so the screen requires a valid item
        // in the extra.
        mGoodsSelectorItemBean = JsonUtil.fromJson(getIntent().getStringExtra("content11"), GoodsSelectorItemBean.class);
        // Defaults to -1 when absent and is echoed back unchanged in the result, so the caller can
        // tell which of its rows the returned item belongs to.
        mPosition = getIntent().getIntExtra("position", -1);
        mWarehouseBean = mGoodsSelectorItemBean.getDefaultWarehouseBean();
    }


    @Override
    public void initView() {
        mBtnSure = (Button) findViewById(R.id.btn_sure);
        mTvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        mTvSkuName = (TextView) findViewById(R.id.tv_sku_name);
        mBatchList = (RecyclerView) findViewById(R.id.rv_list);

        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("result", "success");
                intent.putExtra("position", mPosition);
                // 返回商品
                intent.putExtra("content11", JsonUtil.toJson(mGoodsSelectorItemBean));
                // The result carries "success", the position and the item JSON under the same
                // "content11" key the caller used to send it.
                finishWithResult(intent);
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mBatchList.setLayoutManager(mLinearLayoutManager);

        // 绑定adapter
        mDataList = new ArrayList<OrderBatchSelectorAdapter.ItemBean>();
        mOrderBatchSelectorAdapter = new OrderBatchSelectorAdapter(this, mType, mDataList);
        // Both callbacks are empty, so tapping or long-pressing a batch row triggers nothing from
        // this activity.
        mOrderBatchSelectorAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int positionItem) {
            }

            @Override
            public void onItemLongClick(View view, int position, int positionItem) {

            }
        });
        mBatchList.setAdapter(mOrderBatchSelectorAdapter);

        // 商品名称，点击查看商品详情
        mTvGoodsName.setText(mGoodsSelectorItemBean.getName());
        mTvGoodsName.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                // Opens the goods detail screen read-only: both "editable" and
                // "show_inventory_detail_info" are sent as false.
                Intent intent = new Intent(OrderBatchSelectorDialogActivity.this, GoodsDetailActivity.class);
                intent.putExtra("id111", mGoodsSelectorItemBean.getId());
                intent.putExtra("editable", false);
                intent.putExtra("show_inventory_detail_info", false);
                startActivity(intent);
            }
        });

        // The list must hold at least one entry, since only the first SKU's name is read for the
        // spec line.
        List<SkuBean> skuBeanList = mGoodsSelectorItemBean.getSkuBeanList();
        // 规格
        String mSpecDesc = skuBeanList.get(0).getName();
        // A null or empty spec name hides the spec line instead of showing a blank one.
        if (TextUtils.isEmpty(mSpecDesc)) {
            mTvSkuName.setVisibility(View.GONE);
        } else {
            mTvSkuName.setVisibility(View.VISIBLE);
            mTvSkuName.setText(mSpecDesc);
        }

        if (mWarehouseBean != null) {
            List<BatchBean> batchBeanList = mWarehouseBean.getBatchList();
            if (batchBeanList != null && batchBeanList.size() > 0) {
                // For type 6 the decision is per warehouse, not per batch: either every batch is
                // added or none. For example, three batches in a non-checkout warehouse give an
                // empty list under type 6, while any other type adds all three.
                for (int i = 0, count = batchBeanList.size(); i < count; i++) {
                    BatchBean itemProductBatchs = batchBeanList.get(i);
                    // 调拨需要方向过滤
                    if (mType == 6) {
                        // 是否出库仓库,如果是，则可以取批次，否则仅选择商品
                        if (mWarehouseBean.isCheckoutWarehouse()) {
                            mDataList.add(new OrderBatchSelectorAdapter.ItemBean(itemProductBatchs));
                        }
                    } else {
                        mDataList.add(new OrderBatchSelectorAdapter.ItemBean(itemProductBatchs));
                    }
                }
            }
        }

        // A single refresh after the loop covers every row added above.
        mOrderBatchSelectorAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onEmptyViewClicked() {
        super.onEmptyViewClicked();
        // Hides the soft keyboard after the base class handles the tap on the empty area.
        ViewUtil.hideKeyboard(OrderBatchSelectorDialogActivity.this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_batch_selector;
    }
}
