/*
 * Shows a flat list of ItemBean rows, each with a text label, a selection icon, and either a
 * sorting icon or an arrow depending on mMode and whether the row has children. The constructors
 * and setDataList call checkSelectedPosition, which sets mSelectedPosition to the first selected
 * row in the single-choice modes. A click on the selection icon moves mSelectedPosition and
 * notifies mOnCheckClickLitener, and a click on the row goes to mOnItemClickLitener. The static
 * changeSelectStatus walks a tree of ItemBeans, copying selection flags from a list of changed
 * beans onto beans with matching ids, and returns deep copies.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends WholesaleBaseRecyclerViewAdapter<CategoryAdapter.ItemBean, RecyclerView.ViewHolder> {
    /**
     * 单选模式，显示排序图标，不显示箭头
     */
    public static final int MODE_SINGLE_CHOICE_ONLY = 2;
    /**
     * 选择类型
     */
    public static final int MODE_SINGLE_CHOICE = 1;
    /**
     * 多选类型
     */
    public static final int MODE_MULTIPLE_CHOICE = 3;
    /**
     * 复选框模式
     */
    public static final int MODE_CHECK_BOX = 1001;
    /**
     * 单选复选框模式
     */
    public static final int MODE_CHECK_ITEM = 1002;// 暂时没用
    /**
     * 单选框下标，初始化为-1
     */
    private int mSelectedPosition = -1;
    /**
     * 单选监听
     */
    protected OnItemClickLitener mOnCheckClickLitener;
    /**
     * 递归比较选中状态时的当前层级
     */
    private static int curLevel;
    /**
     * Set only by the constructor that takes isOptional.
     */
    private boolean mIsOptional;

    /**
     * 如果是单选模式将尝试更新已选项的下标{@link #mSelectedPosition}
     */
    private void checkSelectedPosition() {
        // Only the single-choice modes track one selected index. If no item is selected,
        // mSelectedPosition is -1.
        if (mMode == MODE_SINGLE_CHOICE || mMode == MODE_SINGLE_CHOICE_ONLY) {
            mSelectedPosition = -1;
            if (mDataList != null) {
                int size = mDataList.size();
                for (int i = 0; i < size; i++) {
                    if (mDataList.get(i).isSelected()) {
                        mSelectedPosition = i;
                        // Stopping at the first match keeps the lowest index when several rows are
                        // marked selected.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Holds one of the MODE_ constants. The two-argument and type-only constructors leave it at 0,
     * which matches no mode, so no selected index is tracked and rows show the arrow or no arrow.
     */
    private int mMode;

    //1 不显示选择框
    private int mType;
    /**
     * These initializers run right after the superclass constructor returns, so mContext must
     * already be assigned by then.
     */
    String pageHeader = mContext.getString(R.string.ws_title_printer_setting_page_header);
    String pageFooter = mContext.getString(R.string.ws_title_printer_setting_page_footer);
    String companyLogo = mContext.getString(R.string.ws_title_printer_setting_company_logo);

    /**
     * The delegated constructor runs checkSelectedPosition before mMode is assigned here. mMode is
     * still 0 at that point, so mSelectedPosition stays -1 until setDataList is called.
     */
    public CategoryAdapter(Context context, List<ItemBean> dataList, int type, int mode) {
        this(context, dataList);
        mType = type;
        mMode = mode;
    }

    /**
     * Same order as the type/mode constructor: mMode is set only after checkSelectedPosition has
     * already run with mMode at 0.
     */
    public CategoryAdapter(Context context, List<ItemBean> dataList, int mode, boolean isOptional) {
        this(context, dataList);
        mMode = mode;
        mIsOptional = isOptional;
    }

    public CategoryAdapter(Context context, List<ItemBean> dataList) {
        super(context, dataList);
        checkSelectedPosition();
    }

    public CategoryAdapter(Context context, List<ItemBean> dataList, int type) {
        this(context, dataList);
        mType = type;
    }

    public void setOnCheckClickLitener(OnItemClickLitener onCheckClickLitener) {
        mOnCheckClickLitener = onCheckClickLitener;
    }

    /**
     * Redraws the whole list instead of notifying a single removal. mSelectedPosition is left
     * unchanged.
     */
    public void removeItem(int index) {
        mDataList.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        // Every view type uses the same layout, so viewType is ignored and bindVH can always cast
        // to ChoiceViewHolder.
        return new ChoiceViewHolder(mInflater.inflate(R.layout.recycler_category_choice, parent, false));
    }

    @Override
    public void bindVH(final RecyclerView.ViewHolder holder, final int position) {
        ItemBean item = mDataList.get(position);
        getItemViewType(position);
        item.getKey();
        final ChoiceViewHolder h = (ChoiceViewHolder) holder;
        h.tvContent.setText(item.key);
        // Single-choice-only mode always shows the sorting icon and never the arrow. Other modes
        // hide the sorting icon and show the arrow only when the item has a non-empty child list.
        if (mMode == MODE_SINGLE_CHOICE_ONLY) {

            h.ivSorting.setVisibility(View.VISIBLE);
            h.iconArrow.setVisibility(View.GONE);
        } else {
            h.ivSorting.setVisibility(View.GONE);
            if (item.getList() == null || item.getList().size() == 0) {
                h.iconArrow.setVisibility(View.GONE);
            } else {
                h.iconArrow.setVisibility(View.VISIBLE);
            }
        }

        if (mType == 1) {//禁用选中框的绘制
            h.iconSlected.setVisibility(View.GONE);
        } else {
            h.iconSlected.setVisibility(View.VISIBLE);
            // The icon state comes from item.selected on each bind, so a recycled holder shows the
            // new row's state.
            h.iconSlected.setSelected(item.selected);
            h.iconSlected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos is the holder's current adapter position. Clicking the already selected
                    // row does nothing, so one click cannot clear the selection.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    if (mSelectedPosition == pos) return;
                    // Only the icon and mSelectedPosition change here. item.selected stays as it
                    // was, and this handler does not clear the icon of the previously selected
                    // row.
                    boolean b = !v.isSelected();
                    h.iconSlected.setSelected(b);
                    mSelectedPosition = pos;
                    if (mOnCheckClickLitener != null) {
                        // Passes the view type of pos as the third argument, whereas the row click
                        // below passes mMode.
                        mOnCheckClickLitener.onItemClick(holder.itemView, pos, getItemViewType(pos));
                    }
                }
            });
        }
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                // Unlike mOnCheckClickLitener, this listener is called without a null check.
                mOnItemClickLitener.onItemClick(h.itemView, pos, mMode);
            }
        });
    }

    @Override
    public void setDataList(List<ItemBean> dataList) {
        super.setDataList(dataList);
        checkSelectedPosition();
    }

    /**
     * Checks only the top-level rows, in list order. Beans nested in an item's list are not
     * visited.
     */
    public List<ItemBean> getSelectedItems() {
        List<ItemBean> list = new ArrayList<>();
        int size = mDataList.size();
        for (int i = 0; i < size; i++) {
            ItemBean item = mDataList.get(i);
            if (item.selected) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Matches on key, not on identity, and returns the first match. It returns 0 for no match and
     * also for a null list or item. With keys [A, B, C], an item keyed C gives 2, and one keyed D
     * gives 0, the same as A.
     */
    public int getSelectedPositionFromItemBean(ItemBean item) {
        if (mDataList != null && item != null) {
            int size = mDataList.size();
            for (int i = 0; i < size; i++) {
                if (mDataList.get(i).key.equals(item.key)) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public void addData(int position, ItemBean item) {
        // position must be in 0..size. Only the inserted row is bound; the click listeners of
        // other rows read their holder's current position.
        mDataList.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * @param changedList 与dataList相比较，更改选中状态
     */
    public static List<ItemBean> changeSelectStatus(List<ItemBean> dataList, List<ItemBean> changedList) {
        List<ItemBean> newList = new ArrayList<>();
        // Index 0 of changedList is never compared, so a list with fewer than two entries has
        // nothing to apply and the data is only deep-copied.
        if(changedList == null || changedList.size() == 0 || changedList.size() == 1) {
            if (dataList != null && dataList.size() > 0) {
                for(int i = 0; i < dataList.size(); i++) {
                    ItemBean bean = dataList.get(i);
                    newList.add(bean.copy());
                }
            }
            return newList;
        }
        if(dataList == null || dataList.size() == 0) {
            return newList;
        }
        // curLevel is static, so it is shared by every caller. It is reset to 1 before each walk.
        curLevel = 1;
        if (curLevel <= changedList.size()) {
            for (int i = 0; i < dataList.size(); i++) {
                ItemBean itemBean = dataList.get(i);
                // The status is written into the caller's beans before copying, so both dataList
                // and the returned list carry the change.
                changeItemBeanStatus(itemBean, changedList);
                newList.add(itemBean.copy());
            }
        } else {
            if (dataList != null && dataList.size() > 0) {
                for(int i = 0; i < dataList.size(); i++) {
                    ItemBean bean = dataList.get(i);
                    newList.add(bean.copy());
                }
            }
        }
        return newList;
    }

    /**
     * Compares bean with changedList.get(curLevel) by id. On a match it copies the selected flag
     * and, if deeper entries remain and bean has children, raises curLevel and checks each child
     * against the next entry. For example, with changedList [X, A(id 5, true), B(id 9, false)], a
     * top-level bean with id 5 becomes selected, curLevel becomes 2, and its children with id 9
     * become unselected. curLevel is never lowered during a walk, so beans visited after a descent
     * are compared with the deeper entry.
     */
    private static void changeItemBeanStatus(ItemBean bean, List<ItemBean> changedList) {
        ItemBean bean2 = changedList.get(curLevel);
        if (bean.id == bean2.id) {
            bean.setSelected(bean2.selected);
            if(curLevel < changedList.size()-1 && !bean.checkFinished()) {
                curLevel++;
                for(int i = 0; i < bean.list.size(); i++) {
                    changeItemBeanStatus(bean.list.get(i), changedList);
                }
            }
        }
    }

    /**
     * Row model. key is the text bindVH shows. selected is the flag read by checkSelectedPosition,
     * getSelectedItems and the tree walk. list holds nested beans that copy and
     * changeItemBeanStatus recurse into.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        public long parentId;
        public long id;
        public String key;
        public String number;
        public boolean value;
        public long sequence;
        public long level;
        public List<ItemBean> list;
        boolean disabled;
        boolean selected;

        public ItemBean(int showType) {
            super(showType);
        }

        public ItemBean(int showType, String key) {
            super(showType);
            this.key = key;
        }

        public ItemBean(int showType, long id, String key) {
            super(showType);
            this.id = id;
            this.key = key;
        }

        public ItemBean(int showType, String key, boolean value, boolean selected) {
            super(showType);
            this.key = key;
            this.value = value;
            this.selected = selected;
        }

        public ItemBean(int showType, long id, String key, boolean value, boolean selected) {
            super(showType);
            this.id = id;
            this.key = key;
            this.value = value;
            this.selected = selected;
        }

        public ItemBean(int showType, long id, long parentId, String key, String number, long level) {
            super(showType);
            this.id = id;
            this.parentId = parentId;
            this.key = key;
            this.number = number;
            this.level = level;
        }

        public ItemBean(int showType, long parentId, String key, String number, long level) {
            super(showType);
            this.parentId = parentId;
            this.key = key;
            this.number = number;
            this.level = level;
        }

        public ItemBean(int showType, String key, boolean value) {
            super(showType);
            this.key = key;
            this.value = value;
        }

        /**
         * commaCount is not stored, so the result matches the (showType, key, value) constructor.
         */
        public ItemBean(int showType, int commaCount, String key, boolean value) {
            super(showType);
            this.key = key;
            this.value = value;
        }

        public ItemBean(int showType, long id, long parentId, String key, String number, long level, long sequence, boolean selected, List<ItemBean> list) {
            super(showType);
            this.id = id;
            this.parentId = parentId;
            this.key = key;
            this.number = number;
            this.level = level;
            this.sequence = sequence;
            this.selected = selected;
            this.list = list;
        }

        public static ItemBean objectFromData(String str) {

            return JsonUtil.fromJson(str, ItemBean.class);
        }

        /**
         * Recursive deep copy. showType is always MODE_CHECK_BOX, whatever the source's type.
         * parentId, number and disabled are not carried over, and a leaf's copy keeps a null list.
         */
        public ItemBean copy() {
            ItemBean newItem = new ItemBean(MODE_CHECK_BOX, id, key, value, selected);
            newItem.level = level;
            newItem.sequence = sequence;
            if (!checkFinished()) {
                newItem.list = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    ItemBean bean = list.get(i);
                    newItem.list.add(bean.copy());
                }
            }
            return newItem;
        }

        /**
         * True for a leaf, meaning a null or empty list. copy and changeItemBeanStatus use it to
         * stop recursing.
         */
        public boolean checkFinished() {
            return list == null || list.size() == 0;
        }

        public long getParentId() {
            return parentId;
        }

        public void setParentId(long parentId) {
            this.parentId = parentId;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public long getLevel() {
            return level;
        }

        public void setLevel(long level) {
            this.level = level;
        }

        public long getSequence() {
            return sequence;
        }

        public void setSequence(long sequence) {
            this.sequence = sequence;
        }

        public List<ItemBean> getList() {
            return list;
        }

        public void setList(List<ItemBean> list) {
            this.list = list;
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
     * Holds the four views of recycler_category_choice, looked up once per inflated row.
     */
    class ChoiceViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        ImageView iconSlected;
        ImageView ivSorting;
        ImageView iconArrow;

        public ChoiceViewHolder(View view) {
            super(view);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            iconSlected = (ImageView) view.findViewById(R.id.iv_selected);
            ivSorting = (ImageView) view.findViewById(R.id.iv_sort);
            iconArrow = (ImageView) view.findViewById(R.id.iv_arrow);
        }
    }

    class ChoiceTitleViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout r;
        TextView tvTitle;
        TextView tvContent;
        ImageView ivHereWillBeAnArrow;

        public ChoiceTitleViewHolder(View view) {
            super(view);
            r = (RelativeLayout) view.findViewById(R.id.setting_order_type_choice);
            tvTitle = (TextView) view.findViewById(R.id.title_order_type_choice);
            tvContent = (TextView) view.findViewById(R.id.content_order_type_choice);
            ivHereWillBeAnArrow = (ImageView) view.findViewById(R.id.iv_order_type_choice);
        }
    }
}
