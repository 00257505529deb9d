/*
 * Specialises the shared order-entry screen for a goods return of type 3 and its draft. It adds a
 * contact picker that defaults to an "individual" label with id 0, and a switch for not sending
 * returned goods to the warehouse. Tapping an item of type 2 opens the SKU price and quantity
 * editor under request code 1003. After results for request codes 1001 and 1002, and after a draft
 * loads, getLastPrice either clears history prices when the contact id is 0 or asks the presenter
 * for them. getLastPriceInfo builds that request, and afterGetLastPriceSuccess writes each answer
 * into every unit's history sale price, with -1 meaning no price.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.GoodsReturnMainContract;
import com.honeywell.wholesale.entity.GoodsReturnOrderInfo;
import com.honeywell.wholesale.entity.LastSalePriceInfo;
import com.honeywell.wholesale.entity.LastSalePriceResult;
import com.honeywell.wholesale.entity.SaleIdInfo;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.GoodsReturnMainPresenter;
import com.honeywell.wholesale.ui.adapter.GoodsReturnMainListAdapter;
import com.honeywell.wholesale.ui.adapter.OrderMainListAdapter;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.ContactsSelectItem;
import com.honeywell.wholesale.ui.widgets.SwitchItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 退货主界面&草稿
 */
public class GoodsReturnMainActivity extends OrderMainActivity implements GoodsReturnMainContract.IGoodsReturnMainView{

    /**
     * Holds the chosen return contact; element 0 of its selected ids and names drives both the
     * order bean and the last-price lookup.
     */
    ContactsSelectItem mSelectItemContact;
    /**
     * Read in updateOrderBean to set the bean's not-to-warehouse flag.
     */
    SwitchItem mNotToWarehouse;
    /**
     * Created in initCustomView and used for draft saving and last-price requests.
     */
    GoodsReturnMainPresenter goodsReturnMainPresenter;

    @Override
    int getCustomLayout() {
        return R.layout.activity_order_main_goods_return;
    }

    @Override
    int getOrderType() {
        return 3;
    }

