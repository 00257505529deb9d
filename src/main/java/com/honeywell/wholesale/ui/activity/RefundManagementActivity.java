/*
 * Reuses the order management screen and sets mType to 2 after the base class reads the intent
 * values.
 */
package com.honeywell.wholesale.ui.activity;

public class RefundManagementActivity extends OrderManagementActivity {
	@Override
	protected void initIntentValue() {
		super.initIntentValue();
		mType = 2;
	}

	@Override
	protected void initView() {
		super.initView();
	}
}
