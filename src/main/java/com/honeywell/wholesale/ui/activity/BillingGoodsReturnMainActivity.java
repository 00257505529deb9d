/*
 * Drives the screen for a billing goods-return order (order type 5), acting as the view that
 * GoodsReturnMainPresenter reports back to. initCustomView sets up list clicks and a disabled
 * customer selector, creates the presenter, and for operation type 4 with a sale id asks it for
 * the return built from that sale. The presenter's answer comes back through
 * updateOrderBean(OrderBean). Totals are recomputed from mSelectedGoodsList in
 * updateGoodsTotalQuantity, and updateOrderBean() checks them before writing the goods and contact
 * into mOrderBean. A last-price lookup follows customer or goods selection and draft loading, but
 * only for a non-individual customer.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.honeywell.wholesale.presenter.GoodsReturnMainPresenter;
import com.honeywell.wholesale.ui.adapter.BillingGoodsReturnMainListAdapter;
import com.honeywell.wholesale.ui.adapter.OrderMainListAdapter;
import com.honeywell.wholesale.ui.adapter.SearchkeyAdatper;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.ContactsSelectItem;
import com.honeywell.wholesale.ui.widgets.SwitchItem;

import java.util.ArrayList;
import java.util.List;

public class BillingGoodsReturnMainActivity extends OrderMainActivity implements GoodsReturnMainContract.IGoodsReturnMainView {
    /**
     * Shown but disabled, so the contact always comes from the inherited contact fields or from a
     * loaded order.
     */
    ContactsSelectItem mSelectItemContact;
    /**
     * Its checked state is copied into the order's not-to-warehouse flag only when
     * updateOrderBean() passes validation.
     */
    SwitchItem mNotToWarehouse;
    /**
     * Created in initCustomView; getLastPrice relies on that having run first.
     */
    GoodsReturnMainPresenter goodsReturnMainPresenter;

    @Override
    protected void initRightText(TextView tvRight) {
        tvRight.setText(R.string.ws_billing_order_detail);
        // Opens the read-only detail of the current sale order, with editable set to false.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BillingGoodsReturnMainActivity.this, OrderDetailActivity.class);
                intent.putExtra("order_status", 2);
                intent.putExtra("type111", 0);
                intent.putExtra("sale_id", mOrderBean.getSaleOrderId());
                intent.putExtra("editable", false);
                BillingGoodsReturnMainActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    void initCustomView() {
        mEmptyView.setOnClickListener(null);
        mOrderMainListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, int id) {
                // listPosition is inherited and holds the row last opened, so clicking that same
                // row again does nothing.
                if (listPosition == position) {
                    return;
                }
                listPosition = position;
                // Only click id 2 opens the editor; any other id is ignored.
                switch (id) {
                    case 2:
                        Intent intent = new Intent(BillingGoodsReturnMainActivity.this, EditSkuPriceQuantityActivity2.class);
                        intent.putExtra("id111", position);
                        // The editor gets the row index and the item as JSON, and its result
                        // returns under REQUEST_CODE_EDIT_SKU.
                        intent.putExtra("content11", JsonUtil.toJson(mOrderMainListAdapter.getItem(position)));
                        intent.putExtra("type111", getOrderType());
                        startActivityForResult(intent, REQUEST_CODE_EDIT_SKU);
                        break;
                }

            }

            @Override
            public void onItemLongClick(View view, int position, int id) {

            }
        });
        mSelectItemContact = (ContactsSelectItem) findView(R.id.si_contact);
        mNotToWarehouse = (SwitchItem) findView(R.id.si_not_to_warehouse);
        // Falls back to id 0 labelled individual; for example, contact id 12 with an empty name
        // still gives id 0.
        long id = 0;
        String contactName = getString(R.string.ws_individual);
        if (mContactId > 0 && !TextUtils.isEmpty(mContactName)) {
            id = mContactId;
            contactName = mContactName;
        }
        // Single-element id and name arrays give exactly one preselected contact.
        mSelectItemContact.init(REQUEST_CODE_SELECT_CUSTOMER, 2,
                106, new long[]{id}, new String[]{contactName}, null);
        mSelectItemContact.setLabelWidth();
        mSelectItemContact.setEnabled(false);

        goodsReturnMainPresenter = new GoodsReturnMainPresenter(this);
        // The answer from the presenter arrives in updateOrderBean(OrderBean), not here.
        if (mOperationType == 4 && mOrderSaleId > 0) {
            goodsReturnMainPresenter.getGoodsReturnBySale(getCurContext(), mOrderSaleId);
        }
    }

    @Override
    boolean updateOrderBean() {
        if (mSelectedGoodsList == null || mSelectedGoodsList.size() == 0) {
            showToastShort(R.string.ws_no_select_goods);
            return false;
        }

        // The first element of the quantity pair from OrderUtil is the value shown first in
        // mTotalQuantity, and it must be non-zero.
        if (OrderUtil.getDetailQuantityBillingGoodsReturn(mSelectedGoodsList)[0] == 0) {
            //最后选择的商品数量不能为零。
            showToastShort(R.string.ws_quantity_not_zero);
            return false;
        }

        // updateGoodsTotalQuantity sets this to the formatted total, so goods whose total comes to
        // 0 are rejected.
        if (mOrderBean.getDiscardOddmentPrice() == 0) {
            showToastShort(R.string.ws_total_price_not_zero);
            return false;
        }

        mOrderBean.setNotToWareHouse(mNotToWarehouse.isChecked());
        long[] ids = mSelectItemContact.getSelectedValueIds();
        String individual = getString(R.string.ws_individual);
        // Id 0 always gets the individual label, whatever name the selector holds.
        String contactName = (ids[0] == 0) ? individual : mSelectItemContact.getSelectedValueName()[0];
        mOrderBean.setValues(mSelectedGoodsList, PreferenceUtil.getUserBasicInfo(BillingGoodsReturnMainActivity.this), ids[0], contactName);

        return true;
    }

    @Override
    OrderMainListAdapter getListAdapter() {
        // The adapter shares mSelectedGoodsList with this activity, so edits to the list show up
        // in it.
        return new BillingGoodsReturnMainListAdapter(getApplicationContext(), mSelectedGoodsList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Base handling runs first; the lookups below then use whatever state it left.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SELECT_CUSTOMER) {
            // The selector takes the new customer before the lookup, so the lookup reads the new
            // id.
            mSelectItemContact.onActivityResult(requestCode, resultCode, data);
            getLastPrice();
        } else if (requestCode == REQUEST_CODE_SELECT_GOODS) {
            getLastPrice();
        }
    }

    @Override
    protected void updateGoodsTotalQuantity() {
        // Sums each goods' master price for type 5; for example, 12.5 and 7.25 give 19.75.
        double totalPrice = 0;
        if (mSelectedGoodsList != null) {
            for (int i = 0, size = mSelectedGoodsList.size(); i < size; i++) {
                GoodsSelectorItemBean goodsBean = mSelectedGoodsList.get(i);
                totalPrice += OrderUtil.getGoodsTotalSaleMasterPrice(goodsBean, getOrderType());
            }

        }
        LogUtil.e("ssd test ******** total price: " + totalPrice);
        double[] quantity = OrderUtil.getDetailQuantityBillingGoodsReturn(mSelectedGoodsList);
        OrderUtil.setPartColorTextViewValue(mTotalQuantity, quantity[0], quantity[1]);
        mOrderBean.setTotalPrice(DecimalFormatUtil.doubleFormat2(totalPrice));
        // Total and discard-oddment price are both reset to the same value on each recalculation,
        // so any earlier oddment change is lost.
        mOrderBean.setDiscardOddmentPrice(DecimalFormatUtil.doubleFormat2(totalPrice));

        // Uses the discard-oddment price when that flag is on; right after the line above, both
        // values are equal.
        mOrderBean.setActualPrice(mOrderBean.isDiscardOddment() ? mOrderBean.getDiscardOddmentPrice() : mOrderBean.getTotalPrice());
        mTotalPrice.setText(DecimalFormatUtil.formatFloatNumber(mOrderBean.getTotalPrice()));
    }

    @Override
    protected void getLastPrice() {
        // With no goods selected, no lookup and no clearing happen.
        if (mSelectedGoodsList != null && mSelectedGoodsList.size() > 0) {
            long[] ids = mSelectItemContact.getSelectedValueIds();
            if (ids != null && ids.length > 0) {
                // individual customers (id 0) have no last price
                if (ids[0] != 0) {
                    goodsReturnMainPresenter.getLastPriceInfo();
                } else {
                    // clearLastPrice has an empty body in this class.
                    clearLastPrice();
                }
            }
        }
    }

    @Override
    public LastSalePriceInfo getLastPriceInfo() {
        // Returns null when no goods are selected.
        if (mSelectedGoodsList == null || mSelectedGoodsList.size() <= 0) {
            return null;
        }

        long[] ids = mSelectItemContact.getSelectedValueIds();
        ArrayList<Long> inventoryIdList = new ArrayList<>();
        // Collects the SKU ids of every non-null selected goods, duplicates included.
        for (int i = 0; i < mSelectedGoodsList.size(); i++) {
            GoodsSelectorItemBean bean = mSelectedGoodsList.get(i);
            if (bean != null) {
                ArrayList<SkuBean> beans = (ArrayList<SkuBean>) bean.getSkuBeanList();
                if (beans != null && beans.size() > 0) {
                    for (int j = 0; j < beans.size(); j++) {
                        inventoryIdList.add(Long.valueOf(beans.get(j).getId()));
                    }
                }
            }
        }
        LogUtil.e("inventory list size : " + inventoryIdList.size());

        LastSalePriceInfo params = new LastSalePriceInfo();
        // An empty id array sends customer 0.
        params.customerId = ids.length == 0 ? 0 : ids[0];
        params.inventoryIdList = inventoryIdList;
        return params;
    }

    @Override
    public void afterGetLastPriceSuccess(LastSalePriceResult result) {

    }

    @Override
    protected void clearLastPrice() {

    }

    @Override
    public void updateOrderBean(OrderBean bean) {
        if (bean != null) {
            // Flag 1 shows a toast and leaves the screen unchanged. Other flags go to the base
            // updateOrderDraft, which skips this class's override and so starts no last-price
            // lookup.
            switch (bean.getGoodsreturnFlag()) {
                case 1:
                    //退货过商品数量全部为0
                    showToastShort(R.string.ws_goods_return_order_no_quantity);
                    break;
                default:
                    super.updateOrderDraft(bean);
                    break;
            }

        }
    }

    @Override
    public void updateOrderDraft(OrderBean bean) {
        // After the base fills the draft, the last price is looked up again for the loaded goods
        // and customer.
        super.updateOrderDraft(bean);
        getLastPrice();

    }

    @Override
    protected void updateCustomView() {
        super.updateCustomView();
        // The remark is cleared after the base update, and the selector is then reset to the
        // order's contact name and id.
        mOrderBean.setRemark("");
        mSelectItemContact.setSelectedValueName(new String[]{mOrderBean.getContactName()});
        mSelectItemContact.setSelectedValueIds(new long[]{mOrderBean.getContactId()});
        mSelectItemContact.setValue(mOrderBean.getContactName());
    }

    @Override
    public void updateGoodsReturnMainInfo(GoodsReturnOrderInfo info) {

    }

    @Override
    int getOrderType() {
        // Passed to OrderUtil and to the price and quantity editor, so totals and editing follow
        // the goods-return rules.
        return 5;
    }

    @Override
    int getCustomLayout() {
        return R.layout.activity_order_main_goods_return;
    }

    @Override
    void saveDraft() {

    }

    @Override
    public Context getCurContext() {
        return this;
    }

    @Override
    public void updateSearchList(List<SearchkeyAdatper.ItemBean> searchList) {

    }

    @Override
    public void saveDraftSuccess(SaleIdInfo info) {
        // A successful draft save shows a toast and closes the screen.
        showToastShort(R.string.ws_save_draft_success);
        finish();
    }
}
