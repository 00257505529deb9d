/*
 * Lets the user pick one SKU of a goods item passed in as JSON, then sends that choice on to a
 * batch selector or a price-and-quantity editor and passes the edited goods back to the caller.
 * initIntentValue parses the "content11" extra. initView fills the header and builds one list row
 * per SKU. A row click sends a copy of the goods holding only that SKU to the next screen through
 * startActivityForResult. onActivityResult takes the goods JSON that comes back and finishes with
 * it as this screen's own result, so the caller gets a single result for the whole chain.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.ui.adapter.BillingSkuSelectorAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.ArrayList;
import java.util.List;

public class BillingSkuSelectorActivity extends WholesaleTitleBarActivity {

    /**
     * Of these request codes, onActivityResult acts on the warehouse, edit-batch and select-batch
     * results, and handles all three the same way.
     */
    final static int REQUEST_CODE_SEARCH_GOODS = 12;//搜索商品
    final static int REQUEST_CODE_SELECT_SKU = 13;//选择SKU
    final static int REQUEST_CODE_SELECT_WAREHOUSE = 14;//选择仓库
    final static int REQUEST_CODE_EDIT_BATCH = 15;//编辑批次详情后添加商品
    final static int REQUEST_CODE_SELECT_BATCH = 16;//选择批次

    /**
     * Parsed from the "content11" extra; when it is null, initView stops early and leaves the
     * header text and the list unset.
     */
    GoodsSelectorItemBean mGoodsSelectorItemBean;

    /**
     * One adapter row per SKU of mGoodsSelectorItemBean, in the same order as its SKU list.
     */
    ArrayList<BillingSkuSelectorAdapter.ItemBean> mDataList;

    RecyclerView mList;
    LinearLayoutManager mLinearLayoutManager;
    BillingSkuSelectorAdapter mSkuSelectorAdapter;

    @Override
    protected void initTitle(TextView mTitleName) {
        super.initTitle(mTitleName);
        mTitleName.setText(R.string.ws_select_sku);
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        String jsonString = getIntent().getStringExtra("content11");
        mGoodsSelectorItemBean = JsonUtil.fromJson(jsonString, GoodsSelectorItemBean.class);
    }

    @Override
    protected void initView() {
        super.initView();

        // Without goods data, the header, the list and the adapter are never set up.
        if (null == mGoodsSelectorItemBean) {
            return;
        }

        TextView tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        TextView tv_stock_quantity = (TextView) findViewById(R.id.tv_stock_quantity);

        //商品名称
        tv_goods_name.setText(mGoodsSelectorItemBean.getName());
        tv_goods_name.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                Intent goodsDetailIntent = new Intent(BillingSkuSelectorActivity.this, GoodsDetailActivity.class);
                // Opens the goods detail by goods id, read-only and without inventory details.
                goodsDetailIntent.putExtra("id111", mGoodsSelectorItemBean.getId());
                goodsDetailIntent.putExtra("editable", false);//查看商品，非编辑状态
                goodsDetailIntent.putExtra("show_inventory_detail_info", false);//不显示商品库存详情
                startActivity(goodsDetailIntent);
            }
        });

        //库存数量 | 参考售价区间/主品单位
        String quantityMessage = OrderUtil.getGoodsTotalStockQuantityMessage(mGoodsSelectorItemBean, 0);
        String purchasePriceMessage = mGoodsSelectorItemBean.getReferencePriceRange();
        // Header text is "<stock quantity> | <reference price range>/<master unit>"; for example,
        // a range of 10-20 with unit box ends in "| 10-20/box".
        String priceMessage = new StringBuilder(quantityMessage).append(" | ").append(purchasePriceMessage).append("/").append(mGoodsSelectorItemBean.getMasterUnitName()).toString();
        tv_stock_quantity.setText(priceMessage);

        mList = (RecyclerView) findViewById(R.id.rv_sku_list);
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mList.setLayoutManager(mLinearLayoutManager);
        mDataList = new ArrayList<>();
        mSkuSelectorAdapter = new BillingSkuSelectorAdapter(BillingSkuSelectorActivity.this, mDataList);
        mSkuSelectorAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View v, int position, int viewType) {
                // The row position maps directly to the SKU index, because rows are added in SKU
                // list order.
                itemClick(mDataList.get(position).getSkuBean());
            }

            @Override
            public void onItemLongClick(View v, int position, int viewType) {

            }
        });
        mList.setAdapter(mSkuSelectorAdapter);

        mDataList.clear();
        // A missing or empty SKU list leaves the adapter with no rows.
        if (null != mGoodsSelectorItemBean) {
            List<SkuBean> skuBeanList = mGoodsSelectorItemBean.getSkuBeanList();
            if (null != skuBeanList && skuBeanList.size() > 0) {
                int length = skuBeanList.size();
                for (int i = 0; i < length; i++) {
                    SkuBean skuBean = skuBeanList.get(i);
                    //加入列表
                    mDataList.add(new BillingSkuSelectorAdapter.ItemBean(2, skuBean));
                }
            }
        }

        mSkuSelectorAdapter.notifyDataSetChanged();
        // Starts the list at its first SKU.
        mLinearLayoutManager.scrollToPosition(0);
    }

    private void itemClick(SkuBean skuBean) {
        if (skuBean.isShowBatchSelector()) {//需要展示批次界面，跳转批次选择界面
            showBillingBatchSelectorActivity(skuBean);
        } else {//无需展示批次，直接跳转批次详情界面
            showBillingPriceQuantityEditDialogActivity(skuBean);
        }
    }

    public void showBillingPriceQuantityEditDialogActivity(SkuBean skuBean) {
        Intent goodsDetailEditIntent = new Intent(BillingSkuSelectorActivity.this, BillingPriceQuantityEditDialogActivity.class);
        // Sends a single-SKU copy of the goods, so the next screen sees only the chosen SKU,
        // together with mType under "type111".
        String goodsSelectorItemBeanString = JsonUtil.toJson(generateSimpleGoodsSelectorItemBean(skuBean));
        goodsDetailEditIntent.putExtra("content11", goodsSelectorItemBeanString);
        goodsDetailEditIntent.putExtra("type111", mType);
        // The editor's result comes back under REQUEST_CODE_EDIT_BATCH and is passed on by
        // onActivityResult.
        startActivityForResult(goodsDetailEditIntent, REQUEST_CODE_EDIT_BATCH);
    }

    public void showBillingBatchSelectorActivity(SkuBean skuBean) {
        Intent sBatchSelectorIntent = new Intent(BillingSkuSelectorActivity.this, BillingBatchSelectorActivity.class);
        String goodsSelectorItemBeanString = JsonUtil.toJson(generateSimpleGoodsSelectorItemBean(skuBean));
        sBatchSelectorIntent.putExtra("content11", goodsSelectorItemBeanString);
        sBatchSelectorIntent.putExtra("type111", mType);
        // The batch selector's result comes back under REQUEST_CODE_SELECT_BATCH and is passed on
        // the same way.
        startActivityForResult(sBatchSelectorIntent, REQUEST_CODE_SELECT_BATCH);
    }

    /**
     * 生成一个只有单个SKU的GoodsSelectorItemBean
     */
    private GoodsSelectorItemBean generateSimpleGoodsSelectorItemBean(SkuBean skuBean) {
        // Starts from copy() of the held goods, then replaces its SKU list with the chosen SKU:
        // goods with SKUs A, B and C and a click on B give goods with only B.
        GoodsSelectorItemBean simpleGoodsSelectorItemBean = mGoodsSelectorItemBean.copy();
        simpleGoodsSelectorItemBean.getSkuBeanList().clear();
        simpleGoodsSelectorItemBean.getSkuBeanList().add(skuBean);
        return simpleGoodsSelectorItemBean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the next screen returns without data, nothing is passed on and this screen stays
        // open.
        if (null == data) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SELECT_WAREHOUSE:
            case REQUEST_CODE_EDIT_BATCH:
            case REQUEST_CODE_SELECT_BATCH:
                // The returned JSON is parsed, then serialised again and sent back under the same
                // "content11" key, with "result" set to "success".
                String jsonString = data.getStringExtra("content11");
                GoodsSelectorItemBean goodsSelectorItemBean = JsonUtil.fromJson(jsonString, GoodsSelectorItemBean.class);
                LogUtil.e("alinmiBilling", "BillingSkuSelectorActivity goodsSelectorItemBean = " + JsonUtil.toJson(goodsSelectorItemBean));
                Intent intent = new Intent();
                intent.putExtra("result", "success");//传递结果
                intent.putExtra("content11", JsonUtil.toJson(goodsSelectorItemBean));//商品信息
                //关闭本页面并将结果返回上一个页面
                finishWithResult(intent);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_billing_sku_selector;
    }
}
