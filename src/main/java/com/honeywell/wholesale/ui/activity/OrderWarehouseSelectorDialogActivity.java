/*
 * Lists the warehouses of the single SKU in the goods item it is given, lets each warehouse's
 * batches be edited or selected in a child dialog, and returns the updated goods item.
 * initIntentValue parses the "content11" JSON and takes the SKU at index 0, and initView lists
 * that SKU's warehouses, only checkout warehouses when mType is 6. Each show method sends a copy
 * that holds just one warehouse, with its row position. onActivityResult maps that row back to the
 * warehouse index through toWarehouseIndex and replaces the warehouse there. listPosition blocks a
 * second dialog for the same row until a result arrives, and confirm returns the whole bean with
 * the caller's position.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.ViewUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.adapter.OrderWarehouseSelectorAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseDialogActivity;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择仓库
 */
public class OrderWarehouseSelectorDialogActivity extends WholesaleBaseDialogActivity {
    Button mSure;
    ImageView mPicture;
    TextView mName;
    RecyclerView mList;

    LinearLayoutManager mLinearLayoutManager;

    OrderWarehouseSelectorAdapter mWarehouseSelectorAdapter;
    /**
     * Adapter backing list, filled in place; with mType 6 it can be shorter than the SKU's
     * warehouse list.
     */
    ArrayList<OrderWarehouseSelectorAdapter.ItemBean> mDataList;
    // 当前Goods所属商品信息
    GoodsSelectorItemBean mGoodsSelectorItemBean;
    // 当前商品列表顺序
    int mPosition;
    // 当前操作商品条目的位置
    int listPosition = -1;
    // 当前sku
    SkuBean mSkuBean;

    /**
     * Only the batch-edit and batch-select dialogs are started from here, with the same code
     * values the SKU selector uses for them.
     */
    static final int REQUEST_CODE_EDIT_BATCH = 15;
    static final int REQUEST_CODE_SELECT_BATCH = 16;

