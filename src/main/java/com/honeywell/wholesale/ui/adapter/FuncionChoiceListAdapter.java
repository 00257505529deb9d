/*
 * Shows a grid of function cells under section headers and lets the user tick some of them,
 * keeping the ticked functions in mSelectedMap keyed by function id. createVH and bindVH choose a
 * layout and a binding from each row's view type. Types 3 and 4 draw a header with a title and up
 * to five icons, type 5 draws a group title, and any other type draws a cell with an icon, text
 * and checkbox, but only type 2 gets tap handling. A tap updates mSelectedMap as a single choice
 * when mMaxCount is 1, and as a capped multiple choice otherwise. Callers seed the selection with
 * setSelectedItem or setSelectedItems, which do not redraw rows themselves, and read it back with
 * getSelectedItems.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.FunctionItemBean;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FuncionChoiceListAdapter extends WholesaleBaseRecyclerViewAdapter<FuncionChoiceListAdapter.ItemBean, RecyclerView.ViewHolder> {

    /**
     * Data-list position of the cell chosen in single-choice mode, set by setSelectedItem and by
     * each new tap; it stays 0 until either runs.
     */
    private int mLastQuickEntryPositionId;

    /**
     * Types 3 and 4 share the header layout and differ only when bound. Type 2 and every unknown
     * type get the checkbox cell layout, so a row with an unexpected type still inflates but
     * bindVH leaves it unbound.
     */
    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup viewGroup, int i) {

        if (i == TYPE_COMMON_FUNCTIONS) {
            return new FunctionSettingViewHolder(mInflater.inflate(R.layout.recycler_function_setting, viewGroup, false));
        } else if (i == TYPE_QUICK_ENTRY) {
            return new FunctionSettingViewHolder(mInflater.inflate(R.layout.recycler_function_setting, viewGroup, false));
        } else if (i == TYPE_FUNCTION_GROUP_TITLE) {
            return new FunctionGroupTitleViewHolder(mInflater.inflate(R.layout.recycler_function_group_title, viewGroup, false));
        } else if (i == 2) {
            return new FunctionItemViewHolder(mInflater.inflate(R.layout.recycler_function_choice_item, viewGroup, false));
        } else {
            return new FunctionItemViewHolder(mInflater.inflate(R.layout.recycler_function_choice_item, viewGroup, false));
        }
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder viewHolder, final int position) {
        int viewType = getItemViewType(position);
        ItemBean bean = mDataList.get(position);

        // The icon loop below reads bean.resIdList, so header rows must be built with a non-null
        // array.
        if (viewType == TYPE_COMMON_FUNCTIONS || viewType == TYPE_QUICK_ENTRY) {

            FunctionSettingViewHolder holder = (FunctionSettingViewHolder) viewHolder;
            final boolean isQuickEntry = viewType == TYPE_QUICK_ENTRY;

            holder.mTitle.setText(isQuickEntry ? R.string.ws_quick_entry : R.string.ws_common_function);

            holder.mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.e("alinmi", "isQuickEntry = " + isQuickEntry);
                }
            });

            // The holder has five icon slots. Slots past the array's length are made INVISIBLE
            // rather than GONE, so the spacing is kept; for example, three ids show slots 0 to 2
            // and hide 3 and 4, and any id after the fifth is not shown.
            int iconCount = holder.mIconList.size();
            int resIdCount = bean.resIdList.length;
            for (int i = 0; i < iconCount; i++) {

                if (i < resIdCount) {
                    holder.mIconList.get(i).setVisibility(View.VISIBLE);
                    holder.mIconList.get(i).setImageResource(bean.resIdList[i]);
                } else {
                    holder.mIconList.get(i).setVisibility(View.INVISIBLE);
                }
            }


        } else if (viewType == TYPE_FUNCTION_GROUP_TITLE) {

            FunctionGroupTitleViewHolder holder = (FunctionGroupTitleViewHolder) viewHolder;
            holder.mGroupTitle.setText(mDataList.get(position).text);

        } else if (viewType == 2) {

            // The checkbox is set from mSelectedMap on every bind, so a recycled holder never
            // keeps another row's tick; functionItemBean must be non-null for these rows.
            final FunctionItemViewHolder h = (FunctionItemViewHolder) viewHolder;
            h.mText.setText(mDataList.get(position).text);
            h.mIcon.setImageResource(mDataList.get(position).resId);
            final int id = mDataList.get(position).functionItemBean.getId();
            h.mCheckBox.setChecked(mSelectedMap.get(id) != null);

            // The listener captures this holder and this bind's position and id, and it is
            // replaced each time the row is bound again.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean checked = h.mCheckBox.isChecked();

                    // Single choice: tapping the cell that is already ticked does nothing, so once
                    // a function is picked one always stays chosen.
                    if (mMaxCount == 1) {//单选

                        if (!checked) {

                            h.mCheckBox.setChecked(true);
                            // mLastQuickEntryPositionId points at the previously selected function
                            // cell, as set by setSelectedItem or an earlier tap, or at a row without
                            // a bean when none was chosen. That row is then redrawn so its box clears.
                            FunctionItemBean lastBean = mDataList.get(mLastQuickEntryPositionId).functionItemBean;
                            if (lastBean != null) {
                                mSelectedMap.remove(lastBean.getId());
                            }
                            mSelectedMap.put(id, mDataList.get(position).functionItemBean);
                            notifyItemChanged(mLastQuickEntryPositionId);
                            mLastQuickEntryPositionId = position;
                        }

                    } else {

                        // Multiple choice: a ticked cell is unticked and its id is dropped from
                        // the map.
                        if (checked) {//取消选中

                            h.mCheckBox.setChecked(!checked);
                            mSelectedMap.remove(id);

                        } else {//还没选中

                            // The cap counts everything in mSelectedMap, including items given to
                            // setSelectedItems that have no cell. For example, with mMaxCount 3
                            // and three items ticked, a fourth tap only logs and its box stays
                            // clear.
                            if (mSelectedMap.size() >= mMaxCount) {//不能大于最大个数
                                LogUtil.e("alinmi", "最多只能选择" + mMaxCount + "项");
                            } else {
                                h.mCheckBox.setChecked(!checked);
                                mSelectedMap.put(id, mDataList.get(position).functionItemBean);
                            }

                        }
                    }
                }
            });
        }

    }

    /**
     * A maxCount of 1 switches taps to single-choice mode; any other value is the most cells that
     * may be ticked at once.
     */
    public FuncionChoiceListAdapter(Context context, List<ItemBean> beanList, int maxCount) {
        super(context, beanList);
        mMaxCount = maxCount;
    }

    /**
     * The cast needs a GridLayoutManager already set on the RecyclerView when this adapter is
     * attached. Type 2 cells take one span and every other row takes four, so in a four-span grid
     * each header fills its own row and the cells sit four to a row.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {

                int type = getItemViewType(i);
                if (type == 2) {
                    return 1;
                } else {
                    return 4;
                }
            }
        });
    }

    /**
     * Builds a new list of the selected beans in HashMap iteration order, not grid order; changing
     * the returned list does not change the selection.
     */
    public List<FunctionItemBean> getSelectedItems() {

        List<FunctionItemBean> list = new ArrayList<>();

        for (Integer key : mSelectedMap.keySet()) {
            list.add(mSelectedMap.get(key));
        }

        return list;
    }

    /**
     * Replaces the selection with one item for single-choice use. The scan records the position of
     * the first type 2 row whose bean has the same id, so the next tap can untick that row. If no
     * row matches, the stored position stays as it was, but the item still goes into the map. No
     * row is redrawn here.
     */
    public void setSelectedItem(FunctionItemBean item) {

        mSelectedMap.clear();

        if (item != null) {
            int size = mDataList.size();
            for (int i = 0; i < size; i++) {
                FunctionItemBean functionItemBean = mDataList.get(i).functionItemBean;
                if (getItemViewType(i) != 2 || functionItemBean == null) {
                    continue;
                }

                if (functionItemBean.getId() == item.getId()) {
                    mLastQuickEntryPositionId = i;
                    break;
                }
            }

            mSelectedMap.put(item.getId(), item);
        }
    }

    /**
     * Replaces the selection with every item in the list, keyed by id, so a repeated id keeps its
     * last bean; each entry must be non-null. mLastQuickEntryPositionId is not changed here.
     */
    public void setSelectedItems(List<FunctionItemBean> list) {

        mSelectedMap.clear();

        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                FunctionItemBean item = list.get(i);
                mSelectedMap.put(item.getId(), item);
            }
        }
    }


    /**
     * Selected functions by id, shared by bindVH, the tap handlers and the getters and setters; it
     * may hold items that have no cell in mDataList.
     */
    Map<Integer, FunctionItemBean> mSelectedMap = new HashMap<Integer, FunctionItemBean>();

    /**
     * Collects the five icons in layout order, so index i of resIdList is drawn into slot
     * siv(i+1).
     */
    static class FunctionSettingViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mEdit;
        List<ImageView> mIconList = new ArrayList<>();

        public FunctionSettingViewHolder(View itemView) {
            super(itemView);

            mTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mEdit = (TextView) itemView.findViewById(R.id.tv_edit);

            mIconList.clear();
            mIconList.add((ImageView) itemView.findViewById(R.id.siv1));
            mIconList.add((ImageView) itemView.findViewById(R.id.siv2));
            mIconList.add((ImageView) itemView.findViewById(R.id.siv3));
            mIconList.add((ImageView) itemView.findViewById(R.id.siv4));
            mIconList.add((ImageView) itemView.findViewById(R.id.siv5));
        }
    }

    static class FunctionGroupTitleViewHolder extends RecyclerView.ViewHolder {
        TextView mGroupTitle;

        public FunctionGroupTitleViewHolder(View itemView) {
            super(itemView);
            mGroupTitle = (TextView) itemView.findViewById(R.id.tv_group_title);
        }
    }

    static class FunctionItemViewHolder extends RecyclerView.ViewHolder {

        ImageView mIcon;
        TextView mText;
        CheckBox mCheckBox;

        public FunctionItemViewHolder(View itemView) {
            super(itemView);

            mIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mText = (TextView) itemView.findViewById(R.id.tv_text);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.cb_selected);
        }
    }

    /**
     * Row model for every view type: headers use resIdList, group titles use text, and cells use
     * text, resId and functionItemBean. Fields a row does not need default to an empty string, -1
     * or null.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        public String text;
        public int resId;
        public int[] resIdList;
        public FunctionItemBean functionItemBean;

        public ItemBean(int type) {
            this("", -1, null, null, type);
        }

        public ItemBean(String text, int type) {
            this(text, -1, null, null, type);
        }

        public ItemBean(String text, FunctionItemBean bean, int[] resIdList, int type) {
            this(text, -1, bean, resIdList, type);
        }

        public ItemBean(String text, int resId, FunctionItemBean bean, int type) {
            this(text, resId, bean, null, type);
        }

        public ItemBean(String text, int resId, FunctionItemBean bean, int[] resIdList, int type) {
            super(type);
            this.text = text;
            this.resId = resId;
            this.functionItemBean = bean;
            this.resIdList = resIdList;
        }
    }

    /**
     * View types for the header and group-title rows; function cells use the bare value 2, which
     * has no constant here.
     */
    public static final int TYPE_COMMON_FUNCTIONS = 3;
    public static final int TYPE_QUICK_ENTRY = 4;
    public static final int TYPE_FUNCTION_GROUP_TITLE = 5;
    private int mMaxCount;

}
