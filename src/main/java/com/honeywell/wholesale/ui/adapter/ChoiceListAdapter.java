/*
 * Shows a RecyclerView list of ItemBean rows, each a text label with a check box, in one of three
 * selection modes. The selection state lives on each bean's selected flag. The single-choice modes
 * also keep the chosen row in mSelectedPosition, which checkSelectedPosition rebuilds from the
 * flags when the mode constructor or setDataList supplies data. Row clicks in bindVH update the
 * flag and that index, refresh the list and report the click. getSelectedItems and
 * getSelectedPositionFromItemBean read the result back.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceListAdapter  extends WholesaleBaseRecyclerViewAdapter<ChoiceListAdapter.ItemBean, ChoiceListAdapter.ChoiceViewHolder> {
    /**
     * 单选
     */
    public static final int MODE_SINGLE_CHOICE = 1;
    /**
     * 多选
     */
    public static final int MODE_MULTIPLE_CHOICE = 3;
    /**
     * 单选（点击已选中项不响应）
     */
    public static final int MODE_SINGLE_CHOICE_ONLY = 2;

    /**
     * 选择模式
     */
    private int mMode ;
    /**
     * 单选选中的position
     */
    private int mSelectedPosition = -1;

    /**
     * Leaves mMode at 0 and skips checkSelectedPosition. Mode 0 matches neither single-choice
     * constant, so rows get the circle icon and the multiple-choice click path.
     */
    public ChoiceListAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);
    }

    public ChoiceListAdapter(Context context, List<ItemBean> dataList, int mode) {
        this(context,dataList);
        mMode = mode;
        // Must run after mMode is set, because the scan only happens in the single-choice modes.
        // The first bean already flagged becomes mSelectedPosition, e.g. flags [false,true,true]
        // give 1.
        checkSelectedPosition();
    }
    /**
     * 单选的时候判断是否有初始值
     */
    private void checkSelectedPosition(){
        // Reset first so that multiple-choice mode, a null list or a list with no flagged bean all
        // leave -1.
        mSelectedPosition = -1;
        if (mMode == MODE_SINGLE_CHOICE || mMode == MODE_SINGLE_CHOICE_ONLY){
            if (mDataList == null) return;
            int size = mDataList.size();
            for (int i = 0; i < size; i++) {
                if (mDataList.get(i).isSelected()){
                    mSelectedPosition = i;
                    return;
                }
            }
        }
    }

    @Override
    public void setDataList(List<ItemBean> dataList){
        super.setDataList(dataList);
        // Recomputed because the new list's flags may point at a different row than the old
        // mSelectedPosition.
        checkSelectedPosition();
    }

    @Override
    public ChoiceViewHolder createVH(ViewGroup parent, int viewType) {
        ChoiceViewHolder viewHolder = new ChoiceViewHolder(mInflater.inflate(R.layout.recycler_choice,parent,false));
        // Both single-choice modes get the tick background; any other mode value gets the circle
        // background.
        viewHolder.mIconSelected.setBackgroundResource(mMode == MODE_SINGLE_CHOICE || mMode == MODE_SINGLE_CHOICE_ONLY ? R.drawable.ws_bg_cb_tick : R.drawable.ws_bg_cb_circle);
        return viewHolder;
    }

    @Override
    public void bindVH(final ChoiceViewHolder holder, final int position) {
        final ItemBean itemBean = mDataList.get(position);
        holder.mText.setText(itemBean.text);
        holder.mIconSelected.setChecked(itemBean.selected);
        // For a disabled bean both the row view and its text are put in the disabled state.
        holder.itemView.setEnabled(!itemBean.isDisabled());
        holder.mText.setEnabled(!itemBean.isDisabled());
        // A new listener is set on every bind, capturing this bean, holder and position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //单选&单选(点击已选中项不响应)
                if (mMode == MODE_SINGLE_CHOICE || mMode == MODE_SINGLE_CHOICE_ONLY){
                    // In MODE_SINGLE_CHOICE_ONLY a tap on the row already in mSelectedPosition
                    // does nothing, so a tap can never clear the selection.
                    if (mMode == MODE_SINGLE_CHOICE_ONLY && mSelectedPosition == position){//MODE_SINGLE_CHOICE_ONLY 下点击已选中项直接返回
                        return;
                    }
                    // Clears the previous row's flag before the new one is set. In
                    // MODE_SINGLE_CHOICE, tapping the selected row clears its flag here, then the
                    // toggle below turns the still-ticked box into false. The row ends up unticked
                    // while mSelectedPosition keeps its index.
                    if (mSelectedPosition != -1){
                        //将之前选中的清楚
                        mDataList.get(mSelectedPosition).selected = false;
                    }
                    //选中当前点击的
                    itemBean.selected = !holder.mIconSelected.isChecked();
                    // The new flag is the opposite of what the box shows, e.g. an unticked row
                    // becomes ticked.
                    holder.mIconSelected.setChecked(itemBean.selected);
                    mSelectedPosition = position;

                    // A full refresh is needed because the previously selected row may sit in
                    // another holder whose box still shows ticked. After that the listener gets
                    // the row and the mode.
                    notifyDataSetChanged();
                    //选中之后刷新完成后返回
                    mOnItemClickLitener.onItemClick(holder.itemView, position,mMode);
                    // Stops here so the multiple-choice toggle below is skipped.
                    return;
                }
                //多选
                itemBean.selected = !holder.mIconSelected.isChecked();
                // Multiple-choice mode, and mode 0, flips only this row's flag and box, with no
                // list refresh and no listener call.
                holder.mIconSelected.setChecked(itemBean.selected);
            }
        });
    }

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
     * selected and disabled are package-private, so the adapter reads them directly and outside
     * code uses isSelected and isDisabled.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        public long id;
        public String text;
        boolean disabled;
        boolean selected;
        public Object object;

        /**
         * disabled 为灰色，并且不可点击
         */
        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Object getObject() {
            return object;
        }

        public void setObject(Object object) {
            this.object = object;
        }

        /**
         * selected 是否配钩
         */
        public boolean isSelected() {
            return selected;
        }
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public static ItemBean objectFromData(String str) {
            return JsonUtil.fromJson(str, ItemBean.class);
        }

        /**
         * Constructors without an itemType argument pass item type 2 to the base class.
         */
        public ItemBean(long id, String text){
            super(2);
            this.id = id;
            this.text = text;
        }

        public ItemBean(long id, String text, boolean selected){
            super(2);
            this.id = id;
            this.text = text;
            this.selected = selected;
        }
        public ItemBean(@WholesaleItemType int itemType, long id, String text, boolean disabled, boolean selected){
            super(itemType);
            this.id = id;
            this.text = text;
            this.disabled = disabled;
            this.selected = selected;
        }

        public ItemBean(long id, String text, boolean disabled, boolean selected, Object object){
            super(2);
            this.id = id;
            this.text = text;
            this.disabled = disabled;
            this.selected = selected;
            this.object = object;
        }

        @Override
        public String toString() {
            return "ItemBean{" +
                    "id=" + id +
                    ", text='" + text + '\'' +
                    ", object=" + object +
                    ", disabled=" + disabled +
                    ", selected=" + selected +
                    '}';
        }
    }


    /**
     * Walks the whole list in order and collects every flagged bean, e.g. flags [true,false,true]
     * give beans 0 and 2.
     */
    public List<ItemBean> getSelectedItems(){
        List<ItemBean> selectedItems = new ArrayList<>();

        int size = mDataList.size();
        for (int i = 0; i < size; i++) {
            ItemBean itemBean = mDataList.get(i);
            if (itemBean.selected){
                selectedItems.add(itemBean);
            }
        }

        return selectedItems;
    }

    /**
     * Matches by text, not id, and returns the first row whose text equals the bean's. It returns
     * 0 when either value is null or nothing matches, the same result as a match at row 0.
     */
    public int getSelectedPositionFromItemBean(ItemBean itemBean){
        if (mDataList != null && itemBean != null){
            int size = mDataList.size();
            for (int i = 0; i < size; i++) {
                if (mDataList.get(i).getText().equals(itemBean.getText())){
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Inserts at position and notifies only that insertion instead of refreshing the whole list.
     */
    @Override
    public void addData(int position, ChoiceListAdapter.ItemBean data) {
        mDataList.add(position, data);
        notifyItemInserted(position);
    }

}
