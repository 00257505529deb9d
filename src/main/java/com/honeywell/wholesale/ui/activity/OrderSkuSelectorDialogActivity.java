/*
 * Shows one goods item's SKUs in a dialog list, lets each SKU's warehouse or batch data be edited
 * in a child dialog, and returns the updated goods item to the caller. initIntentValue parses the
 * goods item from the "content11" JSON extra, and initView fills the list with one row per SKU in
 * list order. Each show method sends a copy holding just one SKU, with that SKU's row position,
 * and onActivityResult writes the returned SKU back at that position. listPosition is shared by
 * the show methods and onActivityResult so that a row can't open a second child dialog while its
 * first is still open. The confirm button sends back the whole bean, including any merged SKUs,
 * with the caller's position unchanged.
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
import com.honeywell.wholesale.ui.adapter.OrderSkuSelectorAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseDialogActivity;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择SKU
 */
public class OrderSkuSelectorDialogActivity extends WholesaleBaseDialogActivity {
    Button mSure;
    ImageView mPicture;
    TextView mName;
    RecyclerView mList;

    LinearLayoutManager mLinearLayoutManager;

    OrderSkuSelectorAdapter mSkuSelectorAdapter;
    /**
     * Backing list handed to the adapter when the adapter is built, so it is filled in place and
     * then notifyDataSetChanged is called, rather than the list being replaced.
     */
    ArrayList<OrderSkuSelectorAdapter.ItemBean> mDataList;
    // 当前Goods所属商品信息
    GoodsSelectorItemBean mGoodsSelectorItemBean;
    // 当前商品列表顺序
    int mPosition = -1;
    // 当前操作商品条目的位置
    int listPosition = -1;

    /**
     * The request codes tell onActivityResult which child dialog is answering, though all three
     * results are merged the same way.
     */
    static final int REQUEST_CODE_SELECT_WAREHOUSE = 14;
    static final int REQUEST_CODE_EDIT_BATCH = 15;
    static final int REQUEST_CODE_SELECT_BATCH = 16;

    /**
     * 初始化Intent 传参
     */
    @Override
    protected void initIntentValue(){
        super.initIntentValue();
        // "content11" carries the goods item as JSON both in the request and in every result this
        // screen sends or receives.
        String mGoodsSelectorContent = getIntent().getStringExtra("content11");
        mGoodsSelectorItemBean = JsonUtil.fromJson(mGoodsSelectorContent, GoodsSelectorItemBean.class);
        // The caller's position is kept only to be echoed back on confirm, so the caller knows
        // which of its items this result is for; it is -1 when the extra is absent.
        mPosition = getIntent().getIntExtra("position", -1);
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

        // Confirm returns "result"="success", the original position and the current
        // mGoodsSelectorItemBean, which by now includes every SKU replaced in onActivityResult.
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
        // mType is not set in this class; it is forwarded unchanged to the adapter and to every
        // child dialog as "type111".
        mSkuSelectorAdapter = new OrderSkuSelectorAdapter(this, mType, mDataList);
        mSkuSelectorAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int type) {

            }

