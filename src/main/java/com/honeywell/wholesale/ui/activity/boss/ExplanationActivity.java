/*
 * Screen that sets its title from the ws_word_explanation string and shows the
 * activity_explanation layout, relying on the base activity for everything else.
 */
package com.honeywell.wholesale.ui.activity.boss;

import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;

/**
 * @desc 详细说明
 */
public class ExplanationActivity extends WholesaleTitleBarActivity{

    @Override
    protected void initTitle(TextView titleTv) {
        super.initTitle(titleTv);
        titleTv.setText(getString(R.string.ws_word_explanation));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_explanation;
    }

}
