/*
 * Lists printer devices with BaseQuickAdapter and a single item layout. convert writes each
 * printer's name, adding the ws_default text in parentheses for the default printer; the context
 * is kept only to look up that string.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.PrinterDeviceBean;

import java.util.List;

public class SelectPrinterAdapter extends BaseQuickAdapter<PrinterDeviceBean, BaseViewHolder> {

    private Context mContext;

    public SelectPrinterAdapter(@Nullable List<PrinterDeviceBean> data, Context context) {
        super(R.layout.layout_item_select_printer,data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrinterDeviceBean item) {

        if(item.isIsdefaultPrinter()){
            // A default printer named P1 shows as P1, then "(", the ws_default text and ")", with
            // no space before the bracket.
            helper.setText(R.id.tv_item_select_template_name, item.getName() + "(" + mContext.getString(R.string.ws_default) + ")");
        }else{
            helper.setText(R.id.tv_item_select_template_name, item.getName());
        }
    }
}
