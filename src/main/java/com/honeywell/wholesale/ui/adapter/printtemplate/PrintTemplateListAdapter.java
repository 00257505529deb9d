/*
 * Shows the print templates as rows holding a name and a default marker, and forwards taps on each
 * row's container as item child clicks.
 */
package com.honeywell.wholesale.ui.adapter.printtemplate;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateBean;

import java.util.List;

public class PrintTemplateListAdapter extends BaseQuickAdapter<PrintTemplateBean, BaseViewHolder> {
    private Context mContext;

    public PrintTemplateListAdapter(@Nullable List<PrintTemplateBean> data, Context mContext) {
        super(R.layout.layout_item_print_template_list, data);
        this.mContext = mContext;

    }

    @Override
    protected void convert(BaseViewHolder helper, PrintTemplateBean item) {

        if (item.isIs_system()) {
            helper.setText(R.id.tv_item_printer_template_name, item.getPt_name());
        } else {
            StringBuffer sb = new StringBuffer();
            helper.setText(R.id.tv_item_printer_template_name, sb.append(item.getPt_name()).append("(").append(item.getPrinter_name()).append(" ").append(item.getPaper_size()).append(")").toString());
        }

        if (item.isIs_default()) {
            helper.getView(R.id.tv_item_printer_template_default).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space in the row layout for templates
            // that are not the default.
            helper.getView(R.id.tv_item_printer_template_default).setVisibility(View.INVISIBLE);
        }

        // Registers the row container as a child view whose clicks go to the adapter's item child
        // click listener.
        helper.addOnClickListener(R.id.ll_item_print_template_list);
    }
}
