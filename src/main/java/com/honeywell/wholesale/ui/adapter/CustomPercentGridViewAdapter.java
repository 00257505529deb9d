/*
 * Adapts the library percent grid adapter for the main grid, passing the data and the all-icon
 * flag through and supplying grid_main_item as every cell's layout.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;

import com.honeywell.lib.adapter.PercentGridViewAdapter;
import com.honeywell.wholesale.R;

import java.util.ArrayList;

public class CustomPercentGridViewAdapter extends PercentGridViewAdapter {

    public CustomPercentGridViewAdapter(Context context, ArrayList<ItemBean> dataList, boolean isAllIcon) {
        super(context, dataList, isAllIcon);
    }

    @Override
    public int getItemLayout() {
        return R.layout.grid_main_item;
    }
}
