/*
 * Stocktaking order screen built on the shared order-entry activity: it adds a warehouse selector,
 * fixes the order type at 14 and sets no customer. Changing the warehouse empties the selected
 * goods list and refreshes the totals. Before submitting, checkGoodsList rejects an empty list,
 * then updateOrderBean copies the goods, user info and first selected warehouse into mOrderBean.
 * saveDraft sends that bean through StockTakingMainPresenter, whose success callback shows a
 * toast, posts a MainEvent with code 100 and closes the screen. When an existing order is loaded,
 * updateCustomView moves the selector to the first item's default warehouse.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.StockTakingMainContract;
import com.honeywell.wholesale.entity.StockTakingResult;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.model.DocumentsDealingModel02;
import com.honeywell.wholesale.presenter.StockTakingMainPresenter;
import com.honeywell.wholesale.ui.adapter.OrderMainListAdapter2;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.adapter.StocktakingMainListAdapter;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.SelectItem;

import de.greenrobot.event.EventBus;

import java.util.List;

/** 盘点 **/
public class StocktakingMainActivity extends OrderMainActivity2 implements StockTakingMainContract.IStockTakingMainView {
    SelectItem mSelectItemWarehouse;
    StockTakingMainPresenter presenter;

    @Override
    int getCustomLayout() {
        return R.layout.activity_order_main_loss_stock_taking;
    }

    @Override
    void initCustomView() {
        mSelectItemWarehouse = (SelectItem) findView(R.id.si_warehouse);
        // Request code 1005 must match the check in onActivityResult so the selector receives its
        // picker result; the selection is seeded with the cached default warehouse id and name.
        mSelectItemWarehouse.init(1005, 2, 109, new long[]{CommonCache.getInstance(getApplicationContext()).getDefaultWareHouseID()},
                new String[]{CommonCache.getInstance(getApplicationContext()).getDefaultWarehouseName()}, null);
        mSelectItemWarehouse.setLabelWidth();
        mSelectItemWarehouse.setConfirmDialogTip(R.string.ws_allocation_switch_warehouse_tip);
        mSelectItemWarehouse.setOnValueChangedListener(new SelectItem.OnValueChangedListener() {
            @Override
            public void valueChanged(SelectItem.ItemBean[] itemBeen) {
                // Goods picked for the previous warehouse are dropped, then the list view and the
                // total quantity are refreshed to match the now empty list.
                mSelectedGoodsList.clear();
                notifyDataChanged();
                updateGoodsTotalQuantity();
            }
        });
        // The presenter is created here, after the views, and saveDraft relies on it already
        // existing.
        presenter = new StockTakingMainPresenter(this);
    }

    @Override
    public void updateSearchList(List<SearchkeyAdatper.ItemBean> dbSkuModelList) {

    }

    @Override
    public void updateDraft(OrderBean bean) {

    }

    @Override
    protected String getUMengEventId() {
        return "app_inventory";
    }

    @Override
    int getOrderType() {
        return 14;
    }

    @Override
    long getWarehouseId() {
        // Returns the first selected id, or -1 when the selector is not built yet or holds no
        // selection; e.g. a selection of {7, 9} gives 7.
        if (mSelectItemWarehouse != null && mSelectItemWarehouse.getSelectedValueIds() != null
                && mSelectItemWarehouse.getSelectedValueIds().length > 0) {
            return mSelectItemWarehouse.getSelectedValueIds()[0];
        }
        return -1;
    }

    @Override
    long getCustomerId() {
        // Always -1: this screen has no customer field.
        return -1;
    }

    @Override
    void saveDraft() {
        // Builds the request from mOrderBean as it currently stands, so the warehouse and goods in
        // the draft are those last written by updateOrderBean.
        presenter.createOrderDraft(DocumentsDealingModel02.getStockTakingInfo(getCurContext(), mOrderBean));
    }

    /**
     * Copies the selected goods, the user's basic info and the first selected warehouse id and
     * name into mOrderBean; it indexes element 0 directly, so the warehouse selector must hold a
     * selection when this runs.
     */
    @Override
    boolean updateOrderBean() {
        // 商品数据
        mOrderBean.setValues(mSelectedGoodsList, PreferenceUtil.getUserBasicInfo(this),
                new long[]{mSelectItemWarehouse.getSelectedValueIds()[0]},
                new String[]{mSelectItemWarehouse.getSelectedValueName()[0]}, null, null);
        return true;
    }

    @Override
    OrderMainListAdapter2 getListAdapter() {
        return new StocktakingMainListAdapter(getApplicationContext(), mSelectedGoodsList);
    }

    @Override
    protected boolean showSaveDraftButton() {
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the warehouse picker's request code is forwarded to the selector; other results are
        // handled by the base class through super.
        if (requestCode == 1005) {
            mSelectItemWarehouse.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void setCustomIntent(Intent data) {
        long warehouseId = -1;
        long[] selectedWarehouseIds = mSelectItemWarehouse.getSelectedValueIds();
        // The id is sent only when exactly one warehouse is selected; no selection or several
        // selections send -1 under out_warehouse_id.
        if (selectedWarehouseIds != null && selectedWarehouseIds.length == 1) {
            warehouseId = selectedWarehouseIds[0];
        }
        data.putExtra("out_warehouse_id", warehouseId);

    }

    @Override
    public void saveOrderDraftSuccess(StockTakingResult data) {
        ToastUtil.showShort(getCurContext(), R.string.ws_save_draft_success);
        // Event code 100 is posted on the default EventBus before the screen finishes, so
        // subscribers elsewhere learn that a draft was saved.
        EventBus.getDefault().post(new MainEvent(100));
        finish();
    }

    @Override
    protected boolean checkGoodsList() {
        // 检查数据
        if (mSelectedGoodsList == null || mSelectedGoodsList.size() == 0) {
            showToastShort(R.string.ws_no_select_goods);
            return false;
        }
        // A non-empty list goes on to updateOrderBean, which fills mOrderBean and returns true.
        return updateOrderBean();
    }

    @Override
    protected void updateCustomView() {
        super.updateCustomView();
        // 根据商品列表设置出库仓库
        List<GoodsSelectorItemBean> list = mOrderBean.getGoodsSelectorItemBeanList();
        // Only the first goods item's default warehouse is used; with no items or a null default
        // warehouse the selector keeps its current value. Ids, names and the shown value are set
        // together so getWarehouseId and the label agree.
        if (list != null && list.size() > 0) {
            WarehouseBean warehouseBean = list.get(0).getDefaultWarehouseBean();
            if (warehouseBean != null) {
                long[] selectedId = new long[]{warehouseBean.getId()};
                String[] selectedName = new String[]{warehouseBean.getName()};
                mSelectItemWarehouse.setSelectedValueIds(selectedId);
                mSelectItemWarehouse.setSelectedValueName(selectedName);
                mSelectItemWarehouse.setValue(warehouseBean.getName());
            }
        }
    }

    @Override
    public Context getCurContext() {
        return StocktakingMainActivity.this;
    }

}
