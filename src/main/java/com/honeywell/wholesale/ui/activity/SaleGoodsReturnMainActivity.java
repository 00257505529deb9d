/*
 * Screen for creating a sale return order, extending the shared order screen with a customer
 * selector and a not-to-warehouse switch. initCustomView wires both widgets, defaulting the
 * customer to a single id-0 "individual" entry unless a positive contact id and name were passed.
 * It then creates the presenter, which loads an existing return when the operation type is 4 and a
 * sale id is set. The last sale prices are refreshed after the contact selector returns (request
 * 1001), after request 1002 returns, or when a draft is applied: customer id 0 clears them, and
 * any other id asks the presenter. getLastPriceInfo builds the customer and SKU-id request for
 * that lookup, and afterGetLastPriceSuccess writes the returned prices onto the units.
 * updateOrderBean checks every SKU's quantity before copying goods, customer and the switch into
 * mOrderBean.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.GoodsReturnNewMainContract;
import com.honeywell.wholesale.entity.LastSalePriceInfo;
import com.honeywell.wholesale.entity.LastSalePriceResult;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.presenter.GoodsReturnNewMainPresenter;
import com.honeywell.wholesale.ui.adapter.OrderMainListAdapter2;
import com.honeywell.wholesale.ui.adapter.SaleGoodsReturnMainListAdapter;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.ContactsSelectItem;
import com.honeywell.wholesale.ui.widgets.SwitchItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * describe: 销售退货
 */
public class SaleGoodsReturnMainActivity extends OrderMainActivity2 implements GoodsReturnNewMainContract.IGoodsReturnNewMainView {

    /**
     * 客户
     */
    ContactsSelectItem mSelectItemContact;
    /*** 是否入库 */
    SwitchItem mNotToWarehouse;
    /**
     * Created in initCustomView and used for every lookup here, so it is null before that method
     * runs.
     */
    GoodsReturnNewMainPresenter goodsReturnMainPresenter;

    @Override
    protected String getUMengEventId() {
        // Returns an empty event id when mOperationType is 3, otherwise the sales-return event
        // name.
        return mOperationType != 3 ? "app_sales_return" : "";
    }

    @Override
    long getCustomerId() {
        // Maps both "nothing selected" and the id-0 individual entry from initCustomView to -1, so
        // callers see one "no customer" value; e.g. a selection of {42} gives 42, and {0} gives
        // -1.
        long[] ids = mSelectItemContact.getSelectedValueIds();
        long id;
        if (ids == null || ids.length == 0) {
            id = -1;
            return id;
        }
        id = ids[0];
        if (id == 0) {
            return -1;
        }
        return id;
    }

    /**
     * Does nothing, so no draft is stored from this screen.
     */
    @Override
    void saveDraft() {
    }

    @Override
    void initCustomView() {
        mSelectItemContact = findView(R.id.si_contact);
        mNotToWarehouse = findView(R.id.si_not_to_warehouse);

        // Default selection is the single id-0 individual entry, replaced by the passed contact
        // only when its id is positive and its name is non-empty.
        String[] contactNames = {getString(R.string.ws_individual)};
        long[] contactLongs = {0};

        if (mContactId > 0 && !TextUtils.isEmpty(mContactName)) {
            contactNames[0] = mContactName;
            contactLongs[0] = mContactId;
        }
        // request code, selection mode, contacts type
        mSelectItemContact.init(
                1001,
                2,
                106,
                contactLongs,
                contactNames,
                null);

        mSelectItemContact.setLabelWidth();
        goodsReturnMainPresenter = new GoodsReturnNewMainPresenter(this);


        // With operation type 4 and a positive sale id, loads that sale return through the
        // presenter right after the presenter is created.
        if (mOperationType == 4 && mOrderSaleId > 0) {
            goodsReturnMainPresenter.getSaleGoodsReturnById(getCurContext(), mOrderSaleId);
        }

    }

