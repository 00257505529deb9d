/*
 * Shows template attributes as checkbox rows in the shared settings-option layout. The host screen
 * receives checkbox taps through the child-click callback.
 */
package com.honeywell.wholesale.ui.adapter.printtemplate;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTptAttrBean;

import java.util.List;

public class PrintTptAttrSetAdapter extends BaseQuickAdapter<PrintTptAttrBean, BaseViewHolder> {

    private Context mContext;

    public PrintTptAttrSetAdapter(Context context, @Nullable List<PrintTptAttrBean> data) {
        super(R.layout.layout_item_settings_opt, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrintTptAttrBean item) {
        // The shared layout also has a right-hand summary and an arrow used by the settings-option
        // list; both are hidden here, leaving only checkbox and name.
        helper.setVisible(R.id.tv_item_pt_settings_opt_right, false);
        helper.setVisible(R.id.iv_item_pt_settings_opt_arrow, false);
        CheckBox cb = helper.getView(R.id.cb_item_pt_settings_opt_name);
        // The checkbox state comes from the boolean isAttr_value_name, not from a text value.
        cb.setChecked(item.isAttr_value_name());
        helper.setText(R.id.tv_item_pt_settings_opt_name, item.getAttr_key_name());
        // Registered so the host can react to the checkbox by item position.
        helper.addOnClickListener(R.id.cb_item_pt_settings_opt_name);
    }
}
