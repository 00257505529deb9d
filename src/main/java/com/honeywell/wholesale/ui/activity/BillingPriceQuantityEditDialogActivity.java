/*
 * Dialog screen in the billing flow for editing one goods line: quantity in a chosen sale unit,
 * unit price, subtotal, gift flag and, for non-master sale units, a quantity in the master unit.
 * initIntentValue reads the goods item from the intent, then initView builds the header, body
 * listeners and initial values in that order, because initData fills views that initBodyLayout
 * looks up and registers listeners on. Each edit writes into the UnitBean objects of the default
 * batch, so the bean is the state the listeners share. The save button checks that bean against
 * SKU stock and hands it back as JSON, together with its list position.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ViewUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.ui.base.WholesaleBaseDialogActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.SwitchItem;

/**
 * Purpose：开单页面：商品价格、数量编辑
 */
public class BillingPriceQuantityEditDialogActivity extends WholesaleBaseDialogActivity {

    InputItem mActualQuantity;
    RadioGroup mUnits;

    TextView mLastPrice;
    TextView mStandardPrice;

    InputItem mUnitPrice;
    InputItem mSubtotal;
    SwitchItem mGift;
    RelativeLayout mCheckoutLayout;
    /**
     * Quantity in the master unit, stored on the batch's master unit; its row is shown only when
     * the selected sale unit is not the master unit.
     */
    InputItem mCheckoutQuantity;

    GoodsSelectorItemBean mGoodsSelectorItemBean;
    /**
     * Made by a JSON round trip, so it is a separate object graph and later edits to
     * mGoodsSelectorItemBean do not reach it.
     */
    GoodsSelectorItemBean mGoodsSelectorItemBeanBak;
    BatchBean mBatchBean;
    SkuBean mSkuBean;
    int mOrderType;

    /**
     * Stays -1 when the caller sent no position, and in that case no position is put in the
     * result.
     */
    int mPosition; //该商品在列表中的位置
    TextView mGoodsSkuName;
    TextView mStockQuantity;
    TextView mBtnCancel;
    Button mBtnSave;

    TextView mTvMasterUnitName;
    @Override
    protected void initIntentValue() {
        super.initIntentValue();

        // The extra must hold a serialised GoodsSelectorItemBean with at least one SKU, since the
        // SKU list is indexed at 0 below without a check.
        mGoodsSelectorItemBean = JsonUtil.fromJson(getIntent().getStringExtra("content11"), GoodsSelectorItemBean.class);
        mGoodsSelectorItemBeanBak = JsonUtil.fromJson(JsonUtil.toJson(mGoodsSelectorItemBean), GoodsSelectorItemBean.class);

        mBatchBean = mGoodsSelectorItemBean.getDefaultBatchBean();

        mSkuBean = mGoodsSelectorItemBean.getSkuBeanList().get(0);
        mOrderType = getIntent().getIntExtra("type111", 0);
        mPosition = getIntent().getIntExtra("position", -1);

    }

    @Override
    public void initView() {
        initHeaderLayout();
        initBodyLayout();
        initData();
    }