    @Override
    void initCustomView() {
        mSelectItemContact = (ContactsSelectItem) findView(R.id.si_contact);
        mNotToWarehouse = (SwitchItem) findView(R.id.si_not_to_warehouse);

        // Starts as the "individual" label with id 0; a passed-in contact replaces both only when
        // its id is positive and its name is non-empty.
        String contactName = getString(R.string.ws_individual);
        long contactId = 0;
        if(mContactId > 0 && !TextUtils.isEmpty(mContactName)){
            contactId = mContactId;
            contactName = mContactName;
        }
        // Request code 1001 matches the branch in onActivityResult that forwards the pick and then
        // refreshes last prices.
        mSelectItemContact.init(1001,
                2,
                106,
                new long[]{contactId}, new String[]{contactName}, null);
        mSelectItemContact.setLabelWidth();

        goodsReturnMainPresenter = new GoodsReturnMainPresenter(this);

        // mOrderMainListAdapter must already be non-null when initCustomView runs, since the
        // listener is attached here.
        mOrderMainListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                // A tap on the position handled last is ignored; any other position is recorded
                // and then processed.
                if (listPosition == position) {
                    return;
                } else {
                    listPosition = position;
                }

                // Only type 2 taps open the editor, which receives the row position, the row as
                // JSON and the order type.
                if (type == 2) {
                    Intent intent = new Intent(GoodsReturnMainActivity.this,
                            EditSkuPriceQuantityActivity3.class);
                    intent.putExtra("id111", position);
                    intent.putExtra("content11",
                            JsonUtil.toJson(mOrderMainListAdapter
                                    .getItem(position)));
                    intent.putExtra("type111", getOrderType());
                    startActivityForResult(intent,1003);
                }
            }
            @Override
            public void onItemLongClick(View view, int position, int type) {

            }
        });
    }

    @Override
    void saveDraft() {
        // Draft saves always pass false for the sale-order flag, so the draft is not tied to an
        // existing sale.
        goodsReturnMainPresenter.saveOrderAsDraft(DocumentsDealingModel.getGoodsReturnDetailInfo(getCurContext(),false,mOrderBean));
    }

    @Override
    boolean updateOrderBean() {
        // Each failed check shows a toast and returns false before anything is written to
        // mOrderBean.
        if (mSelectedGoodsList == null || mSelectedGoodsList.size() == 0) {
            showToastShort(R.string.ws_no_select_goods);
            return false;
        }
        // The zero-total check reads the bean's discard-oddment price, which is the value after
        // odd amounts are dropped.
        if(mOrderBean.getDiscardOddmentPrice() == 0){
            showToastShort(R.string.ws_total_price_not_zero);
            return false;
        }
        int goodsSize = mSelectedGoodsList.size();

        // Every goods item and SKU must be non-null and have a master quantity above zero;
        // multi-unit SKUs also need an assistant quantity above zero. For example, a multi-unit
        // SKU with 5 master and 0 assistant units is rejected.
        for(int i=0;i<goodsSize;i++){
            GoodsSelectorItemBean goodsSelectorItemBean = mSelectedGoodsList.get(i);
            if(null == goodsSelectorItemBean){
                showToastShort(R.string.ws_empty_goods);
                return false;
            }
            List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();
            // A goods item whose SKU list is null passes without per-SKU checks.
            if(null != skuBeanList){
                int skuBeanListSize = skuBeanList.size();
                for(int j=0;j<skuBeanListSize;j++){
                    SkuBean skuBean = skuBeanList.get(j);
                    if(null == skuBean){
                        showToastShort(R.string.ws_empty_goods);
                        return false;
                    }
                    if(skuBean.getTotalSaleMasterQuantity() <= 0){
                        showToastShort(R.string.ws_quantity_not_zero);
                        return false;
                    }
                    if(skuBean.isMultiUnit() && skuBean.getTotalSaleAssistantQuantity() <= 0){
                        showToastShort(R.string.ws_quantity_not_zero);
                        return false;
                    }
                    if(skuBean.getSaleMasterUnitPrice() <= 0){
                        showToastShort(R.string.ws_price_not_zero);
                    }
                }
            }
        }
        // 是否不入库
        mOrderBean.setNotToWareHouse(mNotToWarehouse.isChecked());

        // Contact id 0 means no specific contact, so the "individual" label is stored instead of
        // the picker's name.
        long[] contactIds = mSelectItemContact.getSelectedValueIds();
        String contactName = getString(R.string.ws_individual);
        if (contactIds[0] != 0) {
            contactName = mSelectItemContact.getSelectedValueName()[0];
        }
        mOrderBean.setValues(mSelectedGoodsList, PreferenceUtil.getUserBasicInfo(this),
                contactIds[0], contactName);
        return true;
    }

    @Override
    OrderMainListAdapter getListAdapter() {
        return new GoodsReturnMainListAdapter(getApplicationContext(), mSelectedGoodsList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result is forwarded first so that getLastPrice reads the newly selected
        // contact id.
        if (requestCode == 1001) {
            mSelectItemContact.onActivityResult(requestCode, resultCode, data);
            getLastPrice();
        } else if (requestCode == 1002) {
            getLastPrice();
        }
    }

    @Override
    protected void updateGoodsTotalQuantity() {
        super.updateGoodsTotalQuantity();
        // Redisplays the bean's total price after the base class recounts quantities.
        mTotalPrice.setText(DecimalFormatUtil.formatFloatNumber(mOrderBean.getTotalPrice()));
    }

    @Override
    public void saveDraftSuccess(SaleIdInfo saleIdInfo) {
        // Confirms the save and closes the screen.
        showToastShort(R.string.ws_save_draft_success);
        finish();
    }

    @Override
    public void updateSearchList(List<SearchkeyAdatper.ItemBean> dataList) {

    }

    @Override
    public void updateGoodsReturnMainInfo(GoodsReturnOrderInfo goodsReturnOrderInfo) {

    }

    @Override
    public void updateOrderBean(OrderBean orderBean) {

    }

    @Override
    public void updateOrderDraft(OrderBean orderBean) {
        // Once the base class has loaded the draft, last prices are fetched again for its goods
        // and contact.
        super.updateOrderDraft(orderBean);
        getLastPrice();
    }
    @Override
    protected void getLastPrice(){
        // Does nothing when there are no goods or no contact ids; contact id 0 only clears history
        // prices, and any other id asks the presenter.
        if(mSelectedGoodsList == null ||  mSelectedGoodsList.size() <= 0){
            return;
        }
        long[] contactIds = mSelectItemContact.getSelectedValueIds();
        if(null == contactIds || contactIds.length <= 0){
            return;
        }
        if(contactIds[0] == 0){
            clearLastPrice();
            return;
        }
        goodsReturnMainPresenter.getLastPriceInfo();
    }
    @Override
    public LastSalePriceInfo getLastPriceInfo(){
        // Returns null with no goods; otherwise it collects every SKU id of every non-null goods
        // item in list order.
        if(mSelectedGoodsList == null || mSelectedGoodsList.size() <= 0){
            return null;
        }

        long[] contactIds = mSelectItemContact.getSelectedValueIds();
        ArrayList<Long> inventoryIdList = new ArrayList<>();
        GoodsSelectorItemBean goodsSelectorInfo;
        List<SkuBean> skuBeanList;

        for(int i=0;i<mSelectedGoodsList.size();i++){
            goodsSelectorInfo = mSelectedGoodsList.get(i);
            if(null == goodsSelectorInfo){
                continue;
            }
            skuBeanList = goodsSelectorInfo.getSkuBeanList();
            if(null == skuBeanList || skuBeanList.size() <= 0){
                continue;
            }
            for(int j=0;j<skuBeanList.size();j++){
                inventoryIdList.add(skuBeanList.get(j).getId());
            }
        }

        LogUtil.e("inventory list size : " + inventoryIdList.size());
        LastSalePriceInfo lastSalePriceInfo = new LastSalePriceInfo();
        // The first contact id becomes the customer; an empty id array gives customer 0.
        lastSalePriceInfo.customerId = contactIds.length == 0 ? 0 : contactIds[0];
        lastSalePriceInfo.inventoryIdList = inventoryIdList;
        return lastSalePriceInfo;
    }
    @Override
    public void afterGetLastPriceSuccess(LastSalePriceResult lastSalePriceResult){
        // Entries in the price object are keyed by SKU id as text, and a null object leaves all
        // prices as they were.
        JSONObject object = lastSalePriceResult.getPriceObject();
        if(object == null){
            return;
        }
        if(object != null && mSelectedGoodsList != null && mSelectedGoodsList.size() > 0) {
            for (int i = 0; i < mSelectedGoodsList.size(); i++) {
                GoodsSelectorItemBean goodsSelectorInfo = mSelectedGoodsList.get(i);
                if (null == goodsSelectorInfo) {
                    continue;
                }
                List<SkuBean> skuBeanList = goodsSelectorInfo.getSkuBeanList();
                if (null == skuBeanList || skuBeanList.size() <= 0) {
                    continue;
                }
                for (int j = 0; j < skuBeanList.size(); j++) {
                    SkuBean skuBean = skuBeanList.get(j);
                    JSONObject itemObject = null;
                    boolean isContain = false;
                    // Each SKU id is compared case-insensitively with the keys, and the first
                    // matching key supplies that SKU's entry.
                    String skuKey = "" + skuBean.getId();
                    Iterator it = object.keys();
                    while (it.hasNext()) {
                        String currentKey = "" + it.next();
                        if (skuKey.equalsIgnoreCase(currentKey)) {
                            itemObject = object.optJSONObject(currentKey);
                            isContain = true;
                            break;
                        }
                    }

                    // SKUs without warehouses are skipped; otherwise every unit in every warehouse
                    // of the SKU is updated.
                    List<WarehouseBean> warehouseBeanList = skuBean.getWarehouseBeanList();
                    if (null == warehouseBeanList || warehouseBeanList.size() <= 0) {
                        continue;
                    }
                    for (int k = 0; k < warehouseBeanList.size(); k++) {
                        List<UnitBean> unitBeanList = warehouseBeanList.get(k).getUnitList();
                        if (null == unitBeanList || unitBeanList.size() <= 0) {
                            continue;
                        }
                        for (int m = 0; m < unitBeanList.size(); m++) {
                            // Master units take the entry's price, while other units look up
                            // assist_price by their own unit id and take assist_last_price. A
                            // missing entry, assist_price or unit item gives -1, as does a missing
                            // field through optDouble's default. For example, an entry {"price":
                            // 12.5} with no assist_price sets the master unit to 12.5 and every
                            // other unit to -1.
                            if (unitBeanList.get(m).isMasterUnit()) {
                                unitBeanList.get(m).setHistorySalePrice(isContain == true ? itemObject.optDouble("price", -1) : -1);
                            } else {
                                if (!isContain) {
                                    unitBeanList.get(m).setHistorySalePrice(-1);
                                } else {
                                    JSONObject assistPriceObject = itemObject.optJSONObject("assist_price");
                                    if (null == assistPriceObject) {
                                        unitBeanList.get(m).setHistorySalePrice(-1);
                                    } else {
                                        JSONObject historyUnitItem = assistPriceObject.optJSONObject("" + unitBeanList.get(m).getId());
                                        if (null != historyUnitItem) {
                                            unitBeanList.get(m).setHistorySalePrice(historyUnitItem.optDouble("assist_last_price", -1));
                                        } else {
                                            unitBeanList.get(m).setHistorySalePrice(-1);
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
    protected void clearLastPrice(){
        // Sets every unit's history sale price to -1, the same no-price value used by
        // afterGetLastPriceSuccess, skipping null or empty lists at each level.
        if(mSelectedGoodsList == null || mSelectedGoodsList.size() <= 0){
            return;
        }
        for(int i=0;i<mSelectedGoodsList.size();i++){
            GoodsSelectorItemBean goodsSelectorInfo = mSelectedGoodsList.get(i);
            if(null == goodsSelectorInfo){
                continue;
            }
            List<SkuBean> skuBeanList = goodsSelectorInfo.getSkuBeanList();
            if(null == skuBeanList || skuBeanList.size() <= 0){
                continue;
            }
            for(int j=0;j<skuBeanList.size();j++){
                SkuBean skuBean = skuBeanList.get(j);
                if(null == skuBean){
                    continue;
                }

                List<WarehouseBean> warehouseBeanList = skuBean.getWarehouseBeanList();
                if(null == warehouseBeanList || warehouseBeanList.size() <= 0){
                    continue;
                }
                for(int k=0;k<warehouseBeanList.size();k++){
                    List<UnitBean> unitBeanList = warehouseBeanList.get(k).getUnitList();
                    if(null == unitBeanList || unitBeanList.size() <= 0){
                        continue;
                    }
                    for(int m=0;m<unitBeanList.size();m++){
                        unitBeanList.get(m).setHistorySalePrice(-1);
                    }
                }
            }
        }
    }
    @Override
    public Context getCurContext() {
        // The presenter and DocumentsDealingModel receive this activity as their Context.
        return this;
    }
}
