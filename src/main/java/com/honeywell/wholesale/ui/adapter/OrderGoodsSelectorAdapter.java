/*
 * Binds goods into selector rows for an order. Each row shows the name, the reference price range
 * and the stock, plus one of three controls: an add button, a tappable total quantity, or an
 * inline quantity selector. createVH hides the price and stock views once per holder, based only
 * on mType and the user's permission. bindVH then picks the row's control from the goods' current
 * actual quantity and its SKU, warehouse and batch setup. Taps that need more detail go to the
 * hosting GoodsSelectorActivity2, which the click handlers cast from the context. The public
 * notifyQuantityChanged overloads store a bean, optionally rebind its row and forward the bean to
 * the OnQuantityChangedListener.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.ui.activity.GoodsSelectorActivity2;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.widgets.QuantitySelector;

import java.util.List;

public class OrderGoodsSelectorAdapter extends WholesaleBaseRecyclerViewAdapter<OrderGoodsSelectorAdapter.ItemBean, OrderGoodsSelectorAdapter.GoodsSelectorViewHolder> {

    String goods_number_none;
    /**
     * Currency prefix, resolved once in the constructor and put straight in front of the reference
     * price range text in bindVH.
     */
    String money_type;

    Context mContext;
    /**
     * Order type code; nearly every visibility and control decision passes this value to
     * OrderUtil, and the values 0 and 11 also switch stock display and the quantity cap to the
     * actual sale unit.
     */
    int mType;
    /**
     * May be null; the private notifyQuantityChanged checks for null before calling it.
     */
    OnQuantityChangedListener mOnQuantityChangedListener;

    /**
     * The context must be a GoodsSelectorActivity2, because the click handlers cast mContext to
     * that type; without it a tap throws ClassCastException.
     */
    public OrderGoodsSelectorAdapter(Context context, int type, List<ItemBean> dataList, OnQuantityChangedListener onQuantityChangedListener) {
        super(context, dataList);
        mType = type;
        mContext = context;
        goods_number_none = context.getString(R.string.ws_none);
        money_type = mContext.getString(R.string.ws_money_type);
        mOnQuantityChangedListener = onQuantityChangedListener;
    }

    @Override
    public GoodsSelectorViewHolder createVH(ViewGroup parent, int viewType) {
        GoodsSelectorViewHolder goodsSelectorViewHolder = new GoodsSelectorViewHolder(mInflater.inflate(R.layout.recycler_order_goods_selector, parent, false));
        if (!OrderUtil.needShowStockQuantity(mType)) {
            goodsSelectorViewHolder.hideInventory();
        }
        // needHidePrice takes precedence; otherwise check-in types hide the price only when the
        // user lacks the stock price permission, and every other type keeps it visible.
        if (OrderUtil.needHidePrice(mType)) {
            goodsSelectorViewHolder.hidePrice();
        } else if (OrderUtil.isCheckIn(mType)) {
            if (!PermissionControlUtil.isViewStockPricePermissionOwned(mContext)) {
                goodsSelectorViewHolder.hidePrice();
            }
        }
        return goodsSelectorViewHolder;
    }

    @Override
    public void bindVH(GoodsSelectorViewHolder holder, int position) {
        final GoodsSelectorItemBean goodsSelectorItemBean = mDataList.get(position).goodsSelectorItemBean;

        holder.name.setText(goodsSelectorItemBean.getName());
        holder.llSaleUnit.setVisibility(View.GONE);
        // The manual designation tag follows the default SKU only, even for goods with several
        // SKUs.
        holder.manualDesignation.setVisibility(goodsSelectorItemBean.getDefaultSkuBean().isManualDesignation() ? View.VISIBLE : View.GONE);

        if (!OrderUtil.needHidePrice(mType)) {
            holder.price.setText(money_type + goodsSelectorItemBean.getReferencePriceRange());
        }
        if (OrderUtil.needShowStockQuantity(mType)) {
            holder.stockQuantity.setText(OrderUtil.getGoodsTotalStockQuantityMessage(goodsSelectorItemBean, mType, false));
            // order types 0 and 11 show the stock in the actual sale unit
            if ((mType == 0 || mType == 11)
                    && !goodsSelectorItemBean.isMasterUnitIsActualSaleUnit()) {
                holder.actualUnitInventoryGroup.setVisibility(View.VISIBLE);
                // With a fixed conversion the label reads as inventory and the text is the
                // formatted stock directly followed by the unit name, with no space; without one,
                // only the sale unit's name is shown under the sale unit label.
                if (goodsSelectorItemBean.getActualSaleUnit().isHasFixedConversion()) {
                    holder.actualUnitInventoryLabel.setText(R.string.ws_sale_unit_inventory_colon);
                    holder.actualUnitInventory.setText(DecimalFormatUtil.formatFloatNumber(goodsSelectorItemBean.getActualSaleUnitStockQuantity()) + goodsSelectorItemBean.getActualSaleUnit().getName());
                } else {
                    holder.actualUnitInventoryLabel.setText(R.string.ws_sale_unit_colon);
                    holder.actualUnitInventory.setText(goodsSelectorItemBean.getActualSaleUnit().getName());
                }
            } else {
                // Reset explicitly so that a holder reused from a row that showed the group does
                // not keep it visible.
                holder.actualUnitInventoryGroup.setVisibility(View.GONE);
            }
        }

        // The total actual quantity already entered for the goods decides the control: above 0
        // shows a quantity control, 0 or below shows the add button.
        final double quantity = OrderUtil.getGoodsTotalActualQuantity(goodsSelectorItemBean, mType);

        // The checks run in a fixed order and the first match wins: SKU goods, then
        // multi-warehouse goods, then batch editor types, then batch selector types, then plain
        // quantity selector types. Goods with SKUs always get the total-quantity view, even if the
        // type would allow a selector.
        if (quantity > 0) {
            if (goodsSelectorItemBean.isContainSku()) { //sku
                showTotalQuantity(holder, goodsSelectorItemBean, quantity);
            } else if (OrderUtil.isGoodsMultiWarehouse(goodsSelectorItemBean, mType)) {  //warehouse
                showTotalQuantity(holder, goodsSelectorItemBean, quantity);
            } else if (OrderUtil.showBatchEditor(mType)) {  //batch editor
                showTotalQuantity(holder, goodsSelectorItemBean, quantity);
            } else if (OrderUtil.showBatchSelector(mType)) {  //batch selector
                // Under a batch selector type, goods whose default SKU does not need the batch
                // dialog are edited inline instead, like plain goods.
                if (goodsSelectorItemBean.getDefaultSkuBean().isShowBatchSelector()) {
                    showTotalQuantity(holder, goodsSelectorItemBean, quantity);
                } else {
                    showQuantitySelector(holder, goodsSelectorItemBean, quantity);
                }
            } else if (OrderUtil.showQuantitySelector(mType)) {  //quantityselector
                showQuantitySelector(holder, goodsSelectorItemBean, quantity);
            }
        } else {
            showAddButton(holder, goodsSelectorItemBean);
        }

    }

    @Override
    public void setDataList(List<ItemBean> data) {
        // Replaces the list reference itself and redraws everything, so later updateDataList calls
        // append to this new list.
        mDataList = data;
        notifyDataSetChanged();
    }

    /**
     * The old count is taken before appending, so only the new rows are announced; for example, 20
     * rows plus 10 new ones gives inserts at positions 20 to 29. mDataList must be a list that
     * accepts addAll.
     */
    public void updateDataList(List<ItemBean> data) {
        int startIndex = getItemCount();
        mDataList.addAll(data);
        notifyItemRangeInserted(startIndex, data.size());
    }

    /**
     * Caches the row's child views once, at inflation, so binding does no lookups.
     */
    class GoodsSelectorViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView stockQuantityLabel;
        TextView stockQuantity;
        TextView price;
        TextView totalSaleQuantity;

        ImageView addButton;
        QuantitySelector quantitySelector;
        View llSaleUnit;
        TextView saleUnit;
        TextView manualDesignation;

        TextView actualUnitInventory;
        TextView actualUnitInventoryLabel;
        View actualUnitInventoryGroup;

        public GoodsSelectorViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            stockQuantityLabel = (TextView) itemView.findViewById(R.id.tv_label_goods_stock);
            stockQuantity = (TextView) itemView.findViewById(R.id.tv_goods_stock);
            totalSaleQuantity = (TextView) itemView.findViewById(R.id.tv_quantity);

            addButton = (ImageView) itemView.findViewById(R.id.iv_add);
            quantitySelector = (QuantitySelector) itemView.findViewById(R.id.qs_quantity_selector);
            llSaleUnit = itemView.findViewById(R.id.ll_sale_unit);
            saleUnit = (TextView) itemView.findViewById(R.id.tv_sale_unit);
            manualDesignation = (TextView) itemView.findViewById(R.id.tv_manual_designation);
            actualUnitInventory = (TextView) itemView.findViewById(R.id.tv_actual_sale_unit_inventory);
            actualUnitInventoryLabel = (TextView) itemView.findViewById(R.id.tv_actual_sale_unit_inventory_label);
            actualUnitInventoryGroup = itemView.findViewById(R.id.actual_sale_unit_inventory_group);
        }

        /**
         * Also hides the actual sale unit group, which bindVH would otherwise show for types 0 and
         * 11.
         */
        public void hideInventory() {
            stockQuantityLabel.setVisibility(View.GONE);
            stockQuantity.setVisibility(View.GONE);
            actualUnitInventoryGroup.setVisibility(View.GONE);
        }

        public void hidePrice() {
            price.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the quantity as read-only text formatted by doubleTrans. A tap reopens the matching
     * detail dialog in the activity, following the same branch order as bindVH, and passes the
     * bean and the holder's layout position.
     */
    private void showTotalQuantity(final GoodsSelectorViewHolder holder, final GoodsSelectorItemBean goodsSelectorItemBean, double quantity) {
        holder.addButton.setVisibility(View.GONE);
        holder.quantitySelector.setVisibility(View.GONE);
        holder.totalSaleQuantity.setVisibility(View.VISIBLE);
        holder.totalSaleQuantity.setText(DecimalFormatUtil.doubleTrans(quantity));

        holder.totalSaleQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //sku
                if (goodsSelectorItemBean.isContainSku()) {
                    GoodsSelectorActivity2 goodsSelectorActivity = (GoodsSelectorActivity2) mContext;
                    goodsSelectorActivity.showOrderSkuSelectorDialogActivity(goodsSelectorItemBean, holder.getLayoutPosition());
                } else if (OrderUtil.isGoodsMultiWarehouse(goodsSelectorItemBean, mType)) { //warehouse
                    GoodsSelectorActivity2 goodsSelectorActivity = (GoodsSelectorActivity2) mContext;
                    goodsSelectorActivity.showOrderWarehouseSelectorDialogActivity(goodsSelectorItemBean, holder.getLayoutPosition());
                } else if (OrderUtil.showBatchEditor(mType)) {  //batch editor
                    ((GoodsSelectorActivity2) mContext).showEditCheckInBatchDialogActivity(goodsSelectorItemBean, holder.getLayoutPosition());
                } else if (OrderUtil.showBatchSelector(mType)) { //batch selector
                    // When the default SKU does not use the batch selector, a tap on the total
                    // does nothing in this branch.
                    if (goodsSelectorItemBean.getDefaultSkuBean().isShowBatchSelector()) {
                        GoodsSelectorActivity2 goodsSelectorActivity = (GoodsSelectorActivity2) mContext;
                        goodsSelectorActivity.showOrderBatchSelectorDialogActivity(goodsSelectorItemBean, holder.getLayoutPosition());
                    }
                } else {
                    OrderUtil.showQuantitySelector(mType);
                }

            }
        });
    }

    /**
     * Shows the inline selector for the goods' default batch. When OrderUtil asks for a cap, types
     * 0 and 11 cap the selector at the batch's actual sale unit stock, and other types cap it at
     * the master unit stock.
     */
    private void showQuantitySelector(final GoodsSelectorViewHolder holder, final GoodsSelectorItemBean goodsSelectorItemBean, double quantity) {
        LogUtil.e("ssd test ****** showQuantitySelector");
        final BatchBean batchBean = goodsSelectorItemBean.getDefaultBatchBean();
        holder.addButton.setVisibility(View.GONE);
        holder.quantitySelector.setVisibility(View.VISIBLE);
        holder.totalSaleQuantity.setVisibility(View.GONE);
        if (OrderUtil.needSetMaxQuantity(mType, mContext)) {
            if (mType == 0 || mType == 11) {
                holder.quantitySelector.setMaxValue(batchBean.getActualSaleUnitStockQuantity());
            } else {
                holder.quantitySelector.setMaxValue(batchBean.getMasterUnitStockQuantity());
            }
        }
        holder.quantitySelector.setOnValueChangedListener(new QuantitySelector.OnValueChangedListener() {
            @Override
            public void afterValueChanged(double value) {
                // Goods without any SKU entries ignore the change: the batch is not written and no
                // listener is notified.
                if (goodsSelectorItemBean.getSkuBeanList() == null
                        || goodsSelectorItemBean.getSkuBeanList().size() < 1) {
                    LogUtil.e("alinmi", "goodsSelectorItemBean.getSkuBeanList() is null or size = 0");
                    return;
                }
                // The value is written into the default batch, and the listener is told with
                // notifyItemChanged false, so the row is not rebound under the selector being
                // edited. A position of -1, from a holder no longer in the adapter, is dropped by
                // the range check.
                OrderUtil.setBatchActualUnitQuantity(batchBean, mType, value);
                notifyQuantityChanged(holder.getAdapterPosition(), false);
            }
        });
        holder.quantitySelector.setValue(quantity);
    }

    /**
     * Shows only the add button. A tap either opens the matching activity dialog or, for goods
     * edited inline, switches this row in place to the selector, starting at 1.
     */
    private void showAddButton(final GoodsSelectorViewHolder holder, final GoodsSelectorItemBean goodsSelectorItemBean) {
        holder.addButton.setVisibility(View.VISIBLE);
        holder.quantitySelector.setVisibility(View.GONE);
        holder.totalSaleQuantity.setVisibility(View.GONE);

        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //sku
                if (goodsSelectorItemBean.isContainSku()) {
                    GoodsSelectorActivity2 goodsSelectorActivity2 = (GoodsSelectorActivity2) mContext;
                    goodsSelectorActivity2.showOrderSkuSelectorDialogActivity(goodsSelectorItemBean, holder.getLayoutPosition());
                }
                //warehouse
                else if (OrderUtil.isGoodsMultiWarehouse(goodsSelectorItemBean, mType)) {
                    GoodsSelectorActivity2 goodsSelectorActivity2 = (GoodsSelectorActivity2) mContext;
                    goodsSelectorActivity2.showOrderWarehouseSelectorDialogActivity(goodsSelectorItemBean, holder.getLayoutPosition());
                }
                //batch editor
                else if (OrderUtil.showBatchEditor(mType)) {
                    GoodsSelectorActivity2 goodsSelectorActivity2 = (GoodsSelectorActivity2) mContext;
                    goodsSelectorActivity2.showEditCheckInBatchDialogActivity(goodsSelectorItemBean, holder.getLayoutPosition());
                }
                //batch selector
                else if (OrderUtil.showBatchSelector(mType)) {
                    if (goodsSelectorItemBean.getDefaultSkuBean().isShowBatchSelector()) {
                        GoodsSelectorActivity2 goodsSelectorActivity2 = (GoodsSelectorActivity2) mContext;
                        goodsSelectorActivity2.showOrderBatchSelectorDialogActivity(goodsSelectorItemBean, holder.getLayoutPosition());
                    } else {
                        // The inline selector starts at 1, and that value goes through the same
                        // change path as a later edit.
                        showQuantitySelector(holder, goodsSelectorItemBean, 1);
                    }
                } else if (OrderUtil.showQuantitySelector(mType)) {
                    showQuantitySelector(holder, goodsSelectorItemBean, 1);
                }

            }
        });
    }

    /**
     * Stores the bean at the position, always rebinds that row and reports the change.
     */
    public void notifyQuantityChanged(int position, GoodsSelectorItemBean goodsSelectorItemBean) {
        notifyQuantityChanged(position, true, goodsSelectorItemBean);
    }

    /**
     * Positions outside the list are ignored without error. The bean already stored at the
     * position is reported, so this suits edits made in place on that bean.
     */
    public void notifyQuantityChanged(int position, boolean notifyItemChanged) {
        if (position < 0 || position >= mDataList.size()) {
            return;
        }
        if (notifyItemChanged) {
            notifyItemChanged(position);
        }
        GoodsSelectorItemBean goodsSelectorItemBean = mDataList.get(position).goodsSelectorItemBean;
        notifyQuantityChanged(goodsSelectorItemBean);
    }

    /**
     * The bean is stored before the rebind, so bindVH reads the new bean rather than the old one.
     */
    public void notifyQuantityChanged(int position, boolean notifyItemChanged, GoodsSelectorItemBean goodsSelectorItemBean) {
        if (position < 0 || position >= mDataList.size()) {
            return;
        }
        mDataList.get(position).goodsSelectorItemBean = goodsSelectorItemBean;
        if (notifyItemChanged) {
            notifyItemChanged(position);
        }
        notifyQuantityChanged(goodsSelectorItemBean);
    }

    private void notifyQuantityChanged(GoodsSelectorItemBean goodsSelectorItemBean) {
        if (mOnQuantityChangedListener != null) {
            mOnQuantityChangedListener.onQuantityChanged(goodsSelectorItemBean);
        }
    }

    /**
     * Called after each quantity change with the affected goods bean, whether the change came from
     * the inline selector or from a caller of the public notifyQuantityChanged overloads.
     */
    public interface OnQuantityChangedListener {
        void onQuantityChanged(GoodsSelectorItemBean goodsSelectorItemBean);
    }

    /**
     * Row wrapper whose goods bean can be swapped by notifyQuantityChanged; like
     * OrderListAdapter's rows it passes 2 to the base class.
     */
    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        GoodsSelectorItemBean goodsSelectorItemBean;

        public ItemBean(GoodsSelectorItemBean goodsSelectorItemBean) {
            super(2);
            this.goodsSelectorItemBean = goodsSelectorItemBean;
        }

        public GoodsSelectorItemBean getGoodsSelectorItemBean() {
            return goodsSelectorItemBean;
        }

        public void setGoodsSelectorItemBean(GoodsSelectorItemBean goodsSelectorItemBean) {
            this.goodsSelectorItemBean = goodsSelectorItemBean;
        }
    }

}
