/*
 * Binds print templates into a selectable list row by row. System templates show only their name.
 * Other templates also show printer name, paper size and, when default, a localized default label.
 * The view icon on each row is registered as a clickable child, so the host screen gets those taps
 * through the adapter's child-click callback.
 */
package com.honeywell.wholesale.ui.adapter.printtemplate;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateBean;

import java.util.List;

public class PrintTemplateSelectAdapter extends BaseQuickAdapter<PrintTemplateBean, BaseViewHolder> {

    private Context mContext;

    public PrintTemplateSelectAdapter(@Nullable List<PrintTemplateBean> data, Context context) {
        super(R.layout.layout_item_print_template_select, data);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, PrintTemplateBean item) {
        // System templates skip the printer, paper and default parts entirely.
        if (item.isIs_system()) {
            helper.setText(R.id.tv_item_select_template_name, item.getPt_name());
        } else {
            // Example: name A, printer P, paper 80mm, default gives "A_P80mm(" plus the default
            // label plus ")"; no separator is added between printer name and paper size.
            StringBuffer sb = new StringBuffer();
            sb.append(item.getPt_name())
                    .append("_")
                    .append(item.getPrinter_name())
                    .append(item.getPaper_size());
            if (item.isIs_default()) {
                sb.append("(");
                sb.append(mContext.getString(R.string.ws_default));
                sb.append(")");
            }
            helper.setText(R.id.tv_item_select_template_name, sb.toString());
        }

        helper.addOnClickListener(R.id.iv_item_select_template_view);
    }
}
