/*
 * Shows key/value cost entries as editable rows, each an InputItem labelled with the item's key
 * and holding its value. Edits are formatted and written straight back into the bound ItemBean, so
 * mDataList always holds what the user last typed and callers read results from the list. Every
 * row uses ChoiceTitleViewHolder whatever its view type. Selection comes from each bean's selected
 * flag: setDataList records the first selected index in single-choice modes, and getSelectedItems
 * collects all selected beans.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.widgets.InputItem;

import java.util.ArrayList;
import java.util.List;

public class ExtraCostAdapter
        extends WholesaleBaseRecyclerViewAdapter<ExtraCostAdapter.ItemBean, RecyclerView.ViewHolder> {
    /**
     * Stays 0 when the two-argument constructor is used; 0 matches no MODE constant, so
     * checkSelectedPosition then does nothing.
     */
    private int mMode;
    public static final int MODE_SINGLE_CHOICE = 1;
    public static final int MODE_SINGLE_CHOICE_ONLY = 2;
    public static final int MODE_MULTIPLE_CHOICE = 3;
    /**
     * -1 means no selection; a list with no selected item leaves the previous value in place.
     */
    private int mSelectedPosition = -1;

    public static final int MODE_CHECK_BOX = 1001;
    public static final int MODE_CHECK_ITEM = 1002;

    String pageHeader;
    String pageFooter;
    String companyLogo;

    /**
     * Loads three printer-setting strings from resources at construction time.
     */
    public ExtraCostAdapter(Context context, List<ItemBean> mDataList) {
        super(context, mDataList);
        pageHeader = mContext.getString(R.string.ws_title_printer_setting_page_header);
        pageFooter = mContext.getString(R.string.ws_title_printer_setting_page_footer);
        companyLogo = mContext.getString(R.string.ws_title_printer_setting_company_logo);
    }

    public ExtraCostAdapter(Context context, List<ItemBean> mDataList, int mode) {
        this(context, mDataList);
        mMode = mode;
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is inflated from item_extra_cost_list.
        return new ChoiceTitleViewHolder(mInflater.inflate(R.layout.item_extra_cost_list, parent, false));

    }


    @Override
    public void bindVH(RecyclerView.ViewHolder viewHolder, int position) {
        ItemBean itemBean = mDataList.get(position);

            ChoiceTitleViewHolder holder = (ChoiceTitleViewHolder) viewHolder;
            holder.inputItem.setLabel(itemBean.getKey());
            // Clearing the listener before setValue keeps the text set here, if setValue fires the
            // listener, from reaching a listener left on this recycled holder by an earlier row,
            // which would write it into that other item.
            holder.inputItem.setOnEditTextChangedListener(null);
            holder.inputItem.setValue(itemBean.getValue() );
            // Edits are written back to the list item as text, after doubleParse2 and then
            // formatFloatNumber. The item is the one this row was bound with.
            holder.inputItem.setOnEditTextChangedListener(new InputItem.OnEditTextChangedListener() {
                @Override
                public void afterTextChanged(String str) {
                    itemBean.setValue(DecimalFormatUtil.formatFloatNumber(DecimalFormatUtil.doubleParse2(str)));
                }
            });
    }

    /**
     * Scans from the start and stops at the first selected bean, so with items 1 and 3 selected
     * mSelectedPosition becomes 1.
     */
    private void checkSelectedPosition() {
        if ((mMode == MODE_SINGLE_CHOICE || mMode == MODE_SINGLE_CHOICE_ONLY) && mDataList != null) {
            int size = mDataList.size();

            for (int i = 0; i < size; i++) {
                ItemBean itemBean = mDataList.get(i);
                if (itemBean.isSelected()) {
                    mSelectedPosition = i;
                    return;
                }
            }
        }
    }

    /**
     * Replaces the list through the base adapter, then recomputes mSelectedPosition from the new
     * list.
     */
    public void setDataList(List<ItemBean> list) {
        super.setDataList(list);

        checkSelectedPosition();
    }

    /**
     * Works in every mode, returning a new list of selected beans in list order, empty when none
     * are selected.
     */
    public List<ItemBean> getSelectedItems() {
        List<ItemBean> results = new ArrayList<>();

        int size = mDataList.size();

        for (int i = 0; i < size; i++) {
            ItemBean itemBean = mDataList.get(i);
            if (itemBean.selected) {
                results.add(itemBean);
            }
        }

        return results;
    }

    class ChoiceViewHolder extends RecyclerView.ViewHolder {

        TextView mText;
        CheckBox mIconSelected;

        public ChoiceViewHolder(View view) {
            super(view);

            mText = (TextView) view.findViewById(R.id.tv_content);
            mIconSelected = (CheckBox) view.findViewById(R.id.iv_selected);
        }

    }

    class ChoiceTitleViewHolder extends RecyclerView.ViewHolder {
        InputItem inputItem;

        public ChoiceTitleViewHolder(View view) {
            super(view);

            // The generic findViewById returns InputItem directly, so no cast is needed.
            inputItem =  view.findViewById(R.id.il_extra_cost);
        }

    }

    /**
     * Matches by key with equals and returns the first hit; no match, or a null list or argument,
     * returns 0, which cannot be told apart from a match at index 0.
     */
    public int getSelectedPositionFromItemBean(ItemBean itemBean){
        if(mDataList !=null && itemBean != null ){
            int size =mDataList.size();
            for(int i=0;i <size;i++){
                if(mDataList.get(i).key.equals(itemBean.key)){
                    return  i;
                }
            }
        }
        return 0;
    }

    /**
     * position must be between 0 and the list size or List.add throws IndexOutOfBoundsException;
     * mSelectedPosition is not shifted by the insert.
     */
    public void addData(int position,ItemBean itemBean){
        mDataList.add(position,itemBean);
        notifyItemInserted(position);
    }

    /**
     * Each constructor passes itemType to the base bean; fields it does not take keep Java
     * defaults: id 0, key and value null, selected and disabled false.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        public long id;
        public String key;
        public String value;
        /**
         * Package-private, so getSelectedItems can read it directly; other classes use isSelected
         * and setSelected.
         */
        boolean selected;

        boolean disabled;
        public ItemBean(int itemType, String key) {
            super(itemType);
            this.key = key;
        }

        public ItemBean(int itemType, long id, String key, String value) {
            super(itemType);
            this.id = id;
            this.key = key;
            this.value = value;
        }
        public ItemBean(int itemType, String key, String value) {
            super(itemType);
            this.key = key;
            this.value = value;
        }
        public ItemBean(int itemType, String key, String value, boolean selected) {
            super(itemType);

            this.key = key;
            this.value = value;
            this.selected = selected;
        }

        public ItemBean(int itemType, long id, String key) {
            super(itemType);
            this.id = id;
            this.key = key;
        }

        public ItemBean(int itemType) {
            super(itemType);
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        /**
         * Prints key, selected and value only; id and disabled are left out.
         */
        @Override
        public String toString() {
            return "ItemBean{" +
                    "key =" + key +
                    ", selected=" + selected +
                    ", value=" + value +
                    '}';
        }

        /**
         * Parses into ChoiceListAdapter.ItemBean, a class other than this one, and returns that
         * type.
         */
        public static ChoiceListAdapter.ItemBean objectFromData(String str) {
            return JsonUtil.fromJson(str, ChoiceListAdapter.ItemBean.class);
        }
    }
}
