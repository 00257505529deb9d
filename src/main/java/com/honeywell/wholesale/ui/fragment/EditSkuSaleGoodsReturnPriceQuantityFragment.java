/*
 * Lets the user edit the return price and quantity of one unit of a SKU in a goods-return order.
 * initView reads an order type, a unit position and a SKU in JSON form from the fragment
 * arguments, then finds four InputItem views. For order types 0, 3 and 5 it fills the fields and
 * attaches text listeners that write each edit back into the SKU's unit beans and refresh the
 * total price. When the unit is a non-master unit of a multi-unit SKU, a second field shows the
 * master unit's quantity. That quantity is either computed through the fixed conversion ratio or
 * typed in, and the master unit's price is then set to total price divided by total master
 * quantity. getSkuData returns the edited bean.
 */
package com.honeywell.wholesale.ui.fragment;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.UnitBean;
import com.honeywell.wholesale.ui.base.BaseRootFragment;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;

public class EditSkuSaleGoodsReturnPriceQuantityFragment extends BaseRootFragment {

    InputItem mUnitPrice;
    InputItem mQuantity1;
    InputItem mQuantity2;
    InputItem mTotalPrice;

    /**
     * Bean built from the JSON argument; every listener below writes into this instance, and
     * getSkuData returns it.
     */
    SkuBean mSkuBean;
    int mOrderType;
    int mPosition;
    /**
     * True only for a non-master unit of a multi-unit SKU under order types 0, 3 or 5; it gates
     * the second quantity field and the master-price recalculation.
     */
    boolean bNeedShowMasterQuantity = false;
    boolean bHasFixedConversion = false;

    public EditSkuSaleGoodsReturnPriceQuantityFragment() {

    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_edit_sale_goods_return;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // The arguments must be set before the view is built; these keys match the ones the tab
        // adapters write in getFragment.
        mOrderType = getArguments().getInt("type111");
        mPosition = getArguments().getInt("position");
        mSkuBean = JsonUtil.fromJson(getArguments().getString("content11"), SkuBean.class);
        mUnitPrice = (InputItem) view.findViewById(R.id.il_unit_price);
        mQuantity1 = (InputItem) view.findViewById(R.id.il_quantity1);
        mQuantity2 = (InputItem) view.findViewById(R.id.il_quantity2);
        mTotalPrice = (InputItem) view.findViewById(R.id.il_total_price);

        if (mSkuBean != null) {
            // The position indexes the default batch's unit list, so it must be smaller than that
            // list's size or get throws.
            final UnitBean unitBean = mSkuBean.getDefaultBatchBean().getUnitList().get(mPosition);
            final UnitBean masterUnitBean = mSkuBean.getDefaultBatchBean().getMasterUnit();

            // Derives this unit's stock from the master stock, e.g. master stock 10, assistant
            // conversion 12, master conversion 1 gives 10 * 12 / 1 = 120, rounded by
            // doubleFormat2.
            if (!unitBean.isMasterUnit() && unitBean.hasFixedConversion() &&
                    masterUnitBean != null) {
                //主副单位 自动换算库存数量
                unitBean.setStockQuantity(DecimalFormatUtil.doubleFormat2(masterUnitBean.getStockQuantity()
                        * unitBean.getConversionAssistantQuantity()
                        / unitBean.getConversionMasterQuantity()));
            }

            if (unitBean != null) {
                // Only these order types get values and listeners; for any other type the fields
                // stay unbound.
                if (mOrderType == 0 ||
                        mOrderType == 3 ||
                        mOrderType == 5) {

                    bNeedShowMasterQuantity = (!unitBean.isMasterUnit() && mSkuBean.isMultiUnit());
                    bHasFixedConversion = unitBean.isHasFixedConversion();

                    // Each price edit stores the parsed price on the unit and recomputes the total
                    // for this position; the master price is refreshed as well when the master
                    // field is in use.
                    mUnitPrice.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
                        @Override
                        public void afterTextChanged(String s) {
                            LogUtil.e("alinmi","mUnitPrice.setOnEditTextChangedListener s = " + s);
                            unitBean.setCurrentGoodsReturnPrice(DecimalFormatUtil.doubleParse2(s));
                            mTotalPrice.setValue(mSkuBean.getTotalCurrentGoodsReturnPrice(mPosition));
                            if(bNeedShowMasterQuantity) {
                                double totalMasterCurrentQuantity = mSkuBean.getTotalMasterUnitCurrentGoodsReturnQuantity();
                                // Master price is total over total master quantity, e.g. total 60
                                // and master quantity 5 give 12; a zero quantity gives 0 instead
                                // of dividing by zero.
                                masterUnitBean.setCurrentGoodsReturnPrice(totalMasterCurrentQuantity != 0 ?
                                        mSkuBean.getTotalCurrentGoodsReturnPrice(mPosition) / totalMasterCurrentQuantity : 0);
                            }
                        }
                    });
                    mUnitPrice.setValue(unitBean.getCurrentGoodsReturnPrice());
                    mTotalPrice.setValue(mSkuBean.getTotalCurrentGoodsReturnPrice(mPosition));

                    String label1 = generateInputItemLabel(unitBean.getName());
                    mQuantity1.setLabel(label1);
                    mQuantity1.setValue(unitBean.getCurrentGoodsReturnQuantity());
                    mQuantity1.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
                        @Override
                        public void afterTextChanged(String s) {
                            double value = DecimalFormatUtil.doubleParse2(s);

                            LogUtil.e("alinmi","mQuantity1.setOnValueChangedListener value = " + value);
                            unitBean.setCurrentGoodsReturnQuantity(value);
                            mTotalPrice.setValue(mSkuBean.getTotalCurrentGoodsReturnPrice(mPosition));
                            if(bNeedShowMasterQuantity) {
                                // With a fixed ratio the master quantity is derived, e.g. 24 of
                                // this unit with master conversion 1 and assistant conversion 12
                                // gives 24 * 1 / 12 = 2. If either ratio is not positive,
                                // mQuantity2 is left unchanged.
                                if(bHasFixedConversion) {
                                    // 主副单位动态换算
                                    double conversionMasterQuantity = unitBean.getConversionMasterQuantity();
                                    double conversionAssistantQuantity = unitBean.getConversionAssistantQuantity();

                                    if (conversionMasterQuantity > 0 && conversionAssistantQuantity > 0) {
                                        double masterQuantity2 = unitBean.getCurrentGoodsReturnQuantity() *
                                                conversionMasterQuantity / conversionAssistantQuantity;
                                        mQuantity2.setValue(DecimalFormatUtil.formatFloatNumber(masterQuantity2));
                                    }
                                } else {
                                    // 多单位计算主单位价格
                                    double totalMasterUnitQuantity = mSkuBean.getTotalMasterUnitCurrentGoodsReturnQuantity();
                                    // Without a fixed ratio the master quantity is typed
                                    // separately, so only the master price is recomputed from the
                                    // new total, using the same zero guard.
                                    masterUnitBean.setCurrentGoodsReturnPrice(totalMasterUnitQuantity != 0 ?
                                            mSkuBean.getTotalCurrentGoodsReturnPrice(mPosition) / totalMasterUnitQuantity : 0);
                                }
                            }
                        }
                    });

