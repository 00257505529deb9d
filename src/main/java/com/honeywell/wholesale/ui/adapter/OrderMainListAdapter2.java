/*
 * Flattens a list of selected goods into RecyclerView rows: per goods, a title showing the goods
 * name and its first sku's name, then a separator and an item row for each sku. Each item row
 * keeps its whole goods object and reads its sku through getSkuBean. Subclasses create and bind
 * the item and separator holders, and they name an order type that decides how a warehouse's
 * actual quantity is totalled when the warehouse label is chosen. edit and delete replace or
 * remove whole goods by their index in the goods list, then rebuild all rows and refresh the view.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.CommonCache;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 订单主界面列表 adapter
 */

public abstract class OrderMainListAdapter2 extends WholesaleBaseRecyclerViewAdapter<OrderMainListAdapter2.ItemBean, RecyclerView.ViewHolder> {

    /**
     * Held by reference, so edit and delete change the caller's own list in place.
     */
    List<GoodsSelectorItemBean> mSelectedGoodsList;

    public static final int TYPE_ITEM_TITLE = 3;

    /**
     * Assigned after the constructor's first row build, so it is still empty during that build.
     */
    protected String mBatchTip = "";

    public OrderMainListAdapter2(Context context, List<GoodsSelectorItemBean> selectedGoodsList) {
        super(context, new ArrayList<ItemBean>());
        setData(selectedGoodsList);
        mBatchTip = context.getString(R.string.ws_batch_tip);
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Item rows (2) and every type other than the title, including separator 101, are built by
        // the subclass.
        if (viewType == 2) {
            viewHolder = createCommonVH(parent, viewType);
        } else if (viewType == TYPE_ITEM_TITLE) {
            viewHolder = new TitleViewHolder(mInflater.inflate(R.layout.recycler_order_main_title, parent, false));
        } else {
            viewHolder = createCommonVH(parent, viewType);
        }

        return viewHolder;
    }

