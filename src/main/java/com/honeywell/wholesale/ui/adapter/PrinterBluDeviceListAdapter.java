/*
 * Shows printer devices, each as its name followed by its pair status, with its MAC address below
 * and a check mark on rows flagged as checked. setDataList swaps in a whole new list and redraws
 * every row. updateDataList appends to the current list and notifies only the new range, so rows
 * can be added without rebinding the existing ones.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;

import java.util.List;

public class PrinterBluDeviceListAdapter extends WholesaleBaseRecyclerViewAdapter<PrinterBluDeviceListAdapter.ItemBean, PrinterBluDeviceListAdapter.PrinterPrepareViewHolder> {
    StringBuilder sb = new StringBuilder();
    String goods_number_none;

    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        String printerName;
        String pairStatus;
        String printerMacAddress;
        /**
         * The constructor does not set this flag, so new items start unchecked. Callers change it
         * through setChecked and then rebind the row to move the check mark.
         */
        boolean isChecked;

        public ItemBean(String printerName, String pairStatus, String printerMacAddress) {
            super(2);
            this.printerName = printerName;
            this.pairStatus = pairStatus;
            this.printerMacAddress = printerMacAddress;
        }

        public String getPrinterName() {
            return printerName;
        }

        public void setPrinterName(String printerName) {
            this.printerName = printerName;
        }

        public String getPairStatus() {
            return pairStatus;
        }

        public void setPairStatus(String pairStatus) {
            this.pairStatus = pairStatus;
        }

        public String getPrinterMacAddress() {
            return printerMacAddress;
        }

        public void setPrinterMacAddress(String printerMacAddress) {
            this.printerMacAddress = printerMacAddress;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        @Override
        public String toString() {
            return "ItemBean{" +
                    "printerName='" + printerName + '\'' +
                    ", printerMacAddress='" + printerMacAddress + '\'' +
                    ", pairStatus='" + pairStatus + '\'' +
                    ", isChecked=" + isChecked +
                    '}';
        }
    }

    public PrinterBluDeviceListAdapter(Context context, List<ItemBean> data) {
        super(context, data);
        goods_number_none = context.getString(R.string.ws_none);
    }

    @Override
    public PrinterPrepareViewHolder createVH(ViewGroup parent, int viewType) {
        return new PrinterPrepareViewHolder(mInflater.inflate(R.layout.recycler_printer_blu_device, parent, false));
    }

    @Override
    public void bindVH(PrinterPrepareViewHolder holder, int position) {
        sb.delete(0, sb.length());
        ItemBean itemBean = mDataList.get(position);
        // The name and pair status are joined with no separator, so any spacing must come from the
        // status string itself.
        holder.printerName.setText(itemBean.getPrinterName() + itemBean.getPairStatus());
        holder.printerMacAddress.setText("MAC: " + itemBean.getPrinterMacAddress());
        // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not they
        // are checked.
        holder.checked.setVisibility(itemBean.isChecked ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setDataList(List<ItemBean> list) {
        // Keeps the caller's list object itself, so later updateDataList calls add into that same
        // list.
        mDataList = list;
        notifyDataSetChanged();
    }

    public void updateDataList(List<ItemBean> list) {
        // The count is read before addAll, so it marks where the new rows start. E.g. with 3 rows
        // and 2 new items, positions 3 and 4 are announced as inserted.
        int oldSize = getItemCount();
        mDataList.addAll(list);
        notifyItemRangeInserted(oldSize, list.size());
    }

    class PrinterPrepareViewHolder extends RecyclerView.ViewHolder{
        TextView printerName;
        TextView printerMacAddress;
        ImageView checked;
        public PrinterPrepareViewHolder(View itemView) {
            super(itemView);
            printerName = (TextView) itemView.findViewById(R.id.tv_printer_name);
            printerMacAddress = (TextView) itemView.findViewById(R.id.tv_mac_address);
            checked = (ImageView) itemView.findViewById(R.id.iv_checked);
        }
    }
}
