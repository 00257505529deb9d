/*
 * Shows the batches held in one goods item's default warehouse and lets the user pick one to edit.
 * initIntentValue parses the goods item from the "content11" JSON extra. initView fills the header
 * and builds one list row per batch. Tapping a row sends a copy of the item, cut down to that
 * single batch, to BillingPriceQuantityEditDialogActivity and waits for a result. When that dialog
 * returns data, the edited item is passed back as JSON with result "success" through
 * finishWithResult.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.ui.adapter.BillingBatchSelectorAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个商品批次选择 Activity
 */
public class BillingBatchSelectorActivity extends WholesaleTitleBarActivity {

    static final int REQUEST_CODE_SEARCH_GOODS = 12;

    static final int REQUEST_CODE_SELECT_SKU = 13;

    static final int REQUEST_CODE_SELECT_WAREHOUSE = 14;


    /**
     * This is the only request code that onActivityResult acts on, and itemClick uses it to start
     * the edit dialog.
     */
    static final int REQUEST_CODE_EDIT_BATCH = 15;

    static final int REQUEST_CODE_SELECT_BATCH = 16;


    RecyclerView mList;
    LinearLayoutManager mLinearLayoutManager;

    BillingBatchSelectorAdapter mBatchSelectorAdapter;
    ArrayList<BillingBatchSelectorAdapter.ItemBean> mDataList;

    /**
     * Parsed once from the intent and never reassigned here; initView returns before touching any
     * view when it is null, so the list is never built in that case.
     */
    GoodsSelectorItemBean mGoodsSelectorItemBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_billing_batch_selector;
    }

    @Override
    protected void initTitle(TextView title) {
        super.initTitle(title);
        title.setText(R.string.ws_select_batch);
    }


    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mGoodsSelectorItemBean = JsonUtil.fromJson(getIntent().getStringExtra(
                "content11"), GoodsSelectorItemBean.class);


    }

    @Override
    protected void initView() {
        super.initView();
        if (mGoodsSelectorItemBean == null) {
            return;
        }
        TextView name = (TextView) findViewById(R.id.tv_goods_sku_name);
        TextView stockQuantity = (TextView) findViewById(R.id.tv_stock_quantity);

        // The goods name and the default SKU name are joined by two spaces. Tapping the name opens
        // the goods detail for this item's id.
        name.setText(mGoodsSelectorItemBean.getName() + "  " + mGoodsSelectorItemBean.getDefaultSkuBean().getName());
        name.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                Intent goodsDetailIntent = new Intent(BillingBatchSelectorActivity.this, GoodsDetailActivity.class);
                goodsDetailIntent.putExtra("id111", mGoodsSelectorItemBean.getId());
                // The detail screen is opened read-only, with its inventory detail section hidden.
                goodsDetailIntent.putExtra("editable", false);
                goodsDetailIntent.putExtra("show_inventory_detail_info", false);
                startActivity(goodsDetailIntent);
            }
        });
        // The header reads stock message, " | ", formatted sale price, "/", unit name. The price
        // comes from the actual sale unit of the default batch. The stock message is built with a
        // second argument of 0.
        stockQuantity.setText(new StringBuilder(
                OrderUtil.getGoodsTotalStockQuantityMessage(mGoodsSelectorItemBean, 0))
                .append(" | ").append(DecimalFormatUtil.formatFloatNumber(
                        mGoodsSelectorItemBean.getDefaultBatchBean().getActualSaleUnit().getSalePrice()))
                .append("/").append(mGoodsSelectorItemBean.getActualSaleUnitName()).toString());

        mList = (RecyclerView) findViewById(R.id.rv_batch_list);

        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mList.setLayoutManager(mLinearLayoutManager);

        mDataList = new ArrayList<>();
        mBatchSelectorAdapter = new BillingBatchSelectorAdapter(this, mDataList);
        mBatchSelectorAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int ViewType) {
                // The position indexes mDataList directly, which is valid because the adapter was
                // constructed with this same list instance.
                itemClick(mDataList.get(position).getBatchBean());
            }

            @Override
            public void onItemLongClick(View view, int position, int ViewType) {

            }
        });

        mList.setAdapter(mBatchSelectorAdapter);

        // Cleared before filling so that a second call to initView would not duplicate rows.
        mDataList.clear();

        if (mGoodsSelectorItemBean != null) {
            List<BatchBean> billingBatchItems = mGoodsSelectorItemBean.getDefaultWarehouseBean().getBatchList();

            if (billingBatchItems != null && billingBatchItems.size() > 0) {
                BatchBean billingBatchItem = null;
                for (int i = 0, j = billingBatchItems.size(); i < j; i++) {
                    billingBatchItem = billingBatchItems.get(i);
                    // Each batch becomes a row of view type 2, kept in warehouse order; a null or
                    // empty batch list leaves the list empty.
                    mDataList.add(new BillingBatchSelectorAdapter.ItemBean(2, billingBatchItem));
                }
            }
        }
        // The rows were added to the list the adapter already holds, so the adapter has to be told
        // that its data changed.
        mBatchSelectorAdapter.notifyDataSetChanged();


        mLinearLayoutManager.scrollToPosition(0);

    }

    private void itemClick(BatchBean batchBean) {
        Intent goodsIntent = new Intent(this, BillingPriceQuantityEditDialogActivity.class);
        goodsIntent.putExtra("content11", JsonUtil.toJson(generateSimpleGoodsSelectorItemBean(batchBean)));

        // The screen's mType is passed on unchanged under "type111".
        goodsIntent.putExtra("type111", mType);
        startActivityForResult(goodsIntent, REQUEST_CODE_EDIT_BATCH);
    }

    private GoodsSelectorItemBean generateSimpleGoodsSelectorItemBean(BatchBean batchBean) {
        // The batch list is emptied and refilled on the object that copy() returns, so the dialog
        // receives the item with exactly one batch, the one tapped.
        GoodsSelectorItemBean clone = mGoodsSelectorItemBean.copy();

        // 全部清空 批次, 选择的批次
        clone.getDefaultWarehouseBean().getBatchList().clear();
        clone.getDefaultWarehouseBean().getBatchList().add(batchBean);

        return clone;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GoodsSelectorItemBean goodsSelectorItemBean = null;
        switch (requestCode) {
            case REQUEST_CODE_EDIT_BATCH:
                // When the dialog closes without data, this screen stays open so another batch can
                // be chosen. Any non-null data is forwarded whatever the resultCode.
                if (data == null) {
                    break;
                }
                goodsSelectorItemBean = JsonUtil.fromJson(data.getStringExtra("content11"), GoodsSelectorItemBean.class);

                LogUtil.e("alinmiBilling", "BillingBatchSelectorActivity goodsSelectorItemBean = " + JsonUtil.toJson(goodsSelectorItemBean));

                Intent close = new Intent();
                close.putExtra("result", "success");
                // The item is parsed and then serialized again, so the caller gets the dialog's
                // edited item under the same "content11" key.
                close.putExtra("content11", JsonUtil.toJson(goodsSelectorItemBean));
                finishWithResult(close);

                break;
        }
    }
}