    /**
     * viewType tells the subclass whether it is building an item row or a separator row.
     */
    abstract RecyclerView.ViewHolder createCommonVH(ViewGroup parent, int viewType);

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        ItemBean itemBean = mDataList.get(position);
        // Separator rows get no binding here; title rows show the combined goods-and-sku title.
        if (viewType == 2) {
            bindCommonVH(holder, position);
        } else if (viewType == TYPE_ITEM_TITLE) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.mTextTitle.setText(itemBean.goodsName);
        }
    }

    /**
     * Subclasses can get the row's goods through getItem(position) and its sku through getSkuBean.
     */
    abstract void bindCommonVH(RecyclerView.ViewHolder holder, int position);

    private void setData(List<GoodsSelectorItemBean> selectedGoodsList) {
        mSelectedGoodsList = selectedGoodsList;
        trans2ItemBean();
    }

    /**
     * Runs from the constructor and from every notifyDataChanged, and clears the old rows first.
     * Example: goods A with skus [red, blue] gives [title "A red", sep, item (0,0), sep, item
     * (0,1)], and goods B with an empty or null sku list gives only title "B".
     */
    protected void trans2ItemBean() {
        mDataList.clear();
        if (null != mDataList) {
            int goodsSize = mSelectedGoodsList.size();
            for (int goodsIndex = 0; goodsIndex < goodsSize; goodsIndex++) {
                GoodsSelectorItemBean goodsSelectorItemBean = mSelectedGoodsList.get(goodsIndex);
                if (null != goodsSelectorItemBean) {
                    int skuIndex = 0;
                    List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();
                    // Title text is the goods name, a space, and then the name of the goods's
                    // first sku, if it has one.
                    mDataList.add(new ItemBean(TYPE_ITEM_TITLE, goodsSelectorItemBean.getName()
                            + (null != skuBeanList && !skuBeanList.isEmpty() ? " " + skuBeanList.get(skuIndex).getName() : "")));

                    if (null != skuBeanList) {
                        int skuSize = skuBeanList.size();
                        for (skuIndex = 0; skuIndex < skuSize; skuIndex++) {
                            // separator line before each sku item
                            mDataList.add(new ItemBean(101));
                            // All item rows of one goods share the same goods object; the sku is
                            // picked later by skuIndex.
                            mDataList.add(new ItemBean(2, goodsSelectorItemBean.getName(), goodsSelectorItemBean.getPicturePath(),
                                    goodsSelectorItemBean, goodsIndex, skuIndex));
                        }
                    }
                }
            }
        }
    }

    public ItemBean getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * Rebuilds every row from the list and refreshes the whole view.
     */
    public void notifyDataChanged(List<GoodsSelectorItemBean> selectedGoodsList) {
        setData(selectedGoodsList);
        notifyDataSetChanged();
    }

    /**
     * position is an index into the goods list, as in ItemBean.goodsIndex, not a row position;
     * List.set throws if it is out of range.
     */
    public void edit(GoodsSelectorItemBean goodsSelectorItemBean,int position) {
        mSelectedGoodsList.set(position, goodsSelectorItemBean);
        notifyDataChanged(mSelectedGoodsList);
    }

    /**
     * Only the goods-list index decides what is removed. A position past the end, or a null list,
     * changes nothing and skips the refresh.
     */
    public void delete(GoodsSelectorItemBean goodsSelectorItemBean,int position) {
        if (null != mSelectedGoodsList && mSelectedGoodsList.size() > position) {
            mSelectedGoodsList.remove(position);
            notifyDataChanged(mSelectedGoodsList);
        }
    }

    StringBuilder sb = new StringBuilder();

    /**
     * Counts the warehouses whose total actual quantity, worked out by OrderUtil for this
     * adapter's order type, is non-zero. More than one returns the multi-warehouse tag, one
     * returns that warehouse's name, and none, a null sku or a null list returns an empty string.
     */
    protected String getWarehouseName(SkuBean skuBean) {
        int realWareHouseSize = 0;
        String warehouseName = "";
        if (null != skuBean && null != skuBean.getWarehouseBeanList()) {
            List<WarehouseBean> warehouseBeanList = skuBean.getWarehouseBeanList();
            int listSize = warehouseBeanList.size();
            for (int i = 0; i < listSize; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (null != warehouseBean && (OrderUtil.getWarehouseTotalActualQuantity(warehouseBean, getOrderType()) != 0)) {
                    realWareHouseSize++;
                    warehouseName = warehouseBean.getName();
                }
            }
        }

        //说明只有一个是有值的 也就是说只有一个warehouse
        if (realWareHouseSize > 1) {
            return CommonCache.getMultiWarehouseTag();
        } else {
            return warehouseName;
        }
    }

    /**
     * Order type passed to OrderUtil when each warehouse's actual quantity is checked.
     */
    abstract int getOrderType();

    /**
     * Title and separator rows carry no goods object and -1 indexes, so getSkuBean is only for
     * item rows.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        public String goodsName;
        public String picturePath;
        public GoodsSelectorItemBean goodsSelectorItemBean;

        //当前数据在GoodsSelectorItemBean中的索引
        public int goodsIndex;
        //当前数据在SkuBean中的索引
        public int skuIndex;

        public ItemBean(int type) {
            this(type, null);
        }

        public ItemBean(int type, String goodsName) {
            this(type, goodsName, null, null, -1, -1);
        }

        public ItemBean(int type, String goodsName, String picturePath, GoodsSelectorItemBean goodsSelectorItemBean, int goodsIndex, int skuIndex) {
            super(type);
            this.goodsName = goodsName;
            this.picturePath = picturePath;
            this.goodsSelectorItemBean = goodsSelectorItemBean;
            this.goodsIndex = goodsIndex;
            this.skuIndex = skuIndex;
        }

        /**
         * Reads the sku from the goods's current sku list each time instead of keeping a copy, so
         * changes made on that goods object show on the next bind.
         */
        public SkuBean getSkuBean() {
            return goodsSelectorItemBean.getSkuBeanList().get(skuIndex);
        }
    }

    /**
     * Item-row holder that subclasses may create; a field stays null if the inflated layout lacks
     * that id.
     */
    protected static class CommonItemViewHolder extends RecyclerView.ViewHolder {

        TextView mTextSKUName, mTextCount, mTextWareHouse;

        public CommonItemViewHolder(View itemView) {
            super(itemView);

            mTextSKUName = (TextView) itemView.findViewById(R.id.tv_sku_name);

            mTextWareHouse = (TextView) itemView.findViewById(R.id.tv_warehouse);

            mTextCount = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }

    /**
     * Holder for the title layout; bindVH sets the combined title text on tv_title.
     */
    protected static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView mTextTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            mTextTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }


}
