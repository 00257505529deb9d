/*
 * Edits three goods settings: FIFO handling, allowing sales below zero stock, and unit conversion.
 * Each switch starts from the value held in CommonCache. Tapping Complete sends all three values
 * to SettingScanOrderPresenter through separate calls. The screen closes when the presenter calls
 * success().
 */
package com.honeywell.wholesale.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.SettingScanOrderContact;
import com.honeywell.wholesale.entity.SettingScanOrderInfo;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.presenter.SettingScanOrderPresenter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.widgets.SwitchItem;

public class SettingGoodsStyleActivity extends WholesaleTitleBarActivity implements SettingScanOrderContact.ISettingScanOrderView {
    private SwitchItem mGoodsStyleSwitchItem;
    //商品销售允许负库存
    private SwitchItem mGoodsSaleEnableSwitchItem;
    //单位换算
    private SwitchItem mUnitConvertSwitchItem;
    private SettingScanOrderPresenter settingScanOrderPresenter;

    @Override
    protected String getUMengEventId() {
        return "app_system_arameter";
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter is created before the switches are read, so the Complete handler always
        // has it.
        settingScanOrderPresenter=new SettingScanOrderPresenter(getCurContext(),this);
        mGoodsStyleSwitchItem = (SwitchItem) findView(R.id.il_goods_style);
        // Switch states come from the local cache only; this screen sends no request while
        // loading.
        mGoodsStyleSwitchItem.setChecked(CommonCache.getInstance(getCurContext()).isGoodsFIFO());
        mGoodsSaleEnableSwitchItem=(SwitchItem)findView(R.id.il_goods_style_sale_enable);
        mGoodsSaleEnableSwitchItem.setChecked(CommonCache.getInstance(getCurContext()).isVirtualInventory());
        mUnitConvertSwitchItem=(SwitchItem)findView(R.id.il_goods_style_unit_convert);
        mUnitConvertSwitchItem.setChecked(CommonCache.getInstance(getCurContext()).isUnitConvert());
    }

    @Override
    protected void initTitle(TextView title) {
        super.initTitle(title);
        title.setText(R.string.ws_setting_goods_style);
    }

    @Override
    protected void initRightText(TextView rightText) {
        super.initRightText(rightText);
        rightText.setText(R.string.ws_complete);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three values are sent on every tap, changed or not; there is no check for
                // unchanged settings.
                settingScanOrderPresenter.setFifo(mGoodsStyleSwitchItem.isChecked());
                settingScanOrderPresenter.setVirtualInventory(mGoodsSaleEnableSwitchItem.isChecked());
                settingScanOrderPresenter.setUnitConvert(mUnitConvertSwitchItem.isChecked());

            }
        });
        }

    /**
     * Part of the shared scan-order view contract and unused by this screen.
     */
    @Override
    public void updateScanOrder(SettingScanOrderInfo result) {

    }

    @Override
    public void success() {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_goods_style;
    }
}