    @Override
    boolean updateOrderBean() {
        boolean isOK = true;
        int groupCount = mSelectedGoodsList.size();
        for (int i = 0; i < groupCount; i++) {
            GoodsSelectorItemBean goodsBean = mSelectedGoodsList.get(i);
            if(goodsBean == null) {
                showToastShort(R.string.ws_empty_goods);
                isOK = false;
                break;
            }
            List<SkuBean> skuList = goodsBean.getSkuBeanList();
            if(skuList == null) {
                continue;
            }
            int skuCount = skuList.size();
            for (int j = 0; j < skuCount; j++) {
                SkuBean skuBean = skuList.get(j);
                if(skuBean == null) {
                    showToastShort(R.string.ws_empty_goods);
                    isOK = false;
                    break;
                }
                double total = OrderUtil.getSkuTotalActualUnitQuantity(skuBean, getOrderType());
                if(total <= 0) {
                    showToastShort(R.string.ws_quantity_not_zero);
                    isOK = false;
                    break;
                }
            }
            // The inner break only leaves the SKU loop, so this second check ends the goods loop
            // on the first failure.
            if(!isOK) {
                break;
            }
        }

        if(isOK) {
            mOrderBean.setNotToWareHouse(mNotToWarehouse.isChecked());
            long[] ids = mSelectItemContact.getSelectedValueIds();
            // The id-0 entry is stored under the localized individual name, and any other id takes
            // the selector's displayed name.
            String contactName = getString(R.string.ws_individual);
            if (ids[0] != 0) {
                contactName = mSelectItemContact.getSelectedValueName()[0];
            }
            mOrderBean.setValues(mSelectedGoodsList, PreferenceUtil.getUserBasicInfo(this),
                    ids[0], contactName);
            LogUtil.e("jdoe", "mSelectedGoodsList = "+JsonUtil.toJson(mSelectedGoodsList));
        }
        return isOK;
    }

    @Override
    int getOrderType() {
        // Fixed order type 3, also passed to OrderUtil when quantities are checked.
        return 3;
    }

    @Override
    OrderMainListAdapter2 getListAdapter() {
        return new SaleGoodsReturnMainListAdapter(getApplicationContext(), mSelectedGoodsList);
    }

    @Override
    int getCustomLayout() {
        return R.layout.activity_order_main_sale_goods_return;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code the contact selector was initialized with. Its result is
        // forwarded to the selector first, so the last prices are then fetched for the possibly
        // new customer. 1002 only refreshes the prices.
        if(requestCode == 1001) {
            mSelectItemContact.onActivityResult(requestCode, resultCode, data);
            getLastPrice();
        }else if(requestCode == 1002) {
            getLastPrice();
        }
    }

    @Override
    public void updateOrderDraft(OrderBean orderBean) {
        super.updateOrderDraft(orderBean);
        // 根据客户和商品获取最近售价
        getLastPrice();
    }


    @Override
    protected void getLastPrice() {
        // There is nothing to look up without selected goods. With a null or empty customer
        // selection neither branch below runs, so existing history prices stay as they are.
        if(mSelectedGoodsList  == null || mSelectedGoodsList.size() <= 0) {
            return;
        }
        long[] ids = mSelectItemContact.getSelectedValueIds();
        if(ids != null && ids.length > 0) {
            if(ids[0] == 0) {
                // 客户为空时不需要调用接口
                clearLastPrice();
            }else {
                goodsReturnMainPresenter.getLastPriceInfo();
            }
        }
    }

    @Override
    public LastSalePriceInfo getLastPriceInfo() {
        if(mSelectedGoodsList  == null || mSelectedGoodsList.size() <= 0) {
            return null;
        }

        long[] ids = mSelectItemContact.getSelectedValueIds();
        ArrayList<Long> list = new ArrayList<>();
        for (int i = 0; i < mSelectedGoodsList.size(); i++) {
            GoodsSelectorItemBean goodsSelectorItemBean = mSelectedGoodsList.get(i);
            if(goodsSelectorItemBean == null) {
                continue;
            }
            ArrayList<SkuBean> list1 = (ArrayList<SkuBean>) goodsSelectorItemBean.getSkuBeanList();
            if(list1 == null || list1.size() <= 0) {
                continue;
            }
            for (int j = 0; j < list1.size(); j++) {
                list.add(list1.get(j).getId());
            }
        }
        LogUtil.e("inventory list size : "+list.size());
        LastSalePriceInfo info = new LastSalePriceInfo();
        info.customerId = ids.length == 0 ? 0 : ids[0];
        info.inventoryIdList = list;

        return info;
    }

