/*
 * Sales-order entry screen built on OrderMainActivity2. It sets up a contact picker and a
 * round-off switch, checks the selected goods before filling mOrderBean, and uses
 * BillingMainPresenter02 for drafts, customer debt limits and last sale prices. Picking a contact,
 * returning from request 1002 or loading a draft leads either to a debt-limit check or to a
 * last-price refresh. getLastPriceInfo builds the price request from the selected SKUs, and
 * afterGetLastPriceSuccess writes history prices onto the units of each warehouse's first batch,
 * using -1 when no price is known. The round-off switch and updateGoodsTotalQuantity both pick
 * between the discard-oddment price and the total price for the shown total.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.BillingMainContract;
import com.honeywell.wholesale.entity.BillingMainInfo;
import com.honeywell.wholesale.entity.LastSalePriceInfo;
import com.honeywell.wholesale.entity.LastSalePriceResult;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.BillingDetailBean;
import com.honeywell.wholesale.entity_bean.BillingDetailIdBean;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.event.MainEvent;
import com.honeywell.wholesale.model.DocumentsDealingModel02;
import com.honeywell.wholesale.presenter.BillingMainPresenter02;
import com.honeywell.wholesale.ui.adapter.OrderMainListAdapter2;
import com.honeywell.wholesale.ui.adapter.SaleMainListAdapter;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.util.Constants;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.ContactsSelectItem;
import com.honeywell.wholesale.ui.widgets.SwitchItem;
import com.honeywell.wholesale.ui.widgets.dialog.BillingConfirmDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import uat.honeywell.com.sdk.HWUat;

public class SaleMainActivity extends OrderMainActivity2 implements BillingMainContract.IBillingMainView {

    /**
     * Contact picker; a selected id of 0 stands for the default "individual" entry with no real
     * customer behind it.
     */
    ContactsSelectItem mSelectItemContact;
    /**
     * Round-off switch whose checked state is copied into mOrderBean and decides which price is
     * shown as the total.
     */
    SwitchItem mDiscardOddment;
    BillingMainPresenter02 mBillingMainPresenter;

    /**
     * Created on the first show and reused afterwards, so the listener given on that first show is
     * the one kept.
     */
    private BillingConfirmDialog enableOrderDialog;

    @Override
    protected void initCustomView() {
        mSelectItemContact = (ContactsSelectItem) findView(R.id.si_contact);
        // Defaults to the individual entry with id 0 unless the inherited mContactId is positive
        // and a contact name is known.
        String defaultContact = getString(R.string.ws_individual);
        long contactId = 0;
        if (this.mContactId > 0 && !TextUtils.isEmpty(mContactName)) {
            contactId = this.mContactId;
            defaultContact = this.mContactName;
        } else {
            contactId = 0;
        }
        // 1001 is the request code that onActivityResult later matches to hand the picker its
        // result.
        mSelectItemContact.init(1001,
                2,
                106,
                new long[]{contactId},
                new String[]{defaultContact},
                null
        );
        mSelectItemContact.setLabelWidth();

        mDiscardOddment = (SwitchItem) findView(R.id.si_discard_oddment);
        // Keeps the order's actual price and the shown total in step with the switch: checked uses
        // getDiscardOddmentPrice(), unchecked uses getTotalPrice().
        mDiscardOddment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mOrderBean.setDiscardOddment(isChecked);
                mOrderBean.setActualPrice(isChecked ? mOrderBean.getDiscardOddmentPrice() : mOrderBean.getTotalPrice());
                mTotalPrice.setText(DecimalFormatUtil.formatFloatNumber(isChecked ? mOrderBean.getDiscardOddmentPrice() : mOrderBean.getTotalPrice()));
            }
        });

        mBillingMainPresenter = new BillingMainPresenter02(this);
        // The "BillingProcess" UAT event started here is ended in afterSaveAsDraft.
        if (Constants.IsStartUAT()) {
            HWUat.sharedInstance().startEvent("BillingProcess");
        }
        // With operation type 3 and a known customer, the debt limit is checked at once; the
        // answer comes back through updateCustomerDebtLimited.
        if (mOperationType == 3 && mContactId > 0) {
            mBillingMainPresenter.getCustomerDebtLimited(mContactId);
        }
    }

    @Override
    long getWarehouseId() {
        return CommonCache.getInstance(getCurContext()).getDefaultWareHouseID();
    }

    @Override
    long getCustomerId() {
        // Returns -1 both when nothing is selected and for the individual entry (id 0), so callers
        // test for > 0 to mean a real customer.
        long[] ids = mSelectItemContact.getSelectedValueIds();
        if (ids != null && ids.length != 0) {
            return ids[0] == 0 ? -1 : ids[0];
        } else {
            return -1;
        }
    }

    @Override
    void saveDraft() {
        mBillingMainPresenter.saveOrderAsDraft();
    }

    @Override
    protected String getUMengEventId() {
        // Operation type 3 reports an empty event id; every other type reports "app_sales".
        return mOperationType != 3 ? "app_sales" : "";
    }

    @Override
    boolean updateOrderBean() {

        // Checks every SKU before anything is written; the first failure shows a toast and returns
        // false, leaving mOrderBean unchanged. A null goods item fails, but a null SKU list is
        // skipped.
        for (int i = 0, size = mSelectedGoodsList.size(); i < size; ++i) {
            GoodsSelectorItemBean goodsSelectorItemBean = mSelectedGoodsList.get(i);
            if (null == goodsSelectorItemBean) {
                showToastShort(R.string.ws_empty_goods);
                return false;
            }

            List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();
            if (null == skuBeanList) {
                continue;
            }

            for (int j = 0, length = skuBeanList.size(); j < length; ++j) {
                SkuBean skuBean = skuBeanList.get(j);
                if (null == skuBean) {
                    showToastShort(R.string.ws_empty_goods);
                    return false;
                }
                // The total master-unit quantity must be above zero for every SKU.
                if (skuBean.getTotalSaleMasterQuantity() <= 0) {
                    showToastShort(R.string.ws_quantity_not_zero);
                    return false;
                }
                // A multi-unit SKU sold in a unit other than its master unit also needs an
                // assistant-unit quantity above zero.
                if (skuBean.isMultiUnit() && !skuBean.isMasterUnitIsActualSaleUnit() && skuBean.getTotalSaleAssistantQuantity() <= 0) {
                    showToastShort(R.string.ws_master_quantity_not_zero);
                    return false;
                }

                // A zero price only warns; a negative price blocks the order
                if (skuBean.getSaleMasterUnitPrice() == 0) {
                    showToastShort(R.string.ws_price_not_zero);
                } else if (skuBean.getSaleMasterUnitPrice() < 0.0) {
                    showToastShort(R.string.ws_price_no_price);
                    return false;
                }
            }
        }

        String defaultContact = getString(R.string.ws_individual);
        long[] contactIds = mSelectItemContact.getSelectedValueIds();
        // No selection or id 0 stores contact id 0 with the individual label; otherwise the
        // picker's first id and first name are used.
        long contactId = contactIds == null || contactIds.length == 0 ? 0 : contactIds[0];
        String contactName = contactId != 0 ? mSelectItemContact.getSelectedValueName()[0] : defaultContact;
        // Also copies the round-off switch state, so the bean knows which price applies.
        mOrderBean.setValues(mSelectedGoodsList, PreferenceUtil.getUserBasicInfo(this),
                contactId, contactName,
                mDiscardOddment.isChecked());

        return true;
    }

    @Override
    OrderMainListAdapter2 getListAdapter() {
        return new SaleMainListAdapter(this, mSelectedGoodsList);
    }

    @Override
    public BillingDetailBean getBillingDetailInfo() {
        return DocumentsDealingModel02.getBillingDetailInfo(getCurContext(), mOrderBean, false);
    }

    @Override
    public void afterSaveAsDraft(BillingDetailIdBean resultBean) {
        // Closes the UAT event opened in initCustomView, then posts MainEvent(100) on the EventBus
        // before closing the screen.
        if (Constants.IsStartUAT()) {
            HWUat.sharedInstance().endEvent("BillingProcess");
        }
        showToastShort(R.string.ws_save_draft_success);
        EventBus.getDefault().post(new MainEvent(100));
        finish();
    }

    @Override
    public LastSalePriceInfo getLastPriceInfo() {
        // Returns null when no goods are selected. Otherwise it collects the id of every SKU of
        // every non-null item, keeping duplicates, with the first selected contact id (or 0 for an
        // empty selection) as the customer.
        if (mSelectedGoodsList == null || mSelectedGoodsList.size() <= 0) {
            return null;
        }
        long[] customerIdList = mSelectItemContact.getSelectedValueIds();
        ArrayList<Long> idList = new ArrayList<>();
        for (int i = 0; i < mSelectedGoodsList.size(); i++) {
            GoodsSelectorItemBean item = mSelectedGoodsList.get(i);
            if (item == null) {
                continue;
            }
            ArrayList<SkuBean> listSku = (ArrayList<SkuBean>) item.getSkuBeanList();
            if (listSku == null || listSku.size() <= 0) {
                continue;
            }

            for (int j = 0; j < listSku.size(); j++) {
                idList.add(listSku.get(j).getId());
            }
        }
        LogUtil.e("inventory list size : " + idList.size());
        LastSalePriceInfo info = new LastSalePriceInfo();
        info.customerId = customerIdList.length == 0 ? 0 : customerIdList[0];
        info.inventoryIdList = idList;

        return info;
    }

    @Override
    public void afterGetLastPriceSuccess(LastSalePriceResult result) {
        // The price JSON is keyed by SKU id as text. Each entry holds "price" for the master unit
        // and an "assist_price" object keyed by unit id with "assist_last_price". Any missing
        // level gives -1. Example:
        // {"42":{"price":9.5,"assist_price":{"7":{"assist_last_price":95}}}} sets SKU 42's master
        // unit to 9.5, its unit 7 to 95 and its other assistant units to -1.
        JSONObject jsonObject = result.getPriceObject();
        if (null == jsonObject) {
            return;
        }
        if (jsonObject != null && mSelectedGoodsList != null && mSelectedGoodsList.size() > 0) {
            for (int i = 0; i < mSelectedGoodsList.size(); i++) {
                GoodsSelectorItemBean item = mSelectedGoodsList.get(i);
                if (item == null) {
                    continue;
                }
                ArrayList<SkuBean> listSku = (ArrayList<SkuBean>) item.getSkuBeanList();
                if (listSku == null || listSku.size() <= 0) {
                    continue;
                }

                for (int j = 0; j < listSku.size(); j++) {
                    String skuId = "";
                    SkuBean sku = listSku.get(j);
                    skuId = "" + sku.getId();
                    JSONObject priceJson = null;

                    boolean isContain = false;
                    // Linear scan over the response keys, compared case-insensitively with the SKU
                    // id text.
                    Iterator<String> sIterator = jsonObject.keys();
                    while (sIterator.hasNext()) {
                        String key = "" + sIterator.next();
                        if (skuId.equalsIgnoreCase(key)) {
                            priceJson = jsonObject.optJSONObject(key);
                            LogUtil.e("ssd test : find last price:  22222" + priceJson.toString());
                            isContain = true;
                            break;
                        }
                    }

                    List<WarehouseBean> whlist = sku.getWarehouseBeanList();
                    // SKUs without warehouses are skipped, so their match result is not used.
                    if (whlist == null || whlist.size() <= 0) {
                        continue;
                    }

                    for (int k = 0; k < whlist.size(); k++) {
                        // Only the first batch of each warehouse takes the history price, and the
                        // batch list must not be empty.
                        BatchBean batch = whlist.get(k).getBatchList().get(0);
                        List<UnitBean> unitList = batch.getUnitList();
                        if (unitList == null || unitList.size() <= 0) {
                            continue;
                        }
                        for (int n = 0; n < unitList.size(); n++) {
                            boolean isMasterUnit = unitList.get(n).isMasterUnit();
                            if (isMasterUnit) {
                                unitList.get(n).setHistorySalePrice(!isContain ? -1 : priceJson.optDouble("price", -1));
                                continue;
                            }
                            if (!isContain) {
                                unitList.get(n).setHistorySalePrice(-1);
                            } else {
                                JSONObject assistPriceJson = priceJson.optJSONObject("assist_price");
                                if (assistPriceJson != null) {
                                    JSONObject icJson = assistPriceJson.optJSONObject("" + unitList.get(n).getId());
                                    if (icJson != null) {
                                        unitList.get(n).setHistorySalePrice(icJson.optDouble("assist_last_price", -1));
                                    } else {
                                        unitList.get(n).setHistorySalePrice(-1);
                                    }
                                } else {
                                    unitList.get(n).setHistorySalePrice(-1);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void updateCustomerDebtLimited(boolean isOrder) {
        // A false isOrder shows the debt-limit dialog; each of its three buttons only dismisses
        // it.
        if (!isOrder) {
            showEnableOrderDialog(new BillingConfirmDialog.OnBtnClickedListener() {
                @Override
                public void onMidLeftBtnClicked() {
                    dismissEnableOrderDialog();
                }

                @Override
                public void onMidRightBtnClicked() {
                    dismissEnableOrderDialog();
                }

                @Override
                public void onBottomBtnClicked() {
                    dismissEnableOrderDialog();
                }
            });
        }
    }

    @Override
    public void updateBillingMainInfo(BillingMainInfo info) {

    }

    @Override
    public void updateSearchList(List<SearchkeyAdatper.ItemBean> searchList) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After passing the result to the picker, a real customer leads to a debt-limit check,
        // while the individual entry or no selection goes straight to getLastPrice.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            mSelectItemContact.onActivityResult(requestCode, resultCode, data);
            long contactId = getCustomerId();
            if (contactId > 0) {
                mBillingMainPresenter.getCustomerDebtLimited(contactId);
            } else {
                getLastPrice();
            }
        } else if (requestCode == 1002) {
            getLastPrice();
        }
    }

    @Override
    public void updateGoodsTotalQuantity() {
        // Replaces the total text set by the parent with the discard-oddment price whenever the
        // switch is on.
        super.updateGoodsTotalQuantity();
        mTotalPrice.setText(DecimalFormatUtil.formatFloatNumber(mDiscardOddment.isChecked()?mOrderBean.getDiscardOddmentPrice():mOrderBean.getTotalPrice()));
    }

    @Override
    int getCustomLayout() {
        return R.layout.activity_order_main_sale;
    }

    @Override
    protected void updateCustomView() {
        // Reloads the picker and the switch from mOrderBean after the parent refreshes its views.
        // The contact is locked when the order carries a pre-sale id above 0.
        super.updateCustomView();

        mSelectItemContact.setSelectedValueName(new String[]{mOrderBean.getContactName()});
        mSelectItemContact.setSelectedValueIds(new long[]{mOrderBean.getContactId()});
        if (mOrderBean.getPreSaleId() > 0) {
            mSelectItemContact.setEnabled(false);
        } else {
            mSelectItemContact.setEnabled(true);
        }
        mSelectItemContact.setValue(mOrderBean.getContactName());

        mDiscardOddment.setChecked(mOrderBean.isDiscardOddment());
    }

    @Override
    protected boolean showSaveDraftButton() {
        return true;
    }

    @Override
    int getOrderType() {
        return 0;
    }

    @Override
    public BillingDetailIdBean getDraftOrderId() {
        return null;
    }

    @Override
    protected void getLastPrice() {
        // Three outcomes: with no goods or no selection nothing happens; the individual entry (id
        // 0) clears the history prices locally; any other customer hands the fetch to the
        // presenter.
        if (mSelectedGoodsList == null || mSelectedGoodsList.size() <= 0) {
            return;
        }
        long[] customerIdList = mSelectItemContact.getSelectedValueIds();
        if (customerIdList == null || customerIdList.length <= 0) {
            return;
        }
        if (customerIdList[0] == 0) {
            clearLastPrice();
            return;
        }
        mBillingMainPresenter.getLastPriceInfo();
    }

    @Override
    protected void clearLastPrice() {
        // Sets the history sale price to -1 on every unit of each warehouse's first batch, the
        // same units afterGetLastPriceSuccess fills, so -1 consistently means no known last price.
        if (mSelectedGoodsList == null || mSelectedGoodsList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mSelectedGoodsList.size(); i++) {
            GoodsSelectorItemBean item = mSelectedGoodsList.get(i);
            if (item == null) {
                continue;
            }
            ArrayList<SkuBean> listSku = (ArrayList<SkuBean>) item.getSkuBeanList();
            if (listSku == null || listSku.size() <= 0) {
                continue;
            }

            for (int j = 0; j < listSku.size(); j++) {
                SkuBean sku = listSku.get(j);
                if (sku == null) {
                    continue;
                }
                List<WarehouseBean> whlist = sku.getWarehouseBeanList();
                if (whlist == null || whlist.size() <= 0) {
                    continue;
                }

                for (int k = 0; k < whlist.size(); k++) {
                    BatchBean batch = whlist.get(k).getBatchList().get(0);
                    List<UnitBean> unitList = batch.getUnitList();
                    if (unitList == null || unitList.size() <= 0) {
                        continue;
                    }
                    for (int n = 0; n < unitList.size(); n++) {
                        unitList.get(n).setHistorySalePrice(-1);
                    }
                }
            }
        }
    }

    @Override
    public void updateOrderDraft(OrderBean draftOrderBean) {
        // After the parent loads the draft, it follows the same branch as picking a contact: a
        // real customer gets a debt-limit check, anything else a last-price refresh.
        super.updateOrderDraft(draftOrderBean);
        long contactId = getCustomerId();
        if (contactId > 0) {
            mBillingMainPresenter.getCustomerDebtLimited(contactId);
        } else {
            getLastPrice();
        }
    }

    @Override
    protected void setCustomIntent(Intent intent) {
        // Sends the same default warehouse id that getWarehouseId returns, under the
        // "out_warehouse_id" extra.
        intent.putExtra("out_warehouse_id", CommonCache.getInstance(getApplicationContext()).getDefaultWareHouseID());
    }

    private void initEnableOrderDialog(BillingConfirmDialog.OnBtnClickedListener listener) {
        enableOrderDialog = new BillingConfirmDialog(this, true, true, getString(R.string.ws_billing_customer_debt_limit_no_order),
                getString(R.string.ws_billing_customer_debt_limit_close),
                getString(R.string.ws_billing_customer_debt_limit_close),
                listener);
    }

    public void showEnableOrderDialog(BillingConfirmDialog.OnBtnClickedListener btnClickedListener) {
        // The listener is used only when the dialog is first built; later calls just show the
        // existing dialog.
        if (enableOrderDialog == null) {
            initEnableOrderDialog(btnClickedListener);
        }
        enableOrderDialog.show();
    }

    public void dismissEnableOrderDialog() {
        // Safe to call before the dialog exists or while it is hidden.
        if (enableOrderDialog != null && enableOrderDialog.isShowing()) {
            enableOrderDialog.dismiss();
        }
    }

    @Override
    public Context getCurContext() {
        return this;
    }
}
