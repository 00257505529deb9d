/*
 * Shows one editable row per ExtraCostBean, labelled with the bean's name and prefilled with its
 * cost. Each edit is normalized, parsed to a double and stored straight into the bound bean's
 * cost, so callers read the final costs from the beans they passed in. ItemBean only wraps the
 * ExtraCostBean reference with item type 2.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.ExtraCostBean;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.widgets.InputItem;

import java.util.List;

public class ExtraCostListAdapter extends WholesaleBaseRecyclerViewAdapter<ExtraCostListAdapter.ItemBean, ExtraCostListAdapter.ChoiceViewHolder> {

    OnValueChangedListener mOnValueChangedListener;

    public ExtraCostListAdapter(Context context, List<ItemBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    public ChoiceViewHolder createVH(ViewGroup parent, int viewType) {
        return new ChoiceViewHolder(mInflater.inflate(R.layout.recycler_extra_cost, parent, false));

    }

    @Override
    public void bindVH(final ChoiceViewHolder viewHolder, int position) {
        final ItemBean itemBean = mDataList.get(position);
        viewHolder.mInputItem.setLabel(itemBean.getExtraCostBean().getName());
        // Cleared first so that, if setValue fires the listener, the prefill cannot reach a
        // listener left by an earlier row on this recycled holder.
        viewHolder.mInputItem.setOnEditTextChangedListener(null);
        // A cost of exactly 0 shows an empty field instead of a zero; any other cost is formatted
        // by doubleTrans.
        if(itemBean.getExtraCostBean().getCost() != 0){
            viewHolder.mInputItem.setValue(DecimalFormatUtil.doubleTrans(itemBean.getExtraCostBean().getCost()));
        }else {
            viewHolder.mInputItem.setValue("");
        }
        viewHolder.mInputItem.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
            @Override
            public void afterTextChanged(String str) {
                // Partial input is patched before parsing: empty, "-" or "-." become "0", ".5"
                // becomes "0.5" and "3." becomes "3.0".
                if (TextUtils.isEmpty(str)){
                    str = "0" ;
                }
                if("-".equals(str) || "-.".equals(str)){
                    str = "0" ;
                }
                if(str.startsWith(".")){
                    str = "0" + str ;
                }
                if(str.endsWith(".")){
                    str = str + "0" ;
                }
                // Text that still fails to parse leaves value at 0.0, so the cost is set to 0.
                double value = 0.0;
                try {
                    value = Double.parseDouble(str);
                }catch (Exception e){
                }
                // Writes into the bean captured at bind time, the one this row was last bound
                // with.
                itemBean.getExtraCostBean().setCost(value);
            }
        });
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        mOnValueChangedListener = onValueChangedListener;
    }

    /**
     * Callback that receives a money amount as a double.
     */
    public interface OnValueChangedListener{
        void valueChanged(double money);
    }


    class ChoiceViewHolder extends RecyclerView.ViewHolder {

        InputItem mInputItem;

        public ChoiceViewHolder(View view) {
            super(view);

          mInputItem = view.findViewById(R.id.il_pay);
        }
    }

    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        /**
         * Holds the caller's ExtraCostBean reference, so cost edits change the caller's object.
         */
        public ExtraCostBean extraCostBean;

        public ItemBean(ExtraCostBean extraCostBean) {
            super(2);
            this.extraCostBean = extraCostBean;
        }

        public ExtraCostBean getExtraCostBean() {
            return extraCostBean;
        }

        public void setExtraCostBean(ExtraCostBean extraCostBean) {
            this.extraCostBean = extraCostBean;
        }

    }
}
