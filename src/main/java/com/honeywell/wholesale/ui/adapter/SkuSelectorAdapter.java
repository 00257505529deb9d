/*
 * Lists one goods item's SKUs for picking into an order, showing the name, an optional sale unit,
 * the price, the stock and a quantity control, all shaped by the order type mType through
 * OrderUtil. createVH hides the stock or price views per holder from the type and the user's
 * permission. bindVH fills in the values and chooses one of three controls: an add button, an
 * inline QuantitySelector, or a tappable total that opens a shared WarehouseSelectorDialog.
 * Quantity edits are written back into the SkuBean through OrderUtil, and dialog results refresh
 * the row through notifyItemChanged. mSimpleGoodsBean is handed to the dialog and can be replaced
 * with setSimpleGoodsBean.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.GoodsItemBean;
import com.honeywell.wholesale.entity_bean.SimpleGoodsBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.widgets.QuantitySelector;
import com.honeywell.wholesale.ui.widgets.dialog.WarehouseSelectorDialog;

import java.util.List;

public class SkuSelectorAdapter extends WholesaleBaseRecyclerViewAdapter<SkuSelectorAdapter.ItemBean, SkuSelectorAdapter.SkuSelectorViewHolder> {

    Context mContext;

    int mType;

    WarehouseSelectorDialog mWarehouseSelectorDialog;

    String goods_number_none;

    /**
     * Currency prefix, read once from resources and put in front of every formatted price in
     * bindVH.
     */
    String money_type;

    SimpleGoodsBean mSimpleGoodsBean;

    public SkuSelectorAdapter(Context context, int type, List<ItemBean> dataList, SimpleGoodsBean simpleGoodsBean) {
        super(context, dataList);
        mContext = context;
        goods_number_none = context.getString(R.string.ws_none);
        money_type = context.getString(R.string.ws_money_type);
        mSimpleGoodsBean = simpleGoodsBean;
        mType = type;
    }

    /**
     * Hiding can happen once at creation because it depends only on mType and a permission, never
     * on the row, and mType is only set in the constructor.
     */
    @Override
    public SkuSelectorViewHolder createVH(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_goods_selector, parent, false);
        SkuSelectorViewHolder viewHolder = new SkuSelectorViewHolder(view);
        if (OrderUtil.isHideStock(mType)) {
            viewHolder.hideInventory();
        }
        if (OrderUtil.isHidePrice(mType)) {
            viewHolder.hidePrice();
        }
        // Check-in rows show the stock price, so for these types the price is also hidden from
        // users without the stock-price permission.
        if (OrderUtil.isCheckIn(mType)) {
            if (!PermissionControlUtil.isViewStockPricePermissionOwned(mContext)) {
                viewHolder.hidePrice();
            }
        }
        return viewHolder;
    }

    @Override
    public void bindVH(final SkuSelectorViewHolder holder, int position) {
        final SkuBean skuBean = mDataList.get(position).skuBean;
        holder.name.setText(skuBean.getName());

        if (OrderUtil.isShowSaleUnit(skuBean, mType)) {
            holder.llSaleUnit.setVisibility(View.VISIBLE);
            holder.saleUnit.setText(skuBean.getActualSaleUnitName());
        } else {
            holder.llSaleUnit.setVisibility(View.GONE);
        }

        // Check-in types show the master-unit stock price; both of the other branches format the
        // master-unit sale price.
        if (!OrderUtil.isHidePrice(mType)) {
            if (OrderUtil.isCheckIn(mType)) {
                holder.price.setText(money_type + DecimalFormatUtil.formatFloatNumber(skuBean.getMasterUnitStockPrice()));
            } else if (!OrderUtil.isBilling(mType) && mType != 3) {
                holder.price.setText(money_type
                        + DecimalFormatUtil.formatFloatNumber(skuBean.getMasterUnitSalePrice()));
            } else {
                holder.price.setText(money_type + DecimalFormatUtil.formatFloatNumber(skuBean.getMasterUnitSalePrice()));
            }
        }

        if (!OrderUtil.isHideStock(mType)) {
            holder.stockQuantity.setText(OrderUtil.getSkuTotalStockQuantityMessage(skuBean, mType));
        }

        // A positive quantity on a multi-warehouse SKU shows a read-only total that opens the
        // dialog. A positive quantity otherwise shows the stepper. Zero or less shows the add
        // button. Each helper sets the visibility of all three views because recycled holders may
        // carry a previous row's state.
        double quantity = OrderUtil.getSkuTotalActualSaleUnitQuantity(skuBean, mType);
        if (quantity > 0) {
            if (OrderUtil.isSkuMultiWarehouse(skuBean, mType)) {
                showTotalQuantity(holder, skuBean, quantity);
            } else {
                showQuantitySelector(holder, skuBean, quantity);
            }
        } else {
            showAddButton(holder, skuBean);
        }
    }

    public void setSimpleGoodsBean(SimpleGoodsBean simpleGoodsBean) {
        this.mSimpleGoodsBean = simpleGoodsBean;
    }

    private void showTotalQuantity(final SkuSelectorViewHolder holder, final SkuBean skuBean, double quantity) {
        holder.addButton.setVisibility(View.GONE);
        holder.quantitySelector.setVisibility(View.GONE);
        holder.totalSaleQuantity.setVisibility(View.VISIBLE);
        holder.totalSaleQuantity.setText(DecimalFormatUtil.formatFloatNumber(quantity));
        holder.totalSaleQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWarehouseSelectorDialog(skuBean, new WarehouseSelectorDialog.OnClickListener() {
                    @Override
                    public void getItemBean(GoodsItemBean bean) {
                        // The position is read when the dialog reports back, not captured at bind
                        // time, so the refresh targets the row's current place even if the list
                        // has shifted.
                        notifyItemChanged(holder.getLayoutPosition());
                    }
                });
            }
        });
    }

    private void showQuantitySelector(final SkuSelectorViewHolder holder, final SkuBean skuBean, double quantity) {
        holder.addButton.setVisibility(View.GONE);
        holder.quantitySelector.setVisibility(View.VISIBLE);
        holder.totalSaleQuantity.setVisibility(View.GONE);
        // A maximum is set only when stock is shown; the cap is the SKU's total stock in the
        // actual sale unit.
        if (OrderUtil.isShowStock(mType)) {
            holder.quantitySelector.setMaxValue(OrderUtil.getSkuTotalActualSaleUnitStockQuantity(skuBean, mType));
        }
        // The listener stores each change in the SkuBean for its single warehouse, so the model
        // keeps the chosen quantity when the row is rebound.
        holder.quantitySelector.setOnValueChangedListener(new QuantitySelector.OnValueChangedListener() {
            @Override
            public void afterValueChanged(double value) {
                OrderUtil.setSingleWarehoueActualSaleUnitQuantity(skuBean, mType, value);
            }
        });
        holder.quantitySelector.setValue(quantity);
    }

    private void showAddButton(final SkuSelectorViewHolder holder, final SkuBean skuBean) {
        holder.addButton.setVisibility(View.VISIBLE);
        holder.quantitySelector.setVisibility(View.GONE);
        holder.totalSaleQuantity.setVisibility(View.GONE);
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Multi-warehouse SKUs go through the dialog and refresh on its result.
                // Single-warehouse SKUs switch this holder to the stepper in place, starting at 1.
                if (OrderUtil.isSkuMultiWarehouse(skuBean, mType)) {
                    showWarehouseSelectorDialog(skuBean, new WarehouseSelectorDialog.OnClickListener() {
                        @Override
                        public void getItemBean(GoodsItemBean bean) {
                            notifyItemChanged(holder.getLayoutPosition());
                        }
                    });
                } else {
                    showQuantitySelector(holder, skuBean, 1);
                }
            }
        });
    }

    /**
     * Created lazily, only once per adapter, and reused for every SKU; it is built with this
     * adapter's mType.
     */
    private void initWarehouseSelectorDialog() {
        if (mWarehouseSelectorDialog == null) {
            mWarehouseSelectorDialog = new WarehouseSelectorDialog(mContext, mType);
        }
    }

    private void showWarehouseSelectorDialog(final SkuBean skuBean, WarehouseSelectorDialog.OnClickListener listener) {
        initWarehouseSelectorDialog();
        if (mWarehouseSelectorDialog != null) {
            mWarehouseSelectorDialog.show(mSimpleGoodsBean, skuBean, listener);
        }
    }

    @Override
    public void setDataList(List<ItemBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Same append-and-notify pattern as setDataList's counterpart: the start index is read before
     * addAll, so only the new rows are announced.
     */
    public void updateDataList(List<ItemBean> dataList) {
        int start = getItemCount();
        mDataList.addAll(dataList);
        notifyItemRangeInserted(start, dataList.size());
    }

    class SkuSelectorViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView price;
        TextView stockQuantityLabel;
        TextView stockQuantity;
        TextView totalSaleQuantity;
        ImageView addButton;
        QuantitySelector quantitySelector;

        View llSaleUnit;
        TextView saleUnit;

        public SkuSelectorViewHolder(View itemView) {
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
        }

        /**
         * Hides both the stock label and its value so that no empty caption is left behind.
         */
        public void hideInventory() {
            stockQuantityLabel.setVisibility(View.GONE);
            stockQuantity.setVisibility(View.GONE);
        }

        public void hidePrice() {
            price.setVisibility(View.GONE);
        }
    }

    public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

        SkuBean skuBean;

        public ItemBean(SkuBean skuBean) {
            super(2);
            this.skuBean = skuBean;
        }

    }

}
