/*
 * Lists printer models by name, with one text row per model. Every row is built from the same
 * layout, and bindVH fills in the name only for view type 2. setDataList swaps in the caller's
 * list and redraws all rows.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.PrinterModelBean;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;

import java.util.List;

public class PrinterModelListAdapter extends WholesaleBaseRecyclerViewAdapter<PrinterModelListAdapter.ItemBean, RecyclerView.ViewHolder> {

    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        PrinterModelBean printerModelBean;

        public ItemBean(PrinterModelBean printerModelBean) {
            super(2);
            this.printerModelBean = printerModelBean;
        }

        public PrinterModelBean getPrinterModelBean() {
            return printerModelBean;
        }

        public void setPrinterModelBean(PrinterModelBean printerModelBean) {
            this.printerModelBean = printerModelBean;
        }

        @Override
        public String toString() {
            return "ItemBean{" +
                    "printerModelBean=" + printerModelBean +
                    '}';
        }
    }

    public PrinterModelListAdapter(Context context, List<ItemBean> data) {
        super(context, data);
    }

    @Override
    public void setDataList(List<ItemBean> list) {
        // Keeps the caller's list object itself, then redraws every row.
        mDataList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        // The same holder is used for every viewType, so any type the base adapter reports gets
        // the same single-text row.
        return new CommonViewHolder(mInflater.inflate(R.layout.recycler_printer_model_common, parent, false));

    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        // Only type 2 is bound. A row of any other type keeps whatever text its view had when
        // created or last bound.
        int type = getItemViewType(position);
        ItemBean itemBean = mDataList.get(position);
        switch (type) {
            case 2:
                ((CommonViewHolder)holder).mName.setText(itemBean.getPrinterModelBean().getName());
                break;
        }

    }


    /**
     * The inflated root view itself is the name view, so the layout's root must be a TextView or
     * the cast in the constructor fails.
     */
    static class CommonViewHolder extends RecyclerView.ViewHolder {
        public TextView mName;

        public CommonViewHolder(View view) {
            super(view);
            mName = (TextView)view;
        }
    }
}
