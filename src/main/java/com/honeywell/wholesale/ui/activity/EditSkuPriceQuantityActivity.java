/*
 * Shows a dialog for editing one order line's SKU. It reads a JSON-encoded item and an order type
 * from the launching intent, then sets up price, quantity, extra-cost and batch widgets whose
 * visibility and behaviour depend on that type. Edits are written straight into the SkuBean that
 * the item holds, so re-serialising the item on confirm or delete returns the current state.
 * initView relies on initIntentValue having already set mItemBean, mSkuBean and mOrderType. An
 * extra-cost result replaces the SkuBean entirely, and the views bound to it are refreshed.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.ViewUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.BatchOriBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.ui.adapter.OrderMainListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseDialogActivity;
import com.honeywell.wholesale.ui.util.IntentUtil;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.SelectItem;
import com.honeywell.wholesale.ui.widgets.WarehouseQuantitySettingItem;

public class EditSkuPriceQuantityActivity extends WholesaleBaseDialogActivity {
    TextView mGoodsName;
    TextView mSkuName;
    TextView mDelete;
    RelativeLayout mExtraCostLayout;
    TextView mExtraCostContent;
    InputItem mUnitPrice;
    InputItem mDiscount;
    InputItem mDiscountPrice;
    WarehouseQuantitySettingItem mQuantity1; // 数量数量
    WarehouseQuantitySettingItem mQuantity2; // 规格数量
    InputItem mTotalPrice; //总价
    SelectItem mGoodsBatch;
    View mLayoutHistoryPrice;
    Button mSure;
    Button mBtnStandardPrice;
    Button mBtnHistoryPrice;


    /**
     * mSkuBean must stay the same object as mItemBean.skuBean, or edits would not reach the JSON
     * returned on confirm; onActivityResult reassigns both together for that reason.
     */
    OrderMainListAdapter.ItemBean mItemBean;
    SkuBean mSkuBean;
    /**
     * These unit types choose which name getUnitName returns; this class only ever passes
     * TYPE_MASTER_UNIT.
     */
    static final int TYPE_MASTER_UNIT = 0; //最小单位类型
    static final int TYPE_SALE_MASTER_UNIT = 1; // 销售单位，单位为包装
    static final int TYPE_SALE_ASSISTANT_UNIT = 2; // 销售单位，单位为件
    int mOrderType;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        // The item arrives as JSON under "content11", and the SkuBean is taken from it right away.
        mItemBean = JsonUtil.fromJson(getIntent().getStringExtra("content11"), OrderMainListAdapter.ItemBean.class);
        mSkuBean = mItemBean.skuBean;
        // With no "type111" extra the type falls back to 0, which adds no type-specific fields.
        mOrderType = getIntent().getIntExtra("type111", 0);
    }

    @Override
    public void initView() {
        mGoodsName = findView(R.id.tv_goods_name);
        mSkuName = findView(R.id.tv_sku_name);
        mDelete = findView(R.id.tv_goods_delete);
        mLayoutHistoryPrice = findView(R.id.ll_history_price);
        mUnitPrice = findView(R.id.il_unit_price);
        mQuantity1 = findView(R.id.il_quantity1);
        mQuantity2 = findView(R.id.il_quantity2);
        mTotalPrice = findView(R.id.il_total_price);
        mDiscount = findView(R.id.il_discount);
        mDiscountPrice = findView(R.id.il_discount_price);
        mExtraCostLayout = findView(R.id.il_extra_cost_layout);
        mExtraCostContent = findView(R.id.il_extra_cost_content);
        mGoodsBatch = findView(R.id.si_batch);

        mSure = findView(R.id.btn_sure);
        mBtnStandardPrice = findView(R.id.btn_standard_price);
        mBtnHistoryPrice = findView(R.id.btn_history_price);

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtil.hideKeyboard(EditSkuPriceQuantityActivity.this);
                Intent intent = IntentUtil.generateCommonIntent(JsonUtil.toJson(mItemBean));
                // The result type depends on quantity: a total master-unit actual quantity of 0
                // sends "delete", while 3 sends "edit".
                if (mItemBean.skuBean.getTotalMasterUnitActualQuantity() == 0) {
                    intent.putExtra("type", "delete");
                } else {
                    intent.putExtra("type", "edit");
                }
                finishWithResult(intent);
            }
        });

        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtil.hideKeyboard(EditSkuPriceQuantityActivity.this);

                // The delete button sends "delete" whatever the quantity is.
                Intent intent = IntentUtil.generateCommonIntent(JsonUtil.toJson(mItemBean));
                intent.putExtra("type", "delete");
                finishWithResult(intent);
            }
        });
        // This runs before the null check; generateUnitPriceLabel copes with a null mSkuBean by
        // leaving out the unit part.
        mUnitPrice.setLabel(generateUnitPriceLabel());
        if (mItemBean != null) {
            mGoodsName.setText(mItemBean.goodsName);
            mSkuName.setText(mSkuBean.getName());

            // order types 0, 3 and 5 need no extra fields here
            if (mOrderType == 1) {
                //入库
                mExtraCostLayout.setVisibility(View.VISIBLE);
                mGoodsBatch.setVisibility(View.VISIBLE);
                mGoodsBatch.getValueView().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                mUnitPrice.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
                    @Override
                    public void afterTextChanged(String s) {
                        // Each text change is parsed to a double and stored as the master-unit
                        // stock price, then the check-in total is recomputed so it follows every
                        // edit.
                        mSkuBean.setMasterUnitStockPrice(DecimalFormatUtil.doubleParse2(s));
                        updateMasterStockTotalPrice();
                    }
                });
                mUnitPrice.setValue(mSkuBean.getMasterUnit().getActualStockPrice());
                mQuantity1.setLabel(generateInputItemLabel(mSkuBean, TYPE_MASTER_UNIT));
                // Stock-in passes false as the last argument, while types 4 and 6 pass true.
                mQuantity1.setInventoryList(mSkuBean.getWarehouseBeanList(), TYPE_MASTER_UNIT, generateDialogTitle(mSkuBean, TYPE_MASTER_UNIT), false);
                mQuantity1.setOnValueChangedListener(new WarehouseQuantitySettingItem.OnValueChangedListener() {
                    @Override
                    public void valueChanged(double value) {
                        updateMasterStockTotalPrice();
                    }
                });
                mExtraCostLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker receives the whole SkuBean as JSON with subType 1; its result
                        // comes back under request code 1008, which onActivityResult checks.
                        Intent intent = new Intent(EditSkuPriceQuantityActivity.this, ExtraCostChoiceActivity.class);
                        intent.putExtra("content11", JsonUtil.toJson(mSkuBean));
                        intent.putExtra("subType", 1);
                        startActivityForResult(intent, 1008);
                    }
                });
                // The total is shown with String.valueOf, so 12.5 is displayed as "12.5".
                mExtraCostContent.setText(String.valueOf(mSkuBean.getTotalExtraCost()));

                // An existing batch is preselected as single-element id and name arrays; otherwise
                // the shorter init overload starts with no selection.
                if (mSkuBean.getBatchBean() != null) {
                    mGoodsBatch.init(1006, 2, 110
                            , new long[]{mSkuBean.getBatchBean().getId()}
                            , new String[]{mSkuBean.getBatchBean().getBatchName()}
                            ,null);
                } else {
                    mGoodsBatch.init(1006, 2, 110
                            , null
                            , null);
                }
                mGoodsBatch.setOnValueChangedListener(new SelectItem.OnValueChangedListener() {
                    @Override
                    public void valueChanged(SelectItem.ItemBean[] items) {
                        // Only the first selected item is kept; a null or empty selection leaves
                        // the previous batch in place.
                        if (items != null && items.length > 0)
                            mSkuBean.setBatchBean(new BatchOriBean(items[0].getId(), items[0].getName()));
                    }
                });
            } else if (mOrderType == 4) {
                // Type 4 hides price and total and edits only quantities across the SKU's
                // warehouse list.
                mUnitPrice.setVisibility(View.GONE);
                mTotalPrice.setVisibility(View.GONE);
                mQuantity1.setLabel(generateInputItemLabel(mSkuBean, TYPE_MASTER_UNIT));
                mQuantity1.setInventoryList(mSkuBean.getWarehouseBeanList(), TYPE_MASTER_UNIT, generateDialogTitle(mSkuBean, TYPE_MASTER_UNIT), true);
            } else if (mOrderType == 6) {
                mUnitPrice.setVisibility(View.GONE);
                mTotalPrice.setVisibility(View.GONE);
                mQuantity1.setLabel(generateInputItemLabel(mSkuBean, TYPE_MASTER_UNIT));
                // Type 6 differs from type 4 only by using the checkout warehouse list.
                mQuantity1.setInventoryList(mSkuBean.getCheckoutWarehouseList(), TYPE_MASTER_UNIT, generateDialogTitle(mSkuBean, TYPE_MASTER_UNIT), true);
            }
        }
    }


    /**
     * Builds, for example, "<unit price label>(<currency>/box)"; the parentheses are always added,
     * and the "/unit" part is left out when the name is empty.
     */
    private String generateUnitPriceLabel() {
        StringBuilder sb = new StringBuilder(getString(R.string.ws_unit_price_label));
        sb.append("(");
        sb.append(getString(R.string.ws_rmb));
        if(mSkuBean != null && !isEmpty(mSkuBean.getSaleMasterUnitName())){
            sb.append("/").append(mSkuBean.getSaleMasterUnitName());
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * With SKU name "Red" and unit "kg" this gives "Red (kg)"; an unnamed SKU falls back to the
     * quantity string, and an empty unit leaves a trailing space.
     */
    private String generateDialogTitle(SkuBean skuBeanT, int unitType) {
        String skuTitle = getString(R.string.ws_quantity);
        if (!TextUtils.isEmpty(skuBeanT.getName())) {
            skuTitle = skuBeanT.getName();
        }
        skuTitle += " " + generateUnitName(skuBeanT, unitType);
        return skuTitle;
    }

    /**
     * Gives "<quantity> (kg)", or "<quantity> " when the unit name is empty.
     */
    private String generateInputItemLabel(SkuBean skuBeanT, int unitType) {
        StringBuilder sb = new StringBuilder(getString(R.string.ws_quantity));
        sb.append(" " + generateUnitName(skuBeanT, unitType));
        return sb.toString();
    }

    /**
     * An unrecognised unit type returns an empty string.
     */
    private static String getUnitName(SkuBean skuBeanT, int unitType) {
        String unitName = "";
        if (unitType == TYPE_MASTER_UNIT) {
            unitName = skuBeanT.getMasterUnitName();
        } else if (unitType == TYPE_SALE_MASTER_UNIT) {
            unitName = skuBeanT.getSaleMasterUnitName();
        } else if (unitType == TYPE_SALE_ASSISTANT_UNIT) {
            unitName = skuBeanT.getSaleAssistantUnitName();
        }

        return unitName;
    }

    /**
     * Non-empty names are wrapped in parentheses; empty names stay empty, so callers add no "()"
     * text.
     */
    private static String generateUnitName(SkuBean skuBeanT, int unitType) {
        String unitName = getUnitName(skuBeanT, unitType);
        if (!TextUtils.isEmpty(unitName)) {
            unitName = "(" + unitName + ")";
        }
        return unitName;
    }

    /**
     * The assistant unit price is the total sale-master price divided by the assistant quantity,
     * so 100 over 4 gives 25; a quantity of 0 yields 0 and avoids division by zero.
     */
    private void updateSaleAssistantUnitPrice() {
        double saleAssistantQuantity = mSkuBean.getTotalSaleAssistantQuantity();
        mSkuBean.setSaleAssistantUnitPrice(  saleAssistantQuantity == 0 ? 0 : mSkuBean.getTotalSaleMasterPrice() / saleAssistantQuantity);
    }

    /**
     * Shows the sale-master total and keeps the derived assistant-unit price in step with it.
     */
    private void updateSaleMasterTotalPrice() {
        mTotalPrice.setValue( mSkuBean.getTotalSaleMasterPrice());
        updateSaleAssistantUnitPrice();
    }

    /**
     * The check-in total comes from the SkuBean, so price, quantity and extra-cost changes all
     * show through it.
     */
    private void updateMasterStockTotalPrice() {
        mTotalPrice.setValue( mSkuBean.getTotalCheckInPrice());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1008) {
            // -1 is Android's RESULT_OK; a cancelled picker or missing data leaves the current
            // SkuBean untouched.
            if (resultCode == -1 && data != null) {
                // The picker returns a new SkuBean, which is put back into mItemBean so confirm
                // sends it. The warehouse list and total are then rebound because the widgets
                // still refer to the old bean.
                mSkuBean = JsonUtil.fromJson(data.getStringExtra("content11"), SkuBean.class);
                mItemBean.skuBean = mSkuBean;
                mExtraCostContent.setText(String.valueOf(mSkuBean.getTotalExtraCost()));
                mQuantity1.setInventoryList(mSkuBean.getWarehouseBeanList(), TYPE_MASTER_UNIT, generateDialogTitle(mSkuBean, TYPE_MASTER_UNIT), false);
                updateMasterStockTotalPrice();
            }
        } else {
            // Any other request code is passed to the batch selector to handle its own result.
            mGoodsBatch.onActivityResult(requestCode, resultCode, data);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onEmptyViewClicked() {
        super.onEmptyViewClicked();
        // Tapping outside the dialog also hides the soft keyboard after the base handling.
        ViewUtil.hideKeyboard(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bottom_edit_sku_price;
    }
}
