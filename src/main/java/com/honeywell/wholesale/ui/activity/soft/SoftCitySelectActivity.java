/*
 * Title-bar activity whose getLayout returns 0 and which adds nothing else to its base class.
 */
package com.honeywell.wholesale.ui.activity.soft;

import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;

/**
 * 类描述：软件登录选择城市
 */
public class SoftCitySelectActivity extends WholesaleTitleBarActivity {

    @Override
    protected int getLayout() {
        return 0;
    }
}
