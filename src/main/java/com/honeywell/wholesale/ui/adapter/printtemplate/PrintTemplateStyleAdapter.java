/*
 * Lists printer, paper-size or sub-style choices for a print template, all using one row layout.
 * The adapter type passed at construction decides which field of each bean is shown. Each row's
 * enabled state follows the bean's selected flag.
 */
package com.honeywell.wholesale.ui.adapter.printtemplate;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateStyleBean;

import java.util.List;

public class PrintTemplateStyleAdapter extends BaseQuickAdapter<PrintTemplateStyleBean, BaseViewHolder> {

    public static final int PT_STYLE_PRINTER = 1;
    public static final int PT_STYLE_PAPER_SIZE = 1 << 1;
    /**
     * The three types (1, 2, 3) are matched as separate switch cases, so 3 acts as its own type
     * rather than as the two values above combined.
     */
    public static final int PT_STYLE_SUB_STYLE = 3;

    private Context mContext;
    /**
     * Fixed for the adapter's lifetime; a value other than the three constants sets no text but
     * still applies the enabled state.
     */
    private int mAdapterType;

    public PrintTemplateStyleAdapter(@Nullable List<PrintTemplateStyleBean> data, Context context, int adapterType) {
        super(R.layout.layout_item_pt_spec, data);
        this.mContext = context;
        this.mAdapterType = adapterType;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrintTemplateStyleBean item) {
        switch (mAdapterType) {
            case PT_STYLE_PRINTER:
                helper.setText(R.id.tv_item_pt_spec_item, item.getPrinter_name());
                break;
            case PT_STYLE_PAPER_SIZE:
                helper.setText(R.id.tv_item_pt_spec_item, item.getPaper_size());
                break;
            case PT_STYLE_SUB_STYLE:
                helper.setText(R.id.tv_item_pt_spec_item, item.getStyle_name());
                break;
        }
        // Set on every bind because rows are recycled, so a reused row never keeps the previous
        // item's selection look.
        helper.getView(R.id.tv_item_pt_spec_item).setEnabled(item.isSelected());
    }
}
