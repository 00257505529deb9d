/*
 * Builds the screen for order type 13 on top of OrderMainActivity2. It adds a supplier contact
 * selector and a GoodsReturnNewMainPresenter, and when an order is being edited it loads that
 * order by id. updateOrderBean() checks the selected goods and the supplier before it fills
 * mOrderBean. The contract callbacks feed a loaded order into the inherited draft handling and
 * build the request for last prices from the selected SKUs. The validation, price lookup and
 * updateCustomView all read mSelectItemSupplier, which initCustomView assigns.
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
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.presenter.GoodsReturnNewMainPresenter;
import com.honeywell.wholesale.ui.adapter.CheckInGoodsReturnMainListAdapter;
import com.honeywell.wholesale.ui.adapter.OrderMainListAdapter2;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.ContactsSelectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both the OrderMainActivity2 hooks and the view side of GoodsReturnNewMainContract.
 */
public class CheckInGoodsReturnMainActivity extends OrderMainActivity2 implements GoodsReturnNewMainContract.IGoodsReturnNewMainView{

    //供应商
    ContactsSelectItem mSelectItemSupplier;

    /**
     * Created in initCustomView with this activity as its view; getLastPrice and the edit load
     * both go through it.
     */
    GoodsReturnNewMainPresenter goodsReturnMainPresenter;

    @Override
    int getCustomLayout() {
        return R.layout.activity_order_main_checkin;
    }

    @Override
    void initCustomView() {
        mSelectItemSupplier = (ContactsSelectItem)findView(R.id.si_contact);

        // The selector is seeded with the incoming contact only when the id is above zero and the
        // name is non-empty; otherwise it starts with id 0 and no name. Request code 1004 given
        // here is the one onActivityResult forwards back to the selector.
        if(mContactId > 0 && !TextUtils.isEmpty(mContactName))
            mSelectItemSupplier.init(1004, 2, 107, new long[]{mContactId}, new String[]{mContactName},null);
        else
            mSelectItemSupplier.init(1004, 2, 107, new long[]{0L}, null);
        mSelectItemSupplier.setLabelWidth();
        // The presenter must exist before the edit branch below calls it.
        goodsReturnMainPresenter = new GoodsReturnNewMainPresenter(this);
        // operation type 4: editing an existing return order
        if(mOperationType == 4 && mOrderSaleId > 0) {
            goodsReturnMainPresenter.getCheckInGoodsReturnById(getCurContext(),mOrderSaleId);
        }
    }

    /**
     * Returns false with a toast at the first problem found: a null goods item, a null SKU, an SKU
     * whose total quantity from OrderUtil for this order type is zero or less, or no selected
     * supplier id or name. A goods item whose SKU list is null passes the quantity check. An empty
     * goods list is not rejected here.
     */
    @Override
    boolean updateOrderBean() {
        int size = mSelectedGoodsList.size();
        for (int i = 0; i < size; i++) {
            GoodsSelectorItemBean goodsSelectorItemBean = mSelectedGoodsList.get(i);
            if (goodsSelectorItemBean == null) {
                showToastShort(R.string.ws_empty_goods);
                return false;
            }
            List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();
            if(skuBeanList!=null){
                int skuBeanListCount = skuBeanList.size();
                for (int j = 0; j < skuBeanListCount; j++) {
                    SkuBean skuBean = skuBeanList.get(j);
                    if (skuBean == null) {
                        showToastShort(R.string.ws_empty_goods);
                        return false;
                    }
                    double totalQuantity = OrderUtil.getSkuTotalActualUnitQuantity(skuBean,getOrderType());
                    if (totalQuantity <= 0) {
                        showToastShort(R.string.ws_quantity_not_zero);
                        return false;
                    }
                }
            }
        }

        if(mSelectItemSupplier.getSelectedValueIds()==null || mSelectItemSupplier.getSelectedValueIds().length<1
                || mSelectItemSupplier.getSelectedValueName()==null || mSelectItemSupplier.getSelectedValueName().length<1){
            showToastShort(R.string.ws_no_select_supplier);
            return false;
        }
        long[] customers = mSelectItemSupplier.getSelectedValueIds();
        // A selected id of 0 stores the ws_individual string instead of the selector's name; e.g.
        // ids {0} with names {"A"} store the individual label, while ids {42} store "A".
        String customerName = getString(R.string.ws_individual);
        if (customers[0] != 0) {
            customerName = mSelectItemSupplier.getSelectedValueName()[0];
        }
        mOrderBean.setValues(mSelectedGoodsList, PreferenceUtil.getUserBasicInfo(this),
                customers[0], customerName);
        return true;
    }

