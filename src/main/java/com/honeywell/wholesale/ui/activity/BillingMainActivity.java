/*
 * Runs the sales billing screen on top of the shared order screen. It adds a customer picker and a
 * discard-oddment switch, checks the selected goods before the order is built, and sets each
 * unit's history sale price from the customer's last sale prices. Picking a customer, returning
 * from goods selection or loading a draft all call getLastPrice. For the individual customer (id
 * 0), getLastPrice resets every history price to -1; otherwise it asks the presenter,
 * getLastPriceInfo builds the request ids and afterGetLastPriceSuccess applies the reply. The
 * switch listener, updateGoodsTotalQuantity and updateOrderBean all read the same mOrderBean, so
 * the shown total follows the switch state.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.BillingMainContract;
import com.honeywell.wholesale.entity.BillingMainInfo;
import com.honeywell.wholesale.entity.LastSalePriceInfo;
import com.honeywell.wholesale.entity.LastSalePriceResult;
import com.honeywell.wholesale.entity_bean.BillingDetailBean;
import com.honeywell.wholesale.entity_bean.BillingDetailIdBean;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.BillingMainPresenter;
import com.honeywell.wholesale.ui.adapter.BillingMainListAdapter;
import com.honeywell.wholesale.ui.adapter.OrderMainListAdapter;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.ContactsSelectItem;
import com.honeywell.wholesale.ui.widgets.SwitchItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 开单主页
 */
public class BillingMainActivity extends OrderMainActivity implements BillingMainContract.IBillingMainView {

    /**
     * Customer picker; only index 0 of its selected ids and names is read, and id 0 stands for the
     * individual customer.
     */
    ContactsSelectItem mSelectItemContact;

    /**
     * Its checked state is copied into mOrderBean and decides whether the discard-oddment price or
     * the full total is shown and charged.
     */
    SwitchItem mDiscardOddment;

    /**
     * Created in initCustomView; saveDraft and getLastPrice use it, so it must exist before either
     * runs.
     */
    BillingMainPresenter mBillingMainPresenter;

