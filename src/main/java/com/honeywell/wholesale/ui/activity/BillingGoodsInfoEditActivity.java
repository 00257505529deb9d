/*
 * Gives the direct-billing goods edit screen its layout; the title-bar base activity handles
 * everything else.
 */
package com.honeywell.wholesale.ui.activity;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;

/**
 * 直接开单，编辑商品信息
 */

public class BillingGoodsInfoEditActivity extends WholesaleTitleBarActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_billing_goods_info_edit;
    }
}
