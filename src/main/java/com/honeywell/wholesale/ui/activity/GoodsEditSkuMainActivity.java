/*
 * Shows a list of SKU combinations that arrives as JSON in the "content11" extra, lets the user
 * open one SKU for detailed editing, or apply one price, one set of attribute values or one
 * initial inventory to every SKU at once. mSkuCombineItemList is the shared state: initIntentValue
 * parses it and fills in missing warehouse lists, and initView builds the adapter rows from it.
 * The bulk-edit dialogs change its items in place and then redraw the adapter, and results from
 * the detail screen are copied into its entries. On any exit the whole list is serialized back to
 * the caller.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.entity_profile.SkuCombineItem;
import com.honeywell.wholesale.entity.entity_profile.Unit;
import com.honeywell.wholesale.entity.entity_profile.WareHouse;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.model.AttrKeyValueInfo;
import com.honeywell.wholesale.ui.adapter.SkuListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.widgets.dialog.BottomEditAttributeDialog;
import com.honeywell.wholesale.ui.widgets.dialog.BottomEditInventoryDialog;
import com.honeywell.wholesale.ui.widgets.dialog.BottomEditSKUPriceDialog;
import com.honeywell.wholesale.ui.widgets.dialog.BottomMenuDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods Edit Sku List
 */