    @Override
    OrderMainListAdapter2 getListAdapter() {
        // The adapter gets the application context and shares mSelectedGoodsList with this
        // activity.
        return new CheckInGoodsReturnMainListAdapter(getApplicationContext(), mSelectedGoodsList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent intent){
        super.onActivityResult(requestCode,resultcode,intent);
        // Only request code 1004, the one passed to the selector's init, is forwarded to the
        // selector; other codes are left to the superclass.
        switch (requestCode){
            case 1004:
                mSelectItemSupplier.onActivityResult(requestCode, resultcode, intent);
                break;
        }
    }

    @Override
    long getCustomerId() {
        return -1L;
    }

    @Override
    long getWarehouseId() {
        return -1L;
    }

    @Override
    int getOrderType() {
        return 13;
    }

    @Override
    protected void setCustomIntent(Intent intent) {
        // Puts -1 as out_warehouse_id on the given intent, matching the -1 warehouse id returned
        // above.
        intent.putExtra("out_warehouse_id", -1);
    }

    @Override
    void saveDraft() {

    }

    /**
     * After the superclass applies the draft, last prices are requested again so they follow the
     * loaded goods and supplier.
     */
    @Override
    public void updateOrderDraft(OrderBean orderBean) {
        super.updateOrderDraft(orderBean);
        getLastPrice();
    }

    @Override
    protected void clearLastPrice() {

    }

    /**
     * Does nothing when no goods are selected or the selector has no ids. A nonzero first id asks
     * the presenter for last prices, and id 0 goes to clearLastPrice instead.
     */
    @Override
    protected void getLastPrice() {
        if(mSelectedGoodsList!=null && mSelectedGoodsList.size() > 0){
            long[] customers = mSelectItemSupplier.getSelectedValueIds();
            if(customers!=null && customers.length>0){
                if(customers[0]!= 0){
                    goodsReturnMainPresenter.getLastPriceInfo();
                }else {
                    clearLastPrice();
                }
            }
        }
    }

    @Override
    public Context getCurContext() {
        return this;
    }

    /**
     * Collects the id of every SKU of every non-null goods item into one list and pairs it with
     * the first selected contact id, or 0 when the id array is empty. Returns null when no goods
     * are selected. For example, two items with 2 and 3 SKUs give a list of 5 ids.
     */
    @Override
    public LastSalePriceInfo getLastPriceInfo() {
        if(mSelectedGoodsList!=null && mSelectedGoodsList.size() > 0){
            long[] customers = mSelectItemSupplier.getSelectedValueIds();
            ArrayList<Long> mIds = new ArrayList<>();
            for(int i = 0;i < mSelectedGoodsList.size();i++){
                GoodsSelectorItemBean goodsSelectorItemBean = mSelectedGoodsList.get(i);
                if(goodsSelectorItemBean!=null) {
                    ArrayList<SkuBean> clList = (ArrayList<SkuBean>) goodsSelectorItemBean.getSkuBeanList();
                    if(clList!=null && clList.size()>0){
                        for(int j = 0;j < clList.size();j++){
                            mIds.add(clList.get(j).getId());
                        }
                    }
                }
            }
            LogUtil.e("inventory list size : "+mIds.size());
            LastSalePriceInfo lastSalePriceInfo = new LastSalePriceInfo();
            lastSalePriceInfo.customerId = customers.length==0?0:customers[0];
            lastSalePriceInfo.inventoryIdList = mIds;
            return lastSalePriceInfo;
        }
        return null;
    }

    @Override
    public void afterGetLastPriceSuccess(LastSalePriceResult result) {

    }

    @Override
    public void updateSearchList(List<SearchkeyAdatper.ItemBean> data) {

    }

    /**
     * A null order is ignored. goodsreturnFlag 1 only shows the ws_goods_return_order_no_quantity
     * toast and leaves the screen as it is. Any other flag loads the order through the superclass
     * updateOrderDraft, which bypasses this class's override and so does not call getLastPrice.
     */
    @Override
    public void updateOrderBean(OrderBean orderBean) {
        if(orderBean!=null){
            switch (orderBean.getGoodsreturnFlag()){
                case 1:{
                    showToastShort(R.string.ws_goods_return_order_no_quantity);
                    break;
                }
                default:{
                    super.updateOrderDraft(orderBean);
                    break;
                }
            }
        }
    }

    /**
     * Clears the remark on mOrderBean and copies its contact id and name into the selector, so
     * later validation and price lookups use the loaded order's contact.
     */
    @Override
    protected void updateCustomView(){
        super.updateCustomView();
        mOrderBean.setRemark("");
        mSelectItemSupplier.setSelectedValueName(new String[]{mOrderBean.getContactName()});
        mSelectItemSupplier.setSelectedValueIds(new long[]{mOrderBean.getContactId()});
        mSelectItemSupplier.setValue(mOrderBean.getContactName());
    }
}
