/*
 * Flattens a list of goods, each holding SKUs, warehouses and batches, into typed RecyclerView
 * rows for an order's goods details. The constructor stores the order type and calls setData,
 * which runs trans2ItemBean to rebuild mDataList. For each SKU, initSkuValue adds one row per
 * batch or one per warehouse, depending on the order type. createVH picks a layout per row type,
 * and bindVH fills the holder, with the order type deciding extra columns such as batch name and
 * assistant-unit quantity.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单商品详情 列表适配器
 *
 */

public class OrderGoodsDetailListAdapter extends WholesaleBaseRecyclerViewAdapter<OrderGoodsDetailListAdapter.ItemBean, RecyclerView.ViewHolder> {
    /**
     * 商品标题类型
     */
    public static final int TYPE_ITEM_TITLE_GOODS = 0x004;
    /**
     * SKU 标题类型
     */
    public static final int TYPE_ITEM_TITLE_SKU = 0x003;
    /**
     * SKU详情2
     */
    public static final int TYPE_ITEM_SKU_INFO = 0x005;
    /**
     * 详情类型 TYPE_ITEM_SKU_INFO_ALLOCATION
     */
    public static final int TYPE_ITEM_SKU_INFO_ALLOCATION = 0x006;
    /**
     * Source goods list; trans2ItemBean reads it to rebuild mDataList.
     */
    List<GoodsSelectorItemBean> mGoodsSelectorItemBeanList;
    /**
     * 无批次SKU信息类型
     */
    public static final int TYPE_ITEM_SKU_NO_BATCH_INFO = 0x007;
    StringBuilder sb = new StringBuilder();
    /**
     * 订单类型
     */
    int mOrderType;

    String mRefundMoneyTag;

    String mBatchTag;

    String mExtraCostTag;
    /**
     * 构造函数
     *
     * @param context Context
     */
    public OrderGoodsDetailListAdapter(Context context, List<GoodsSelectorItemBean> goodsSelectorItemBeanList, int orderType) {
        // The base class gets a fresh empty list, so trans2ItemBean takes its clear branch; rows
        // are built here before any view is bound, so no refresh is requested.
        super(context, new ArrayList<ItemBean>());
        mOrderType = orderType;
        mRefundMoneyTag = context.getString(R.string.ws_refund_money);
        mBatchTag = context.getString(R.string.ws_batch_colon);
        mExtraCostTag = context.getString(R.string.ws_extra_cost_colon);
        // mOrderType must be set before this call, because initSkuValue branches on it while the
        // rows are built.
        setData(goodsSelectorItemBeanList);
    }

    /**
     * Replaces the source list and rebuilds rows without notifying the adapter; being private, it
     * is reached here only from the constructor.
     */
    private void setData(List<GoodsSelectorItemBean> list) {
        mGoodsSelectorItemBeanList = list;
        trans2ItemBean();
    }

    /**
     * 数据转换
     */
    protected void trans2ItemBean() {
        // Clearing reuses the existing list object rather than replacing it.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }
        // A null source leaves mDataList empty.
        if (mGoodsSelectorItemBeanList != null) {
            int itemCount = mGoodsSelectorItemBeanList.size();
            for (int i = 0; i < itemCount; i++) {
                GoodsSelectorItemBean goodsSelectorItemBean = mGoodsSelectorItemBeanList.get(i);
                if (goodsSelectorItemBean != null) {
                    List<SkuBean> itemList = goodsSelectorItemBean.getSkuBeanList();
                     // Goods whose SKU list is null or empty add no rows of their own, and null
                     // goods are skipped the same way.
                     if (itemList != null && itemList.size() > 0) {
                        // Each goods block opens with a type 1 row, the goods-name title and a
                        // type 0 row; types 0 and 1 fall to the default title layout in createVH
                        // and have no case in bindVH.
                        mDataList.add(new ItemBean(1));
                        mDataList.add(new ItemBean(TYPE_ITEM_TITLE_GOODS, goodsSelectorItemBean.getName()));
                        mDataList.add(new ItemBean(0));
                        int skuListCount = itemList.size();
                         // A type 0 row goes between SKUs but not after the last one. Example: one
                         // goods with SKUs A and B, each with one warehouse holding one batch,
                         // under an isBilling2 order, gives type 1, title, type 0, A row, type 0,
                         // B row, then the trailing type 0 below, so 7 rows.
                         for (int j = 0; j < skuListCount; j++) {
                            SkuBean skuBean = itemList.get(j);
                            initSkuValue(skuBean, goodsSelectorItemBean);
                            if (j != skuListCount - 1) {
                                mDataList.add(new ItemBean(0));
                            }
                        }
                        }
                }
                // The trailing type 0 row is added after the last goods even if that goods was
                // null or had no SKUs, so a non-empty source always ends with one.
                if (i == itemCount - 1) {
                    mDataList.add(new ItemBean(0));
                }
            }
        }
    }

