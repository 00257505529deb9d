/*
 * Shows the stock held for one product, in one of two modes chosen from the launching intent: a
 * product-wide view listing every SKU and warehouse, or a single-warehouse view with per-SKU
 * batches. initIntentValue reads the extras and picks the mode, and initView wires the views and
 * adapter. It then either builds the warehouse rows straight from the intent JSON or asks the
 * presenter for data, which arrives through updateInventoryDetailInfo. Every path fills the shared
 * mDataList that the adapter renders, tagging each row with an integer row-type code. A warehouse
 * tap relaunches this activity in warehouse mode, and the bottom menu opens an order screen for
 * the loaded product.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.TimeUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.InventoryDetailContract;
import com.honeywell.wholesale.entity.InventoryDetailInfo;
import com.honeywell.wholesale.entity.InventoryIdInfo;
import com.honeywell.wholesale.entity.InventoryItemResult;
import com.honeywell.wholesale.entity.entity_profile.BatchListItem;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.presenter.InventoryDetailPresenter;
import com.honeywell.wholesale.ui.adapter.InventoryDetailListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.widgets.dialog.BottomMenuDialog;

import java.util.ArrayList;
import java.util.List;

public class InventoryDetailActivity extends WholesaleTitleBarActivity implements InventoryDetailContract.IInventoryDetailView {

    String mStrTitle; // 标题

    // 库存的id
    long InventoryId = 0;

    // RecyclerView
    private LinearLayoutManager mLinearLayoutManager;
    // RecyclerView
    RecyclerView mRecyclerViewDetailList;
    // adapter
    InventoryDetailListAdapter mInventoryDetailListAdapter;

    // 商品名
    TextView mTextGoodsName;

    // new order
    Button mBtnNewOrder;

    InventoryDetailInfo mInventoryDetailInfo;

    // 盘点的数据 list
    List<InventoryDetailListAdapter.ItemBean> mDataList = new ArrayList<InventoryDetailListAdapter.ItemBean>();

    // 盘点的bean，数据的结构
    InventoryItemResult mInventoryItemResultInfo;

    // 盘点的 presenter
    InventoryDetailContract.IInventoryDetailPresenter mInventoryDetailPresenter;

    // 底部menu dialog
    BottomMenuDialog mBottomMenuDialog;
    // 是否显示商品详情界面（ture），还是仓库详情界面（false）

    boolean  bShowGoodsDetailInfo=true;

    /**
     * Warehouse mode takes priority: when this is true, initIntentValue forces
     * bShowGoodsDetailInfo to false, so at most one of the two flags ends up true.
     */
    boolean bShowWarehouseDetailInfo = false;

    /**
     * Parsed from the "warehouse_info" JSON extra; in warehouse mode it is swapped for the
     * matching fresh entry each time product data reloads.
     */
    InventoryItemResult.ItemWareHouseCombine showWarehouseInfo;

    String productName;

    /**
     * Set only in warehouse mode from the "subcontent11" extra and appended to quantities in
     * warehouse rows; it stays empty in product mode.
     */
    String masterUnit = "";

    @Override
    protected boolean usingEventBus() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_inventory_detail;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        InventoryId = getIntent().getLongExtra("id111", 0);
        bShowGoodsDetailInfo = getIntent().getBooleanExtra("show_goods_detail_info",  true);
        bShowWarehouseDetailInfo = getIntent().getBooleanExtra("show_warehouse_detail_info",  false);
        productName = getIntent().getStringExtra("inventory_product_name");
        //获取仓库库存项目信息
        String warehouseInfoJson = getIntent().getStringExtra("warehouse_info");
        // Parsing happens in both modes, but the parsed value is only dereferenced in warehouse
        // mode.
        showWarehouseInfo = JsonUtil.fromJson(warehouseInfoJson, InventoryItemResult.ItemWareHouseCombine.class);
        // In warehouse mode the title comes from the warehouse name instead of the fixed detail
        // title used by initTitle.
        if (bShowWarehouseDetailInfo)
        {
            bShowGoodsDetailInfo = false;
            masterUnit = getIntent().getStringExtra("subcontent11");
            mStrTitle = showWarehouseInfo.getWareHouseName();
        }


    }


    @Override
    protected void initTitle(TextView v) {
        super.initTitle(v);

        if ( bShowWarehouseDetailInfo )
        {
            v.setText(mStrTitle);
        }
        else
        {
            v.setText(R.string.ws_title_inventory_detail);
        }

    }

    @Override
    protected void initView() {
        super.initView();
        mInventoryDetailPresenter = new InventoryDetailPresenter(this);
        mInventoryDetailInfo = new InventoryDetailInfo();

        mRecyclerViewDetailList = (RecyclerView) findView(R.id.rv_inventory_detail);
        mTextGoodsName = (TextView) findView(R.id.tv_goods_name);
        mBtnNewOrder = (Button) findView(R.id.btn_new_order);

        // 如果是有商品管理权限的情况
        if (bShowGoodsDetailInfo && PermissionControlUtil.isGoodsManagementPermissionOwned(getApplicationContext())) {
            // 商品详情
            mTextGoodsName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(InventoryDetailActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("id111", InventoryId);
                    intent.putExtra("show_inventory_detail_info", false);
                    startActivity(intent);
                }
            });
        } else {

            // Otherwise the name is drawn as plain text from the intent extra; in product mode,
            // updateInventoryDetailInfo later overwrites it with the loaded product name.
            mTextGoodsName.setTextColor(ContextCompat.getColor(this, R.color.ws_default_text_color));
            mTextGoodsName.setText(productName);
        }


        // 初始化 adapter
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        // Cleared before the adapter is built because the adapter keeps this same list; the
        // cost-permission flag is fixed when the adapter is built.
        mDataList.clear();
        mInventoryDetailListAdapter = new InventoryDetailListAdapter(this, mDataList, PermissionControlUtil.isViewCostPermissionOwned(getApplicationContext()));
        mRecyclerViewDetailList.setLayoutManager(mLinearLayoutManager);

        mRecyclerViewDetailList.setAdapter(mInventoryDetailListAdapter);

        // 关闭列表动画
        mRecyclerViewDetailList.getItemAnimator().setAddDuration(0);
        mRecyclerViewDetailList.getItemAnimator().setRemoveDuration(0);
        // Zero durations and disabling change animations make notifyItemRange calls in
        // switchDisplayMode redraw rows instantly, without fades or crossfades.
        mRecyclerViewDetailList.getItemAnimator().setChangeDuration(0);
        mRecyclerViewDetailList.getItemAnimator().setMoveDuration(0);
        ((SimpleItemAnimator)mRecyclerViewDetailList.getItemAnimator()).setSupportsChangeAnimations(false);

        //更新盘点的信息
        if (bShowWarehouseDetailInfo)
        {
            // Warehouse rows are built from the intent data without a title row; this path reads
            // only masterUnit, not mInventoryItemResultInfo, so it works before any server result
            // exists.
            mDataList.clear();
            addWareHouseDetailInfo(showWarehouseInfo, false);

        }
        else
        {
            // Product mode starts empty and waits for the presenter's result, which is delivered
            // through updateInventoryDetailInfo.
            mInventoryDetailPresenter.updateInventoryDetailInfo();
        }

        /**
         * new order
         */
        boolean newOrderEnable = PermissionControlUtil.isCheckInPermissionOwned(getCurContext()) ||
                PermissionControlUtil.isSalePermissionOwned(getCurContext()) ||
                PermissionControlUtil.isLossPermissionOwned(getCurContext()) ||
                PermissionControlUtil.isSaleGoodsReturnPermissionOwned(getCurContext());

        // The button shows when the user may create any of the four order types, and is always
        // hidden in warehouse mode regardless of permissions.
        mBtnNewOrder.setVisibility(newOrderEnable == true ? View.VISIBLE : View.GONE);
        if (bShowWarehouseDetailInfo)
            mBtnNewOrder.setVisibility(View.GONE);
        mBtnNewOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured at setup, so permission changes after initView do not affect whether
                // the menu opens.
                if (newOrderEnable)
                showBottomMenuDialog();

            }
        });

    }

    /**
     * 显示bottom menu dialog
     *
     *
     */
    public void showBottomMenuDialog()
    {
        // The dialog is built once and reused, so its item list reflects the permissions at first
        // open until destroyBottomMenuDialog clears it.
        if(mBottomMenuDialog == null)
        {
            initBottomMenuDialog();

        }

        mBottomMenuDialog.show();
    }

    /**
     * 初始化bottom menu dialog
     */
    private void initBottomMenuDialog() {
        // 拼接数据
        final List<BottomMenuDialog.ItemBean> dataList = new ArrayList<>();
        // Items are appended in a fixed order (billing, check-in, goods return, loss), each only
        // with its permission, so a given position can mean different actions for different users.
        if( PermissionControlUtil.isSalePermissionOwned(getApplicationContext()))
        {
            dataList.add(new BottomMenuDialog.ItemBean(getString(R.string.ws_title_billing), null));
        }
        if( PermissionControlUtil.isCheckInPermissionOwned(getApplicationContext()))
        {
            dataList.add(new BottomMenuDialog.ItemBean(getString(R.string.ws_title_checkin), null));
        }
        if( PermissionControlUtil.isSaleGoodsReturnPermissionOwned(getApplicationContext()))
        {
            dataList.add(new BottomMenuDialog.ItemBean(getString(R.string.ws_title_goods_return), null));
        }

        if( PermissionControlUtil.isLossPermissionOwned(getApplicationContext()))
        {
            dataList.add(new BottomMenuDialog.ItemBean(getString(R.string.ws_title_loss), null));
        }



        // bottom menu dialog
        mBottomMenuDialog = new BottomMenuDialog(InventoryDetailActivity.this, dataList, new BottomMenuDialog.OnItemClickListener() {
            @Override
            public void itemClick(View v, int position) {
                dismissBottomMenuDialog();
                // 跳转到 销售、采购、退货、损货
                Class targetClass = SaleMainActivity.class;

                // Matching on the item text rather than the position copes with the
                // permission-dependent list; a text that matches nothing falls through to the
                // SaleMainActivity default.
                if (getString(R.string.ws_title_billing).equalsIgnoreCase(dataList.get(position).mText)) {
                    targetClass = SaleMainActivity.class;
                    CommonCache.recordUAT("app_stocking_mgr_sales");
                } else if (getString(R.string.ws_title_checkin).equalsIgnoreCase(dataList.get(position).mText)) {
                    targetClass = CheckInMainActivity2.class;
                    CommonCache.recordUAT("app_stocking_mgr_purchase");
                } else if (getString(R.string.ws_title_goods_return).equalsIgnoreCase(dataList.get(position).mText)) {
                    targetClass = SaleGoodsReturnMainActivity.class;
                    CommonCache.recordUAT("app_stocking_mgr_sales_return");
                } else if (getString(R.string.ws_title_loss).equalsIgnoreCase(dataList.get(position).mText)) {
                    targetClass = LossMainActivity2.class;
                    CommonCache.recordUAT("app_stocking_mgr_damaged");
                }
                // The usage event is recorded before this check, so a tap made before product data
                // has loaded is still logged but launches nothing.
                if (mInventoryItemResultInfo == null)
                    return;
                Intent intent = new Intent(InventoryDetailActivity.this, targetClass);
                // The target receives type 1 and the product id from the loaded result, not
                // InventoryId.
                intent.putExtra("type", 1);
                intent.putExtra("id111",mInventoryItemResultInfo.getProductId()); // 商品的id
                startActivity(intent);
            }
        });

        mBottomMenuDialog.setCanceledOnTouchOutside(true);
        mBottomMenuDialog.setCancelable(true);
    }

    public void dismissBottomMenuDialog()
    {
        // Does nothing if the dialog was never created or is already hidden, so it can be called
        // from any state.
        if(mBottomMenuDialog != null && mBottomMenuDialog.isShowing())
        {
            mBottomMenuDialog.dismiss();

        }
    }

    public void destroyBottomMenuDialog()
    {
        dismissBottomMenuDialog();
        // Dropping the reference means the next showBottomMenuDialog rebuilds the dialog and
        // re-reads permissions.
        mBottomMenuDialog = null;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing before the activity goes away keeps a showing dialog from outliving its
        // window.
        destroyBottomMenuDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void updateInventoryDetailInfo(InventoryItemResult itemResultInfo) {

        // A null result still clears the list, leaving the name and button state from before.
        mDataList.clear();



        // 商品名字
        mInventoryItemResultInfo = itemResultInfo;
        if ( mInventoryItemResultInfo != null )
        {
            mTextGoodsName.setText(mInventoryItemResultInfo.getProductName());

            // Creating orders is blocked when the loaded product reports itself disabled, even if
            // the button is visible.
            mBtnNewOrder.setEnabled(mInventoryItemResultInfo.getIsEnable());

        }


        mDataList.clear();
        // 切换展示模式
        if (bShowWarehouseDetailInfo)
        {
            // The warehouse entry is refreshed by name against the new result; if several match,
            // the last one wins, and if none match, the entry passed in the intent is kept.
            if (mInventoryItemResultInfo != null && mInventoryItemResultInfo.getItemWareHouseCombines() != null) {
                ArrayList<InventoryItemResult.ItemWareHouseCombine> combines = (ArrayList) mInventoryItemResultInfo.getItemWareHouseCombines();
                for (InventoryItemResult.ItemWareHouseCombine item : combines) {
                    if (item != null && TextUtils.equals(item.getWareHouseName(), showWarehouseInfo.getWareHouseName()))
                        showWarehouseInfo = item;
                }
            }
            addWareHouseDetailInfo(showWarehouseInfo, false);
        }
        else
        {
            // The initial product-mode load adds the total row (type 6), separators and the toggle
            // row (type 5) ahead of the warehouse blocks, then notifyDataSetChanged redraws
            // everything.
            showWareHouseDetailInfo(true);
        }



        // 刷新
        mInventoryDetailListAdapter.notifyDataSetChanged();
    }

    @Override
    public void goWareouseDetailInfo(String warehouseInfoJson) {


        //启动activity

        Intent intent = new Intent(this, InventoryDetailActivity.class);
        // Relaunches this activity in warehouse mode; it reads mInventoryItemResultInfo, so it
        // assumes product data has already loaded. The master unit name passed here becomes
        // masterUnit in the new instance.
        intent.putExtra("show_warehouse_detail_info",  true);
        intent.putExtra("warehouse_info", warehouseInfoJson);
        intent.putExtra("inventory_product_name", mInventoryItemResultInfo.getProductName());
        intent.putExtra("id111", mInventoryItemResultInfo.getProductId());
        intent.putExtra("subcontent11", mInventoryItemResultInfo.getMasterUnit().getUnitName());


        startActivity(intent);


    }

    /**
     *
     * @param showGoodsDetailInfo 展示商品详情
     */
    @Override
    public void switchDisplayMode(boolean showGoodsDetailInfo, boolean expandStatus, boolean bSortDescPrice) {
        // The first three rows are kept as a fixed header, and everything below is rebuilt for the
        // chosen mode. Example: with 10 rows, 7 are removed and announced as a range starting at
        // 3, then new rows are appended and announced from index 3. Lists shorter than three rows
        // are left untouched.
        int size = mDataList.size();
        if(size >= 3) {
            // 把第4个和后面的的item删除
            for (int i = 0 + 3; i < size; i++) {

                // Always removing index 3 works because each removal shifts the next row down into
                // that slot.
                mDataList.remove(3);
            }
            // 刷新
            mInventoryDetailListAdapter.notifyItemRangeRemoved(3,  size -  3);

            // 展示商品详情
            if (showGoodsDetailInfo) {
                showGoodsDetailInfo();
            } else {
                showWareHouseDetailInfo(false);
            }
            // 刷新
            mInventoryDetailListAdapter.notifyItemRangeInserted(3, mDataList.size()  - 3);

        }

    }

    /**
     * 展示商品详情
     */
    private void showGoodsDetailInfo() {
        // With no loaded result no rows are added, so the inserted range reported by
        // switchDisplayMode is empty.
        if (mInventoryItemResultInfo == null) {
            LogUtil.e("商品详情 没数据啊。。。。。");
            return;
        }

        // Every money field is prefixed with the cached currency tag.
        String moneyTag = CommonCache.getMoneyTag();
        // 遍历规格
        ArrayList<InventoryItemResult.ItemSkuCombine> skuCombines = (ArrayList) mInventoryItemResultInfo.getSkuCombines();
        for (InventoryItemResult.ItemSkuCombine item : skuCombines) {
            if (item == null)
                continue;
            // 规格名字
            String name = item.getSkuName();
            // 规格的库存量
            double totalQuantity = item.getQuantity();
            // 标准价格
            double stanPrice = item.getStandardPrice() == null ? -1 : Double.parseDouble(item.getStandardPrice());
            // 库存价格
            double stockPrice = item.getStockPrice() == null ? -1 : Double.parseDouble(item.getStockPrice());
            // 库存金额范围
            String priceRangeRangeContent = item.getStockPriceRange();
            // 规格总金额
            double grossProfit = item.stockTotalPrice;
            // One type-2 row per SKU. A null standard or stock price becomes -1 before formatting,
            // and a price string such as "12.5" is parsed to 12.5. The quantity is concatenated
            // with the master unit name, so 30.0 with unit "kg" shows as "30.0kg".
            mDataList.add(new InventoryDetailListAdapter.ItemBean(name,
                    totalQuantity + mInventoryItemResultInfo.getMasterUnit().getUnitName(),
                    moneyTag + DecimalFormatUtil.formatFloatNumber(grossProfit),
                    moneyTag + priceRangeRangeContent,
                    moneyTag + DecimalFormatUtil.formatFloatNumber(stanPrice),
                    moneyTag + DecimalFormatUtil.formatFloatNumber(stockPrice),
                    2,
                    item.getAssistantUnitsQuantity(totalQuantity),
                    item));
        }
    }

    /**
     * 展示仓库库存详情
     */
    private void showWareHouseDetailInfo(Boolean bTotalQuantity) {
        if (mInventoryItemResultInfo == null) {
            LogUtil.e("商品详情 没数据啊。。。。。");
            return;
        }


        // Only the initial load passes true; switchDisplayMode passes false because the header
        // rows it needs are already in place.
        if (bTotalQuantity)
        {

            mDataList.add(new InventoryDetailListAdapter.ItemBean(getString(R.string.ws_inventory_total)
                +mInventoryItemResultInfo.getTotalQuantity() + mInventoryItemResultInfo.getMasterUnit().getUnitName(),
                "库存流水",
                6, null));
            mDataList.add(new InventoryDetailListAdapter.ItemBean(0));

            mDataList.add(new InventoryDetailListAdapter.ItemBean(false, false,false, 5,  null ));
            mDataList.add(new InventoryDetailListAdapter.ItemBean(1));
        }

        // 多个仓库列表
        ArrayList<InventoryItemResult.ItemWareHouseCombine> wareHouseCombines = (ArrayList) mInventoryItemResultInfo.getItemWareHouseCombines();
        // In product mode each warehouse gets a title row (type 4) carrying its entry, which the
        // detail link uses.
        for (InventoryItemResult.ItemWareHouseCombine item : wareHouseCombines) {
            addWareHouseDetailInfo(item, true);
        }

    }

    /**
     * Appends one warehouse block: an optional title row, a separator, then rows per SKU whose
     * layout depends on the activity mode rather than on the caller.
     */
    private void addWareHouseDetailInfo(InventoryItemResult.ItemWareHouseCombine item, boolean bNeedTitle)
    {
        // 仓库的名字
        if (bNeedTitle)
        mDataList.add(new InventoryDetailListAdapter.ItemBean(item.getWareHouseName(),
                getString(R.string.ws_check_detail),
                4, item));

        mDataList.add(new InventoryDetailListAdapter.ItemBean(0));



        // 每个规格信息
        ArrayList<InventoryItemResult.ItemWareHouseSkuItem> skuItems = (ArrayList) item.getSkuItems();
        // A warehouse without SKUs contributes only its title and separator.
        if (skuItems == null || skuItems.size() == 0)
            return;

        String moneyTag = CommonCache.getMoneyTag();
        for (final InventoryItemResult.ItemWareHouseSkuItem skuItem : skuItems) {

            // Product mode adds one summary row (type 3) per SKU using the loaded unit name.
            // Warehouse mode adds a SKU row (type 8) followed by a batch row (type 7) for each
            // batch, all using masterUnit.
            if ( !bShowWarehouseDetailInfo)
            mDataList.add(new InventoryDetailListAdapter.ItemBean(skuItem.getSkuName(),
                    skuItem.getQuantity() + "" + mInventoryItemResultInfo.getMasterUnit().getUnitName(),
                    3,
                    skuItem.getAssistantUnitsQuantity(skuItem.getQuantity()), null));
            else
            {
                double quantity = skuItem.getQuantity();
                skuItem.getStandPrice();
                skuItem.getStockPrice();
                mDataList.add(new InventoryDetailListAdapter.ItemBean(skuItem.getSkuName(), quantity+ masterUnit, 8, skuItem));
                // 每个批次信息
                for (BatchListItem batchListItem:skuItem.getBatchListItems())
                {
                    String deadlineInfo = "";
                    // The date range is only built when a production date is present; otherwise
                    // the batch row shows an empty range.
                    if ((batchListItem.productDate != null) && !batchListItem.productDate.equals(""))
                    {
                        deadlineInfo = TimeUtil.timeStamp2Date02(batchListItem.productDate)+"~"+TimeUtil.timeStamp2Date02(batchListItem.dueDate);
                    }
                    mDataList.add(new InventoryDetailListAdapter.ItemBean(7, DecimalFormatUtil.formatFloatNumber(batchListItem.stockPrice),
                            batchListItem.batchName,
                            deadlineInfo,
                            DecimalFormatUtil.formatFloatNumber(batchListItem.quantity)+ masterUnit,
                            skuItem.getAssistantUnitsQuantity(batchListItem.quantity)));

                }
            }
        }
    }

    @Override
    public InventoryIdInfo getProductIdInfo() {
        // Wraps the intent's product id for the presenter's request.
        InventoryIdInfo inventoryIdInfo = new InventoryIdInfo();
        inventoryIdInfo.setProduct_id(InventoryId);
        return inventoryIdInfo;
    }


    @Override
    public Context getCurContext() {
        return this;
    }

    public void onEventMainThread(MainEvent event) {

        // Message 105 triggers a full reload; the result replaces all rows through
        // updateInventoryDetailInfo, which clears mDataList first.
        if (event != null && event instanceof MainEvent && event.getMessage() == 105) {

            // 更新盘点信息
            mInventoryDetailPresenter.updateInventoryDetailInfo();

            return;

        }
    }

}
