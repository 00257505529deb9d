/*
 * A printer-management settings screen with two rows, and each row opens OrderTypeChoiceActivity.
 * The only difference between the two launches is the integer passed under
 * printer_setting_order_type. It is 10 for the first row and 11 for the checkout row.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;

public class PrinterSettingActivity extends WholesaleTitleBarActivity {

    RelativeLayout mOrderTypeChoice;
    RelativeLayout mOrderTypeChoiceCheckout;

    @Override
    protected int getLayout() {
        return R.layout.activity_printer_setting;
    }

    @Override
    protected void initTitle(TextView title) {
        // The base title setup runs first, so the text set next replaces whatever it put there.
        super.initTitle(title);
        title.setText(R.string.ws_setting_printer_manage);
    }

    @Override
    protected void initView() {
        super.initView();

        mOrderTypeChoice = (RelativeLayout) findView(R.id.setting_order_type_choice);
        mOrderTypeChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrinterSettingActivity.this, OrderTypeChoiceActivity.class);
                intent.putExtra("printer_setting_order_type", 10);
                // The activity is started without requesting a result, so nothing chosen there is
                // read back here.
                startActivity(intent);
            }
        });

        mOrderTypeChoiceCheckout = (RelativeLayout) findView(R.id.setting_order_type_choice_checkout);
        mOrderTypeChoiceCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrinterSettingActivity.this, OrderTypeChoiceActivity.class);
                intent.putExtra("printer_setting_order_type", 11);
                // Same target as the first row, distinguished only by code 11.
                startActivity(intent);
            }
        });
    }
}