    /**
     * Appends the rows for one SKU. The first matching order-type branch wins, and an order type
     * matching no branch adds nothing. Every batch-based branch calls getBatchList().size()
     * without a null check, so each warehouse must carry a non-null batch list.
     */
    void initSkuValue(SkuBean skuBean, GoodsSelectorItemBean goodsSelectorItemBean) {
        // isBilling2 types add one TYPE_ITEM_SKU_INFO row per batch of each warehouse: SKU name as
        // label, warehouse name on the left, formatted price and quantity on the right, plus the
        // batch name. Example: two warehouses with 3 and 1 batches give 4 rows, each repeating the
        // SKU name.
        if (OrderUtil.isBilling2(mOrderType)) {
            List<WarehouseBean> warehouseSelectBeanList = skuBean.getWarehouseBeanList();
            if (warehouseSelectBeanList != null && warehouseSelectBeanList.size() > 0) {
                int warehouseSelectBeanListCount = warehouseSelectBeanList.size();
                for (int m = 0; m < warehouseSelectBeanListCount; m++) {
                    int batchListCount = warehouseSelectBeanList.get(m).getBatchList().size();
                    for (int z = 0; z < batchListCount; z++) {
                        String batchName = warehouseSelectBeanList.get(m).getBatchList().get(z).getBatchName();
                        mDataList.add(new ItemBean(TYPE_ITEM_SKU_INFO, skuBean.getName(), warehouseSelectBeanList.get(m).getName(), OrderUtil.generateConformListPriceQuantity(warehouseSelectBeanList.get(m).getBatchList().get(z), mOrderType), batchName));
                    }
                }

            }
        } else if (OrderUtil.isCheckIn2(mOrderType)) {
            // isCheckIn2 types build the same rows as the isBilling2 branch, plus an
            // assistant-unit quantity string that bindVH shows when isCheckIn holds.
            List<WarehouseBean> warehouseSelectBeanList = skuBean.getWarehouseBeanList();
            if (warehouseSelectBeanList != null && warehouseSelectBeanList.size() > 0) {
                int warehouseSelectBeanListCount = warehouseSelectBeanList.size();
                for (int m = 0; m < warehouseSelectBeanListCount; m++) {
                    int batchListCount = warehouseSelectBeanList.get(m).getBatchList().size();
                    for (int z = 0; z < batchListCount; z++) {
                        String batchName = warehouseSelectBeanList.get(m).getBatchList().get(z).getBatchName();
                        // The batch's total master quantity, computed with 1 as the second
                        // argument, is passed to the same batch's getAssistantUnitsQuantity to
                        // build the assistant-unit text.
                        double quantity = OrderUtil.getBatchTotalMasterQuantity(warehouseSelectBeanList.get(m).getBatchList().get(z), 1);
                        String assistUnitQuantityString = warehouseSelectBeanList.get(m).getBatchList().get(z).getAssistantUnitsQuantity(quantity);
                        mDataList.add(new ItemBean(TYPE_ITEM_SKU_INFO, skuBean.getName(), warehouseSelectBeanList.get(m).getName(), OrderUtil.generateConformListPriceQuantity(warehouseSelectBeanList.get(m).getBatchList().get(z), mOrderType), batchName, assistUnitQuantityString));
                    }
                }

            }
        } else if (mOrderType == 3 || mOrderType == 5 || mOrderType == 13) {
            // Order types 3, 5 and 13 give the same rows as the isBilling2 branch, without an
            // assistant unit; they are reached only when neither isBilling2 nor isCheckIn2
            // matched.
            List<WarehouseBean> warehouseSelectBeanList = skuBean.getWarehouseBeanList();

            if (warehouseSelectBeanList != null && warehouseSelectBeanList.size() > 0) {
                int warehouseSelectBeanListCount = warehouseSelectBeanList.size();
                for (int m = 0; m < warehouseSelectBeanListCount; m++) {
                    int batchListCount = warehouseSelectBeanList.get(m).getBatchList().size();
                    for (int z = 0; z < batchListCount; z++) {
                        String batchName = warehouseSelectBeanList.get(m).getBatchList().get(z).getBatchName();
                        mDataList.add(new ItemBean(TYPE_ITEM_SKU_INFO, skuBean.getName(), warehouseSelectBeanList.get(m).getName(), OrderUtil.generateConformListPriceQuantity(warehouseSelectBeanList.get(m).getBatchList().get(z), mOrderType), batchName));
                    }
                }
            }

        } else if (mOrderType == 4) {
            // Order type 4 puts the batch name in the left column instead of the warehouse name,
            // and also stores it as batchName.
            List<WarehouseBean> warehouseSelectBeanList = skuBean.getWarehouseBeanList();

            if (warehouseSelectBeanList != null && warehouseSelectBeanList.size() > 0) {
                int warehouseSelectBeanListCount = warehouseSelectBeanList.size();
                for (int m = 0; m < warehouseSelectBeanListCount; m++) {
                    int batchListCount = warehouseSelectBeanList.get(m).getBatchList().size();
                    for (int z = 0; z < batchListCount; z++) {
                        String batchName = warehouseSelectBeanList.get(m).getBatchList().get(z).getBatchName();

                        String realSkuBatchTag = batchName;

                        mDataList.add(new ItemBean(TYPE_ITEM_SKU_INFO, skuBean.getName(), realSkuBatchTag, OrderUtil.generateConformListPriceQuantity(warehouseSelectBeanList.get(m).getBatchList().get(z), mOrderType), batchName));
                    }
                }
            }
        } else if (mOrderType == 6) {
            // Order type 6 builds the same rows as type 4, with the batch name on the left.
            List<WarehouseBean> warehouseSelectBeanList = skuBean.getWarehouseBeanList();
            if (warehouseSelectBeanList != null && warehouseSelectBeanList.size() > 0) {
                int warehouseSelectBeanListCount = warehouseSelectBeanList.size();
                for (int m = 0; m < warehouseSelectBeanListCount; m++) {
                    int batchListCount = warehouseSelectBeanList.get(m).getBatchList().size();
                    for (int z = 0; z < batchListCount; z++) {
                        String batchName = warehouseSelectBeanList.get(m).getBatchList().get(z).getBatchName();
                        mDataList.add(new ItemBean(TYPE_ITEM_SKU_INFO, skuBean.getName(), batchName, OrderUtil.generateConformListPriceQuantity(warehouseSelectBeanList.get(m).getBatchList().get(z), mOrderType), batchName));
                    }
                }
            }
        } else if (mOrderType == 11) {
            // Order type 11 adds one TYPE_ITEM_SKU_NO_BATCH_INFO row per warehouse, formatting
            // price and quantity from the warehouse itself, so its batches are not walked.
            List<WarehouseBean> warehouseSelectBeanList = skuBean.getWarehouseBeanList();
            if (warehouseSelectBeanList != null && warehouseSelectBeanList.size() > 0) {
                for (int i = 0; i < warehouseSelectBeanList.size(); i++) {
                    mDataList.add(new ItemBean(TYPE_ITEM_SKU_NO_BATCH_INFO, skuBean.getName(), (warehouseSelectBeanList.get(i)).getName(), OrderUtil.generateWarehousePriceQuantity(warehouseSelectBeanList.get(i))));
                }
            }
        } else if (mOrderType == 12) {
            // Order type 12 builds exactly the rows of type 11.
            List<WarehouseBean> warehouseSelectBeanList = skuBean.getWarehouseBeanList();
            if (warehouseSelectBeanList != null && warehouseSelectBeanList.size() > 0) {
                for (int i = 0; i < warehouseSelectBeanList.size(); i++) {
                    mDataList.add(new ItemBean(TYPE_ITEM_SKU_NO_BATCH_INFO, skuBean.getName(), (warehouseSelectBeanList.get(i)).getName(), OrderUtil.generateWarehousePriceQuantity(warehouseSelectBeanList.get(i))));
                }
            }
        }
        else if (mOrderType == 14) {

            // Order type 14 uses the batch name on the left and prefixes the right text with an
            // increase or a decrease label, chosen per batch by isStockTakingAdd.
            List<WarehouseBean> warehouseSelectBeanList = skuBean.getWarehouseBeanList();

            if (warehouseSelectBeanList != null && warehouseSelectBeanList.size() > 0) {
                int warehouseSelectBeanListCount = warehouseSelectBeanList.size();
                for (int m = 0; m < warehouseSelectBeanListCount; m++) {
                    int batchListCount = warehouseSelectBeanList.get(m).getBatchList().size();
                    for (int z = 0; z < batchListCount; z++) {
                        String batchName = warehouseSelectBeanList.get(m).getBatchList().get(z).getBatchName();
                        String prifuxTag = "";
                        if (OrderUtil.isStockTakingAdd(warehouseSelectBeanList.get(m).getBatchList().get(z))) {

                            prifuxTag = mContext.getString(R.string.ws_stocktaking_increase_colon);
                        } else {
                            prifuxTag = mContext.getString(R.string.ws_stocktaking_decrease_colon);

                        }

                        mDataList.add(new ItemBean(TYPE_ITEM_SKU_INFO, skuBean.getName(), batchName, prifuxTag + OrderUtil.generateConformListPriceQuantity(warehouseSelectBeanList.get(m).getBatchList().get(z), mOrderType), batchName));
                    }
                }
            } }


    }

