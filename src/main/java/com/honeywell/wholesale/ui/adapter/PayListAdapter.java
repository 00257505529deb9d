/*
 * Lists payment accounts where several can be picked at once, each holding its own typed amount
 * against a total. Picking a row's icon fills it with whatever balance the other rows leave, and
 * unpicking clears its amount; these clicks update only that row's views. Every text edit is
 * stored as the row's income with no upper bound. The resulting balance from calculateBalance goes
 * to the OnValueChangedListener, and it can go negative. getSelectedItems returns the picked rows
 * to the caller.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.entity_profile.PayItem;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.widgets.InputItem;

import java.util.ArrayList;
import java.util.List;

public class PayListAdapter extends WholesaleBaseRecyclerViewAdapter<PayListAdapter.ItemBean, PayListAdapter.ChoiceViewHolder> {
    /**
     * The two-argument constructor leaves this at 0, so a picked row then receives 0 minus the
     * other rows' incomes.
     */
    double mTotalPrice;

    public PayListAdapter(Context context, List<ItemBean> data) {
        super(context, data);
    }

    public PayListAdapter(Context context, List<ItemBean> data, double totalPrice) {
        this(context, data);
        this.mTotalPrice = totalPrice;
    }

    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        public PayItem payItem;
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

                // The new state is the inverse of the icon's current view state. Only this row and
                // its holder change; the list is not rebound.
                boolean tempSelected = !v.isSelected();
                holder.mIconSelected.setSelected(tempSelected);
                itemBean.setSelected(tempSelected);
                double income = 0;
                // The balance is taken while this row still holds its old income. E.g. with a
                // total of 100, another row at 30 and this row at 0, picking gives this row 70.
                if (tempSelected) {
                    income = calculateBalance();
                }
                holder.mInputItem.setValue(tempSelected ? DecimalFormatUtil.formatFloatNumber(calculateBalance()):"");
                // This runs after setValue, so the stored income is the computed balance (or 0
                // when unpicking), whatever the field's text listener may have stored from the
                // formatted text.
                itemBean.payItem.setIncome(income);
                // Unpicking locks the field. The click itself never calls the value listener.
                holder.mInputItem.setEnabled(tempSelected);

            }
        });

        // The listener is removed before the stored value is written, so a recycled holder's
        // previous listener does not receive it. A zero income is shown as an empty field.
        holder.mInputItem.setOnEditTextChangedListener(null);
        if (itemBean.payItem.getIncome() != 0) {
            holder.mInputItem.setValue(DecimalFormatUtil.doubleTrans(itemBean.payItem.getIncome()));
        } else {
            holder.mInputItem.setValue("");
        }
        holder.mInputItem.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
            @Override
            public void afterTextChanged(String s) {
                double temp = 0.0;
                // Input is normalized the same way: empty text, "-" and "-." become 0, a leading
                // "." gets a 0 before it and a trailing "." gets a 0 after it. Text that cannot be
                // parsed stores 0.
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
                // Unlike PayForPayableAndReceivableAdapter, there is no check against the total
                // here. Incomes above the total make the balance negative.
                itemBean.payItem.setIncome(temp);
                if (mOnValueChangedListener != null) {
                    mOnValueChangedListener.valueChanged(calculateBalance());
                }
            }
        });
    }

    /**
     * Returns mTotalPrice minus every row's income, passed through
     * DecimalFormatUtil.doubleFormat2. E.g. a total of 100 with incomes of 70 and 50 gives -20.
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
     * Computes the same value as calculateBalance.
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
     * Returns the rows whose selected flag is set, in list order. The list is empty when no row is
     * picked.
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

    OnValueChangedListener mOnValueChangedListener;

    public interface OnValueChangedListener {
        public void valueChanged(double value);
    }
    public void setOnValueChangedListener(OnValueChangedListener listener) {
        mOnValueChangedListener = listener;
    }

}
