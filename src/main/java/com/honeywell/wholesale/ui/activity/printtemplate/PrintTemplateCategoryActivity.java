/*
 * Lets the user pick which kind of print template to manage. Each of two rows opens
 * PrintTemplateListActivity with an order type under ORDER_TYPE_KEY: 0 for sales and 1 for
 * checkout. ButterKnife binding in onCreate attaches the two @OnClick handlers.
 */
package com.honeywell.wholesale.ui.activity.printtemplate;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;

/**
 * 打印模板分类页
 */

public class PrintTemplateCategoryActivity extends WholesaleTitleBarActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_print_template_category;
    }

    @Override
    protected void initTitle(TextView mTvTitle) {
        super.initTitle(mTvTitle);
        //设置标题
        mTvTitle.setText(R.string.ws_title_print_template_category);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call neither @OnClick handler is attached and both rows ignore taps.
        ButterKnife.bind(this);
    }

    @Override
    protected String getUMengEventId() {
        return "app_print_template";
    }

    @OnClick(R.id.rl_activity_printer_template_sales_category)
    public void onViewClicked() {
        Intent intent = new Intent(PrintTemplateCategoryActivity.this,PrintTemplateListActivity.class);
        // The list page reads this value into mSubType; 0 selects the sales title.
        intent.putExtra(PrintTemplateListActivity.ORDER_TYPE_KEY, 0);
        startActivity(intent);
    }

    @OnClick(R.id.rl_activity_printer_template_checkout_category)
    public void onCheckoutViewClicked() {
        Intent intent = new Intent(PrintTemplateCategoryActivity.this,PrintTemplateListActivity.class);
        // Any nonzero value selects the checkout title on the list page.
        intent.putExtra(PrintTemplateListActivity.ORDER_TYPE_KEY, 1);
        startActivity(intent);
    }
}
