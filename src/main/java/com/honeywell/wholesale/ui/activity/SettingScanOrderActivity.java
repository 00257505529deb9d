/*
 * Shows one switch for the scan-order setting. initView asks the presenter for the stored value,
 * and the presenter hands it back through updateScanOrder to set the switch. The Complete text
 * sends the switch's current state back through the presenter and closes the screen.
 */
package com.honeywell.wholesale.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.SettingScanOrderContact;
import com.honeywell.wholesale.entity.SettingScanOrderInfo;
import com.honeywell.wholesale.presenter.SettingScanOrderPresenter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.widgets.SwitchItem;

public class SettingScanOrderActivity extends WholesaleTitleBarActivity implements SettingScanOrderContact.ISettingScanOrderView {
    private SwitchItem mScanOrderSwitchItem;
    private SettingScanOrderPresenter settingScanOrderPresenter;


    @Override
    protected void initTitle(TextView titleText) {
        super.initTitle(titleText);
        titleText.setText(R.string.ws_setting_scan_order);

    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter is created with this view so its replies arrive in updateScanOrder. The
        // switch is looked up before getScanOrder so the reply has a widget to set.
        settingScanOrderPresenter = new SettingScanOrderPresenter(getCurContext(), this);
        mScanOrderSwitchItem = findView(R.id.il_scan_order);
        settingScanOrderPresenter.getScanOrder();
    }

    @Override
    protected void initRightText(TextView rightText) {
        super.initRightText(rightText);
        rightText.setText(R.string.ws_complete);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the checked state is wrapped. finish follows at once without waiting for
                // the presenter, and success does nothing.
                settingScanOrderPresenter.setScanOrder(new SettingScanOrderInfo(mScanOrderSwitchItem.isChecked()));
                finish();
            }
        });
    }

    @Override
    public void updateScanOrder(SettingScanOrderInfo info) {
        mScanOrderSwitchItem.setChecked(info.enabled);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_scan_order;
    }

    @Override
    public void success() {

    }
}