    @Override
    public void afterGetLastPriceSuccess(LastSalePriceResult lastSalePriceResult) {
        JSONObject priceObject = lastSalePriceResult.getPriceObject();
        if(priceObject == null) {
            return;
        }
        // {"1818":{"price":-1,"assist_price":{"11":{"assist_id":11,"assist_last_price":-1}}},"1819":{"price":-1,"assist_price":{"11":{"assist_id":11,"assist_last_price":-1}}},"1820":{"price":-1,"assist_price":{"11":{"assist_id":11,"assist_last_price":-1}}},"1821":{"price":7.69093333333333,"assist_price":{"13":{"assist_id":12,"assist_last_price":0}}},"1822":{"price":-1,"assist_price":{"11":{"assist_id":11,"assist_last_price":-1}}},"1823":{"price":-1,"assist_price":{"11":{"assist_id":11,"assist_last_price":-1}}},"1824":{"price":-1,"assist_price":{"11":{"assist_id":11,"assist_last_price":-1}}},"1825":{"price":-1,"assist_price":{"11":{"assist_id":11,"assist_last_price":-1}}},"1827":{"price":-1,"assist_price":{"11":{"assist_id":11,"assist_last_price":-1}}}}

        if(priceObject != null) {
            if(mSelectedGoodsList  == null || mSelectedGoodsList.size() <= 0) {
                return;
            }
            for (int i = 0; i < mSelectedGoodsList.size(); i++) {
                GoodsSelectorItemBean goodsSelectorItemBean = mSelectedGoodsList.get(i);
                if(goodsSelectorItemBean == null) {
                    continue;
                }
                ArrayList<SkuBean> list1 = (ArrayList<SkuBean>) goodsSelectorItemBean.getSkuBeanList();
                if(list1 == null || list1.size() <= 0) {
                    continue;
                }
                for (int j = 0; j < list1.size(); j++) {
                    SkuBean skuBean = list1.get(j);
                    // The SKU id is turned into a string and matched against the reply's keys
                    // ignoring case; a SKU missing from the reply gets -1 on every unit.
                    String id = skuBean.getId()+"";
                    boolean isHave = false;
                    Iterator<String> iterators = priceObject.keys();
                    JSONObject trueObject = null;
                    while (iterators.hasNext()) {
                        String key = iterators.next()+"";
                        if (id.equalsIgnoreCase(key)) {
                            isHave = true;
                            trueObject = priceObject.optJSONObject(key);
                            break;
                        }
                    }
                    List<WarehouseBean> wareList = skuBean.getWarehouseBeanList();
                    if(wareList == null || wareList.size() <= 0) {
                        continue;
                    }
                    for (int k = 0; k < wareList.size(); k++) {
                        if (wareList.get(k).getBatchList() == null || wareList.get(k).getBatchList().size() <= 0) {
                            continue;
                        }
                        // Only the units of each warehouse's first batch receive history prices;
                        // later batches are left untouched.
                        List<UnitBean> listUnit = wareList.get(k).getBatchList().get(0).getUnitList();
                        if(listUnit == null || listUnit.size() <= 0) {
                            continue;
                        }
                        for (int l = 0; l < listUnit.size(); l++) {
                            if(listUnit.get(l).isMasterUnit()) {
                                // A master unit takes the SKU's "price", or -1 when it is absent;
                                // e.g. a price of 2.5 sets 2.5.
                                listUnit.get(l).setHistorySalePrice(isHave ? trueObject.optDouble("price", -1) : -1);
                            }else {
                                if(!isHave) {
                                    listUnit.get(l).setHistorySalePrice(-1);
                                }else {
                                    // Other units look up their own id in "assist_price": a unit
                                    // with id 7 reads assist_price["7"].assist_last_price, and any
                                    // missing level yields -1.
                                    JSONObject assitObject = trueObject.optJSONObject("assist_price");
                                    if(assitObject != null) {
                                        JSONObject ssitPriceObject1 = assitObject.optJSONObject(listUnit.get(l).getId()+"");
                                        if(ssitPriceObject1 != null) {
                                            listUnit.get(l).setHistorySalePrice(ssitPriceObject1.optDouble("assist_last_price", -1));
                                        }else {
                                            listUnit.get(l).setHistorySalePrice(-1);
                                        }
                                    }else {
                                        listUnit.get(l).setHistorySalePrice(-1);
                                    }

                                }
                            }
                        }
                    }

                }
            }
        }

    }

