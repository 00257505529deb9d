/*
 * Sets up an editor for the price and quantity of one unit of a SKU, which is decoded from JSON in
 * the fragment arguments. initView picks the unit at the "position" argument from the first
 * warehouse's unit list. Only for order types 0, 3 and 5 does it fill the price shortcut buttons
 * and attach listeners. Those listeners write each edit back into the shared UnitBean and refresh
 * the total from SkuBean.getTotalPrice. For an assistant unit of a multi-unit SKU, a master-unit
 * quantity row is also shown, and edits keep the master unit's actual sale price equal to that
 * total divided by the SKU's total master-unit quantity. Callers read the edited bean back through
 * getSkuData.
 */
package com.honeywell.wholesale.ui.fragment;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.ui.base.BaseRootFragment;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.ui.widgets.WarehouseQuantitySettingItem;

public class EditSkuPriceQuantityFragment extends BaseRootFragment {
    InputItem mUnitPrice;
    InputItem mTotalPrice;
    WarehouseQuantitySettingItem mQuantity1;
    WarehouseQuantitySettingItem mQuantity2;
    /**
     * Read from the "type111" argument; only 0, 3 and 5 cause the price and quantity views to be
     * wired up.
     */
    int mOrderType;
    /**
     * Index of the edited unit in the first warehouse's unit list; it is also the index passed to
     * getTotalPrice and setInventoryList.
     */
    int mPosition;
    /**
     * Decoded from the "content11" argument; the listeners mutate this object and its units in
     * place, and getSkuData hands it back.
     */
    SkuBean mSkuBean;
    Button mBtnStandardPrice;
    Button mBtnHistoryPrice;
    View mLayoutHistoryPrice;
    /**
     * True when the edited unit is not the master unit and the SKU is multi-unit; it decides
     * whether the master quantity row is shown and whether edits recompute the master unit's sale
     * price.
     */
    boolean bNeedShowMasterQuantity = false;
    /**
     * Chooses, in the quantity listener, between filling the master row by conversion and
     * recomputing the master unit's price.
     */
    boolean bHasFixedConversion = false;

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_edit_sku_price;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // An absent "type111" defaults to 0, which is one of the order types that enables editing.
        mOrderType = getArguments().getInt("type111", 0);
        mPosition = getArguments().getInt("position", 0);
        // If decoding yields null, everything below is skipped and the views keep their layout
        // defaults.
        mSkuBean = JsonUtil.fromJson(getArguments().getString("content11"), SkuBean.class);
        mUnitPrice = view.findViewById(R.id.il_unit_price);
        mBtnStandardPrice = view.findViewById(R.id.btn_standard_price);
        mBtnHistoryPrice = view.findViewById(R.id.btn_history_price);
        mLayoutHistoryPrice = view.findViewById(R.id.ll_history_price);
        mQuantity1 = view.findViewById(R.id.il_quantity1);
        mQuantity2 = view.findViewById(R.id.il_quantity2);
        mTotalPrice = view.findViewById(R.id.il_total_price);
        if (mSkuBean != null) {
            // mPosition must be a valid index into the first warehouse's unit list.
            final UnitBean unitBean = mSkuBean.getWarehouseBeanList().get(0).getUnitList().get(mPosition);
            final UnitBean masterUnitBean = mSkuBean.getMasterUnit();
            // For an assistant unit with a fixed conversion, stock is derived from master stock as
            // master stock × assistant quantity / master quantity, e.g. 10 × 12 / 1 = 120.
            if (!unitBean.isMasterUnit() && unitBean.hasFixedConversion() && masterUnitBean != null) {
                unitBean.setStockQuantity(DecimalFormatUtil.doubleFormat2(masterUnitBean.getStockQuantity() * unitBean.getConversionAssistantQuantity() / unitBean.getConversionMasterQuantity()));
            }
            if (unitBean != null) {
                // For any other order type the buttons and inputs are left without text or
                // listeners.
                if (mOrderType == 0 ||
                    mOrderType == 3 ||
                    mOrderType == 5) {

                    bNeedShowMasterQuantity = !unitBean.isMasterUnit() && mSkuBean.isMultiUnit();
                    bHasFixedConversion = unitBean.isHasFixedConversion();
                    mLayoutHistoryPrice.setVisibility(View.VISIBLE);
                    double salePrice = unitBean.getSalePrice();
                    double historyPrice = unitBean.getHistorySalePrice();
                    // A negative price means none is set: the button shows the "none" string and
                    // is disabled, so it cannot copy a negative price into the field.
                    if (salePrice >= 0) {
                        mBtnStandardPrice.setText(getString(R.string.ws_sale_price_colon) + " " + DecimalFormatUtil.formatFloatNumber(salePrice));
                        mBtnStandardPrice.setEnabled(true);
                    } else {
                        mBtnStandardPrice.setText(getString(R.string.ws_sale_price_colon) + " " + getString(R.string.ws_none));
                        mBtnStandardPrice.setEnabled(false);
                    }
                    if (historyPrice >= 0) {
                        mBtnHistoryPrice.setText(getString(R.string.ws_history_price_colon) + " " + DecimalFormatUtil.formatFloatNumber(historyPrice));
                        mBtnHistoryPrice.setEnabled(true);
                    } else {
                        mBtnHistoryPrice.setText(getString(R.string.ws_history_price_colon) + " " + getString(R.string.ws_none));
                        mBtnHistoryPrice.setEnabled(false);
                    }
                    // The shortcut buttons read the price from unitBean at click time and put it
                    // into the unit-price field.
                    mBtnStandardPrice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mUnitPrice.setValue(unitBean.getSalePrice());
                        }
                    });
                    mBtnHistoryPrice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mUnitPrice.setValue(unitBean.getHistorySalePrice());
                        }
                    });

                    // Each price edit is parsed, stored as the unit's actual sale price, and the
                    // total is recomputed, showing empty text when it is negative. With the master
                    // row shown, the master price becomes total / total master quantity, e.g. 60 /
                    // 5 = 12, or 0 when that quantity is zero.
                    mUnitPrice.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
                        @Override
                        public void afterTextChanged(String text) {
                            LogUtil.e("skuedit", "mUnitPrice.setOnEditTextChangedListener s = " + text);
                            unitBean.setActualSalePrice(DecimalFormatUtil.doubleParse2(text));
                            mTotalPrice.setValue(mSkuBean.getTotalPrice(mPosition) < 0 ? "" : "" + mSkuBean.getTotalPrice(mPosition));
                            if (bNeedShowMasterQuantity) {
                                double masterQuantity = mSkuBean.getTotalMasterUnitActualQuantity();
                                double unitSalePrice = 0;
                                if (masterQuantity != 0) {
                                    unitSalePrice = mSkuBean.getTotalPrice(mPosition) / masterQuantity;
                                }
                                masterUnitBean.setActualSalePrice(unitSalePrice);
                            }
                        }
                    });
                    mUnitPrice.setValue(unitBean.getActualSalePrice());
                    // Each quantity change is stored on the unit and refreshes the total before
                    // the master-unit side is updated.
                    mQuantity1.setOnValueChangedListener(new WarehouseQuantitySettingItem.OnValueChangedListener() {
                        @Override
                        public void valueChanged(double value) {
                            LogUtil.e("skuedit", "mQuantity1.setOnValueChangedListener value = " + value);
                            unitBean.setActualQuantity(value);
                            mTotalPrice.setValue(mSkuBean.getTotalPrice(mPosition) < 0 ? "" : "" + mSkuBean.getTotalPrice(mPosition)); //更新总价

                            //总主单位数量, 影响到主单位的实时售价
                            if (bNeedShowMasterQuantity) {
                                //有固定转换率的辅助单位直接填入主单位数量
                                if (bHasFixedConversion) {
                                    double masterTemp = unitBean.getConversionMasterQuantity();
                                    double unitTemp = unitBean.getConversionAssistantQuantity();

                                    // The guard skips the update when either conversion quantity
                                    // is not positive, so no division by zero happens. Example: 24
                                    // assistant units at 1 master per 12 give 24 × 1 / 12 = 2 in
                                    // the master row.
                                    if (masterTemp > 0 && unitTemp > 0) {
                                        mQuantity2.setNumberEditTextValue(DecimalFormatUtil.formatFloatNumber(unitBean.getActualQuantity() * masterTemp / unitTemp));
                                    }
                                } else {
                                    // Without a fixed conversion the master quantity is entered by
                                    // hand, so only the master unit's price is recomputed here.
                                    double masterQuantity = mSkuBean.getTotalMasterUnitActualQuantity();
                                    double unitSalePrice = 0;
                                    if (masterQuantity != 0) {
                                        unitSalePrice = mSkuBean.getTotalPrice(mPosition) / masterQuantity;
                                    }
                                    masterUnitBean.setActualSalePrice(unitSalePrice);
                                }
                            }

                        }
                    });
                    mQuantity1.setLabel(generateInputItemLabel(unitBean.getName()));
                    // The final flag is true only for order type 0 when the unit is the master
                    // unit or has a fixed conversion.
                    mQuantity1.setInventoryList(mSkuBean.getWarehouseBeanList(), mPosition, generateDialogTitle(mSkuBean, unitBean.getName()), mOrderType == 0 && (unitBean.isMasterUnit() || unitBean.hasFixedConversion()));
                    if (bNeedShowMasterQuantity) {
                        mQuantity2.setVisibility(View.VISIBLE);
                        // With a fixed conversion the master quantity is derived from the first
                        // row, so the master row is made read-only.
                        if (unitBean.isHasFixedConversion()) {
                            mQuantity2.setEditable(false);
                        }

                        // A hand-entered master quantity only recomputes the master unit's sale
                        // price, using the same total / master-quantity rule with 0 for a zero
                        // quantity.
                        mQuantity2.setOnValueChangedListener(new WarehouseQuantitySettingItem.OnValueChangedListener() {
                            @Override
                            public void valueChanged(double value) {
                                LogUtil.e("skuedit", "mQuantity2 valueChanged value = " + value);
                                double masterQuantity = mSkuBean.getTotalMasterUnitActualQuantity();
                                double unitSalePrice = 0;
                                if (masterQuantity != 0) {
                                    unitSalePrice = mSkuBean.getTotalPrice(mPosition) / masterQuantity;
                                }
                                masterUnitBean.setActualSalePrice(unitSalePrice);
                            }
                        });
                        mQuantity2.setLabel(generateInputItemLabel(masterUnitBean.getName()));
                        // Passes index 0 rather than mPosition, and the flag is true only for
                        // order type 0.
                        mQuantity2.setInventoryList(mSkuBean.getWarehouseBeanList(), 0, generateDialogTitle(mSkuBean, masterUnitBean.getName()), mOrderType == 0);
                    }
                }

            }
        }
    }

    /**
     * Builds "<SKU name> (<unit>)", falling back to the quantity string when the name is empty;
     * for example, name "Tea" and unit "box" give "Tea (box)". An empty unit leaves only the
     * trailing space.
     */
    private String generateDialogTitle(SkuBean skuBean, String unit) {
        String quantity = getString(R.string.ws_quantity);
        quantity = (!TextUtils.isEmpty(skuBean.getName()) ? skuBean.getName() : quantity) + " ";
        quantity += !TextUtils.isEmpty(unit) ? "("+unit+")" : unit;
        return quantity;
    }

    /**
     * Gives "<quantity string> (<unit>)", or the quantity string and a space when the unit is
     * empty.
     */
    private String generateInputItemLabel(String unit) {
        String quantity = getString(R.string.ws_quantity) + " ";
        quantity += !TextUtils.isEmpty(unit) ? "("+unit+")" : unit;
        return quantity;
    }

    /**
     * Returns the same instance that the listeners edited, so callers see every change made in the
     * views.
     */
    public SkuBean getSkuData() {
        return mSkuBean;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }
}
