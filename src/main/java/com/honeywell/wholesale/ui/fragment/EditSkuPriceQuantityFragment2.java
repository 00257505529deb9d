/*
 * Sets up an editor for the price and quantity of one unit of a SKU, taking the unit and master
 * unit from the SKU's default batch rather than from a warehouse list. Order type 11 joins 0, 3
 * and 5 as an editable type. Quantities are plain InputItems driven by text listeners, which parse
 * the text and store it on the shared UnitBeans before recomputing the total through
 * getTotalPrice(mPosition, true). When OrderUtil.needSetMaxQuantity allows it, quantities are
 * capped to stock. Initial price, total and quantity values are set as the views are wired. The
 * first quantity field gets focus only if setUserVisibleHint marked the fragment visible before
 * initView ran.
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
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;

public class EditSkuPriceQuantityFragment2 extends BaseRootFragment {
    InputItem mUnitPrice;
    InputItem mTotalPrice;
    InputItem mQuantity1;
    InputItem mQuantity2;
    int mOrderType;
    int mPosition;
    SkuBean mSkuBean;
    Button mBtnStandardPrice;
    Button mBtnHistoryPrice;
    View mLayoutHistoryPrice;
    boolean bNeedShowMasterQuantity = false;
    boolean bHasFixedConversion = false;
    /**
     * Written by setUserVisibleHint and read once at the end of initView to decide whether the
     * first quantity field takes focus.
     */
    boolean mIsVisibleToUser = false;

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_edit_sku_price2;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Uses the same argument keys as the other editor: "type111" for the order type,
        // "position" for the unit index and "content11" for the SKU JSON.
        mOrderType = getArguments().getInt("type111", 0);
        mPosition = getArguments().getInt("position", 0);
        mSkuBean = JsonUtil.fromJson(getArguments().getString("content11"), SkuBean.class);
        mUnitPrice = view.findViewById(R.id.il_unit_price);
        mBtnStandardPrice = view.findViewById(R.id.btn_standard_price);
        mBtnHistoryPrice = view.findViewById(R.id.btn_history_price);
        mLayoutHistoryPrice = view.findViewById(R.id.ll_history_price);
        mQuantity1 = view.findViewById(R.id.il_quantity1);
        mQuantity2 = view.findViewById(R.id.il_quantity2);
        mTotalPrice = view.findViewById(R.id.il_total_price);
        if (mSkuBean != null) {
            // mPosition must be a valid index into the default batch's unit list; the master unit
            // also comes from that batch.
            final UnitBean unitBean = mSkuBean.getDefaultBatchBean().getUnitList().get(mPosition);
            final UnitBean masterUnitBean = mSkuBean.getDefaultBatchBean().getMasterUnit();
            // Derives assistant-unit stock from master stock, e.g. master stock 10 at 1 master per
            // 12 assistant gives 10 × 12 / 1 = 120.
            if (!unitBean.isMasterUnit() && unitBean.hasFixedConversion() && masterUnitBean != null) {
                unitBean.setStockQuantity(DecimalFormatUtil.doubleFormat2(masterUnitBean.getStockQuantity() * unitBean.getConversionAssistantQuantity() / unitBean.getConversionMasterQuantity()));
            }
            if (unitBean != null) {
                // For any order type outside these four, the inputs are left unwired and unfilled.
                if (mOrderType == 0
                    || mOrderType == 11
                    ||mOrderType == 3
                    ||mOrderType == 5) {

                    // True only for a non-master unit of a multi-unit SKU; it gates the master row
                    // and every master-price recomputation.
                    bNeedShowMasterQuantity = !unitBean.isMasterUnit() && mSkuBean.isMultiUnit();

                    bHasFixedConversion = unitBean.isHasFixedConversion();
                    mLayoutHistoryPrice.setVisibility(View.VISIBLE);
                    double salePrice = unitBean.getSalePrice();
                    double historyPrice = unitBean.getHistorySalePrice();
                    // A negative sale or history price is treated as unset, and its shortcut
                    // button is disabled.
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

                    // Each price edit stores the parsed price, shows the total (empty when
                    // negative), and with the master row shown sets the master price to total /
                    // total master quantity, e.g. 60 / 5 = 12, or 0 when that quantity is zero.
                    mUnitPrice.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
                        @Override
                        public void afterTextChanged(String text) {
                            LogUtil.e("skuedit", "mUnitPrice.setOnEditTextChangedListener s = " + text);
                            unitBean.setActualSalePrice(DecimalFormatUtil.doubleParse2(text));
                            mTotalPrice.setValue(mSkuBean.getTotalPrice(mPosition, true) < 0 ? "" : "" + mSkuBean.getTotalPrice(mPosition, true));
                            if (bNeedShowMasterQuantity) {
                                double masterQuantity = mSkuBean.getTotalMasterUnitActualQuantity();
                                double unitSalePrice = 0;
                                if (masterQuantity != 0) {
                                    unitSalePrice = mSkuBean.getTotalPrice(mPosition, true) / masterQuantity;
                                }
                                masterUnitBean.setActualSalePrice(unitSalePrice);
                            }
                        }
                    });
                    mUnitPrice.setValue(unitBean.getActualSalePrice());

                    // Shows the total at once from the stored price and quantity, so it is filled
                    // before any edit happens.
                    mTotalPrice.setValue(mSkuBean.getTotalPrice(mPosition, true) < 0 ? "" : "" + mSkuBean.getTotalPrice(mPosition, true));
                    mQuantity1.setLabel(generateInputItemLabel(unitBean.getName()));
                    // A master unit is capped at its own stock. An assistant unit with a fixed
                    // conversion is capped at converted master stock, e.g. 10 × 12 / 1 = 120. Any
                    // other unit keeps Double.MAX_VALUE as its cap.
                    if(OrderUtil.needSetMaxQuantity(mOrderType, getContext())){
                        if(unitBean.isMasterUnit()){
                            mQuantity1.setMaxValue(unitBean.getStockQuantity());
                        }else {
                            double maxNumber = Double.MAX_VALUE;
                            if(unitBean.isHasFixedConversion() && masterUnitBean != null){
                                maxNumber = masterUnitBean.getStockQuantity() * unitBean.getConversionAssistantQuantity() / unitBean.getConversionMasterQuantity();
                            }
                            mQuantity1.setMaxValue(maxNumber);
                        }
                    }
                    // The stored quantity is set after the cap and before the listener is
                    // attached.
                    mQuantity1.setValue(unitBean.getActualQuantity());
                    // Text is parsed with doubleParse2 and stored as the unit's actual quantity,
                    // and the total is refreshed before the master side is updated.
                    mQuantity1.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
                        @Override
                        public void afterTextChanged(String text) {
                            double value = DecimalFormatUtil.doubleParse2(text);
                            LogUtil.e("skuedit", "mQuantity1.setOnValueChangedListener value = " + value);
                            unitBean.setActualQuantity(value);
                            mTotalPrice.setValue(mSkuBean.getTotalPrice(mPosition, true) < 0 ? "" : "" + mSkuBean.getTotalPrice(mPosition, true)); //更新总价

                            //总主单位数量, 影响到主单位的实时售价
                            if (bNeedShowMasterQuantity) {
                                //有固定转换率的辅助单位直接填入主单位数量
                                if (bHasFixedConversion) {
                                    double masterTemp = unitBean.getConversionMasterQuantity();
                                    double unitTemp = unitBean.getConversionAssistantQuantity();

                                    // Writes the converted master quantity only when both
                                    // conversion quantities are positive, e.g. 24 × 1 / 12 = 2.
                                    if (masterTemp > 0 && unitTemp > 0) {
                                        mQuantity2.setValue(DecimalFormatUtil.formatFloatNumber(unitBean.getActualQuantity() * masterTemp / unitTemp));
                                    }
                                } else {
                                    // Without a fixed conversion the master quantity is typed
                                    // separately, so only the master unit's sale price is
                                    // recomputed.
                                    double masterQuantity = mSkuBean.getTotalMasterUnitActualQuantity();
                                    double unitSalePrice = 0;
                                    if (masterQuantity != 0) {
                                        unitSalePrice = mSkuBean.getTotalPrice(mPosition, true) / masterQuantity;
                                    }
                                    masterUnitBean.setActualSalePrice(unitSalePrice);
                                }
                            }

                        }
                    });
                    if (bNeedShowMasterQuantity) {
                        mQuantity2.setVisibility(View.VISIBLE);
                        if (unitBean.isHasFixedConversion()) {
                            // With a fixed conversion the master quantity follows the first row,
                            // so this input is disabled.
                            mQuantity2.setEnabled(false);
                        }
                        mQuantity2.setLabel(generateInputItemLabel(masterUnitBean.getName()));
                        // The master row is capped at the master unit's stock under the same
                        // OrderUtil condition.
                        if(OrderUtil.needSetMaxQuantity(mOrderType, getContext())){
                            mQuantity2.setMaxValue(masterUnitBean.getStockQuantity());
                        }
                        mQuantity2.setValue(masterUnitBean.getActualQuantity());
                        // The typed master quantity is stored on masterUnitBean before the SKU's
                        // total master quantity is read for the price recomputation.
                        mQuantity2.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
                            @Override
                            public void afterTextChanged(String text) {
                                double value = DecimalFormatUtil.doubleParse2(text);
                                LogUtil.e("skuedit", "mQuantity1.setOnValueChangedListener value = " + value);
                                masterUnitBean.setActualQuantity(value);
                                double masterQuantity = mSkuBean.getTotalMasterUnitActualQuantity();
                                double unitSalePrice = 0;
                                if (masterQuantity != 0) {
                                    unitSalePrice = mSkuBean.getTotalPrice(mPosition, true) / masterQuantity;
                                }
                                masterUnitBean.setActualSalePrice(unitSalePrice);
                            }
                        });
                    }
                }

            }
        }
        // Focus is requested only when the fragment was already marked visible before the view was
        // built.
        if(mIsVisibleToUser){
            mQuantity1.getValueView().requestFocus();
        }
    }

    /**
     * Joins the SKU name, or the quantity string when the name is empty, with the unit in
     * parentheses, e.g. "Tea (box)".
     */
    private String generateDialogTitle(SkuBean skuBean, String unit) {
        String quantity = getString(R.string.ws_quantity);
        quantity = (!TextUtils.isEmpty(skuBean.getName()) ? skuBean.getName() : quantity) + " ";
        quantity += !TextUtils.isEmpty(unit) ? "("+unit+")" : unit;
        return quantity;
    }

    /**
     * Gives "<quantity string> (<unit>)", or just the quantity string and a space when the unit is
     * empty.
     */
    private String generateInputItemLabel(String unit) {
        String quantity = getString(R.string.ws_quantity) + " ";
        quantity += !TextUtils.isEmpty(unit) ? "("+unit+")" : unit;
        return quantity;
    }

    /**
     * Returns the instance the listeners edited in place.
     */
    public SkuBean getSkuData() {
        return mSkuBean;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    /**
     * Only records the flag; because initView reads it just once, a visibility change after the
     * view is built does not move focus.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsVisibleToUser = isVisibleToUser;
    }
}
