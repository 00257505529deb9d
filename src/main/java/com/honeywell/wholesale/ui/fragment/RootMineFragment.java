/*
 * Supplies only layout fragment_root_mine and index 2 to BaseRootFragment, and adds no view logic
 * of its own.
 */
package com.honeywell.wholesale.ui.fragment;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.BaseRootFragment;

public class RootMineFragment extends BaseRootFragment {
    @Override
    public int getIndex() {
        return 2;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_root_mine;
    }
}