    protected void initHeaderLayout() {
        mGoodsSkuName = findViewById(R.id.tv_goods_name);
        mStockQuantity = findViewById(R.id.tv_stock_quantity);

        mBtnCancel = findViewById(R.id.tv_cancel);
        mBtnSave = findViewById(R.id.btn_save);

        mBtnCancel.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                ViewUtil.hideKeyboard(BillingPriceQuantityEditDialogActivity.this);
                // Finishes without setting a result, so the caller receives the standard cancelled
                // result and the edited bean is dropped.
                finish();
            }
        });


        mBtnSave.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {

                //校验箱数、辅助数量
                {
                    // Stock is compared in master units; how the entered quantity is compared
                    // depends on whether the sale unit is the master unit, has a fixed conversion,
                    // or has neither.
                    UnitBean actualSaleUnit = mSkuBean.getDefaultBatchBean().getActualSaleUnit();
                    double totalStockQuantity = mSkuBean.getTotalStockQuantity();
                    if (actualSaleUnit.isMasterUnit()) {
                        if (actualSaleUnit.getActualQuantity() > totalStockQuantity) {
                            showToastShort(R.string.ws_actual_quantity_invalid);
                            mActualQuantity.getValueView().requestFocus();
                            mActualQuantity.setSelectAll(true);
                            return;
                        }

                    } else {
                        if (actualSaleUnit.isHasFixedConversion() &&
                                actualSaleUnit.getConversionMasterQuantity() > 0 &&
                                actualSaleUnit.getConversionAssistantQuantity() > 0) {

                            // Converts stock into sale units: with stock 100, master quantity 12
                            // and assistant quantity 1, the limit is 100 * 1 / 12 ≈ 8.33 sale
                            // units.
                            double maxQuantity = totalStockQuantity * actualSaleUnit.getConversionAssistantQuantity() / actualSaleUnit.getConversionMasterQuantity();

                            if (actualSaleUnit.getActualQuantity() > maxQuantity) {
                                showToastShort(R.string.ws_actual_quantity_invalid);
                                mActualQuantity.getValueView().requestFocus();
                                return;
                            }

                        } else {

                            // Without a fixed conversion the sale-unit quantity cannot be
                            // converted, so only the master quantity typed in the checkout field
                            // is checked, and focus goes to that field.
                            if (mSkuBean.getDefaultBatchBean().getMasterUnit().getActualQuantity() > totalStockQuantity) {
                                showToastShort(R.string.ws_actual_quantity_invalid);
                                mCheckoutQuantity.getValueView().requestFocus();
                                return;
                            }

                        }
                    }


                    // Applied after every unit branch, so a line with a zero or negative master
                    // quantity is rejected even when the stock check passed.
                    if (mSkuBean.getMasterUnit().getActualQuantity() <= 0) {
                        showToastShort(R.string.ws_check_out_quantity_error);
                        return;
                    }
                }

                ViewUtil.hideKeyboard(BillingPriceQuantityEditDialogActivity.this);
                Intent intent = new Intent();
                intent.putExtra("result", "success");
                intent.putExtra("content11", JsonUtil.toJson(mGoodsSelectorItemBean));
                if (mPosition >= 0) {
                    intent.putExtra("position", mPosition);
                }
                LogUtil.e("devBilling", "BillingPriceQuantityEditDialogActivity mGoodsSelectorItemBean = " + JsonUtil.toJson(mGoodsSelectorItemBean));
                finishWithResult(intent);
            }
        });

    }


    protected void initBodyLayout() {

        mActualQuantity = findViewById(R.id.ii_quantity_actual);
        mUnits = findViewById(R.id.rg_units);

        mLastPrice = findViewById(R.id.tv_last_price);
        mStandardPrice = findViewById(R.id.tv_standard_price);

        mUnitPrice = findViewById(R.id.ii_unit_price);
        mSubtotal = findViewById(R.id.ii_subtotal);

        mCheckoutLayout = findViewById(R.id.rl_checkout);
        mCheckoutQuantity = findViewById(R.id.ii_checkout_quantity);

        mTvMasterUnitName = findViewById(R.id.tv_master_unit_name);

        mGift = findViewById(R.id.si_gift);


        mLastPrice.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                UnitBean actualSaleUnit = mBatchBean.getActualSaleUnit();
                // A negative history price means there is none; updateActualSaleUnitMessage also
                // disables this button in that case.
                if (actualSaleUnit.getHistorySalePrice() >= 0) {
                    mUnitPrice.setValue(actualSaleUnit.getHistorySalePrice());
                }

            }
        });

        mStandardPrice.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                UnitBean actualSaleUnit = mBatchBean.getActualSaleUnit();
                if (actualSaleUnit.getSalePrice() >= 0) {
                    mUnitPrice.setValue(actualSaleUnit.getSalePrice());
                }

            }
        });

        mActualQuantity.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
            @Override
            public void afterTextChanged(String text) {
                UnitBean actualSaleUnit = mBatchBean.getActualSaleUnit();
                // Stores the quantity on whichever unit is currently flagged as the sale unit, so
                // switching units leaves each unit holding its own quantity.
                actualSaleUnit.setActualQuantity(DecimalFormatUtil.doubleParse2(text));
                // Subtotal is quantity times the sale unit's price, e.g. 3 * 12.5 = 37.5.
                mSubtotal.setValue(actualSaleUnit.getActualQuantity() * actualSaleUnit
                        .getActualSalePrice());

                if (!actualSaleUnit.isMasterUnit() && actualSaleUnit.isHasFixedConversion() &&
                        actualSaleUnit.getConversionMasterQuantity() > 0 &&
                        actualSaleUnit.getConversionAssistantQuantity() > 0) {
                    // 如果有换算量且有最小单位，自动换算成最小单位
                    mCheckoutQuantity.setValue(actualSaleUnit.getActualQuantity() *
                            actualSaleUnit.getConversionMasterQuantity() /
                            actualSaleUnit.getConversionAssistantQuantity());
                }
            }
        });

        mUnitPrice.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
            @Override
            public void afterTextChanged(String text) {
                UnitBean actualSaleUnit = mBatchBean.getActualSaleUnit();
                // Unparseable price text counts as 0.0, so the subtotal becomes zero instead of
                // keeping the old price.
                actualSaleUnit.setActualSalePrice(DecimalFormatUtil.doubleParse2(text, 0.0));
                mSubtotal.setValue(actualSaleUnit.getActualQuantity() * actualSaleUnit.getActualSalePrice());
            }
        });


        mCheckoutQuantity.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
            @Override
            public void afterTextChanged(String text) {

                // Only field that writes the master unit's quantity, which is what the save checks
                // compare with stock.
                mBatchBean.getMasterUnit().setActualQuantity(DecimalFormatUtil.doubleParse2(text));
            }
        });

        mTvMasterUnitName.setText(mBatchBean.getMasterUnitName());

    }

    /**
     * Flags exactly the unit at index as the sale unit and clears the flag on all others; an index
     * past the list leaves no unit flagged.
     */
    private void updateActualUnit(int index) {
        int size = mBatchBean.getUnitList().size();
        for (int i = 0; i < size; i++) {
            mBatchBean.getUnitList().get(i).setActualSaleUnit(index == i);
        }
    }


    private void initData() {

        mGoodsSkuName.setText(mGoodsSelectorItemBean.getName() + " " + mGoodsSelectorItemBean.getDefaultSkuBean().getName() + " " + mBatchBean.getBatchName());


        mGoodsSkuName.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                Intent intent = new Intent(BillingPriceQuantityEditDialogActivity.this, GoodsDetailActivity.class);
                intent.putExtra("id111", mGoodsSelectorItemBean.getId());
                intent.putExtra("editable", false);
                intent.putExtra("show_inventory_detail_info", false);
                startActivity(intent);

            }
        });



        // Radio child i is tied to unit i, so the group needs at least as many buttons as the
        // batch has units; the listener below maps four button ids.
        int size = mBatchBean.getUnitList().size();
        for (int i = 0; i < size; i++) {
            UnitBean unitBean = mBatchBean.getUnitList().get(i);
            ((RadioButton) mUnits.getChildAt(i)).setText(unitBean.getName());
            ((RadioButton) mUnits.getChildAt(i)).setVisibility(View.VISIBLE);
            ((RadioButton) mUnits.getChildAt(i)).setChecked(unitBean.isActualSaleUnit());

            //如果第一个单位名称为空, 去掉按钮背景
            if (i==0 && TextUtils.isEmpty(unitBean.getName())) {
                ((RadioButton) mUnits.getChildAt(i)).setBackground(null);
            }
        }

        // Registered after the buttons are checked above, so the initial check does not call
        // updateActualUnit or clear the checkout field through updateActualSaleUnitMessage(false).
        mUnits.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_0:
                        updateActualUnit(0);
                        break;

                    case R.id.btn_1:
                        updateActualUnit(1);
                        break;

                    case R.id.btn_2:
                        updateActualUnit(2);
                        break;

                    case R.id.btn_3:
                        updateActualUnit(3);
                        break;

                    default:
                        break;
                }
                // Runs after the flags change, so the prices, stock text and checkout row all
                // reflect the newly selected unit.
                updateActualSaleUnitMessage(false);

            }
        });


        // Initial state is set before the listener is attached, so it is not written back to the
        // batch.
        mGift.setChecked(mBatchBean.isGift());
        mGift.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBatchBean.setGift(isChecked);
            }
        });


        // Fields are seeded from the bean before the display refresh, which passes true so the
        // checkout quantity just set is not cleared.
        mActualQuantity.setValue(DecimalFormatUtil.formatFloatNumber(mBatchBean.getActualSaleUnit().getActualQuantity()));
        mUnitPrice.setValue(DecimalFormatUtil.formatFloatNumber(mBatchBean.getActualSaleUnit().getActualSalePrice()));
        mCheckoutQuantity.setValue(DecimalFormatUtil.formatFloatNumber(mBatchBean.getMasterUnit().getActualQuantity()));
        updateActualSaleUnitMessage(true);
    }


    private void updateActualSaleUnitMessage(boolean isInit) {

        // Rebuilt on each refresh because the converted figure in brackets depends on the selected
        // sale unit.
        mStockQuantity.setText(generateStockQuantityMessage());

        StringBuilder sb = new StringBuilder();

//显示 历史价格
        sb.delete(0, sb.length());
        double historySalePrice = mBatchBean.getActualSaleUnit().getHistorySalePrice();
        sb.append(getString(R.string.ws_history_price)).append("\n(").append(historySalePrice >= 0 ? DecimalFormatUtil.formatFloatNumber(historySalePrice) : getString(R.string.ws_none)).append(")");
        mLastPrice.setText(sb.toString());
        // Disabled when the price is negative, matching the "none" text built just above.
        mLastPrice.setEnabled(historySalePrice >= 0);

//显示标准价格
        sb.delete(0, sb.length());
        double standardPrice = mBatchBean.getActualSaleUnit().getSalePrice();
        sb.append(getString(R.string.ws_standard_price)).append("\n(").append(standardPrice >= 0 ? DecimalFormatUtil.formatFloatNumber(standardPrice) : getString(R.string.ws_none)).append(")");
        mStandardPrice.setText(sb.toString());
        mStandardPrice.setEnabled(standardPrice >= 0);


        //SKU默认批次中的实际销售单位
        UnitBean unitBean = mSkuBean.getDefaultBatchBean().getActualSaleUnit();
        // Visibility and editability follow the SKU's default batch, while the price and quantity
        // listeners read mBatchBean.
        if (unitBean.isMasterUnit()) {
            mCheckoutLayout.setVisibility(View.GONE);

        } else {
            mCheckoutLayout.setVisibility(View.VISIBLE);
            if (unitBean.isHasFixedConversion() &&
                    unitBean.getConversionMasterQuantity() > 0 &&
                    unitBean.getConversionAssistantQuantity() > 0) {
                // 如果有换算量且有最小单位，自动换算成最小单位
                mCheckoutQuantity.setEnabled(false);

            } else {
                //没有固定换算时，可编辑箱数，切换单位时清空内容
                mCheckoutQuantity.setEnabled(true);
                // On a unit switch without fixed conversion the old master quantity no longer
                // matches the new unit, so it is cleared; on first display the stored value is
                // kept.
                if (!isInit) {
                    mCheckoutQuantity.setValue("");
                }
            }
        }

        // Writes the current text back into the field; if InputItem reports this as a change, the
        // quantity listener stores it on the newly selected unit and recomputes subtotal and
        // conversion.
        mActualQuantity.setValue(mActualQuantity.getValue());
        // Shows the price stored on the newly selected unit, since each unit keeps its own actual
        // sale price.
        mUnitPrice.setValue(mBatchBean.getActualSaleUnit().getActualSalePrice());

    }

    public String generateStockQuantityMessage() {

        StringBuilder stockQtyAndSpecification = new StringBuilder();
        // Produces text like "<label> 100<master unit> (8.33<sale unit>)", where the bracketed
        // part appears only for a non-master unit with a positive fixed conversion.
        double totalStockQuantity = mSkuBean.getTotalStockQuantity();
        stockQtyAndSpecification.append(DecimalFormatUtil.formatFloatNumber(totalStockQuantity));
        stockQtyAndSpecification.append(mSkuBean.getMasterUnitName());

            //有固定换算时，追加按销售单位换算后的库存
            UnitBean unitBean = mSkuBean.getDefaultBatchBean().getActualSaleUnit();

            if (unitBean != null && !unitBean.isMasterUnit() && unitBean.isHasFixedConversion() &&
                    unitBean.getConversionMasterQuantity() > 0 &&
                    unitBean.getConversionAssistantQuantity() > 0) {
                stockQtyAndSpecification.append(" (");
                // Same conversion as the save check: stock * assistant / master, e.g. 100 * 1 / 12
                // ≈ 8.33 sale units before formatting.
                stockQtyAndSpecification.append(DecimalFormatUtil.formatFloatNumber(totalStockQuantity * unitBean.getConversionAssistantQuantity() / unitBean.getConversionMasterQuantity()));
                stockQtyAndSpecification.append(unitBean.getName());
                stockQtyAndSpecification.append(")");
            }

        return getString(R.string.ws_item_goods_inventory) + " " + stockQtyAndSpecification.toString();
    }

    @Override
    protected void onEmptyViewClicked() {
        super.onEmptyViewClicked();
        // Also hides the soft keyboard when the area outside the dialog is tapped, after the base
        // class has handled the tap.
        ViewUtil.hideKeyboard(BillingPriceQuantityEditDialogActivity.this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_billing_price_quantity_edit;
    }

}
