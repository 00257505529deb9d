/*
 * Root fragment for order management; it gives the base root fragment index 1 and the
 * fragment_root_bill layout.
 */
package com.honeywell.wholesale.ui.fragment;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.BaseRootFragment;

/**
 * 订单管理Fragment
 */

public class RootBillFragment extends BaseRootFragment {


    @Override
    public int getIndex() {
        return 1;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_root_bill;
    }
}
