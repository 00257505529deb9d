/*
 * Printer-setting screen that lists four print formats for one order type. The order type arrives
 * as "printer_setting_order_type" and is compared with SALE_ORDER (10) and CHECKOUT_ORDER (11) to
 * choose the subtitle. Each of the four rows opens PrinterSettingChoiceListActivity with its own
 * fixed "printer_setting_type" (0 to 3) and forwards the order type as "type111". No result is
 * expected from the screens it opens.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;

/**
 * 打印机设置 - 单据选择列表界面
 */
public class OrderTypeChoiceActivity extends WholesaleTitleBarActivity {
    /**
     * The four rows, in this order, send printer_setting_type 0, 1, 2 and 3 when tapped.
     */
    RelativeLayout mOrderTypeChoiceHot;
    RelativeLayout mOrderTypeChoiceDuplicateStandard;
    RelativeLayout mOrderTypeChoiceduplicate;
    RelativeLayout mOrderTypeChoiceA4;

    TextView mSubTitle;

    // 售卖单据
    public final static int SALE_ORDER = 10;
    // 供货单据
    public final static int CHECKOUT_ORDER = 11;
    // 当前单据类型（售卖单据 供货单据）
    int mPrinterOrderType;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_type_choice;
    }

    /**
     * Intent 传递参数初始化
     */
    @Override
    protected void initIntentValue() {
        // A missing extra gives 0, which matches neither order-type constant.
        super.initIntentValue();

        // 获取当前单据类型
        mPrinterOrderType = getIntent().getIntExtra("printer_setting_order_type", 0);
    }

    /**
     * 基本视图初始化
     */
    @Override
    protected void initView() {
        super.initView();

        mOrderTypeChoiceHot = (RelativeLayout)findView(R.id.setting_order_type_choice_hot);
        mOrderTypeChoiceHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderTypeChoiceActivity.this, PrinterSettingChoiceListActivity.class);
                // The first row sends format value 0.
                intent.putExtra("printer_setting_type", 0);
                // The order type is forwarded unchanged, so the list screen edits the settings of
                // the same order type this screen was opened for.
                intent.putExtra("type111", mPrinterOrderType);
                startActivity(intent);
            }
        });

        mOrderTypeChoiceDuplicateStandard = (RelativeLayout)findView(R.id.setting_order_type_choice_duplicate_standard);
        mOrderTypeChoiceDuplicateStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderTypeChoiceActivity.this, PrinterSettingChoiceListActivity.class);
                // The second row sends format value 1.
                intent.putExtra("printer_setting_type", 1);
                intent.putExtra("type111", mPrinterOrderType);
                startActivity(intent);
            }
        });

        mOrderTypeChoiceduplicate = (RelativeLayout)findView(R.id.setting_order_type_choice_duplicate);
        mOrderTypeChoiceduplicate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderTypeChoiceActivity.this, PrinterSettingChoiceListActivity.class);
                // The third row sends format value 2.
                intent.putExtra("printer_setting_type", 2);
                intent.putExtra("type111", mPrinterOrderType);
                startActivity(intent);
            }
        });

        mOrderTypeChoiceA4 = (RelativeLayout)findView(R.id.setting_order_type_choice_A4);
        mOrderTypeChoiceA4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderTypeChoiceActivity.this, PrinterSettingChoiceListActivity.class);
                // The A4 row sends format value 3.
                intent.putExtra("printer_setting_type", 3);
                intent.putExtra("type111", mPrinterOrderType);
                startActivity(intent);
            }
        });

        mSubTitle = (TextView)findView(R.id.title_order_type_choice_sub_title);
        // Only 10 and 11 set a subtitle; any other value, such as the default 0, leaves the
        // subtitle text the layout defines.
        if (mPrinterOrderType == SALE_ORDER) {
            mSubTitle.setText(R.string.ws_setting_order_type_choice_sub_title);
        } else if (mPrinterOrderType == CHECKOUT_ORDER) {
            mSubTitle.setText(R.string.ws_setting_order_type_checkout_choice_sub_title);
        }
    }

    /**
     * 绘制标题
     * @param textView 标题TextView
     */
    @Override
    protected void initTitle(TextView textView) {
        super.initTitle(textView);
        // Set after super.initTitle so this screen's title replaces anything the base class wrote.
        textView.setText(R.string.ws_setting_order_type_choice_title);
    }
}
