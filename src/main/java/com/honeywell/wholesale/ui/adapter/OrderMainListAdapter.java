/*
 * Flattens a list of selected goods into rows for a RecyclerView. For each non-null goods it adds
 * a title row (type 3) with the goods name, then, for each of its skus, a separator row (type 101)
 * followed by an item row (type 2) that holds the sku and its goods and sku indexes. Subclasses
 * create and bind the item rows, and createVH also hands them every type other than the title,
 * including the separator. edit and delete change the shared selected-goods list, then rebuild
 * every row and refresh the whole view, so row positions and stored indexes stay valid only until
 * the next change.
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

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 订单主界面列表 adapter
 */

public abstract class OrderMainListAdapter extends WholesaleBaseRecyclerViewAdapter<OrderMainListAdapter.ItemBean, RecyclerView.ViewHolder> {

    /**
     * Held by reference, so edit and delete change the caller's own list, and every row is rebuilt
     * from it.
     */
    List<GoodsSelectorItemBean> mSelectedGoodsList;

    /**
     * View type of the per-goods title row; item rows use 2 and separator rows use 101.
     */
    public static final int TYPE_ITEM_TITLE = 3;

    public OrderMainListAdapter(Context context, List<GoodsSelectorItemBean> selectedGoodsList) {
        // The base class starts with an empty row list, which setData fills at once, so the goods
        // list passed in must not be null.
        super(context, new ArrayList<ItemBean>());
        setData(selectedGoodsList);
    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Item rows (2) and any other type, such as the separator 101, both go to the subclass;
        // only the title type gets the shared title layout here.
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
        // Only item and title rows are bound here; separator rows get nothing beyond what their
        // holder set up when it was created.
        if (viewType == 2) {
            bindCommonVH(holder, position);
        } else if (viewType == TYPE_ITEM_TITLE) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.mTextTitle.setText(itemBean.goodsName);
        }
    }

    /**
     * Subclasses can fetch the row through getItem(position) to reach its sku and indexes.
     */
    abstract void bindCommonVH(RecyclerView.ViewHolder holder, int position);

    private void setData(List<GoodsSelectorItemBean> selectedGoodsList) {
        mSelectedGoodsList = selectedGoodsList;
        trans2ItemBean();
    }

    /**
     * Example: goods A with skus s0 and s1, then goods B with a null sku list, gives [title A,
     * sep, item A/s0 (0,0), sep, item A/s1 (0,1), title B]. A null goods adds no rows but still
     * uses up its goodsIndex, so the indexes keep matching positions in the goods list.
     */
    private void trans2ItemBean() {
        mDataList.clear();
        if (null != mDataList) {
            int skuIndex = 0;
            int goodsSize = mSelectedGoodsList.size();
            for (int goodsIndex = 0; goodsIndex < goodsSize; goodsIndex++) {
                GoodsSelectorItemBean goodsSelectorItemBean = mSelectedGoodsList.get(goodsIndex);
                if (null != goodsSelectorItemBean) {
                    mDataList.add(new ItemBean(TYPE_ITEM_TITLE, goodsSelectorItemBean.getName()));

                    List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();
                    if (null != skuBeanList) {
                        int skuSize = skuBeanList.size();
                        for (skuIndex = 0; skuIndex < skuSize; skuIndex++) {
                            // separator line before each sku item
                            mDataList.add(new ItemBean(101));
                            // goodsIndex and skuIndex let edit and delete find this sku again in
                            // the goods list.
                            mDataList.add(new ItemBean(2, goodsSelectorItemBean.getName(), goodsSelectorItemBean.getPicturePath(),
                                    goodsSelectorItemBean.getSkuBeanList().get(skuIndex), goodsIndex, skuIndex));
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
     * Rebuilds every row and refreshes the whole view rather than single items.
     */
    public void notifyDataChanged(List<GoodsSelectorItemBean> selectedGoodsList) {
        setData(selectedGoodsList);
        notifyDataSetChanged();
    }

    /**
     * Writes the row's skuBean back at its stored indexes, so the caller changes itemBean.skuBean
     * and passes the same row. Those indexes must still match the current goods list.
     */
    public void edit(ItemBean itemBean) {
        GoodsSelectorItemBean goodsSelectorItemBean = mSelectedGoodsList.get(itemBean.goodsIndex);
        goodsSelectorItemBean.getSkuBeanList().set(itemBean.skuIndex, itemBean.skuBean);

        notifyDataChanged(mSelectedGoodsList);
    }

    /**
     * Removes one sku, or the whole goods when it has one sku or fewer, so deleting the last sku
     * removes the goods instead of leaving an empty list. Example: goods 0 with skus [a, b];
     * deleting row (0,1) leaves [a], and deleting (0,0) then removes goods 0 and moves later goods
     * down one index, which the rebuild renumbers.
     */
    public void delete(ItemBean itemBean) {
        GoodsSelectorItemBean goodsSelectorItemBean = mSelectedGoodsList.get(itemBean.goodsIndex);
        if (null != goodsSelectorItemBean) {
            //先判断本商品下，还有其他规格吗
            if (null != goodsSelectorItemBean.getSkuBeanList() && goodsSelectorItemBean.getSkuBeanList().size() > 1) {
                goodsSelectorItemBean.getSkuBeanList().remove(itemBean.skuIndex);
            } else {//如果没有就删除整个商品
                mSelectedGoodsList.remove(itemBean.goodsIndex);
            }
        }

        notifyDataChanged(mSelectedGoodsList);
    }


    StringBuilder sb = new StringBuilder();

    /**
     * Counts the warehouses whose master or assistant actual quantity is non-zero. More than one
     * returns the shared multi-warehouse tag, exactly one returns that warehouse's name, and none,
     * a null sku or a null list returns an empty string. Example: A(0,0), B(5,0) and C(0,2) count
     * two, so the tag is returned.
     */
    protected String getWarehouseName(SkuBean skuBean) {
        int realWareHouseSize = 0;
        String warehouseName = "";
        if (null != skuBean && null != skuBean.getWarehouseBeanList()) {
            List<WarehouseBean> warehouseBeanList = skuBean.getWarehouseBeanList();
            int listSize = warehouseBeanList.size();
            for (int i = 0; i < listSize; i++) {
                WarehouseBean warehouseBean = warehouseBeanList.get(i);
                if (null != warehouseBean && (warehouseBean.getMasterUnitActualQuantity() != 0 || warehouseBean.getAssistantUnitActualQuantity() != 0)) {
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
     * Title rows set only goodsName and separators set nothing, and both get -1 indexes, so only
     * item rows can be passed to edit or delete.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        public String goodsName;
        public String picturePath;
        public SkuBean skuBean;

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

        public ItemBean(int type, String goodsName, String picturePath, SkuBean skuBean, int goodsIndex, int skuIndex) {
            super(type);
            this.goodsName = goodsName;
            this.picturePath = picturePath;
            this.skuBean = skuBean;
            this.goodsIndex = goodsIndex;
            this.skuIndex = skuIndex;
        }
    }

    /**
     * Item-row holder that subclasses may create. It looks up the sku name, warehouse and count
     * views once; a field stays null if the inflated layout lacks that id.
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
     * Holder for the title layout; bindVH writes the goods name into tv_title.
     */
    protected static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView mTextTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            mTextTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }


}