    /**
     * Sets -1, the same "no history" value, on every unit of each warehouse's first batch of every
     * SKU, the units the last prices are set on.
     */
    @Override
    protected void clearLastPrice() {
        if(mSelectedGoodsList  == null || mSelectedGoodsList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mSelectedGoodsList.size(); i++) {
            GoodsSelectorItemBean goodsSelectorItemBean = mSelectedGoodsList.get(i);
            if(goodsSelectorItemBean == null) {
                continue;
            }
            ArrayList<SkuBean> list1 = (ArrayList<SkuBean>) goodsSelectorItemBean.getSkuBeanList();
            if(list1 == null || list1.size() <= 0) {
                continue;
            }
            for (int j = 0; j < list1.size(); j++) {
                SkuBean skuBean = list1.get(j);
                if(skuBean == null) {
                    continue;
                }
                List<WarehouseBean> wareList = skuBean.getWarehouseBeanList();
                if(wareList == null || wareList.size() <= 0) {
                    continue;
                }
                for (int k = 0; k < wareList.size(); k++) {
                    if (wareList.get(k).getBatchList() == null || wareList.get(k).getBatchList().size() <= 0) {
                        continue;
                    }
                    List<UnitBean> listUnit = wareList.get(k).getBatchList().get(0).getUnitList();
                    if(listUnit == null || listUnit.size() <= 0) {
                        continue;
                    }
                    for (int l = 0; l < listUnit.size(); l++) {
                        listUnit.get(l).setHistorySalePrice(-1);
                    }
                }

            }
        }
    }

    @Override
    public void updateOrderBean(OrderBean orderBean) {
        if(orderBean != null) {
            switch (orderBean.getGoodsreturnFlag()) {
                case 1:
                    showToastShort(R.string.ws_goods_return_order_no_quantity);
                    break;
                default:
                    super.updateOrderDraft(orderBean);
                    break;
            }
        }
    }

    @Override
    protected void updateCustomView() {
        // After the parent fills the view from mOrderBean, the remark is cleared and the customer
        // selector is set from the order's contact name and id.
        super.updateCustomView();
        mOrderBean.setRemark("");
        mSelectItemContact.setSelectedValueName(new String[]{mOrderBean.getContactName()});
        mSelectItemContact.setSelectedValueIds(new long[]{mOrderBean.getContactId()});
        mSelectItemContact.setValue(mOrderBean.getContactName());
    }

    @Override
    public void updateSearchList(List<SearchkeyAdatper.ItemBean> results) {

    }

    @Override
    public Context getCurContext() {
        return SaleGoodsReturnMainActivity.this;
    }

    @Override
    protected void setCustomIntent(Intent intent) {
        // Adds the cached default warehouse id under "out_warehouse_id" to the intent handed in by
        // the parent.
        intent.putExtra("out_warehouse_id", CommonCache.getInstance(
                getApplicationContext()).getDefaultWareHouseID());
    }

    @Override
    long getWarehouseId() {
        // Returns -1 instead of a warehouse id.
        return -1;
    }
}