    @Override
    public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        // The goods and SKU title types share the title layout, as does every type without its own
        // case, such as 0 and 1.
        switch (viewType) {
            case TYPE_ITEM_TITLE_GOODS:
            case TYPE_ITEM_TITLE_SKU: {
                return new TitleViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_title_goods, parent, false));
            }
            case TYPE_ITEM_SKU_INFO: {
                SkuViewHolder skuViewHolder = new SkuViewHolder(mInflater.inflate(R.layout.recycler_order_goods_detail_sku, parent, false));
                // Only isCheckIn types show the secondary text when the holder is created; bindVH
                // also shows it for isBilling types.
                if (OrderUtil.isCheckIn(mOrderType)) {
                    skuViewHolder.secondary.setVisibility(View.VISIBLE);
                }
                return skuViewHolder;
            }

            // The no-batch layout is held in a SkuViewHolder, whose constructor looks up every SKU
            // field; ids absent from this layout leave those fields null, and bindVH for this type
            // touches only skuName, left and right.
            case TYPE_ITEM_SKU_NO_BATCH_INFO: {
                SkuViewHolder skuViewHolder = new SkuViewHolder(mInflater.inflate(R.layout.recycler_order_goods_detail_sku_no_batch, parent, false));
                return skuViewHolder;
            }
            case TYPE_ITEM_SKU_INFO_ALLOCATION: {
                return new AllocationSKUViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_sku_info_allocation, parent, false));
            }
            default: {
                return new TitleViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_title_goods, parent, false));
            }
        }
    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        // The casts below rely on createVH having built the holder for this same view type.
        int viewType = getItemViewType(position);
        ItemBean itemBean = mDataList.get(position);
        switch (viewType) {
            case TYPE_ITEM_TITLE_GOODS: {
                TitleViewHolder mHolder = (TitleViewHolder) holder;
                mHolder.mTextTitle.setText(itemBean.label);
                break;
            }
            case TYPE_ITEM_SKU_INFO: {
                SkuViewHolder mHolder = (SkuViewHolder) holder;
                // An empty label hides the SKU name. Visibility is set in both branches because a
                // recycled holder keeps the previous row's state.
                if (TextUtils.isEmpty(itemBean.label)) {
                    mHolder.skuName.setVisibility(View.GONE);
                } else {
                    mHolder.skuName.setVisibility(View.VISIBLE);
                    mHolder.skuName.setText(itemBean.label);
                }
                mHolder.left.setText(itemBean.left);
                mHolder.right.setText(itemBean.right);
                // For isCheckIn or isBilling types, the divider and batch name are shown; for
                // other types, these views keep whatever visibility the layout or createVH gave
                // them.
                if (OrderUtil.isCheckIn(mOrderType) || OrderUtil.isBilling(mOrderType)) {
                    mHolder.divider.setVisibility(View.VISIBLE);
                    mHolder.secondary.setVisibility(View.VISIBLE);
                    mHolder.secondary.setText(itemBean.batchName);

                    // The assistant unit shows only for isCheckIn types with a non-empty string,
                    // after a resource label; otherwise it is hidden and its text cleared, so a
                    // recycled holder does not keep an old value.
                    if (OrderUtil.isCheckIn(mOrderType) && !TextUtils.isEmpty(itemBean.assistUnit)) {
                        mHolder.dividerAssistUnit.setVisibility(View.VISIBLE);
                        mHolder.assistUnit.setVisibility(View.VISIBLE);
                        mHolder.assistUnit.setText(mContext.getString(R.string.ws_list_tiem_check_in_assint_unit) + itemBean.assistUnit);
                    } else {
                        mHolder.dividerAssistUnit.setVisibility(View.GONE);
                        mHolder.assistUnit.setVisibility(View.GONE);
                        mHolder.assistUnit.setText(null);
                    }
                }
                break;
            }
            case TYPE_ITEM_SKU_NO_BATCH_INFO: {
                SkuViewHolder mHolder = (SkuViewHolder) holder;
                if (TextUtils.isEmpty(itemBean.label)) {
                    mHolder.skuName.setVisibility(View.GONE);
                } else {
                    mHolder.skuName.setVisibility(View.VISIBLE);
                    mHolder.skuName.setText(itemBean.label);
                }
                mHolder.left.setText(itemBean.left);
                mHolder.right.setText(itemBean.right);
                break;
            }
            // Allocation rows put left in the SKU name text and right in the quantity text.
            case TYPE_ITEM_SKU_INFO_ALLOCATION: {
                AllocationSKUViewHolder mHolder = (AllocationSKUViewHolder) holder;
                mHolder.mSkuName.setText(itemBean.left);
                mHolder.mQuantity.setText(itemBean.right);
                break;
            }
        }
    }

    /**
     * Row model whose constructors fill growing subsets of fields; bindVH reads label, left,
     * right, batchName and assistUnit according to the row type.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
        public String label;
        public String left;
        public String right;
        public String batchName;
        public String extraCost;
        public String assistUnit;
        public ItemBean(int type) {
            super(type);
        }

        public ItemBean(int type, String label) {
            super(type);
            this.label = label;
        }

        public ItemBean(int type, String left, String right) {
            super(type);
            this.left = left;
            this.right = right;
        }

        public ItemBean(int type, String label, String left, String right) {
            super(type);
            this.label = label;
            this.left = left;
            this.right = right;
        }

        public ItemBean(int type, String label, String left, String right, String batchName) {
            super(type);
            this.label = label;
            this.left = left;
            this.right = right;
            this.batchName = batchName;
        }

        public ItemBean(int type, String label, String left, String right, String batchName, String assistUnit) {
            super(type);
            this.label = label;
            this.left = left;
            this.right = right;
            this.batchName = batchName;
            this.assistUnit = assistUnit;
        }

    }
    /**
     * ViewHolder for display Goods
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView mTextTitle;

        public TitleViewHolder(View inflate) {
            super(inflate);
            mTextTitle = (TextView) inflate.findViewById(R.id.tv_title);
        }
    }

    /**
     * ViewHolder for display SKU
     */
    static class SkuViewHolder extends RecyclerView.ViewHolder {

        public TextView skuName;
        public TextView left;
        public TextView right;
        public TextView assistUnit;
        public TextView secondary;
        public View divider;
        public View dividerAssistUnit;


        /**
         * Looks up every view that bindVH may fill or toggle, including the secondary text, both
         * dividers and the assistant unit.
         */
        public SkuViewHolder(View inflate) {
            super(inflate);
            left = (TextView) inflate.findViewById(R.id.tv_left);
            right = (TextView) inflate.findViewById(R.id.tv_right);
            secondary = (TextView) inflate.findViewById(R.id.tv_secondary);
            divider = inflate.findViewById(R.id.divider);
            skuName = (TextView) inflate.findViewById(R.id.tv_sku_name);
            assistUnit = (TextView) inflate.findViewById(R.id.tv_assist_unit);
            dividerAssistUnit = inflate.findViewById(R.id.divider_assist_unit);
        }
    }

    /**
     * ViewHolder for display SKU info for no batch
     */
    static class SkuNoBatchViewHolder extends RecyclerView.ViewHolder {
        public TextView skuName;
        public TextView left;
        public TextView right;

        public SkuNoBatchViewHolder(View inflate) {
            super(inflate);
            left = (TextView) inflate.findViewById(R.id.tv_left);
            right = (TextView) inflate.findViewById(R.id.tv_right);
            skuName = (TextView) inflate.findViewById(R.id.tv_sku_name);
        }
    }

    /**
     * Holds the SKU-name and allocation-quantity texts of the allocation layout.
     */
    static class AllocationSKUViewHolder extends RecyclerView.ViewHolder {
        public TextView mSkuName;
        public TextView mQuantity;
        public AllocationSKUViewHolder(View inflate) {
            super(inflate);
            mSkuName = (TextView) inflate.findViewById(R.id.tv_sku_name);
            mQuantity= (TextView) inflate.findViewById(R.id.tv_allocation_quantity);
        }
    }
}