public class GoodsEditSkuMainActivity extends WholesaleTitleBarActivity {
    RecyclerView mRecyclerViewSKUList;
    LinearLayoutManager mLayoutManager;
    SkuListAdapter mSkuListAdapter;
    /**
     * Holds the SKUs being edited. Its item order is the index space used by the detail screen
     * result ("id111") and by the positional bulk edits.
     */
    List<SkuCombineItem> mSkuCombineItemList;
    /**
     * The bottom dialogs are built on first show, reused after that, and dropped in onDestroy.
     */
    BottomMenuDialog mBottomMenuDialog;
    BottomEditSKUPriceDialog mBottomEditSKUPriceDialog;
    BottomEditAttributeDialog mBottomEditAttributeDialog;
    BottomEditInventoryDialog mBottomEditInventoryDialog;
    /**
     * Read from the "type" extra. When true, isShowStockPrice may hide the stock price, and the
     * flag is passed on to the detail screen unchanged.
     */
    boolean isEdit = false;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mSkuCombineItemList = JsonUtil.fromJsonList(getStringExtra("content11"), SkuCombineItem[].class);
        isEdit = getIntent().getBooleanExtra("type",false);
        transferToSkuBean();
    }

    /**
     * Gives each SKU with a null or empty warehouse list the cached warehouse list.
     * initBottomEditInventoryDialog builds its rows from the same getWareHouses(false) call, so
     * the filled SKUs line up in size with the dialog rows, and unifiedSettingInitialInventory
     * needs that match.
     */
    private void transferToSkuBean() {
        if (null != mSkuCombineItemList && mSkuCombineItemList.size() > 0) {
            int size = mSkuCombineItemList.size();
            for (int i = 0; i < size; i++) {
                if (null == mSkuCombineItemList.get(i).getWarehouseList() || mSkuCombineItemList.get(i).getWarehouseList().isEmpty()) {
                    mSkuCombineItemList.get(i).setWarehouseList(CommonCache.getInstance(this).getWareHouses(false));
                }
            }
        }
    }

    @Override
    protected void initTitle(TextView tvTitle) {
        tvTitle.setText(R.string.ws_title_select_edit_sku);
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerViewSKUList = (RecyclerView) findView(R.id.rv_sku_list);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewSKUList.setLayoutManager(mLayoutManager);

        List<SkuListAdapter.ItemBean> list = new ArrayList<SkuListAdapter.ItemBean>();
        // Reads the list that initIntentValue parsed, so this depends on initIntentValue having
        // run first.
        int size = mSkuCombineItemList.size();

        for (int i = 0; i < size; i++) {
            // Adds one row per SKU in list order.
            list.add(new SkuListAdapter.ItemBean(mSkuCombineItemList.get(i)));
        }

        mSkuListAdapter = new SkuListAdapter(getApplicationContext(), list);
        mRecyclerViewSKUList.setAdapter(mSkuListAdapter);

        mSkuListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                // type 2 is a content item
                if (type == 2) {
                    Intent intent = new Intent(GoodsEditSkuMainActivity.this, GoodsEditSkuDetailActivity.class);
                    // The position is sent as "id111", and onActivityResult uses the returned
                    // value directly as an index into mSkuCombineItemList.
                    intent.putExtra("content11", JsonUtil.toJson(mSkuListAdapter.getSkuBean(position)));
                    intent.putExtra("id111", position);
                    intent.putExtra("type",isEdit);
                    // onActivityResult does not check the request code. It relies only on the
                    // "result" extra that comes back.
                    startActivityForResult(intent, 1);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, int type) {
            }
        });

        // The settings button opens the bulk-edit menu, which leads to the unified price and
        // attribute dialogs.
        findView(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomMenuDialog();
            }
        });
    }

    /*
     * BottomMenuDialog
     */
    public void showBottomMenuDialog() {
        // Builds the menu on first use. Later calls reuse it, so its entries are fixed when it is
        // first shown.
        if (null == mBottomMenuDialog) {
            initBottomMenuDialog();
        }
        mBottomMenuDialog.show();
    }

    private void initBottomMenuDialog() {
        // Menu positions matter. Position 0 is always the price entry, and position 1 exists only
        // when the cache has attribute keys. itemClick maps those same positions to the two
        // dialogs.
        List<BottomMenuDialog.ItemBean> list = new ArrayList<BottomMenuDialog.ItemBean>();

        list.add(new BottomMenuDialog.ItemBean(getString(R.string.ws_unified_setting_price), null));

        List<AttrKeyValueInfo> attrKeyValueInfos = CommonCache.getInstance(getApplicationContext()).getAttrKeyValueInfos();

        if (null != attrKeyValueInfos && attrKeyValueInfos.size() > 0) {
            list.add(new BottomMenuDialog.ItemBean(getString(R.string.ws_unified_setting_goods_attribute), null));
        }

        mBottomMenuDialog = new BottomMenuDialog(this, list, new BottomMenuDialog.OnItemClickListener() {
            @Override
            public void itemClick(View view, int position) {
                // Closes the menu before opening the chosen dialog, so the two are not shown
                // stacked.
                dismissBottomMenuDialog();
                if (position == 0) {
                    showBottomEditSKUPriceDialog();
                } else if (position == 1) {
                    showBottomEditAttributeDialog();
                }
            }
        });
        mBottomMenuDialog.setCanceledOnTouchOutside(true);
        mBottomMenuDialog.setCancelable(true);
    }

    public void dismissBottomMenuDialog() {
        if (null != mBottomMenuDialog && mBottomMenuDialog.isShowing()) {
            mBottomMenuDialog.dismiss();
        }
    }

    /**
     * Drops the reference after dismissing it, so the next show builds a new dialog.
     */
    public void destroyBottomMenuDialog() {
        dismissBottomMenuDialog();
        mBottomMenuDialog = null;
    }

    /*
     * BottomEditSKUPriceDialog
     */
    public void showBottomEditSKUPriceDialog() {
        if (null == mBottomEditSKUPriceDialog) {
            initBottomEditSKUPriceDialog();
        }
        mBottomEditSKUPriceDialog.show();
    }

    private void initBottomEditSKUPriceDialog() {
        // These defaults stay in place when the list is empty or its first item is null.
        String masterUnit = "";
        List<Unit> assistantUnitList = new ArrayList<>();
        // The units come from the first SKU only. unifiedSettingSkuPrice then writes the dialog's
        // assistant prices into every SKU by index against that layout.
        if (null != mSkuCombineItemList && mSkuCombineItemList.size() > 0 && null != mSkuCombineItemList.get(0)) {
            if (mSkuCombineItemList.get(0).hasAssistantUnit()) {
                masterUnit = mSkuCombineItemList.get(0).getMasterUnit();
                assistantUnitList = mSkuCombineItemList.get(0).getAssistantUnitList();
            } else {
                masterUnit = mSkuCombineItemList.get(0).getMasterUnit();
                assistantUnitList = mSkuCombineItemList.get(0).getAssistantUnitList();
            }
        }
        // isShowStockPrice decides whether the dialog offers a stock price field, which matches
        // the check in unifiedSettingSkuPrice.
        mBottomEditSKUPriceDialog = new BottomEditSKUPriceDialog(this, isShowStockPrice(), getString(R.string.ws_unified_setting_sku_price),
                masterUnit, assistantUnitList, new BottomEditSKUPriceDialog.OnConfirmListener() {
            @Override
            public void getResult(BottomEditSKUPriceDialog.DataBean dataBean) {
                // The items are changed in place first, then the whole list is redrawn, because
                // every row may have changed.
                unifiedSettingSkuPrice(dataBean);
                mSkuListAdapter.notifyDataSetChanged();
            }
        });
        mBottomEditSKUPriceDialog.setCanceledOnTouchOutside(true);
        mBottomEditSKUPriceDialog.setCancelable(true);
    }

    public void dismissBottomEditSKUPriceDialog() {
        if (null != mBottomEditSKUPriceDialog && mBottomEditSKUPriceDialog.isShowing()) {
            mBottomEditSKUPriceDialog.dismiss();
        }
    }

    public void destroyBottomEditSKUPriceDialog() {
        dismissBottomEditSKUPriceDialog();
        mBottomEditSKUPriceDialog = null;
    }

    /*
     * BottomEditAttributeDialog
     */
    public void showBottomEditAttributeDialog() {
        if (null == mBottomEditAttributeDialog) {
            initBottomEditAttributeDialog();
        }
        mBottomEditAttributeDialog.show();
    }

    /**
     * Builds one row per cached attribute key, in cache order. unifiedSettingAttribute copies
     * values by index, so this order must match the order of each SKU's own attribute list.
     */
    private void initBottomEditAttributeDialog() {
        List<BottomEditAttributeDialog.ItemBean> list = new ArrayList<BottomEditAttributeDialog.ItemBean>();

        List<AttrKeyValueInfo> attrKeyValueInfos = CommonCache.getInstance(getApplicationContext()).getAttrKeyValueInfos();

        if (null != attrKeyValueInfos && attrKeyValueInfos.size() > 0) {
            int size = attrKeyValueInfos.size();
            for (int i = 0; i < size; i++) {
                list.add(new BottomEditAttributeDialog.ItemBean(attrKeyValueInfos.get(i).attrKeyId, attrKeyValueInfos.get(i).attrKeyName));
            }
        }

        mBottomEditAttributeDialog = new BottomEditAttributeDialog(this, getString(R.string.ws_unified_setting_goods_attribute),
                list, new BottomEditAttributeDialog.OnConfirmListener() {
            @Override
            public void getResult(List<BottomEditAttributeDialog.ItemBean> list) {
                unifiedSettingAttribute(list);
                mSkuListAdapter.notifyDataSetChanged();
            }
        });
        mBottomEditAttributeDialog.setCanceledOnTouchOutside(true);
        mBottomEditAttributeDialog.setCancelable(true);
    }

    public void dismissBottomEditAttributeDialog() {
        if (null != mBottomEditAttributeDialog && mBottomEditAttributeDialog.isShowing()) {
            mBottomEditAttributeDialog.dismiss();
        }
    }

    public void destroyBottomEditAttributeDialog() {
        dismissBottomEditAttributeDialog();
        mBottomEditAttributeDialog = null;
    }

    /*
     * BottomEditInventoryDialog
     */
    public void showBottomEditInventoryDialog() {
        if (null == mBottomEditInventoryDialog) {
            initBottomEditInventoryDialog();
        }
        mBottomEditInventoryDialog.show();
    }

    private void initBottomEditInventoryDialog() {
        List<BottomEditInventoryDialog.ItemBean> list = new ArrayList<BottomEditInventoryDialog.ItemBean>();

        // This is the same cache call that transferToSkuBean uses to fill empty warehouse lists,
        // so the row count matches those SKUs.
        List<WareHouse> wareHouseList = CommonCache.getInstance(this).getWareHouses(false);

        if (null != wareHouseList && wareHouseList.size() > 0) {
            int size = wareHouseList.size();
            for (int i = 0; i < size; i++) {
                list.add(new BottomEditInventoryDialog.ItemBean(wareHouseList.get(i).wareHouseId, wareHouseList.get(i).wareHouseName));
            }
        }

        mBottomEditInventoryDialog = new BottomEditInventoryDialog(false, this, getString(R.string.ws_unified_setting_initial_inventory), list, new BottomEditInventoryDialog.OnConfirmListener() {
            @Override
            public void getResult(List<BottomEditInventoryDialog.ItemBean> list) {
                // Writes the per-warehouse quantities into every matching SKU, then refreshes all
                // rows.
                unifiedSettingInitialInventory(list);
                mSkuListAdapter.notifyDataSetChanged();
            }
        });
        mBottomEditInventoryDialog.setCanceledOnTouchOutside(true);
        mBottomEditInventoryDialog.setCancelable(true);
    }

    public void dismissBottomEditInventoryDialog() {
        if (null != mBottomEditInventoryDialog && mBottomEditInventoryDialog.isShowing()) {
            mBottomEditInventoryDialog.dismiss();
        }
    }

    public void destroyBottomEditInventoryDialog() {
        dismissBottomEditInventoryDialog();
        mBottomEditInventoryDialog = null;
    }

    /**
     * Unified Setting Sku Price
     *
     * @param dataBean
     */
    public void unifiedSettingSkuPrice(BottomEditSKUPriceDialog.DataBean dataBean) {
        // The permission is read once for the whole loop. For example, if isEdit is true and the
        // user lacks the view permission, each SKU keeps its stock price, but its sale price and
        // assistant unit prices are still overwritten.
        boolean ifShowStockPrice = isShowStockPrice();
        if (dataBean != null && mSkuCombineItemList != null && mSkuCombineItemList.size() > 0) {
            int size = mSkuCombineItemList.size();
            for (int i = 0; i < size; i++) {
                SkuCombineItem currentItem = mSkuCombineItemList.get(i);
                if (ifShowStockPrice) {
                    currentItem.setStockPrice(dataBean.getStockPrice());
                }
                // The sale price is always written, whatever the permission.
                currentItem.setSalePrice(dataBean.getSalePrice());
                if (currentItem.hasAssistantUnit()) {
                    int size_a = currentItem.getAssistantUnitList().size();
                    for (int j = 0; j < size_a; j++) {
                        // The assistant price for unit j is taken from index j of the dialog's
                        // array. The array must have at least as many entries as this SKU has
                        // assistant units.
                        currentItem.getAssistantUnitList().get(j).setUnitPrice(dataBean.getAssistantSalePriceList()[j]);
                    }
                }
            }
        }
    }

    /**
     * UnifiedSettingInitialInventory
     */
    public void unifiedSettingInitialInventory(List<BottomEditInventoryDialog.ItemBean> list) {
        // Quantities are matched to warehouses by position. A SKU is updated only when its
        // warehouse list is non-null and the same size as the dialog list, and all other SKUs are
        // left unchanged.
        if (null != mSkuCombineItemList && mSkuCombineItemList.size() > 0) {
            int size = mSkuCombineItemList.size();
            double totalStockQuantiy = 0.00;
            for (int i = 0; i < size; i++) {
                if (null != mSkuCombineItemList.get(i).getWarehouseList() && null != list && mSkuCombineItemList.get(i).getWarehouseList().size() == list.size()) {
                    // The total is reset for each SKU so it does not build up across items. For
                    // example, dialog quantities 3 and 5 give each matching SKU warehouse stocks
                    // of 3 and 5 and a total of 8.0.
                    totalStockQuantiy = 0.00;
                    for (int j = 0; j < list.size(); j++) {
                        mSkuCombineItemList.get(i).getWarehouseList().get(j).setStockQuantity(list.get(j).getActualQuantity());
                        totalStockQuantiy += list.get(j).getActualQuantity();
                    }
                    // The total is the sum of the quantities just set, which keeps it consistent
                    // with the warehouse entries.
                    mSkuCombineItemList.get(i).setTotalStockQuantity(totalStockQuantiy);
                }
            }
        }
    }

    /**
     * UnifiedSettingAttribute
     */
    public void unifiedSettingAttribute(List<BottomEditAttributeDialog.ItemBean> list) {
        // Values are matched to attributes by position. SKUs whose attribute list is null or a
        // different size from the dialog list are skipped, and only the value name is overwritten.
        if (null != mSkuCombineItemList && mSkuCombineItemList.size() > 0) {
            int size = mSkuCombineItemList.size();
            for (int i = 0; i < size; i++) {
                if (null != mSkuCombineItemList.get(i).getAttrKeyValueInfos() && null != list && mSkuCombineItemList.get(i).getAttrKeyValueInfos().size() == list.size()) {
                    for (int j = 0; j < list.size(); j++) {
                        mSkuCombineItemList.get(i).getAttrKeyValueInfos().get(j).setAttrValueName(list.get(j).getAttrValueName());
                    }
                }
            }
        }
    }

    /**
     * 判断是否显示进价
     * isEdit  true 编辑进入  false 为新建货品进入
     * 当编辑商品时，员工没有查看进价权限则隐藏进价
     */
    public boolean isShowStockPrice() {
        if (isEdit && !PermissionControlUtil.isViewStockPricePermissionOwned(getApplicationContext())) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_edit_sku_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All of the dialog references this releases are dismissed if they are showing, then set
        // to null.
        destroyBottomMenuDialog();
        destroyBottomEditSKUPriceDialog();
        destroyBottomEditInventoryDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts a result only when it carries "result" equal to "success", ignoring case. A
        // cancelled detail screen with no data is ignored.
        if (null != data && "success".equalsIgnoreCase(data.getStringExtra("result"))) {
            int id = data.getIntExtra("id111", -1);
            // The index check keeps a missing or out-of-range "id111" from reaching get(id).
            if (id >= 0 && id < mSkuCombineItemList.size()) {
                SkuCombineItem skuCombineItem = JsonUtil.fromJson(data.getStringExtra("content11"), SkuCombineItem.class);
                if (null != skuCombineItem) {
                    // Copies the returned values into the existing object instead of replacing the
                    // list entry, so anything holding that item still holds the current one.
                    mSkuCombineItemList.get(id).copy(skuCombineItem);
                }
            }
            // Redraws just the edited row.
            mSkuListAdapter.notifyItemChanged(id);
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before the default back handling closes the activity.
        setResult();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Setting the result here as well means every way of closing returns the current list, not
        // only the back key.
        setResult();
        super.finish();
    }

    /**
     * Always reports RESULT_OK with "result" set to "success" and the full list as JSON under
     * "content11", even when nothing was edited. These keys mirror the ones this screen reads from
     * the detail screen.
     */
    private void setResult(){
        Intent intent = new Intent();
        intent.putExtra("result", "success");
        intent.putExtra("content11", JsonUtil.toJson(mSkuCombineItemList));
        setResult(RESULT_OK, intent);
    }
}