                    if(bNeedShowMasterQuantity) {
                        mQuantity2.setVisibility(View.VISIBLE);
                        // Read-only under a fixed ratio because its value is always derived from
                        // mQuantity1.
                        if (unitBean.isHasFixedConversion()) {
                            mQuantity2.setEnabled(false);
                        }
                        String label2 = generateInputItemLabel(masterUnitBean.getName());
                        mQuantity2.setLabel(label2);
                        mQuantity2.setValue(masterUnitBean.getCurrentGoodsReturnQuantity());
                        mQuantity2.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
                            @Override
                            public void afterTextChanged(String s) {
                                double value = DecimalFormatUtil.doubleParse2(s);

                                LogUtil.e("alinmi","mQuantity1.setOnValueChangedListener value = " + value);
                                // A typed master quantity changes the master total, so the master
                                // price is recomputed with the same zero guard.
                                masterUnitBean.setCurrentGoodsReturnQuantity(value);
                                // 重算主单位单位价格
                                double totalMasterUnitQuantity = mSkuBean.getTotalMasterUnitCurrentGoodsReturnQuantity();
                                masterUnitBean.setCurrentGoodsReturnPrice(totalMasterUnitQuantity != 0 ?
                                        mSkuBean.getTotalCurrentGoodsReturnPrice(mPosition) / totalMasterUnitQuantity : 0);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Builds "name (unit)": it falls back to the quantity string when the SKU name is empty and
     * adds the parentheses only when unitName is not empty.
     */
    private String generateDialogTitle(SkuBean skuBean, String unitName) {
        String title = getString(R.string.ws_quantity);
        if (!TextUtils.isEmpty(skuBean.getName())) {
            title = skuBean.getName();
        }

        title += " ";

        if (!TextUtils.isEmpty(unitName)) {
            unitName = "(" + unitName + ")";
        }
        title += unitName;

        return title;
    }

    /**
     * Produces the quantity string plus a space, followed by "(unit)" when a unit name is present,
     * e.g. "Quantity (box)" if the resource reads Quantity.
     */
    private String generateInputItemLabel(String unitName) {
        String label = getString(R.string.ws_quantity) + " ";

        if (!TextUtils.isEmpty(unitName)) {
            unitName = "(" + unitName + ")";
        }
        label += unitName;

        return label;
    }
    /**
     * Returns null before initView has run; afterwards it returns the bean carrying every edit
     * made through the listeners.
     */
    public SkuBean getSkuData() {
        return mSkuBean;
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }
}
