/*
 * Lists saved printers by name and tags the default one. A tap on a row's detail icon goes to the
 * hosting PrinterManagementActivity, along with the row's position and device data. The whole list
 * can be replaced with setDataList, or new rows can be added at the end with updateDataList.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.PrinterDeviceBean;
import com.honeywell.wholesale.ui.activity.PrinterManagementActivity;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.OnClickEvent;

import java.util.List;

public class PrinterListAdapter extends WholesaleBaseRecyclerViewAdapter<PrinterListAdapter.ItemBean, PrinterListAdapter.PrinterViewHolder> {
    /**
     * The localized label appended to the default printer's name. It is read once, in the
     * constructor.
     */
    String defaultString = "";

    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        PrinterDeviceBean printerDeviceBean;

        public ItemBean(PrinterDeviceBean printerDeviceBean) {
            super(2);
            this.printerDeviceBean = printerDeviceBean;
        }

        public PrinterDeviceBean getPrinterDeviceBean() {
            return printerDeviceBean;
        }

        public void setPrinterDeviceBean(PrinterDeviceBean printerDeviceBean) {
            this.printerDeviceBean = printerDeviceBean;
        }

        @Override
        public String toString() {
            return "ItemBean{" +
                    "printerDeviceBean=" + printerDeviceBean +
                    '}';
        }
    }

    public PrinterListAdapter(Context context, List<ItemBean> data) {
        super(context, data);
        defaultString = context.getString(R.string.ws_default);
    }

    @Override
    public PrinterViewHolder createVH(ViewGroup parent, final int viewType) {
        return new PrinterViewHolder(mInflater.inflate(R.layout.recycler_printer_device, parent, false));

    }

    @Override
    public void bindVH(PrinterViewHolder holder, final int position) {
        final ItemBean itemBean = mDataList.get(position);
        if (itemBean.printerDeviceBean.isIsdefaultPrinter()) {
            // E.g. a default printer named P1 shows as P1 followed directly by the label in
            // brackets, with no space before the opening bracket.
            holder.printerName.setText(itemBean.printerDeviceBean.getName() + "(" + defaultString + ")");
        } else {
            holder.printerName.setText(itemBean.printerDeviceBean.getName());
        }
        holder.detailInfo.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                // The adapter must be created with a PrinterManagementActivity as its context. Any
                // other context makes this cast throw ClassCastException.
                PrinterManagementActivity activity = (PrinterManagementActivity) mContext;
                // position is the value captured when this row was last bound.
                activity.toPrinterDetailActivity(position, itemBean.getPrinterDeviceBean());
            }
        });
    }

    @Override
    public void setDataList(List<ItemBean> list) {
        // Keeps the caller's list object itself and redraws every row.
        mDataList = list;
        notifyDataSetChanged();
    }

    public void updateDataList(List<ItemBean> list) {
        // The count is read before addAll, so it is the start index of the appended rows. E.g.
        // with 4 existing rows and 2 new ones, positions 4 and 5 are announced.
        int oldSize = getItemCount();
        mDataList.addAll(list);
        notifyItemRangeInserted(oldSize, list.size());
    }

    class PrinterViewHolder extends RecyclerView.ViewHolder {
        ImageView detailInfo;
        TextView printerName;

        public PrinterViewHolder(View itemView) {
            super(itemView);
            detailInfo = (ImageView) itemView.findViewById(R.id.iv_detail);
            printerName = (TextView) itemView.findViewById(R.id.tv_printer_name);
        }
    }
}
