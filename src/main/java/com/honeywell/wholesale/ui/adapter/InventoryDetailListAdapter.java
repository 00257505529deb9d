/*
 * Renders an inventory detail screen as a RecyclerView with several row kinds, chosen by the view
 * type of each ItemBean: plain rows, batch rows, one-line summary and title rows, and a filter
 * row. createVH picks a layout and holder class for each view type. bindVH casts the holder back
 * to that class and fills it from the bean at that position, so the two branch chains must stay in
 * step. The filter row's switch and check boxes write their state into the bean and pass all three
 * flags to the view's switchDisplayMode. The merge title row's right text sends its bean's object,
 * as JSON, to goWareouseDetailInfo, and whether a stock price block appears is fixed when each
 * holder is created.
 */
package com.honeywell.wholesale.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.InventoryDetailContract;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.widgets.SwitchItem;

import java.util.List;

public class InventoryDetailListAdapter extends
    WholesaleBaseRecyclerViewAdapter<InventoryDetailListAdapter.ItemBean, RecyclerView.ViewHolder> {

    /**
     * View types for the non-plain rows; the plain row uses the literal 2 instead of a constant,
     * and createVH gives any value not handled the plain layout.
     */
    public static final int TYPE_ITEM_MERGE = 3;
    public static final int TYPE_ITEM_MERGE_TITLE = 4;
    public static final int TYPE_ITEM_FILTER = 5;
    public static final int TYPE_ITEM_TOTAL_QUANTITY = 6;
    public static final int TYPE_ITEM_COMMON_2 = 7;
    public static final int TYPE_ITEM_COMMON_2_TITLE = 8;

    /**
     * Read only by the holder constructors, not by bindVH, so a holder keeps the stock price
     * visibility it was created with.
     */
    boolean        mShowStockPrice;
    /**
     * Supplies the context for the base adapter and receives the filter and warehouse-detail
     * callbacks.
     */
    InventoryDetailContract.IInventoryDetailView mInventoryDetailView;

    /**
     * getCurContext is called before anything else is set, so the view must already be able to
     * return a context here.
     */
    public InventoryDetailListAdapter(InventoryDetailContract.IInventoryDetailView model, List<InventoryDetailListAdapter.ItemBean> data, boolean showStockPrice) {
        super(model.getCurContext(), data);
        mInventoryDetailView = model;
        mShowStockPrice = showStockPrice;
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        // 2: 普通条目
        if (viewType == 2) {
            // Plain row: bindVH fills the left and right texts, both prices and the optional
            // assist unit.
            return new CommonItemViewHolder(mInflater.inflate(R.layout.recycler_inventory_detail_common, parent, false));
        } else if (viewType == TYPE_ITEM_COMMON_2_TITLE) {
            // Title rows above the batch list reuse OneLineViewHolder with their own layout;
            // bindVH sets only the two texts.
            return new OneLineViewHolder(mInflater.inflate(R.layout.recycler_inventory_detail_common_merge, parent, false));
        } else if (viewType == TYPE_ITEM_COMMON_2) {
            return new CommonItemViewHolder2(mInflater.inflate(R.layout.recycler_inventory_detail_common_2, parent, false));
        } else if (viewType == TYPE_ITEM_FILTER) {
            return new FilterViewHolder(mInflater.inflate(R.layout.recycler_inventory_detail_filter, parent, false));
        } else if (viewType == TYPE_ITEM_MERGE
                || viewType == TYPE_ITEM_TOTAL_QUANTITY) {
            // Merge and total-quantity rows share a layout and holder class; bindVH tells them
            // apart only by hiding the right text for total quantity.
            return new OneLineViewHolder(mInflater.inflate(R.layout.recycler_inventory_detail_common_merge2, parent, false));
        } else if (viewType == TYPE_ITEM_MERGE_TITLE) {
            OneLineViewHolder vh = new OneLineViewHolder(mInflater.inflate(R.layout.recycler_inventory_detail_common_merge_title, parent, false));

            // The arrow is attached once per holder, not per bind; setCompoundDrawables draws only
            // within the bounds set on the drawable, here a 45 by 45 pixel box.
            Drawable drawable = ContextCompat.getDrawable(vh.mTextLeft.getContext(), R.mipmap.ws_indicator_arrow_right_blue);
            drawable.setBounds(0, 0, 45, 45);
            vh.mTextRight.setCompoundDrawables(null, null, drawable, null);

            return vh;
        }
        // Unknown view types get the plain layout, but bindVH has no branch for them, so such rows
        // are left unfilled.
        return new CommonItemViewHolder(mInflater.inflate(R.layout.recycler_inventory_detail_common, parent, false));
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder viewHolder, final int position) {

        // Each branch below must match the holder class createVH built for the same type, or the
        // cast throws ClassCastException.
        final int             itemViewType = getItemViewType(position);
        OneLineViewHolder     oneLineViewHolder                 = null;
        CommonItemViewHolder  commonItemViewHolder              = null;
        CommonItemViewHolder2 commonItemViewHolder2              = null;
        // The listeners set below capture this bean, so a click changes the bean that was bound,
        // not whatever is at the position later.
        final ItemBean itemBean                         = mDataList.get(position);
        if (itemViewType == 2) {
            commonItemViewHolder = (CommonItemViewHolder) viewHolder;
            commonItemViewHolder.mTextLeft.setText(itemBean.left);
            commonItemViewHolder.mTextRight.setText(itemBean.right);
            commonItemViewHolder.mTextStockPrice.setText(itemBean.stockPrice);
            commonItemViewHolder.mTextSalePrice.setText(itemBean.retailPrice);
            // Both branches set the visibility because holders are recycled; a row whose assist
            // unit is empty must not keep the previous row's visible block.
            if (!TextUtils.isEmpty(itemBean.assistUnit)) {
                commonItemViewHolder.mLayoutAssistunit.setVisibility(View.VISIBLE);
                commonItemViewHolder.mTextAssistUnit.setText(itemBean.assistUnit);
            } else {
                commonItemViewHolder.mLayoutAssistunit.setVisibility(View.GONE);
            }
        } else if (itemViewType == TYPE_ITEM_COMMON_2_TITLE) {
            oneLineViewHolder = (OneLineViewHolder) viewHolder;
            oneLineViewHolder.mTextLeft.setText(itemBean.left);
            oneLineViewHolder.mTextRight.setText(itemBean.right);
        } else if (itemViewType == TYPE_ITEM_COMMON_2) {
            commonItemViewHolder2 = (CommonItemViewHolder2) viewHolder;
            commonItemViewHolder2.mTextStockPrice.setText(itemBean.stockPrice);
            // The batch quantity is shown in the sale-price view, after a localized label; a
            // batchQuantity of "12" shows as the label followed by 12.
            String quantityText = mContext.getString(R.string.ws_inventory_colon) + itemBean.batchQuantity;
            commonItemViewHolder2.mTextSalePrice.setText(quantityText);
            commonItemViewHolder2.mTextBatchNumber.setText(itemBean.batchNo);
            commonItemViewHolder2.mTextBatchDate.setText(itemBean.batchDate);
            if (!TextUtils.isEmpty(itemBean.assistUnit)) {
                commonItemViewHolder2.mLayoutAssistunit.setVisibility(View.VISIBLE);
                commonItemViewHolder2.mTextAssistUnit.setText(itemBean.assistUnit);
            } else {
                commonItemViewHolder2.mLayoutAssistunit.setVisibility(View.GONE);
            }
        }else if (itemViewType == TYPE_ITEM_FILTER) {
            final FilterViewHolder h = (FilterViewHolder) viewHolder;
            // CheckBox.setChecked does not fire an OnClickListener, so restoring the check boxes
            // from the bean here does not call switchDisplayMode.
            h.mSwitchItem.setChecked(itemBean.bMergeInventory);
            h.mCbShowNoneInventory.setChecked(itemBean.bShowNoneInventory);
            h.mCbShow0Inventory.setChecked(itemBean.bShow0Inventory);
            // A merge toggle updates the bean, collapses the filter group and asks the view to
            // redisplay with all three current flags.
            h.mSwitchItem.setCheckBoxClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    itemBean.bMergeInventory = cb.isChecked();
                    h.mLayoutFilter.setVisibility(View.GONE);
                    mInventoryDetailView.switchDisplayMode(itemBean.bMergeInventory, itemBean.bShowNoneInventory, itemBean.bShow0Inventory);
                }
            });
            // The two check boxes update only their own flag and pass the full set to
            // switchDisplayMode, leaving the filter group as it is.
            h.mCbShowNoneInventory.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    itemBean.bShowNoneInventory = cb.isChecked();
                    mInventoryDetailView.switchDisplayMode(itemBean.bMergeInventory, itemBean.bShowNoneInventory, itemBean.bShow0Inventory);
                }
            });
            h.mCbShow0Inventory.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    itemBean.bShow0Inventory = cb.isChecked();
                    mInventoryDetailView.switchDisplayMode(itemBean.bMergeInventory, itemBean.bShowNoneInventory, itemBean.bShow0Inventory);
                }
            });


        } else if (itemViewType == TYPE_ITEM_MERGE
                || itemViewType == TYPE_ITEM_TOTAL_QUANTITY) {
            oneLineViewHolder = (OneLineViewHolder) viewHolder;
            oneLineViewHolder.mTextLeft.setText(itemBean.left);
            oneLineViewHolder.mTextRight.setText(itemBean.right);
            // Only total-quantity rows change this visibility; the merge branch never sets it
            // back.
            if (itemViewType == TYPE_ITEM_TOTAL_QUANTITY) {
                oneLineViewHolder.mTextRight.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(itemBean.assistUnit)) {
                oneLineViewHolder.mLayoutAssistunit.setVisibility(View.VISIBLE);
                oneLineViewHolder.mTextAssistUnit.setText(itemBean.assistUnit);
            } else {
                oneLineViewHolder.mLayoutAssistunit.setVisibility(View.GONE);
            }
        } else if (itemViewType == TYPE_ITEM_MERGE_TITLE) {
            oneLineViewHolder = (OneLineViewHolder) viewHolder;
            oneLineViewHolder.mTextLeft.setText(itemBean.left);
            oneLineViewHolder.mTextRight.setText(itemBean.right);
            // The listener is replaced at each bind, so the latest bean and position apply.
            oneLineViewHolder.mTextRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured when the row was bound; a title row there at 0
                    // does nothing, and any other sends its object serialized by JsonUtil.
                    if (position != 0) {
                        mInventoryDetailView.goWareouseDetailInfo(JsonUtil.toJson(itemBean.object));
                    }
                }
            });
        }
    }

    /**
     * 继承自RecyclerView.ViewHolder
     * 适用于一行、两列：或左或右
     */
    static class OneLineViewHolder extends RecyclerView.ViewHolder {
        /**
         * bindVH sets these two texts in every one-line branch.
         */
        public TextView mTextLeft;
        public TextView mTextRight;
        /**
         * Only the merge and total-quantity branch of bindVH reads these two views.
         */
        TextView mTextAssistUnit;
        LinearLayout mLayoutAssistunit;

        public OneLineViewHolder(View itemView) {
            super(itemView);
            mTextLeft = (TextView) itemView.findViewById(R.id.tv_left);
            mTextRight = (TextView) itemView.findViewById(R.id.tv_right);
            mTextAssistUnit = (TextView) itemView.findViewById(R.id.tv_goods_assist_unit);
            mLayoutAssistunit = (LinearLayout) itemView.findViewById(R.id.tv_goods_assist_unit_layout);
        }
    }

    /**
     * An inner class rather than a static one, so the constructor can read mShowStockPrice.
     */
    class CommonItemViewHolder extends OneLineViewHolder {

        TextView mTextStockPrice;
        TextView mTextSalePrice;
        /**
         * These redeclare the assist unit fields and hide those of OneLineViewHolder; both pairs
         * are looked up by the same ids, so they point at the same views.
         */
        TextView mTextAssistUnit;

        LinearLayout mLayoutAssistunit;

        public CommonItemViewHolder(View itemView) {
            super(itemView);
            mTextStockPrice = (TextView) itemView.findViewById(R.id.tv_goods_stock_price);
            mTextSalePrice = (TextView) itemView.findViewById(R.id.tv_goods_sale_price);
            mTextAssistUnit = (TextView) itemView.findViewById(R.id.tv_goods_assist_unit);
            mLayoutAssistunit = (LinearLayout) itemView.findViewById(R.id.tv_goods_assist_unit_layout);
            // The stock price block's visibility is decided here, at creation; rebinding never
            // changes it.
            itemView.findViewById(R.id.ll_stock_price).setVisibility(mShowStockPrice ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * It does not extend OneLineViewHolder, so no left or right texts are looked up; it is inner
     * for the same mShowStockPrice reason.
     */
    class CommonItemViewHolder2 extends RecyclerView.ViewHolder {

        TextView mTextStockPrice;
        TextView mTextSalePrice;
        TextView mTextBatchNumber;
        TextView mTextBatchDate;
        TextView mTextAssistUnit;

        LinearLayout mLayoutAssistunit;

        public CommonItemViewHolder2(View itemView) {
            super(itemView);
            mTextStockPrice = (TextView) itemView.findViewById(R.id.tv_goods_stock_price);
            mTextSalePrice = (TextView) itemView.findViewById(R.id.tv_goods_sale_price);
            mTextBatchNumber = (TextView) itemView.findViewById(R.id.tv_goods_batch_number);
            mTextBatchDate = (TextView) itemView.findViewById(R.id.tv_goods_batch_date);
            mTextAssistUnit = (TextView) itemView.findViewById(R.id.tv_goods_assist_unit);
            mLayoutAssistunit = (LinearLayout) itemView.findViewById(R.id.tv_goods_assist_unit_layout);
            itemView.findViewById(R.id.ll_stock_price).setVisibility(mShowStockPrice ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Static because it reads no adapter state; all its behavior comes from the listeners set in
     * bindVH.
     */
    static class FilterViewHolder extends RecyclerView.ViewHolder {
        public SwitchItem mSwitchItem;
        /**
         * The group collapsed when the merge switch is clicked.
         */
        public View mLayoutFilter;
        public CheckBox mCbShowNoneInventory;
        public CheckBox mCbShow0Inventory;
        public FilterViewHolder(View itemView) {
            super(itemView);

            mSwitchItem = (SwitchItem) itemView.findViewById(R.id.si_merge_inventory);
            mLayoutFilter = itemView.findViewById(R.id.ll_filter_group);
            mCbShowNoneInventory = (CheckBox) itemView.findViewById(R.id.cb_show_none_inventory);
            mCbShow0Inventory = (CheckBox) itemView.findViewById(R.id.cb_show_0_inventory);
        }
    }

    /**
     * Carries the data for every row kind; each constructor fills the fields its row reads, and
     * the type goes to the base ItemBean constructor.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        public String left;
        public String right;
        public String purchasePrice;
        public String retailPrice; //零售价
        public String costPrice;   //成本价
        public String stockPrice;
        public String assistUnit;
        public boolean bMergeInventory;    //true:按照商品为单位显示；false:按照仓库为单位显示；
        public boolean bShowNoneInventory; //true:显示无库存商品；false:不显示
        public boolean bShow0Inventory;    //true:显示库存为0的商品；false:不显示
        public String batchNo;
        public String batchDate;
        public String batchQuantity;

        /**
         * Read only by the merge title row, where it is turned into JSON for goWareouseDetailInfo.
         */
        public Object object;

        /**
         * Empty left and right texts with no object, and the same empty-string defaults as the
         * longer constructors.
         */
        public ItemBean (int type) {
            this("","", type, null);
        }
        public ItemBean (String left, String right, int type, Object object) {
            this(left, right, "", "", "", "", type, object);
        }

        /**
         * Like the left and right constructor, but keeps an assist unit, which the plain and merge
         * rows show when it is non-empty.
         */
        public ItemBean (String left, String right, int type, String assistUnit, Object object) {
            this(left, right, "", "", "", "", type, assistUnit, object);
        }

        /**
         * Prices only, with empty left and right texts.
         */
        public ItemBean (String retailPrice, String stockPrice, String purchasePrice, String costPrice, int type, Object object) {
            this("", "", retailPrice, stockPrice, purchasePrice, costPrice, type, object);
        }

        /**
         * Used for batch rows; this one does not chain, so left, right, retailPrice,
         * purchasePrice, costPrice and object stay null and the flags stay false.
         */
        public ItemBean (int type, String stockPrice, String batchNo, String batchDate, String batchQuantity, String assistUnit) {
            super(type);
            this.stockPrice = stockPrice;
            this.batchNo = batchNo;
            this.batchDate = batchDate;
            this.batchQuantity = batchQuantity;
            this.assistUnit = assistUnit;
        }


        /**
         * Sets the three flags to false and assistUnit to an empty string, so rows built this way
         * hide the assist unit block.
         */
        public ItemBean (String left, String right, String retailPrice, String stockPrice, String purchasePrice, String costPrice, int type, Object object) {
            this(left, right,retailPrice, stockPrice, purchasePrice, costPrice, false, false, false, type, "", object);
        }

        /**
         * Used for the filter row: all texts are empty and only the three display flags are set.
         */
        public ItemBean (boolean bMergeInventory, boolean bShowNoneInventory, boolean bShow0Inventory, int type, Object object) {
            this("", "","", "", "", "", bMergeInventory, bShowNoneInventory, bShow0Inventory, type, "", object);
        }

        public ItemBean (String left, String right, String retailPrice, String stockPrice, String purchasePrice, String costPrice, int type, String assistUnit,  Object object) {
            this(left, right, retailPrice, stockPrice, purchasePrice, costPrice, false, false, false, type, assistUnit, object);
        }

        /**
         * Every constructor except the batch one ends here.
         */
        public ItemBean (String left, String right, String retailPrice, String stockPrice, String purchasePrice, String costPrice, boolean bMergeInventory, boolean bShowNoneInventory, boolean bShow0Inventory, int type, String assistUnit,  Object object) {
            super(type);
            this.left = left;
            this.right = right;
            this.retailPrice = retailPrice;
            this.stockPrice = stockPrice;
            this.purchasePrice = purchasePrice;
            this.costPrice = costPrice;
            this.bMergeInventory = bMergeInventory;
            this.bShowNoneInventory = bShowNoneInventory;
            this.bShow0Inventory = bShow0Inventory;
            this.assistUnit = assistUnit;
            this.object = object;
        }
    }
}