    /**
     * 初始化Intent 传参
     */
    @Override
    protected void initIntentValue(){
        super.initIntentValue();
        String mGoodsSelectorContent = getIntent().getStringExtra("content11");
        mGoodsSelectorItemBean = JsonUtil.fromJson(mGoodsSelectorContent, GoodsSelectorItemBean.class);
        // Echoed back unchanged on confirm; the SKU selector uses it as the SKU row to replace.
        mPosition = getIntent().getIntExtra("position", -1);
        // The sender puts a single SKU at index 0, so the bean's SKU list must not be empty.
        mSkuBean = mGoodsSelectorItemBean.getSkuBeanList().get(0);
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        mSure = (Button)findViewById(R.id.btn_sure);
        mPicture = (ImageView)findViewById(R.id.iv_picture);
        mName = (TextView)findViewById(R.id.tv_goods_name);
        mList = (RecyclerView)findViewById(R.id.rv_list);

        // Confirm returns the full single-SKU bean, including warehouses replaced in
        // onActivityResult, with "result"="success" and the received position.
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("result", "success");
                intent.putExtra("position", mPosition);
                intent.putExtra("content11", JsonUtil.toJson(mGoodsSelectorItemBean));
                finishWithResult(intent);
            }
        });

        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mList.setLayoutManager(mLinearLayoutManager);

        mDataList = new ArrayList<>();
        // The SKU's isShowBatchSelector flag is passed to the adapter along with the list.
        mWarehouseSelectorAdapter = new OrderWarehouseSelectorAdapter(this, mType, mDataList, mSkuBean.isShowBatchSelector());
        mWarehouseSelectorAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int type) {

            }

            @Override
            public void onItemLongClick(View view, int position, int type) {

            }
        });
        mList.setAdapter(mWarehouseSelectorAdapter);

        mName.setText(mGoodsSelectorItemBean.getName());
        mName.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                // 跳转到商品详情页面
                Intent intent = new Intent(OrderWarehouseSelectorDialogActivity.this, GoodsDetailActivity.class);
                intent.putExtra("id111", mGoodsSelectorItemBean.getId());
                intent.putExtra("editable", false);
                intent.putExtra("show_inventory_detail_info", false);
                startActivity(intent);
            }
        });

        if (mSkuBean != null) {
            List<WarehouseBean> warehouseBeans = mSkuBean.getWarehouseBeanList();

            if (warehouseBeans != null && warehouseBeans.size()>0) {
                int count = warehouseBeans.size();
                WarehouseBean warehouseBean;
                for (int i=0; i<count; i++) {
                    warehouseBean = warehouseBeans.get(i);
                    // With mType 6 non-checkout warehouses are skipped, so row indexes can differ
                    // from indexes in the warehouse list; toWarehouseIndex undoes that mapping.
                    if (mType == 6) {
                        if (warehouseBean.isCheckoutWarehouse()) {
                            // 该类型只显示结算仓库
                            mDataList.add(new OrderWarehouseSelectorAdapter.ItemBean(warehouseBean));
                        }
                    } else {
                        // 其他类型显示全部仓库
                        mDataList.add(new OrderWarehouseSelectorAdapter.ItemBean(warehouseBean));
                    }
                }
            }
        }
        mWarehouseSelectorAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_warehouse_selector;
    }

    @Override
    protected void onEmptyViewClicked() {
        super.onEmptyViewClicked();
        ViewUtil.hideKeyboard(this);
    }

    /**
     * 启动编辑批次界面
     * @param item 仓库
     * @param position 列表位置
     */
    public void showEditCheckInBatchDialogActivity(WarehouseBean item, int position) {
        // Same one-dialog-per-row guard as in the SKU selector: a repeat request for the row whose
        // dialog is open returns early until onActivityResult resets listPosition.
        if (listPosition == position) {
            return;
        }
        listPosition = position;
        Intent intent = new Intent(this, EditCheckInBatchDialogActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("content11", JsonUtil.toJson(generateSimpleGoodsSelectorItemBean(item)));
        intent.putExtra("type111", mType);
        startActivityForResult(intent, REQUEST_CODE_EDIT_BATCH);
    }

    /**
     * 启动选择批次界面
     * @param item 仓库
     * @param position 列表位置
     */
    public void showOrderBatchSelectorDialogActivity(WarehouseBean item, int position) {
        if (listPosition == position) {
            return;
        }
        listPosition = position;
        Intent intent = new Intent(this, OrderBatchSelectorDialogActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("content11", JsonUtil.toJson(generateSimpleGoodsSelectorItemBean(item)));
        intent.putExtra("type111", mType);
        startActivityForResult(intent, REQUEST_CODE_SELECT_BATCH);
    }

    /**
     * 简单的生成GoodsSelectorBean (只保留当前仓库)
     * @param item 仓库
     * @return GoodsSelectorItemBean
     */
    private GoodsSelectorItemBean generateSimpleGoodsSelectorItemBean(WarehouseBean item) {
        // 获取当前bean，保留当前仓库的条目，其他仓库去除
        GoodsSelectorItemBean simpleBean = mGoodsSelectorItemBean.copy();
        // The copy's only SKU is cut down to the one given warehouse, so the child dialog sees a
        // single-SKU, single-warehouse bean and returns one in the same shape.
        simpleBean.getSkuBeanList().get(0).getWarehouseBeanList().clear();

        simpleBean.getSkuBeanList().get(0).getWarehouseBeanList().add(item);
        return simpleBean;
    }

    /**
     * 将列表位置转换为仓库列表中的位置 (类型6只显示结算仓库)
     * @param position 列表位置
     * @return 仓库列表位置
     */
    private int toWarehouseIndex(int position) {
        // For any type other than 6 every warehouse is shown, so row and warehouse indexes are the
        // same.
        if (mType != 6) {
            return position;
        }
        List<WarehouseBean> warehouseBeans = mGoodsSelectorItemBean.getSkuBeanList().get(0).getWarehouseBeanList();
        // shown counts checkout warehouses seen so far; thanks to &&, it is incremented only for
        // checkout entries. With warehouses [A normal, B checkout, C checkout] and position 1: i=1
        // gives shown=0, i=2 gives shown=1, which equals 1, so 2 is returned.
        int shown = -1;
        for (int i = 0; i < warehouseBeans.size(); i++) {
            if (warehouseBeans.get(i).isCheckoutWarehouse() && ++shown == position) {
                return i;
            }
        }
        // If no checkout warehouse reaches that row index, the row index itself is returned.
        return position;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any result that carries data is merged.
        if (requestCode == REQUEST_CODE_EDIT_BATCH || requestCode == REQUEST_CODE_SELECT_BATCH) {
            if (data!= null) {
                int position = data.getIntExtra("position", -1);

                WarehouseBean warehouseBean = null;

                String content11 = data.getStringExtra("content11");
                GoodsSelectorItemBean itemBean = JsonUtil.fromJson(content11, GoodsSelectorItemBean.class);
                // The child returns one SKU with one warehouse, both at index 0.
                warehouseBean = itemBean.getSkuBeanList().get(0).getWarehouseBeanList().get(0);

                // The list is written through the warehouse index, but the adapter below is told
                // the row index, because it works in row positions.
                mGoodsSelectorItemBean.getSkuBeanList().get(0).getWarehouseBeanList().set(toWarehouseIndex(position), warehouseBean);

                mWarehouseSelectorAdapter.notifyQuantityChanged(position, warehouseBean);
            }
            // Cleared even when data is null, so a row whose dialog closed without a result can be
            // opened again.
            listPosition = -1;
        }
    }
}