    @Override
    protected void initCustomView() {
        mSelectItemContact = (ContactsSelectItem) findView(R.id.si_contact);
        // Falls back to the individual label with id 0 unless an inherited contact has a positive
        // id and a non-empty name, e.g. id 12 named "A" is preselected instead.
        String defaultContactName = getString(R.string.ws_individual);
        long defaultContactId = 0;
        if (mContactId > 0 && !TextUtils.isEmpty(mContactName)) {
            defaultContactName = mContactName;
            defaultContactId = mContactId;
        }
        // One-element id and name arrays, matching the index-0 reads elsewhere.
        mSelectItemContact.init(REQUEST_CODE_SELECT_CUSTOMER, 2, 106, new long[]{defaultContactId}, new String[]{
                defaultContactName}, null);
        mSelectItemContact.setLabelWidth();

        mDiscardOddment = (SwitchItem) findView(R.id.si_discard_oddment);
        mDiscardOddment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored actual price and shown text follow the same choice: if getTotalPrice is
                // 100.5 and getDiscardOddmentPrice is 100, checking stores and shows 100 and
                // unchecking restores 100.5.
                mOrderBean.setDiscardOddment(isChecked);
                mOrderBean.setActualPrice(isChecked == true ? mOrderBean.getDiscardOddmentPrice() : mOrderBean.getTotalPrice());
                mTotalPrice.setText(DecimalFormatUtil.formatFloatNumber(isChecked == true ? mOrderBean.getDiscardOddmentPrice() : mOrderBean.getTotalPrice()));
            }
        });

        mBillingMainPresenter = new BillingMainPresenter(this);
        mBillingMainPresenter.updateBillingMainInfo();


        mOrderMainListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                // A click on the row already in listPosition returns early, so the same row does
                // not open the editor twice in a row.
                if (listPosition == position) {
                    return;
                } else {
                    listPosition = position;
                }
                // Only type 2 rows open the price and quantity editor; other types just update
                // listPosition.
                if (type == 2) {
                    toEditSkuPriceQuantityActivity(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, int type) {
            }
        });
    }

    @Override
    void saveDraft() {
        // The presenter does the saving; success comes back through afterSaveAsDraft.
        mBillingMainPresenter.saveOrderAsDraft();
    }

    @Override
    boolean updateOrderBean() {
        // Checks run in order: goods list, zero discard-oddment price, then each goods item and
        // SKU; the first failure shows a toast and returns false before mOrderBean is filled.
        if (mSelectedGoodsList == null || mSelectedGoodsList.size() == 0) {
            showToastShort(R.string.ws_no_select_goods);
            return false;
        }

        // Checks the discard-oddment price whatever the switch state.
        if (mOrderBean.getDiscardOddmentPrice() == 0) {
            showToastShort(R.string.ws_total_price_not_zero);
            return false;
        }

        int size = mSelectedGoodsList.size();
        for (int i = 0; i < size; i++) {
            GoodsSelectorItemBean bean = mSelectedGoodsList.get(i);
            if (bean == null) {
                showToastShort(R.string.ws_empty_goods);
                return false;
            }
            List<SkuBean> skuItemList = bean.getSkuBeanList();
            // A goods item with a null SKU list passes these checks.
            if (skuItemList != null) {
                int mSize = skuItemList.size();
                for (int j = 0; j < mSize; j++) {
                    SkuBean skuBean = skuItemList.get(j);
                    if (skuBean == null) {
                        showToastShort(R.string.ws_empty_goods);
                        return false;
                    } else {
                        // The master quantity must be positive; a multi-unit SKU not sold in its
                        // master unit also needs a positive assistant quantity.
                        if (skuBean.getTotalSaleMasterQuantity() <= 0) {
                            showToastShort(R.string.ws_quantity_not_zero);
                            return false;
                        } else if (skuBean.isMultiUnit() && !skuBean.isMasterUnitIsActualSaleUnit() && skuBean.getTotalSaleAssistantQuantity() <= 0) {
                            showToastShort(R.string.ws_master_quantity_not_zero);
                            return false;
                        }
                        if (skuBean.getSaleMasterUnitPrice() <= 0) {
                            showToastShort(R.string.ws_price_not_zero);
                        }
                    }
                }
            }
        }

        String defaultName = getString(R.string.ws_individual);
        long[] contactIds = mSelectItemContact.getSelectedValueIds();
        // A null or empty id array gives id 0, which always pairs with the individual name;
        // otherwise the first selected name is used.
        long contactId = contactIds == null || contactIds.length == 0 ? 0 : contactIds[0];
        String contactName = contactId == 0 ? defaultName : mSelectItemContact.getSelectedValueName()[0];

        // Reached only when every check passed, so mOrderBean is filled only from valid input.
        mOrderBean.setValues(mSelectedGoodsList, PreferenceUtil.getUserBasicInfo(this), contactId,
                contactName, mDiscardOddment.isChecked());
        return true;
    }

    @Override
    public void updateSearchList(List<SearchkeyAdatper.ItemBean> list) {

    }

    @Override
    int getCustomLayout() {
        return R.layout.activity_order_main_billing;
    }

    @Override
    OrderMainListAdapter getListAdapter() {
        return new BillingMainListAdapter(this, mSelectedGoodsList);
    }

    @Override
    int getOrderType() {
        // Billing is order type 0; it is also sent to the SKU editor as "type111".
        return 0;
    }

    @Override
    public void updateBillingMainInfo(BillingMainInfo result) {

    }

    @Override
    public void updateCustomerDebtLimited(boolean isOrder) {
        // Warns only when the customer may not order; nothing happens otherwise.
        if (!isOrder) {
            showToastShort(R.string.ws_billing_customer_debt_limit_no_order);
        }
    }

    @Override
    public BillingDetailBean getBillingDetailInfo() {
        return DocumentsDealingModel.getBillingDetailInfo(getCurContext(), mOrderBean);
    }

    @Override
    public BillingDetailIdBean getDraftOrderId() {
        return null;
    }

    @Override
    protected boolean showSaveDraftButton() {
        return true;
    }

    @Override
    public void afterSaveAsDraft(BillingDetailIdBean bean)  {
        // The MainEvent is posted before finish so other screens can react while this one closes.
        showToastShort(R.string.ws_save_draft_success);
        EventBus.getDefault().post(new MainEvent(100));
        finish();
    }

    @Override
    public Context getCurContext() {
        return this;
    }

    @Override
    public LastSalePriceInfo getLastPriceInfo() {
        // Returns null with no goods; otherwise collects the id of every SKU in every non-null
        // goods item, in list order and with duplicates kept.
        if (mSelectedGoodsList == null || mSelectedGoodsList.size() <=0) {
            return null;
        }

        long[] customerId = mSelectItemContact.getSelectedValueIds();

        ArrayList<Long> inventoryIdList = new ArrayList<Long>();
        for(int i=0; i<mSelectedGoodsList.size(); i++) {
            GoodsSelectorItemBean itemBean = mSelectedGoodsList.get(i);
            if (itemBean == null) {
                continue;
            }
            ArrayList<SkuBean> skuBeanList = (ArrayList<SkuBean>)itemBean.getSkuBeanList();
            if(skuBeanList == null || skuBeanList.size() <=0) {
                continue;
            }
            for(int k=0; k<skuBeanList.size(); k++) {
                inventoryIdList.add(skuBeanList.get(k).getId());
            }
        }

        LogUtil.e("inventory list size : " + inventoryIdList.size());

        LastSalePriceInfo info = new LastSalePriceInfo();

        // First selected customer id, or 0 when the array is empty.
        info.customerId = customerId.length == 0 ? 0 : customerId[0];
        info.inventoryIdList = inventoryIdList;

        return info;
    }

    @Override
    public void afterGetLastPriceSuccess(LastSalePriceResult result) {
        // Reply shape read below: keys are inventory ids as strings; each value has "price" for
        // the master unit and optionally "assist_price", keyed by unit id, with
        // "assist_last_price".
        JSONObject priceObject = result.getPriceObject();
        LogUtil.e("ssd test : get last price");
        if(priceObject == null) {
            return;
        }

        if(priceObject == null || mSelectedGoodsList == null || mSelectedGoodsList.size() <=0) {
            return;
        }

        for(int i=0; i<mSelectedGoodsList.size(); i++) {
            GoodsSelectorItemBean itemBean = mSelectedGoodsList.get(i);
            if (itemBean == null) {
                continue;
            }
            ArrayList<SkuBean> skuBeanList = (ArrayList<SkuBean>) itemBean.getSkuBeanList();
            if (skuBeanList == null || skuBeanList.size() <= 0) {
                continue;
            }
            for (int k = 0; k < skuBeanList.size(); k++) {
                SkuBean skuBean = skuBeanList.get(k);
                // Each SKU scans all reply keys with a case-insensitive comparison of its id as
                // text and stops at the first match.
                String inventoryId =  ""+skuBean.getId();
                boolean found = false;
                JSONObject lastPriceObject = null;
                Iterator keys = priceObject.keys();
                while (keys.hasNext()) {
                    String key = "" + keys.next();
                    if (inventoryId.equalsIgnoreCase(key)) {
                        lastPriceObject =priceObject.optJSONObject(key);
                        LogUtil.e("ssd test : find last price:  22222" + lastPriceObject.toString());
                        found = true;
                        break;
                    }
                }

                LogUtil.e("ssd test : get last price 33333 ");

                List<WarehouseBean> warehouseBeanList = skuBean.getWarehouseBeanList();
                if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
                    for (int h = 0; h < warehouseBeanList.size(); h++) {
                        List<UnitBean> unitList = warehouseBeanList.get(h).getUnitList();
                        if (unitList != null && unitList.size() > 0) {
                            for (int g = 0; g < unitList.size(); g++) {
                                // Master units get "price" or -1; other units look up their own id
                                // under "assist_price"; -1 whenever no value is found. E.g. SKU 42
                                // with price 8.5 and assist_price {"7":{"assist_last_price":80}}
                                // gives 8.5 to the master unit, 80 to unit 7 and -1 to other
                                // units.
                                if (unitList.get(g).isMasterUnit()) {
                                    unitList.get(g).setHistorySalePrice(found == true ? lastPriceObject.optDouble("price", -1) : -1);
                                    LogUtil.e("ssd test : get last price:  44444");
                                } else {
                                    if (found == false) {
                                        unitList.get(g).setHistorySalePrice(-1);
                                    } else {
                                        JSONObject assistLastPrice = lastPriceObject.optJSONObject("assist_price");
                                        if (assistLastPrice != null) {
                                            JSONObject lPrice = assistLastPrice.optJSONObject(""+unitList.get(g).getId());
                                            if (lPrice != null) {
                                                unitList.get(g).setHistorySalePrice(lPrice.optDouble("assist_last_price", -1));
                                            } else {
                                                unitList.get(g).setHistorySalePrice(-1);
                                            }
                                        } else {
                                            unitList.get(g).setHistorySalePrice(-1);
                                        }
                                    }

                                }
                            }
                        }
                    }
                }

            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass runs first for every request code, including REQUEST_CODE_EDIT_SKU.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_CUSTOMER) {
            // The picker takes the new customer before getLastPrice, so the price lookup reads the
            // new id.
            mSelectItemContact.onActivityResult(requestCode, resultCode, data);
            getLastPrice();
        } else if (requestCode == REQUEST_CODE_SELECT_GOODS) {
            getLastPrice();
        }
    }

    @Override
    public void updateGoodsTotalQuantity() {
        super.updateGoodsTotalQuantity();

        // Rewrites the total after the superclass update with the same switch rule as the
        // listener.
        mTotalPrice.setText(DecimalFormatUtil.formatFloatNumber(mDiscardOddment.isChecked() ? mOrderBean.getDiscardOddmentPrice() : mOrderBean.getTotalPrice()));
    }

    @Override
    protected void updateCustomView() {
        super.updateCustomView();

        // Restores name, id and visible value from mOrderBean so later index-0 reads see the saved
        // customer.
        mSelectItemContact.setSelectedValueName(new String[]{mOrderBean.getContactName()});
        mSelectItemContact.setSelectedValueIds(new long[]{mOrderBean.getContactId()});
        mSelectItemContact.setValue(mOrderBean.getContactName());

        // setChecked runs the listener when the state changes, which recomputes and shows the
        // actual price.
        mDiscardOddment.setChecked(mOrderBean.isDiscardOddment());
    }

    @Override
    protected void getLastPrice() {
        // Does nothing with no goods or no selected id; id 0 means no customer history, so prices
        // are reset instead of requested.
        if(mSelectedGoodsList == null || mSelectedGoodsList.size() <=0) {
            return;
        }

        long ids[] = mSelectItemContact.getSelectedValueIds();
        if (ids == null || ids.length <=0) {
            return;
        }

        if(ids[0] == 0) {
            clearLastPrice();
        } else {
            mBillingMainPresenter.getLastPriceInfo();
        }
    }

    @Override
    protected void clearLastPrice() {
        // Sets -1, the no-history value also used in afterGetLastPriceSuccess, on every unit of
        // every warehouse of every non-null SKU.
        if(mSelectedGoodsList == null || mSelectedGoodsList.size() <=0) {
            return;
        }

        for(int i=0; i<mSelectedGoodsList.size(); i++) {
            GoodsSelectorItemBean itemBean = mSelectedGoodsList.get(i);
            if (itemBean == null) {
                continue;
            }
            ArrayList<SkuBean> skuBeanList = (ArrayList<SkuBean>)itemBean.getSkuBeanList();
            if(skuBeanList == null || skuBeanList.size() <=0) {
                continue;
            }
            for(int k=0; k<skuBeanList.size(); k++) {
                SkuBean skuBean = skuBeanList.get(k);
                if(skuBean == null) {
                    continue;
                }
                List<WarehouseBean> warehouseBeanList = skuBean.getWarehouseBeanList();
                if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
                    for(int h=0; h<warehouseBeanList.size(); h++) {
                        List<UnitBean> unitList = warehouseBeanList.get(h).getUnitList();
                        if(unitList != null && unitList.size() >0) {
                            for (int g = 0; g < unitList.size(); g++) {
                                unitList.get(g).setHistorySalePrice(-1);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void updateOrderDraft(OrderBean bean) {
        super.updateOrderDraft(bean);

        // A loaded draft may carry a different customer or goods, so last prices are fetched
        // again.
        getLastPrice();
    }

    @Override
    protected void handleScanResult(GoodsSelectorItemBean itemBean) {
        // Off-shelf goods are rejected first.
        if(!itemBean.isStocked()) {
            showToastShort(R.string.ws_scan_good_off);
            return;
        }

        // Stock at or below 0.0099 counts as empty: 0.005 is rejected, 0.01 passes.
        if(itemBean.getTotalStockQuantity() <=0.0099) {
            showToastShort(R.string.ws_scan_good_quantity_0);
            return;
        }

        // Default warehouse from preferences, -1 when none is stored; a null conversion result is
        // reported as zero stock.
        long warehouseId = PreferenceUtil.getLong(getCurContext(), "GLOBAL_DEFAULT_WARE_HOUSE_ID", -1);

        GoodsSelectorItemBean defaultItemBean = DocumentsDealingModel.tranferItemBeanDefaultWarehouseId(warehouseId, itemBean);
        if (defaultItemBean == null) {
             showToastShort(R.string.ws_scan_good_quantity_0);
        } else {
            ArrayList<GoodsSelectorItemBean> itemList = new ArrayList<GoodsSelectorItemBean>();
            itemList.add(defaultItemBean);
            handleUIforScan(itemList);
        }
    }

    protected void toEditSkuPriceQuantityActivity(int position) {
        // Sends the row position, the row item as JSON and the order type; the reply returns under
        // REQUEST_CODE_EDIT_SKU.
        Intent intent = new Intent(BillingMainActivity.this, EditSkuPriceQuantityActivity3.class);
        intent.putExtra("id111", position);
        intent.putExtra("content11", JsonUtil.toJson(mOrderMainListAdapter.getItem(position)));
        intent.putExtra("type111", getOrderType());

        startActivityForResult(intent, REQUEST_CODE_EDIT_SKU);
    }

    @Override
    protected void showEditPriceQuantityDialog(SkuBean curSkuBean) {
        if(curSkuBean ==null) {
            return;
        }

        // Returns unless the cached setting enables the editor after a scan.
        if(!CommonCache.getInstance(getCurContext()).isScanShowEditDialog(getApplicationContext())) {
            return;
        }

        // Stays -1 when no row's skuBean has the scanned SKU's id, so nothing opens; rows with a
        // null skuBean are skipped and the first match wins.
        int curPosition =  - 1;
        int itemCount = mOrderMainListAdapter.getDataList().size();
        for(int i=0; i<itemCount; i++) {
            SkuBean skuBean = mOrderMainListAdapter.getDataList().get(i).skuBean;
            if (skuBean == null) {
                continue;
            }
            if (skuBean.getId() == curSkuBean.getId()) {
                curPosition = i;
                break;
            }
        }

        if(curPosition >= 0) {
            // Scrolls the matched row into view, 10 pixels from the top, before opening the
            // editor.
            mLinearLayoutManager.scrollToPositionWithOffset(curPosition, 10);
            toEditSkuPriceQuantityActivity(curPosition);
        }
    }
}
