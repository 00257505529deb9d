/*
 * Edits a single order line in a dialog-style screen. The line arrives as JSON in the launching
 * intent, its name, price and quantity widgets are filled in, and it goes back as JSON with a
 * "type" extra of "edit" or "delete" through finishWithResult. initView reads the fields that
 * initIntentValue sets, so it depends on that having run first. Only when the order type is 5 does
 * initView wire the price shortcut buttons and the listeners on price and quantity. Those
 * listeners write the return price into the SkuBean and recompute the displayed total and the
 * per-assistant-unit price from the totals that the SkuBean reports.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ViewUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.ui.adapter.OrderMainListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseDialogActivity;
import com.honeywell.wholesale.ui.util.IntentUtil;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.SelectItem;
import com.honeywell.wholesale.ui.widgets.WarehouseQuantitySettingItem;

public class EditSkuPriceQuantityActivity2 extends WholesaleBaseDialogActivity {
    TextView mGoodsName;
    TextView mSkuName;
    View mDelete;
    WarehouseQuantitySettingItem mQuantity1;
    WarehouseQuantitySettingItem mQuantity2;
    InputItem mUnitPrice;
    InputItem mTotalPrice;
    InputItem mDiscount;
    InputItem mDiscountPrice;
    InputItem mExtraCost;
    Button mSure;
    TextView mTextQuantity;
    Button mBtnStandardPrice;
    Button mBtnHistoryPrice;
    View mLayoutHistoryPrice;

    SelectItem mGoodsBatch;

    /**
     * mSkuBean is assigned the same object as mItemBean.skuBean, so any change made through
     * mSkuBean is included when mItemBean is serialized back into the result intent.
     */
    OrderMainListAdapter.ItemBean mItemBean;
    SkuBean mSkuBean;
    int mOrderType;

    /**
     * Selectors passed to getUnitName to choose whether the master, sale-master or sale-assistant
     * unit name is used in labels and dialog titles.
     */
    static final int TYPE_MASTER_UNIT = 0;
    static final int TYPE_SALE_MASTER_UNIT = 1;
    static final int TYPE_SALE_ASSISTANT_UNIT = 2;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // The item is deserialized from the "content11" extra and the order type is read from
        // "type111" with a default of 0; the rest of the screen branches on that order type.
        mItemBean = JsonUtil.fromJson(getIntent().getStringExtra("content11"), OrderMainListAdapter.ItemBean.class);
        mSkuBean = mItemBean.skuBean;
        mOrderType = getIntent().getIntExtra("type111", 0);
    }

    @Override
    public void initView() {
        mGoodsName = findView(R.id.tv_goods_name);
        mSkuName = findView(R.id.tv_sku_name);
        mDelete = findView(R.id.btn_delete);
        mTextQuantity = findView(R.id.tv_quantity);
        mLayoutHistoryPrice = findView(R.id.ll_history_price);
        mUnitPrice = findView(R.id.il_unit_price);
        mQuantity1 = findView(R.id.il_quantity1);
        mQuantity2 = findView(R.id.il_quantity2);
        mTotalPrice = findView(R.id.il_total_price);
        mDiscount = findView(R.id.il_discount);
        mDiscountPrice = findView(R.id.il_discount_price);
        mExtraCost = findView(R.id.il_extra_cost);
        mGoodsBatch = findView(R.id.si_batch);
        mSure = findView(R.id.btn_sure);
        mBtnStandardPrice = findView(R.id.btn_standard_price);
        mBtnHistoryPrice = findView(R.id.btn_history_price);

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtil.hideKeyboard(EditSkuPriceQuantityActivity2.this);
                // The whole edited item is serialized again, so the caller receives every change
                // made to mSkuBean while this screen was open.
                Intent intent = IntentUtil.generateCommonIntent(JsonUtil.toJson(mItemBean));
                if (mOrderType == 5) {
                    intent.putExtra("type", "edit");
                }
                else {
                    // For order types other than 5, a line whose total master-unit actual quantity
                    // is exactly zero is reported as "delete" rather than "edit", so confirming an
                    // empty line removes it.
                    if(mItemBean.skuBean.getTotalMasterUnitActualQuantity() == 0d) {
                        intent.putExtra("type", "delete");
                    }
                    else {
                        intent.putExtra("type", "edit");
                    }
                }
                finishWithResult(intent);
            }
        });

        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtil.hideKeyboard(EditSkuPriceQuantityActivity2.this);

                // For order type 5 the line itself is kept: both return quantities are zeroed and
                // the result is sent as "edit". Every other order type asks the caller to delete
                // the line.
                if (mOrderType == 5) {
                    mItemBean.skuBean.setSaleMasterUnitGoodsReturnQuantity(0d);
                    mItemBean.skuBean.setSaleAssistantUnitBillingGoodsReturnQuantity(0d);
                    Intent intent = IntentUtil.generateCommonIntent(JsonUtil.toJson(mItemBean));
                    intent.putExtra("type", "edit");
                    finishWithResult(intent);
                }
                else {
                    Intent intent = IntentUtil.generateCommonIntent(JsonUtil.toJson(mItemBean));
                    intent.putExtra("type", "delete");
                    finishWithResult(intent);
                }
            }
        });

        // This label is set before the null check below and reads mSkuBean, which initIntentValue
        // has already assigned.
        mUnitPrice.setLabel(generateUnitPriceLabel());

        if (mItemBean != null) {
            mGoodsName.setText(mItemBean.goodsName);
            mSkuName.setText(mSkuBean.getName());
            if(mOrderType == 5) {
                UnitBean unitBean = mSkuBean.getSaleMasterUnit();
                if(unitBean != null) {
                    // Shows the quantity still open for return, for example an actual quantity of
                    // 10 with 4 already returned displays 6 followed by the unit name.
                    mTextQuantity.setText(DecimalFormatUtil.formatFloatNumber(unitBean.getActualQuantity() - unitBean.getHistoryGoodsReturnQuantity()) + unitBean.getName());
                }
                mLayoutHistoryPrice.setVisibility(View.VISIBLE);
                // A negative price is treated as "no price": the button shows the none text and is
                // disabled. Zero or above is shown and leaves the button clickable.
                if(mSkuBean.getSaleMasterActualSalePrice() >= 0d) {
                    mBtnStandardPrice.setText(getString(R.string.ws_order_price_colon) + " " + DecimalFormatUtil.formatFloatNumber(mSkuBean.getSaleMasterActualSalePrice()));
                    mBtnStandardPrice.setEnabled(true);
                }else{
                    mBtnStandardPrice.setText(getString(R.string.ws_order_price_colon) + " " + getString(R.string.ws_none));
                    mBtnStandardPrice.setEnabled(false);
                }

                if(mSkuBean.getSaleMasterStandardPrice() >= 0d) {
                    mBtnHistoryPrice.setText(getString(R.string.ws_standard_price_colon) + " " + DecimalFormatUtil.formatFloatNumber(mSkuBean.getSaleMasterStandardPrice()));
                    mBtnHistoryPrice.setEnabled(true);
                }else{
                    mBtnHistoryPrice.setText(getString(R.string.ws_standard_price_colon) + " " + getString(R.string.ws_none));
                    mBtnHistoryPrice.setEnabled(false);
                }

                // Whatever their labels say, this button copies the actual sale price into the
                // unit price field and the button below copies the standard price. Both do nothing
                // when there is no sale master unit.
                mBtnStandardPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mSkuBean != null){
                            if(mSkuBean.getSaleMasterUnit() != null){
                                mUnitPrice.setValue(mSkuBean.getSaleMasterActualSalePrice());
                            }
                        }
                    }
                });

                mBtnHistoryPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mSkuBean != null){
                            if(mSkuBean.getSaleMasterUnit() != null){
                                mUnitPrice.setValue(mSkuBean.getSaleMasterStandardPrice());
                            }
                        }
                    }
                });

                // The listener is attached before the stored return price is filled in below. If
                // setValue raises this callback, the bean and the total are updated from that
                // initial value as well.
                mUnitPrice.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
                    @Override
                    public void afterTextChanged(String text) {
                        mSkuBean.setSaleMasterUnitGoodsReturnPrice(DecimalFormatUtil.doubleParse2(text));
                        updateSaleMasterBillingGoodsReturnTotalPrice();
                    }
                });

                if (unitBean != null) {
                    mUnitPrice.setValue(unitBean.getCurrentGoodsReturnPrice());
                }

                mQuantity1.setLabel(generateInputItemLabel(mSkuBean, TYPE_SALE_MASTER_UNIT));
                // The master-unit picker starts at the SKU's actual sale unit position, while the
                // assistant picker further down always starts at position 0.
                mQuantity1.setInventoryListBillingGoodsReturn(mSkuBean.getWarehouseBeanList(), mSkuBean.getActualSaleUnitPosition(), generateDialogTitle(mSkuBean, TYPE_SALE_MASTER_UNIT));
                mQuantity1.setOnValueChangedListener(new WarehouseQuantitySettingItem.OnValueChangedListener() {
                    @Override
                    public void valueChanged(double value) {
                        // Only multi-unit SKUs that already have positive actual quantities in
                        // both units get the assistant field rescaled, which also keeps the ratio
                        // clear of division by zero.
                        if(mSkuBean.isMultiUnit()){
                            UnitBean master = mSkuBean.getSaleMasterUnit();
                            UnitBean assistant = mSkuBean.getSaleAssistantUnit();

                            if(master!= null && assistant != null){
                                if(master.getActualQuantity() > 0d && assistant.getActualQuantity() > 0d) {
                                    LogUtil.e("alinmi", "assistant.getActualQuantity() = " + assistant.getActualQuantity() + " , master.getActualQuantity() = " + master.getActualQuantity() + ", value = " + value + " , mQuantity2.getMaxValue() = " + mQuantity2.getMaxValue());
                                    // keep the assistant quantity in proportion, capped at its maximum
                                    double reValue =  (assistant.getActualQuantity() / master.getActualQuantity()) * value;
                                    reValue = reValue > mQuantity2.getMaxValue() ? mQuantity2.getMaxValue() : reValue;
                                    mQuantity2.setNumberEditTextValue(DecimalFormatUtil.formatFloatNumber(reValue));
                                }
                            }
                        }
                        updateSaleMasterBillingGoodsReturnTotalPrice();
                    }
                });

                // The assistant quantity row is shown and wired only when the master unit is not
                // the actual sale unit. Otherwise it keeps its layout default.
                if (!mSkuBean.isMasterUnitIsActualSaleUnit()) {
                    mQuantity2.setVisibility(View.VISIBLE);
                    mQuantity2.setOnValueChangedListener(new WarehouseQuantitySettingItem.OnValueChangedListener() {
                        @Override
                        public void valueChanged(double value) {
                            // A change in assistant quantity recomputes only the
                            // per-assistant-unit return price, not the displayed total, which
                            // depends on the master-side totals.
                            updateSaleAssistantUnitBillingGoodsReturnPrice();
                        }
                    });
                    mQuantity2.setLabel(generateInputItemLabel(mSkuBean, TYPE_SALE_ASSISTANT_UNIT));
                    mQuantity2.setInventoryListBillingGoodsReturn(mSkuBean.getWarehouseBeanList(), 0, generateDialogTitle(mSkuBean, TYPE_SALE_ASSISTANT_UNIT));
                }
            }
        }
    }

    /**
     * Builds the unit price label, then "(", the currency string, "/" with the sale master unit
     * name when that name is non-empty, and ")".
     */
    private String generateUnitPriceLabel() {
        StringBuilder builder = new StringBuilder(getString(R.string.ws_unit_price_label));
        builder.append("(");
        builder.append(getString(R.string.ws_rmb));
        if (mSkuBean != null) {
            if (!isEmpty(mSkuBean.getSaleMasterUnitName())) {
                builder.append("/");
                builder.append(mSkuBean.getSaleMasterUnitName());
            }
        }
        builder.append(")");

        return builder.toString();
    }

    /**
     * Uses the SKU name when it is non-empty, otherwise the quantity string, followed by a space
     * and the bracketed unit name.
     */
    private String generateDialogTitle(SkuBean bean, int unitType) {
        String skuNameTitle = getString(R.string.ws_quantity);
        String skuName = bean.getName();
        skuNameTitle = TextUtils.isEmpty(skuName) ? skuNameTitle : skuName;

        String unitName = generateUnitName(bean, unitType);
        skuNameTitle += " " + unitName;

        return skuNameTitle;
    }

    private String generateInputItemLabel(SkuBean bean, int unitType) {
        String label = getString(R.string.ws_quantity);
        String unitName = generateUnitName(bean, unitType);

        return label + " " + unitName;
    }

    /**
     * Any unitType other than the three constants yields the empty string.
     */
    private static String getUnitName(SkuBean bean, int unitType) {
        String unitName = "";

        if (unitType == TYPE_MASTER_UNIT) {
            unitName = bean.getMasterUnitName();
        } else if (unitType == TYPE_SALE_MASTER_UNIT) {
            unitName = bean.getSaleMasterUnitName();
        } else if (unitType == TYPE_SALE_ASSISTANT_UNIT) {
            unitName = bean.getSaleAssistantUnitName();
        }

        return unitName;
    }

    /**
     * A name such as "box" becomes "(box)", while an empty name is returned unchanged, leaving a
     * trailing space in the composed label.
     */
    private static String generateUnitName(SkuBean bean, int unitType) {
        String unitName = getUnitName(bean, unitType);
        unitName = TextUtils.isEmpty(unitName) ? unitName : "(" + unitName + ")";

        return unitName;
    }

    /**
     * Sale counterpart of the return-price update: it shows the sale master total and then derives
     * the assistant-unit price from it.
     */
    private void updateSaleMasterTotalPrice() {
        mTotalPrice.setValue(mSkuBean.getTotalSaleMasterPrice());
        updateSaleAssistantUnitPrice();
    }

    private void updateSaleAssistantUnitPrice() {
        double count = mSkuBean.getTotalSaleAssistantQuantity();
        // The price is the master total divided by the assistant quantity. When the count is 0 the
        // price is set to 0 instead of dividing.
        mSkuBean.setSaleAssistantUnitPrice(count != 0 ? mSkuBean.getTotalSaleMasterPrice() / count : 0d);
    }

    /**
     * The total field always reflects the return total, and the derived assistant-unit return
     * price is kept in step with it on every price or master quantity change.
     */
    private void updateSaleMasterBillingGoodsReturnTotalPrice() {
        mTotalPrice.setValue(mSkuBean.getTotalSaleMasterGoodsReturnPrice());
        updateSaleAssistantUnitBillingGoodsReturnPrice();
    }

    private void updateSaleAssistantUnitBillingGoodsReturnPrice() {
        double count = mSkuBean.getTotalSaleAssistantBillingGoodsReturnQuantity();
        // For example, a return total of 120 over 24 assistant units stores 5, and an assistant
        // count of 0 stores 0 rather than dividing by zero.
        mSkuBean.setSaleAssistantUnitBillingGoodsReturnPrice(count != 0 ? mSkuBean.getTotalSaleMasterGoodsReturnPrice() / count : 0d);
    }

    /**
     * Shows the check-in total in the total price field. No assistant-unit price is derived here.
     */
    private void updateMasterStockTotalPrice() {
        mTotalPrice.setValue(mSkuBean.getTotalCheckInPrice());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The batch selector is handed every result this activity receives, so it can process any
        // selection screen it launched.
        mGoodsBatch.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onEmptyViewClicked() {
        super.onEmptyViewClicked();
        // Tapping outside the dialog content also dismisses the soft keyboard after the base
        // handling runs.
        ViewUtil.hideKeyboard(this);
    }

    @Override
    protected int getLayout() {
        // The layout must contain every view id looked up in initView.
        return R.layout.activity_bottom_edit_sku_price2;
    }
}
