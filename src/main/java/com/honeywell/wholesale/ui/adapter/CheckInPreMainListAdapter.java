/*
 * Reuses CheckInMainListAdapter2 unchanged, so its rows get the same layout, binding and order
 * type 1.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;

import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;

import java.util.List;

public class CheckInPreMainListAdapter extends CheckInMainListAdapter2 {

    public CheckInPreMainListAdapter(Context context, List<GoodsSelectorItemBean> list) {
        super(context, list);
    }

}
