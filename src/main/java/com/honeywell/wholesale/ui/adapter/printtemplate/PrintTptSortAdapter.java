/*
 * Draggable list of template detail options that the user can reorder; drag support comes from the
 * library base class. Each row shows the option name, bold for sort category 2 and normal
 * otherwise.
 */
package com.honeywell.wholesale.ui.adapter.printtemplate;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.printtemplate.PrintTemplateDetailOptionBean;

import java.util.List;

public class PrintTptSortAdapter extends BaseItemDraggableAdapter<PrintTemplateDetailOptionBean, BaseViewHolder> {

    private Context mContext;

    /**
     * The list is untyped, but convert receives each element as PrintTemplateDetailOptionBean, so
     * it must hold only that type.
     */
    public PrintTptSortAdapter(Context context, @Nullable List data) {
        super(R.layout.layout_item_pt_sort, data);
        this.mContext = context;
    }

    /**
     * Both typeface branches are needed because rows are recycled; without the normal branch, a
     * reused bold row would stay bold for other categories.
     */
    @Override
    protected void convert(BaseViewHolder helper, PrintTemplateDetailOptionBean item) {
        item.getPt_key_name();
        helper.setText(R.id.tv_item_pt_sort_opt_name,
                item.getPt_key_name_zh());
        // sort category 2 is shown in bold
        if (item.getPt_value_sort_category() == 2) {
            ((TextView) helper.getView(R.id.tv_item_pt_sort_opt_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            ((TextView) helper.getView(R.id.tv_item_pt_sort_opt_name)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

}
