/*
 * Supplies layout fragment_root_home and index 0 to BaseRootFragment, and after the base initView
 * runs, makes a tap on tv_goods_list start GoodsManagementActivity from the host activity.
 */
package com.honeywell.wholesale.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.activity.GoodsManagementActivity;
import com.honeywell.wholesale.ui.base.BaseRootFragment;

public class RootHomeFragment extends BaseRootFragment {
    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_root_home;
    }

    @Override
    public void initView(View curView){
        super.initView(curView);
        // The tv_goods_list view must exist in fragment_root_home; otherwise findViewById returns
        // null and setting the listener throws.
        curView.findViewById(R.id.tv_goods_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), GoodsManagementActivity.class));
            }
        });
    }
}
