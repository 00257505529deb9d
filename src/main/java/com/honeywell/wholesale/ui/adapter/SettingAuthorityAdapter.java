/*
 * Shows a settings list with two row kinds chosen by view type: MODE_CHECK_ITEM rows are clickable
 * titles, and every other type gets a checkbox row, though only MODE_CHECK_BOX rows are bound.
 * Clicks go to mOnItemClickLitener with the row's current adapter position and the adapter's mode;
 * a checkbox click first flips the item's selected and value flags. The mode given at construction
 * picks the checkbox drawable, and setDataList recomputes the single-choice position.
 * getSelectedItems collects every item whose selected flag is set.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class SettingAuthorityAdapter extends WholesaleBaseRecyclerViewAdapter<SettingAuthorityAdapter.ItemBean, RecyclerView.ViewHolder> {

    /**
     * Values 1 to 3 are selection modes kept in mMode; 1001 and 1002 are row view types compared
     * against getItemViewType.
     */
    public static final int MODE_SINGLE_CHOICE = 1;
    public static final int MODE_SINGLE_CHOICE_ONLY = 2;
    public static final int MODE_MULTIPLE_CHOICE = 3;
    public static final int MODE_CHECK_BOX = 1001;
    public static final int MODE_CHECK_ITEM = 1002;

    private int mMode;

    String pageHeader, pageFooter, companyLogo;

    public SettingAuthorityAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);
        pageHeader = mContext.getString(R.string.ws_title_printer_setting_page_header);
        pageFooter = mContext.getString(R.string.ws_title_printer_setting_page_footer);
        companyLogo = mContext.getString(R.string.ws_title_printer_setting_company_logo);
    }

    /**
     * The two-argument constructor leaves mMode at 0, which matches no mode constant, so its
     * checkbox rows get the circle drawable.
     */
    public SettingAuthorityAdapter(Context context, List<ItemBean> dataList, int mode) {
        this(context, dataList);
        mMode = mode;
    }

    private int mRoleType;

    public SettingAuthorityAdapter(Context context, List<ItemBean> dataList, int mode, int roleType) {
        this(context, dataList);
        mMode = mode;
        mRoleType = roleType;
    }

    /**
     * Stays at -1 until checkSelectedPosition finds a selected item in a single-choice mode.
     */
    private int mSelectedPosition = -1;

    /**
     * A full refresh rebinds every row of the shortened list.
     */
    public void removeItem(int position) {
        // position must be in 0 to size-1, or List.remove throws IndexOutOfBoundsException.
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        if (viewType == MODE_CHECK_ITEM) {
            ChoiceTitleViewHolder choiceTitleViewHolder = new ChoiceTitleViewHolder(mInflater.inflate(R.layout.recycler_choice_printer_item,
                    parent, false));
            return choiceTitleViewHolder;
        } else {
            ChoiceViewHolder choiceViewHolder = new ChoiceViewHolder(mInflater.inflate(R.layout.recycler_choice,
                    parent, false));
            // Tick drawable for the two single-choice modes and circle for any other mode; it is
            // set once per holder, since mMode is only set in constructors.
            choiceViewHolder.mIconSelected.setBackgroundResource(mMode == MODE_SINGLE_CHOICE ||
                    mMode == MODE_SINGLE_CHOICE_ONLY ? R.drawable.ws_bg_cb_tick : R.drawable.ws_bg_cb_circle);
            return choiceViewHolder;
        }
    }

    @Override
    public void bindVH(final RecyclerView.ViewHolder holder, final int position) {

        ItemBean itemBean = mDataList.get(position);
        // The cast in each branch must match the holder type createVH built for this view type.
        int viewType = getItemViewType(position);
        String key = itemBean.getKey();
        if (viewType == MODE_CHECK_ITEM) {
            final ChoiceTitleViewHolder titleViewHolder = (ChoiceTitleViewHolder) holder;
            Log.e("bindVH", "bindVH1");
            titleViewHolder.mText.setText(itemBean.key);
            Log.e("bindVH", "bindVH2");
            // setOnClickListener replaces the earlier listener, so a recycled holder keeps only
            // the one set at its latest bind.
            titleViewHolder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos is the holder's current adapter position. mOnItemClickLitener must be
                    // set before any click, because it is not null-checked.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    mOnItemClickLitener.onItemClick(titleViewHolder.itemView, pos, mMode);
                }
            });

            titleViewHolder.mRelativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return false;
                    mOnItemClickLitener.onItemLongClick(titleViewHolder.itemView, pos, mMode);
                    // Returning false leaves the long press unconsumed, so Android can also run
                    // the click listener when the finger lifts, calling onItemClick as well.
                    return false;
                }
            });

        } else if (viewType == MODE_CHECK_BOX) {
            final ChoiceViewHolder choiceViewHolder = (ChoiceViewHolder) holder;
            choiceViewHolder.mText.setText(itemBean.key);
            // The box shows selected, not value; the click handler below brings value in line with
            // selected.
            choiceViewHolder.mIconSelected.setChecked(itemBean.selected);
            choiceViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles from what the box currently shows. It then sets both selected and
                    // value, so the two match after a click. The callback runs last, so it sees
                    // the new state. pos is the holder's current adapter position.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    itemBean.selected = !choiceViewHolder.mIconSelected.isChecked();
                    choiceViewHolder.mIconSelected.setChecked(itemBean.selected);
                    mDataList.get(pos).setValue(itemBean.selected);
                    // The full refresh rebinds every row, so each checkbox redraws from its item's
                    // selected flag.
                    notifyDataSetChanged();
                    mOnItemClickLitener.onItemClick(choiceViewHolder.itemView, pos, mMode);
                }
            });
        }
    }

    /**
     * Records the first selected item in single-choice modes, so flags false, true, true give 1.
     * If none is selected, mSelectedPosition keeps its old value.
     */
    private void checkSelectedPosition() {
        if (mMode == MODE_SINGLE_CHOICE || mMode == MODE_SINGLE_CHOICE_ONLY) {
            if (mDataList != null) {
                int size = mDataList.size();
                for (int i = 0; i < size; i++) {
                    if (mDataList.get(i).isSelected()) {
                        mSelectedPosition = i;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void setDataList(List<ItemBean> dataList) {
        super.setDataList(dataList);
        // The parent stores the new list first, so the scan below reads the new data.
        checkSelectedPosition();
    }

    /**
     * Returns items in list order, in any mode.
     */
    public List<ItemBean> getSelectedItems() {
        List<ItemBean> selectedItems = new ArrayList<>();
        int size = mDataList.size();
        for (int i = 0; i < size; i++) {
            SettingAuthorityAdapter.ItemBean itemBean = mDataList.get(i);
            if (itemBean.selected) {
                selectedItems.add(itemBean);
            }
        }
        return selectedItems;
    }

    /**
     * Matches by key; it returns 0 both for a match in the first row and for no match or null
     * input.
     */
    public int getSelectedPositionFromItemBean(ItemBean itemBean) {
        if (mDataList != null && itemBean != null) {
            int size = mDataList.size();
            for (int i = 0; i < size; i++) {
                SettingAuthorityAdapter.ItemBean itemBean1 = mDataList.get(i);
                if (itemBean1.key.equals(itemBean.key)) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public void addData(int position, ItemBean date) {
        mDataList.add(position, date);
        notifyItemInserted(position);
    }

    /**
     * key is the row text, selected drives the checkbox, and a checkbox click sets value equal to
     * selected.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        public long id;
        public static ChoiceListAdapter.ItemBean objectFromData(String str) {

            return JsonUtil.fromJson(str, ChoiceListAdapter.ItemBean.class);
        }
        boolean disabled;

        public ItemBean(int viewType) {
            super(viewType);
        }

        public ItemBean(int viewType, String key) {
            super(viewType);
            this.key = key;
        }

        boolean selected;
        public boolean value;
        public String key;

        public ItemBean(int viewType, String key, boolean value) {
            super(viewType);
            this.key = key;
            this.value = value;
        }

        public ItemBean(int viewType, String key, boolean value, boolean selected) {
            super(viewType);
            this.key = key;
            this.value = value;
            this.selected = selected;

        }

        public ItemBean(int viewType, long id, String key, boolean value, boolean selected) {
            super(viewType);
            this.id = id;
            this.key = key;
            this.value = value;
            this.selected = selected;

        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public boolean isValue() {
            return value;
        }


        public void setValue(boolean value) {
            this.value = value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        @Override
        public String toString() {
            return "ItemBean{" +
                    "key =" + key +
                    ", selected=" + selected +
                    ", value=" + value +
                    '}';
        }
    }

    /**
     * Holder for checkbox rows; createVH sets its drawable once according to the mode.
     */
    class ChoiceViewHolder extends RecyclerView.ViewHolder {
        TextView mText;
        CheckBox mIconSelected;

        public ChoiceViewHolder(View itemView) {
            super(itemView);
            mText = (TextView) itemView.findViewById(R.id.tv_content);
            mIconSelected = (CheckBox) itemView.findViewById(R.id.iv_selected);
        }
    }

    /**
     * Holder for MODE_CHECK_ITEM rows; clicks attach to mRelativeLayout rather than to itemView.
     */
    class ChoiceTitleViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mRelativeLayout;
        TextView mText;
        TextView mContentText;
        ImageView mImageView;

        public ChoiceTitleViewHolder(View itemView) {
            super(itemView);
            mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.setting_order_type_choice);
            mText = (TextView) itemView.findViewById(R.id.title_order_type_choice);
            mContentText = (TextView) itemView.findViewById(R.id.content_order_type_choice);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_order_type_choice);

        }
    }
}
