/*
 * Lists payment accounts for settling a total, where tapping an account's icon gives that one
 * account the whole amount and clears every other row. mDataList holds one ItemBean per account,
 * and each PayItem's income is the amount assigned to it. calculateBalance subtracts all incomes
 * from mTotalPrice. Typing into a row's field parses the text and stores it as that row's income
 * unless it exceeds the total. Both the icon path and the typing path report the new balance
 * through the registered OnValueChangedListener, and getSelectedItems hands the caller the row
 * picked by the icon.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.entity_profile.PayItem;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.widgets.InputItem;
import com.honeywell.wholesale.util.AppKeyBoardMgr;

import java.util.ArrayList;
import java.util.List;

public class PayForPayableAndReceivableAdapter extends WholesaleBaseRecyclerViewAdapter<PayForPayableAndReceivableAdapter.ItemBean, PayForPayableAndReceivableAdapter.ChoiceViewHolder> {
    /**
     * The amount the incomes are measured against. The two-argument constructor leaves it at 0,
     * and then any positive typed amount is rejected as too large.
     */
    double mTotalPrice;

    public PayForPayableAndReceivableAdapter(Context context, List<ItemBean> data) {
        super(context, data);
    }

    public PayForPayableAndReceivableAdapter(Context context, List<ItemBean> data, double totalPrice) {
        this(context, data);
        this.mTotalPrice = totalPrice;
    }

    /**
     * Row state: the account with its assigned income, whether its field is editable (disabled)
     * and whether its icon is picked (selected).
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        PayItem payItem;
        boolean disabled;
        boolean selected;

        public ItemBean(PayItem payItem, boolean selected, boolean disabled) {
            super(2);
            this.payItem = payItem;
            this.disabled = disabled;
            this.selected = selected;
        }

        public PayItem getPayItem() {
            return payItem;
        }

        public void setPayItem(PayItem payItem) {
            this.payItem = payItem;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    @Override
    public ChoiceViewHolder createVH(ViewGroup parent, int viewType) {
        return new ChoiceViewHolder(mInflater.inflate(R.layout.recycler_pay, parent, false));
    }

    @Override
    public void bindVH(final ChoiceViewHolder holder, final int position) {
        final ItemBean itemBean = mDataList.get(position);
        holder.mInputItem.setLabel(itemBean.getPayItem().getAccountName());
        holder.mIconSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one account can be selected; it takes the whole remaining balance
                for (int i = 0; i < mDataList.size(); i++) {
                    // Clearing every row first means calculateBalance below sees no incomes and
                    // returns the full total. E.g. with a total of 100 and 30 typed on another
                    // row, the picked row gets 100 after this loop, not 70.
                    mDataList.get(i).setSelected(false);
                    mDataList.get(i).setDisabled(true);
                    mDataList.get(i).getPayItem().setIncome(0);
                }

                // v is this row's icon, whose selected state was set from the item at the last
                // bind. A click on an icon that is already picked therefore leaves every row
                // cleared and disabled.
                if (!v.isSelected()) {
                    mDataList.get(position).setSelected(true);
                    mDataList.get(position).setDisabled(false);
                    mDataList.get(position).getPayItem().setIncome(calculateBalance());
                }

                if (mOnValueChangedListener != null) {
                    // This runs after the rows' incomes are set, so it reports 0 after a
                    // selection and the whole total after a deselection.
                    mOnValueChangedListener.valueChanged(calculateBalance());
                }
                // Rebinds every row so that icons, enabled states and field values all show the
                // reset.
                notifyDataSetChanged();
            }
        });
        holder.mIconSelected.setSelected(itemBean.selected);
        holder.mInputItem.setEnabled(!itemBean.disabled);
        // The listener is removed before the stored income is written. This way, filling a
        // recycled holder with this item's value is not handled by a listener tied to the item the
        // holder showed before.
        holder.mInputItem.setOnEditTextChangedListener(null);
        // A zero income shows as an empty field rather than "0".
        holder.mInputItem.setValue(itemBean.payItem.getIncome() != 0.0 ?  "" + DecimalFormatUtil.doubleTrans(itemBean.payItem.getIncome()) : "");
        holder.mInputItem.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
            @Override
            public void afterTextChanged(String s) {
                double temp = 0.0;
                // Partial input is normalized before parsing: "" and a lone "-" or "-." become 0,
                // ".5" becomes "0.5" and "5." becomes "5.0". Text that still fails to parse leaves
                // temp at 0.
                if (TextUtils.isEmpty(s))
                    s = "0";
                if ("-".equals(s)||"-.".equals(s)) {
                    s = "0";
                }
                if (s.startsWith(".")) {
                    s = "0" + s;
                }
                if (s.endsWith(".")) {
                    s += "0";
                }
                try {
                    temp = Double.parseDouble(s);
                } catch (Exception e) {
                }

                // An amount above the total is not stored, so the row keeps its previous income
                // and no balance is reported. E.g. with a total of 50, typing 60 shows a toast and
                // closes the keyboard.
                if (temp > mTotalPrice){
                    ToastUtil.showShort(mContext, mContext.getString(R.string.ws_invalid_total_price));
                    AppKeyBoardMgr.hideKeybord(holder.mInputItem.getValueView());
                } else {
                    itemBean.payItem.setIncome(temp);
                    if (mOnValueChangedListener != null) {
                        mOnValueChangedListener.valueChanged(calculateBalance());
                    }
                }

            }
        });

    }

    /**
     * Returns mTotalPrice minus the income of every row, picked or not, passed through
     * DecimalFormatUtil.doubleFormat2. E.g. a total of 100 with incomes of 30 and 20 gives 50.
     */
    public double calculateBalance() {
        double balance = mTotalPrice;
        int size = mDataList.size();
        for (int i=0;i<size;i++) {
            balance = balance - mDataList.get(i).getPayItem().getIncome();
        }

        return DecimalFormatUtil.doubleFormat2(balance);
    }

    /**
     * Computes the same value as calculateBalance, using the same loop.
     */
    public double checkDebtPay() {
        double balance = mTotalPrice;
        int size = mDataList.size();
        for (int i=0;i<size;i++) {
            balance = balance - mDataList.get(i).getPayItem().getIncome();
        }

        return DecimalFormatUtil.doubleFormat2(balance);
    }

    /**
     * Collects the rows whose selected flag is set, in list order. Returns an empty list when no
     * row is picked.
     */
    public List<ItemBean> getSelectedItems() {
        List<ItemBean> list = new ArrayList<>();
        int size = mDataList.size();
        for (int i=0;i<size;i++) {
            ItemBean bean = mDataList.get(i);
            if (bean.selected) {
                list.add(bean);
            }
        }
        return list;
    }

    class ChoiceViewHolder extends RecyclerView.ViewHolder {
        InputItem mInputItem;
        ImageView mIconSelected;

        public ChoiceViewHolder(View itemView) {
            super(itemView);
            mInputItem = (InputItem) itemView.findViewById(R.id.il_pay);
            mIconSelected = (ImageView) itemView.findViewById(R.id.iv_selected);
        }
    }

    /**
     * Receives the balance after a pick or a stored edit. When it is null, nothing is reported.
     */
    OnValueChangedListener mOnValueChangedListener;

    public interface OnValueChangedListener {
        public void valueChanged(double value);
    }
    public void setOnValueChangedListener(OnValueChangedListener listener) {
        mOnValueChangedListener = listener;
    }

}
