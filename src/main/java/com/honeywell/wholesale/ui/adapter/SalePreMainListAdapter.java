/*
 * Adds nothing to SaleMainListAdapter; its only constructor hands the context and goods list
 * straight to the parent.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;

import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;

import java.util.List;

public class SalePreMainListAdapter extends SaleMainListAdapter {


    public SalePreMainListAdapter(Context context, List<GoodsSelectorItemBean> dataList) {
        super(context, dataList);
    }
}
