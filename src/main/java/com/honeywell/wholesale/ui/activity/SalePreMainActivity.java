/*
 * Builds an order of type 11 from a customer selector, a delivery date selector and the selected
 * goods list, using a BillingMainPresenter created in initCustomView. updateOrderBean checks the
 * delivery date and every SKU's quantities and price before it writes goods and contact into
 * mOrderBean. Last-sale-price handling runs as a cycle: getLastPrice either asks the presenter,
 * which collects SKU ids through getLastPriceInfo, or calls clearLastPrice.
 * afterGetLastPriceSuccess then writes the server's prices into the unit beans and uses -1
 * wherever none is found. The cycle reruns after a contact is picked, after request 1002 returns
 * and after a draft is loaded.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.TimeUtil;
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
import com.honeywell.wholesale.model.DocumentsDealingModel;
import com.honeywell.wholesale.presenter.BillingMainPresenter;
import com.honeywell.wholesale.ui.adapter.OrderMainListAdapter2;
import com.honeywell.wholesale.ui.adapter.SalePreMainListAdapter;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.ContactsSelectItem;
import com.honeywell.wholesale.ui.widgets.TimeSelectorItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class SalePreMainActivity extends OrderMainActivity2
        implements BillingMainContract.IBillingMainView {

    /**
     * Created in initCustomView; every method that calls it depends on that having run.
     */
    BillingMainPresenter mBillingMainPresenter;
    /**
     * Holds a single selected customer; id 0 with the individual label stands for no specific
     * customer.
     */
    ContactsSelectItem mSelectItemContact;
    TimeSelectorItem mTimeSelectorItem;

    @Override
    int getOrderType() {
        return 11;
    }

    @Override
    int getCustomLayout() {
        return R.layout.activity_order_main_sale_pre;
    }

    @Override
    public Context getCurContext() {
        return this;
    }

    @Override
    protected void initCustomView() {
        mSelectItemContact = (ContactsSelectItem) findView(R.id.si_contact);
        String name = getString(R.string.ws_individual);
        long id = 0;
        // The passed-in contact is used only when both its id is positive and its name is
        // non-empty; otherwise the selector starts at id 0 with the individual label.
        if (mContactId > 0 && !TextUtils.isEmpty(mContactName)) {
            id = mContactId;
            name = mContactName;
        }

        // 1001 is the request code that onActivityResult routes back to this selector.
        mSelectItemContact.init(1001, 2, 106,
                new long[]{id}, new String[]{name}, null);
        mSelectItemContact.setLabelWidth();

        mTimeSelectorItem = (TimeSelectorItem) findView(R.id.tsi_delivery_date);
        mTimeSelectorItem.setType(2);
        mTimeSelectorItem.setOnTimeSelectListener(new TimeSelectorItem.OnTimeSelectListener() {
            @Override
            public void timeSelect(String timeStr) {
                // Only the string callback is used; the date is stored on mOrderBean as soon as it
                // is picked, and the seconds variant is ignored.
                mOrderBean.setArrivalDeliveryDate(timeStr);
            }

            @Override
            public void timeSelect(int timeSecond) {

            }
        });

        mBillingMainPresenter = new BillingMainPresenter(this);
        // Requests header info at once; the reply in updateBillingMainInfo is ignored.
        mBillingMainPresenter.updateBillingMainInfo();
    }

    // 获取默认仓库id
    @Override
    long getWarehouseId() {
        // Same default warehouse that setCustomIntent sends as "out_warehouse_id".
        return CommonCache.getInstance(getCurContext()).getDefaultWareHouseID();
    }

    // 获取客户id
    @Override
    long getCustomerId() {
        // Maps both "nothing selected" and the individual id 0 to -1; e.g. {0} gives -1, {42}
        // gives 42, null gives -1.
        long[] ids = mSelectItemContact.getSelectedValueIds();
        if (ids != null && ids.length != 0) {
            long id = ids[0];
            if (id == 0) {
                return -1;
            }
            return id;
        }
        return -1;
    }

    // 保存为草稿
    @Override
    void saveDraft() {
        // The presenter reports back through afterSaveAsDraft, which leaves this screen.
        mBillingMainPresenter.saveOrderAsDraft();
    }

    // 创建单据详情
    @Override
    public BillingDetailBean getBillingDetailInfo() {
        return DocumentsDealingModel.getBillingDetailInfo(getCurContext(), mOrderBean);
    }

    @Override
    public void afterSaveAsDraft(BillingDetailIdBean billingDetailIdBean) {
        showToastShort(R.string.ws_save_draft_success);
        // MainEvent(100) is posted before finish() so listeners get it while this screen still
        // exists.
        EventBus.getDefault().post(new MainEvent(100));
        finish();
    }

    // 获取到客户信息
    @Override
    public void updateBillingMainInfo(BillingMainInfo billingMainInfo) {
    }

    @Override
    boolean updateOrderBean() {
        String deliveryDate = mTimeSelectorItem.getTime();
        // An empty delivery date blocks the order before any goods are checked.
        if (TextUtils.isEmpty(deliveryDate)) {
            showToastShort(R.string.ws_input_delivery_date);
            return false;
        }

        // A negative day count from TimeUtil.getDays between the chosen date and today's short
        // date string rejects the order.
        if (TimeUtil.getDays(mTimeSelectorItem.getTime(),
                TimeUtil.getStringDateShort()) < 0) {
            showToastShort(R.string.ws_delivery_date_error);
            return false;
        }

        // 校验商品信息
        int goodsCount = mSelectedGoodsList.size();
        // Checks stop at the first failure, and mOrderBean is written only after every check
        // passes, so a rejected order leaves it unchanged; an item whose SKU list is null is
        // skipped without checks.
        for (int i = 0; i < goodsCount; i++) {
            GoodsSelectorItemBean goodsSelectorItemBean = mSelectedGoodsList.get(i);
            if (goodsSelectorItemBean == null) {
                showToastShort(R.string.ws_empty_goods);
                return false;
            }

            List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();
            if (skuBeanList != null) {
                int skuCount = skuBeanList.size();
                for (int j = 0; j < skuCount; j++) {
                    SkuBean bean = skuBeanList.get(j);
                    if (bean == null) {
                        showToastShort(R.string.ws_empty_goods);
                        return false;
                    }

                    if (bean.getTotalSaleMasterQuantity() <= 0) {
                        showToastShort(R.string.ws_quantity_not_zero);
                        return false;
                    }
                    // A multi-unit SKU sold in a unit other than its master unit also needs a
                    // positive assistant quantity.
                    if (bean.isMultiUnit() && !bean.isMasterUnitIsActualSaleUnit() && bean.getTotalSaleAssistantQuantity() <= 0) {
                        showToastShort(R.string.ws_master_quantity_not_zero);
                        return false;
                    }

                    // A zero price only shows a warning and the loop goes on, so each zero-priced
                    // SKU shows its own toast; a negative price rejects.
                    if (bean.getSaleMasterUnitPrice() == 0) {
                        // 售价是 0，提示后可以继续
                        showToastShort(R.string.ws_price_not_zero);
                    } else if (bean.getSaleMasterUnitPrice() < 0) {
                        // 无效的值，提示需要输入售价信息
                        showToastShort(R.string.ws_price_no_price);
                        return false;
                    } else {
                        // 正常生数值，不进行任何操作
                    }
                }
            }
        }

        // 获取联系人信息
        long[] customerIds = mSelectItemContact.getSelectedValueIds();
        // Unlike getCustomerId, nothing selected becomes 0 here, and the name is read from the
        // selector only for a nonzero id.
        long contactId = (customerIds == null || customerIds.length == 0) ? 0 : customerIds[0];
        String contactName = getString(R.string.ws_individual);
        if (contactId != 0) {
            String[] customerNames = mSelectItemContact.getSelectedValueName();
            contactName = customerNames[0];
        }

        mOrderBean.setValues(mSelectedGoodsList,
                PreferenceUtil.getUserBasicInfo(this),
                contactId,
                contactName, false);
        return true;
    }

    @Override
    OrderMainListAdapter2 getListAdapter() {
        // The adapter is built over mSelectedGoodsList, the same list the validation and price
        // methods read.
        return new SalePreMainListAdapter(this, mSelectedGoodsList);
    }

    @Override
    protected String getUMengEventId() {
        return "app_sales_advanceorder";
    }

    @Override
    protected boolean showSaveDraftButton() {
        // Hides the save-draft button for this order type.
        return false;
    }

    @Override
    public LastSalePriceInfo getLastPriceInfo() {
        // With no goods there is nothing to price, so null is returned.
        if (mSelectedGoodsList == null || mSelectedGoodsList.size() <= 0) {
            // 当前没有货品，不需要查询最近售价信息
            return null;
        }

        long[] customerIds = mSelectItemContact.getSelectedValueIds();
        ArrayList<Long> idList = new ArrayList<>();

        // 获取当前货品列表信息
        SkuBean skuBean = null;
        // Collects every SKU id across all goods, skipping null goods; e.g. two goods with 3 and 1
        // SKUs give a list of 4 ids.
        for (int i = 0; i < mSelectedGoodsList.size(); i++) {

            GoodsSelectorItemBean goodsSelectorItemBean = mSelectedGoodsList.get(i);
            if (goodsSelectorItemBean == null) {
                continue;
            }

            List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();
            if (skuBeanList != null && skuBeanList.size() > 0) {
                for (int skuindex = 0; skuindex < skuBeanList.size(); skuindex++) {
                    skuBean = skuBeanList.get(skuindex);
                    idList.add(skuBean.getId());
                }
            }
        }
        LogUtil.e("inventory list size : " + idList.size());

        LastSalePriceInfo lastSalePriceInfo = new LastSalePriceInfo();
        // Takes the first selected id, or 0 for an empty array.
        lastSalePriceInfo.customerId = customerIds.length == 0 ? 0 : customerIds[0];
        lastSalePriceInfo.inventoryIdList = idList;
        return lastSalePriceInfo;
    }

    // 初始化最后的历史售价信息
    @Override
    public void afterGetLastPriceSuccess(LastSalePriceResult lastSalePriceInfo) {
        // Without a price object the unit prices keep their current values.
        JSONObject object = lastSalePriceInfo.getPriceObject();
        if (object == null) {
            return;
        }

        if (object != null && mSelectedGoodsList != null && mSelectedGoodsList.size() > 0) {
            // 获取当前货品列表信息
            SkuBean skuBean = null;
            for (int i = 0; i < mSelectedGoodsList.size(); i++) {

                GoodsSelectorItemBean goodsSelectorItemBean = mSelectedGoodsList.get(i);
                if (goodsSelectorItemBean == null) {
                    continue;
                }

                List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();
                if (skuBeanList != null && skuBeanList.size() > 0) {

                    for (int skuindex = 0; skuindex < skuBeanList.size(); skuindex++) {
                        skuBean = skuBeanList.get(skuindex);
                        // 当前sku id
                        String currentSkuID = "" + skuBean.getId();

                        // 从服务器返回的最近售价信息中获取数据
                        boolean findFlag = false;
                        Iterator<String> it = object.keys();
                        JSONObject oneItemInfo = null;
                        while (it.hasNext()) {
                            String key = "" + it.next();
                            if (currentSkuID.equalsIgnoreCase(key)) {
                                oneItemInfo = object.optJSONObject(key);
                                LogUtil.e("ssd test : find last price:  22222" + oneItemInfo.toString());
                                findFlag = true;
                                break;
                            }
                        }

                        // 对当前仓库信息进行赋值
                        List<WarehouseBean> warehouseBeanList = skuBean.getWarehouseBeanList();
                        if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
                            for (int warehouseId = 0; warehouseId < warehouseBeanList.size(); warehouseId++) {
                                List<BatchBean> batchBeanList = warehouseBeanList.get(warehouseId).getBatchList();
                                List<UnitBean> unitBeanList = batchBeanList.get(0).getUnitList();
                                if (unitBeanList != null && unitBeanList.size() > 0) {
                                    for (int unitIndex = 0; unitIndex < unitBeanList.size(); unitIndex++) {
                                        if (unitBeanList.get(unitIndex).isMasterUnit()) {
                                            // 主单位
                                            UnitBean unitBean = unitBeanList.get(unitIndex);
                                            // The master unit takes the entry's "price" field, or
                                            // -1 when that field is absent or the SKU had no
                                            // entry.
                                            if (findFlag == true) {
                                                // 从历史销售价格信息中找到数据
                                                unitBean.setHistorySalePrice(oneItemInfo.optDouble("price", -1));
                                            } else {
                                                // 未从历史销售价格信息中找到数据
                                                unitBean.setHistorySalePrice(-1);
                                            }
                                        } else {
                                            // 辅单位
                                            if (findFlag == false) {
                                                // 未在服务器信息中找到相应的信息
                                                unitBeanList.get(unitIndex).setHistorySalePrice(-1);
                                            } else {
                                                // 找到了相应的信息
                                                JSONObject assistObject = oneItemInfo.optJSONObject("assist_price");
                                                if (assistObject != null) {
                                                    JSONObject assistUnitObject = assistObject.optJSONObject("" + unitBeanList.get(unitIndex).getId());
                                                    if (assistUnitObject != null) {
                                                        unitBeanList.get(unitIndex).setHistorySalePrice(assistUnitObject.optDouble("assist_last_price", -1));
                                                    } else {
                                                        unitBeanList.get(unitIndex).setHistorySalePrice(-1);
                                                    }
                                                } else {
                                                    unitBeanList.get(unitIndex).setHistorySalePrice(-1);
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
        }
    }

    // 添加自定义代码的
    @Override
    protected void setCustomIntent(Intent intent1) {
        // The picker launched with this intent gets the default warehouse as the outbound
        // warehouse.
        intent1.putExtra("out_warehouse_id", CommonCache.getInstance(getApplicationContext()).
                getDefaultWareHouseID());
    }

    @Override
    protected void updateCustomView() {
        // After the base refresh, the selector is set back from mOrderBean so its ids, names and
        // shown text match the loaded order.
        super.updateCustomView();

        mSelectItemContact.setSelectedValueName(new String[]{mOrderBean.getContactName()});
        mSelectItemContact.setSelectedValueIds(new long[]{mOrderBean.getContactId()});
        mSelectItemContact.setValue(mOrderBean.getContactName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selector handles the result first so that getLastPrice reads the newly picked
        // customer; request 1002 only refreshes prices.
        if (requestCode == 1001) {
            // 联系人选择
            mSelectItemContact.onActivityResult(requestCode, resultCode, data);
            // 获取最近售价信息
            getLastPrice();
        } else if (requestCode == 1002) {
            // 获取最近售价信息
            getLastPrice();
        }
    }

    // 获取最近售价
    @Override
    protected void getLastPrice() {
        if (mSelectedGoodsList == null || mSelectedGoodsList.size() <= 0) {
            // 当前没有货品，不需要查询最近售价信息
            return;
        }

        // A nonzero customer triggers a server request; id 0 resets all prices to -1; a null or
        // empty id array does nothing.
        long[] customerIds = mSelectItemContact.getSelectedValueIds();
        if (customerIds != null && customerIds.length > 0) {
            if (customerIds[0] != 0) {
                // 客户id不为0，向服务器请求最近售价信息
                mBillingMainPresenter.getLastPriceInfo();
            } else {
                // 客户id为0，清空当前货品列表中的所有数据信息
                clearLastPrice();
            }
        }
    }

    // 清空最近售价
    @Override
    protected void clearLastPrice() {
        // Resets prices to -1 on each warehouse's own unit list, skipping null goods and null
        // SKUs.
        if (mSelectedGoodsList == null || mSelectedGoodsList.size() <= 0) {
            // 当前没有货品，不需要清空最近售价信息
            return;
        }

        SkuBean skuBean = null;
        for (int i = 0; i < mSelectedGoodsList.size(); i++) {
            GoodsSelectorItemBean goodsSelectorItemBean = mSelectedGoodsList.get(i);
            if (goodsSelectorItemBean == null) {
                continue;
            }

            List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();
            if (skuBeanList != null && skuBeanList.size() > 0) {

                for (int skuindex = 0; skuindex < skuBeanList.size(); skuindex++) {
                    skuBean = skuBeanList.get(skuindex);
                    if (skuBean == null) {
                        continue;
                    }
                    List<WarehouseBean> warehouseBeanList = skuBean.getWarehouseBeanList();
                    if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
                        for (int warehouseId = 0; warehouseId < warehouseBeanList.size(); warehouseId++) {
                            List<UnitBean> unitBeanList = warehouseBeanList.get(warehouseId).getUnitList();
                            if (unitBeanList != null && unitBeanList.size() > 0) {
                                for (int unitIndex = 0; unitIndex < unitBeanList.size(); unitIndex++) {
                                    unitBeanList.get(unitIndex).setHistorySalePrice(-1);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // 根据草稿信息初始化界面内容
    @Override
    public void updateOrderDraft(OrderBean orderBean) {
        // After the base class fills the screen from the draft, the last prices are refreshed for
        // the draft's goods and customer.
        super.updateOrderDraft(orderBean);
        getLastPrice();
    }

    @Override
    public BillingDetailIdBean getDraftOrderId() {
        return null;
    }

    @Override
    public void updateSearchList(List<SearchkeyAdatper.ItemBean> itemBeanList) {

    }

    @Override
    public void updateCustomerDebtLimited(boolean connected) {

    }

}