            @Override
            public void onItemLongClick(View view, int position, int type) {

            }
        });
        mList.setAdapter(mSkuSelectorAdapter);

        mDataList.clear();

        mName.setText(mGoodsSelectorItemBean.getName());
        mName.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                // 跳转到商品详情页面
                Intent intent = new Intent(OrderSkuSelectorDialogActivity.this, GoodsDetailActivity.class);
                // The detail page is opened read-only, with editing and the inventory detail
                // section both switched off.
                intent.putExtra("id111", mGoodsSelectorItemBean.getId());
                intent.putExtra("editable", false);
                intent.putExtra("show_inventory_detail_info", false);
                startActivity(intent);
            }
        });

        // Rows are added one per SKU in the same order, so a row index equals the SKU's index in
        // getSkuBeanList(); onActivityResult relies on this when it calls set(position, ...).
        if (mGoodsSelectorItemBean != null) {
            List<SkuBean> list = mGoodsSelectorItemBean.getSkuBeanList();
            if (list != null && list.size()>0) {
                int count = list.size();
                SkuBean skuBean;
                for (int i=0; i<count; i++) {
                    skuBean = list.get(i);
                    mDataList.add(new OrderSkuSelectorAdapter.ItemBean(skuBean));
                }
            }
        }
        mSkuSelectorAdapter.notifyDataSetChanged();
        mLinearLayoutManager.scrollToPosition(0);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_sku_selector;
    }

    @Override
    protected void onEmptyViewClicked() {
        super.onEmptyViewClicked();
        // Besides the base behaviour, tapping the empty area also hides the soft keyboard.
        ViewUtil.hideKeyboard(this);
    }

    /**
     * 启动选择仓库界面
     * @param skuBean sku 信息
     * @param position 列表位置
     */
    public void showOrderWarehouseSelectorDialogActivity(SkuBean skuBean, int position) {
        // listPosition holds the row whose child dialog is open. If row 2 is tapped twice quickly,
        // the first call sets listPosition=2 and starts the dialog, and the second sees 2==2 and
        // returns. A different row is not blocked, and the guard is cleared only in
        // onActivityResult.
        if (listPosition == position) {
            return;
        }
        listPosition = position;
        Intent intent = new Intent(this, OrderWarehouseSelectorDialogActivity.class);
        intent.putExtra("position", position);
        // The row position goes out with the request and must come back in the result, because it
        // is the only key used to put the returned SKU back in place.
        intent.putExtra("content11", JsonUtil.toJson(generateSimpleGoodsSelectorItemBean(skuBean)));
        intent.putExtra("type111", mType);
        startActivityForResult(intent, REQUEST_CODE_SELECT_WAREHOUSE);
    }

    /**
     * 启动编辑批次界面
     * @param skuBean sku 信息
     * @param position 列表位置
     */
    public void showEditCheckInBatchDialogActivity(SkuBean skuBean, int position) {
        if (listPosition == position) {
            return;
        }
        listPosition = position;
        Intent intent = new Intent(this, EditCheckInBatchDialogActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("content11", JsonUtil.toJson(generateSimpleGoodsSelectorItemBean(skuBean)));
        intent.putExtra("type111", mType);
        startActivityForResult(intent, REQUEST_CODE_EDIT_BATCH);
    }

    /**
     * 启动选择批次界面
     * @param skuBean sku 信息
     * @param position 列表位置
     */
    public void showOrderBatchSelectorDialogActivity(SkuBean skuBean, int position) {
        if (listPosition == position) {
            return;
        }
        listPosition = position;
        Intent intent = new Intent(this, OrderBatchSelectorDialogActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("content11", JsonUtil.toJson(generateSimpleGoodsSelectorItemBean(skuBean)));
        intent.putExtra("type111", mType);
        startActivityForResult(intent, REQUEST_CODE_SELECT_BATCH);
    }

    /**
     * 简单的生成GoodsSelectorBean (只保留当前SKU)
     * @param skuBean SKU
     * @return GoodsSelectorItemBean
     */
    private GoodsSelectorItemBean generateSimpleGoodsSelectorItemBean(SkuBean skuBean) {
        // 获取当前bean的副本，只保留当前SKU，其他SKU去除
        GoodsSelectorItemBean itemBean = mGoodsSelectorItemBean.copy();
        // After these two steps the bean holds exactly one SKU, the given one, at index 0, which
        // is where onActivityResult reads the returned SKU.
        itemBean.getSkuBeanList().clear();
        itemBean.getSkuBeanList().add(skuBean);

        return itemBean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result that carries data is merged, whatever code the
        // child returned.
        if (requestCode == REQUEST_CODE_SELECT_WAREHOUSE
                || requestCode == REQUEST_CODE_EDIT_BATCH
                || requestCode == REQUEST_CODE_SELECT_BATCH) {
            if (data != null) {
                int position = data.getIntExtra("position", -1);

                SkuBean skuBean = null;

                String content11 = data.getStringExtra("content11");
                GoodsSelectorItemBean itemBean = JsonUtil.fromJson(content11, GoodsSelectorItemBean.class);
                // The child answers with a single-SKU bean, so index 0 is the edited SKU.
                skuBean = itemBean.getSkuBeanList().get(0);

                // position must be the row index that was sent in the request; it replaces the SKU
                // at the matching index, per the row/SKU ordering set up in initView.
                mGoodsSelectorItemBean.getSkuBeanList().set(position, skuBean);

                // Only the changed row is refreshed through the adapter, with the new SKU, instead
                // of rebuilding the whole list.
                mSkuSelectorAdapter.notifyQuantityChanged(position, skuBean);
            }
            // Reset outside the data check, so a dialog that returns no data (for example one
            // cancelled with back) also unblocks its row.
            listPosition = -1;
        }
    }
}
