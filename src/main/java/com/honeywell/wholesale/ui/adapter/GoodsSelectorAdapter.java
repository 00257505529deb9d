/*
 * Drives a goods picker list where each row shows a name, an optional sale unit, a price, stock,
 * and one of three quantity controls. The control is chosen from the goods' total selected
 * quantity and from whether it has SKUs or several warehouses. The mode in mType is passed to
 * OrderUtil to decide which fields are hidden and which price range is shown. The inline selector
 * writes quantities straight into the bean, while SKU goods and multi-warehouse goods go through
 * shared, lazily built dialogs. Every edit path ends by reporting the bean to the
 * OnQuantityChangedListener. The context must be an Activity, and destroyDialogs should run before
 * the host goes away.
 */
package com.honeywell.wholesale.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.GoodsItemBean;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SimpleGoodsBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.widgets.QuantitySelector;
import com.honeywell.wholesale.ui.widgets.dialog.SkuSelectorDialog;
import com.honeywell.wholesale.ui.widgets.dialog.WarehouseSelectorDialog;

import java.util.List;

public class GoodsSelectorAdapter extends WholesaleBaseRecyclerViewAdapter<GoodsSelectorAdapter.ItemBean,
        GoodsSelectorAdapter.GoodsSelectorViewHolder> {
    /**
     * The picker mode, fixed at construction and consulted by OrderUtil on every bind and click,
     * and also passed to both dialogs.
     */
    int mType;
    String goods_number_none;
    String money_type;

    OnQuantityChangedListener mOnQuantityChangedListener;
    /**
     * Created on first use and then shared by all rows. destroyDialogs clears it, and the next use
     * creates a new one.
     */
    SkuSelectorDialog mSkuSelectorDialog;
    WarehouseSelectorDialog mWarehouseSelectorDialog;
    /**
     * Cast to Activity in destroyDialogs, so passing any other Context fails there.
     */
    Context mContext;

    public GoodsSelectorAdapter(Context context, int mode, List<ItemBean> dataList,
                                OnQuantityChangedListener onQuantityChangedListener) {
        super(context, dataList);
        mType = mode;
        mContext = context;
        goods_number_none = context.getString(R.string.ws_none);
        money_type = context.getString(R.string.ws_money_type);
        this.mOnQuantityChangedListener = onQuantityChangedListener;
    }

    @Override
    public GoodsSelectorViewHolder createVH(ViewGroup parent, int viewType) {
        // Hiding happens only here, once per holder, and bindVH never makes these views visible
        // again. This works because mType cannot change after construction.
        GoodsSelectorViewHolder holder = new GoodsSelectorViewHolder(mInflater
                .inflate(R.layout.recycler_goods_selector, parent, false));
        //设置默认隐藏库存
        if(OrderUtil.isHideStock(mType)){
            holder.hideInventory();
        }
        //设置默认隐藏价格
        if (OrderUtil.isHidePrice(mType)){
            holder.hidePrice();
        } else if ((OrderUtil.isCheckIn(mType))&&!PermissionControlUtil.isViewStockPricePermissionOwned(mContext)){
            holder.hidePrice();
        }
        return holder;
    }

    @Override
    public void bindVH(final GoodsSelectorViewHolder holder, int position) {
        final GoodsSelectorItemBean goodsSelectorItemBean = mDataList.get(position).goodsSelectorItemBean;

        holder.name.setText(goodsSelectorItemBean.getName());

        // The sale-unit row is toggled on every bind, because a recycled holder may still show a
        // unit from another goods.
        if (OrderUtil.isShowSaleUnit(goodsSelectorItemBean, mType)) {
            holder.llSaleUnit.setVisibility(View.VISIBLE);
            holder.saleUnit.setText(goodsSelectorItemBean.getActualSaleUnitName());
        } else {
            holder.llSaleUnit.setVisibility(View.GONE);
        }

        // The text is still set when createVH hid the price for lack of permission. The view
        // simply stays gone.
        if (!OrderUtil.isHidePrice(mType)) {
            if (OrderUtil.isCheckIn(mType)) {
                //采购代入
                holder.price.setText(money_type + goodsSelectorItemBean.getStockPriceRange());
            } else {
                holder.price.setText(money_type + goodsSelectorItemBean.getSalePriceRange());
            }
        }

        if (!OrderUtil.isHideStock(mType)) {
            // Stock text is only set for modes that show stock, matching the views hidden in
            // createVH.
            holder.stockQuantity.setText(OrderUtil.getGoodsTotalStockQuantityMessage(goodsSelectorItemBean, mType));
        }

        // This total selects the control. Above zero with SKUs, or above zero with several
        // warehouses, the row shows a clickable total. Above zero with a single warehouse and no
        // SKUs, it shows the inline selector. Zero or less shows the add button. For example, 3
        // units of a single-warehouse goods gives a selector starting at 3.
        double totalSaleQuantity = OrderUtil.getGoodsTotalActualSaleMasterQuantity(goodsSelectorItemBean, mType);

        if (totalSaleQuantity > 0) {

            if (goodsSelectorItemBean.isContainSku()) {
                showTotalSaleQuantity(holder, goodsSelectorItemBean, totalSaleQuantity);
            } else {

                if (OrderUtil.isGoodsMultiWarehouse(goodsSelectorItemBean, mType)) {
                    showTotalSaleQuantity(holder, goodsSelectorItemBean, totalSaleQuantity);
                } else {
                    showQuantitySelector(holder, goodsSelectorItemBean, totalSaleQuantity);
                }
            }


        } else {
            // Reached for a total of zero or a negative total.
            showAddButton(holder, goodsSelectorItemBean);
        }
    }

    @Override
    public void setDataList(List<ItemBean> mDataList) {
        // Replaces the list reference and rebinds every row. The caller's list is the one later
        // appends go into.
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    public void updateDataList(List<ItemBean> dataList) {
        // Captured before the append, so the notified range starts at the old end of the list.
        int startPosition = getItemCount();
        this.mDataList.addAll(dataList);
        //for adapter notify
        notifyItemRangeInserted(startPosition, dataList.size());
    }

    /**
     * Shows the read-only total and makes it reopen the matching dialog: the SKU dialog for SKU
     * goods, otherwise the warehouse dialog for the first SKU. Each dialog callback rebinds the
     * row so the control can change, for example back to the add button.
     */
    private void showTotalSaleQuantity(final GoodsSelectorViewHolder holder,
                                       final GoodsSelectorItemBean goodsSelectorItemBean, double totalQuantity) {
        LogUtil.e("ssd test ****** showTotalSaleQuantity");
        holder.addButton.setVisibility(View.GONE);
        holder.quantitySelector.setVisibility(View.GONE);
        holder.totalSaleQuantity.setVisibility(View.VISIBLE);
        holder.totalSaleQuantity.setText(DecimalFormatUtil.doubleTrans(totalQuantity));

        holder.totalSaleQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsSelectorItemBean.isContainSku()) {
                    showSkuSelectorDialog(goodsSelectorItemBean, new SkuSelectorDialog.OnClickListener() {
                        @Override
                        public void getItemBean(GoodsSelectorItemBean item) {
                            // The position is read when the callback fires rather than captured at
                            // bind, so it follows the row if the list shifts while the dialog is
                            // open.
                            notifyQuantityChanged(holder.getLayoutPosition());
                        }
                    });
                } else {
                    showWarehouseSelectorDialog(new SimpleGoodsBean(goodsSelectorItemBean.getId(),
                                    goodsSelectorItemBean.getName(), goodsSelectorItemBean.getPicturePath()),
                            goodsSelectorItemBean.getSkuBeanList().get(0), new WarehouseSelectorDialog.OnClickListener() {
                                @Override
                                public void getItemBean(GoodsItemBean goodsItemBean) {
                                    notifyQuantityChanged(holder.getLayoutPosition());
                                }
                            });
                }
            }
        });
    }

    /**
     * Switches the row to the inline selector. Changes made there are written into the first SKU
     * and reported without rebinding the row.
     */
    private void showQuantitySelector(final GoodsSelectorViewHolder holder,
                                      final GoodsSelectorItemBean goodsSelectorItemBean, double quantity) {
        LogUtil.e("ssd test ****** showQuantitySelector");
        holder.addButton.setVisibility(View.GONE);
        holder.quantitySelector.setVisibility(View.VISIBLE);
        holder.totalSaleQuantity.setVisibility(View.GONE);

        // When stock is visible, the selector's maximum is capped at the total stock in actual
        // sale units, so the user cannot pick more than is on hand.
        if (OrderUtil.isShowStock(mType)) {
            //设置最多采购库存与实际库存一致
            holder.quantitySelector.setMaxValue(OrderUtil.getGoodsTotalActualSaleUnitStockQuantity(goodsSelectorItemBean, mType));
        }

        holder.quantitySelector.setOnValueChangedListener(new QuantitySelector.OnValueChangedListener() {
            @Override
            public void afterValueChanged(double quantity) {
                //notify outside function to change data
                if ((goodsSelectorItemBean.getSkuBeanList() == null) ||
                        (goodsSelectorItemBean.getSkuBeanList().size() < 1)) {
                    LogUtil.e("alinmi", "goodsSelectorItemBean.getSkuBeanList() is null or size = 0");
                    return;
                }
                OrderUtil.setSingleWarehoueActualSaleUnitQuantity(
                        goodsSelectorItemBean.getSkuBeanList().get(0),
                        mType,
                        quantity
                );
                // Passing false skips notifyItemChanged because the selector already shows the new
                // value. getAdapterPosition can be -1 while layout is pending, and the range check
                // then skips the listener.
                notifyQuantityChanged(holder.getAdapterPosition(), false);
            }
        });
        // Sets the starting value, for example 1 when coming from the add button.
        holder.quantitySelector.setValue(quantity);
    }

    /**
     * Shows the add button for goods with nothing selected. Tapping it opens the SKU or warehouse
     * dialog when one is needed, or otherwise swaps to the inline selector in place.
     */
    private void showAddButton(final GoodsSelectorViewHolder holder,
                               final GoodsSelectorItemBean goodsSelectorItemBean) {
        holder.addButton.setVisibility(View.VISIBLE);
        holder.quantitySelector.setVisibility(View.GONE);
        holder.totalSaleQuantity.setVisibility(View.GONE);

        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsSelectorItemBean.isContainSku()) {
                    showSkuSelectorDialog(goodsSelectorItemBean, new SkuSelectorDialog.OnClickListener() {
                        @Override
                        public void getItemBean(GoodsSelectorItemBean item) {
                            notifyQuantityChanged(holder.getLayoutPosition());
                        }
                    });
                } else {
                    if (OrderUtil.isGoodsMultiWarehouse(goodsSelectorItemBean, mType)) {
                        showWarehouseSelectorDialog(new SimpleGoodsBean(goodsSelectorItemBean.getId(),
                                        goodsSelectorItemBean.getName(), goodsSelectorItemBean.getPicturePath()),
                                goodsSelectorItemBean.getSkuBeanList().get(0), new WarehouseSelectorDialog.OnClickListener() {
                                    @Override
                                    public void getItemBean(GoodsItemBean goodsItemBean) {
                                        notifyQuantityChanged(holder.getLayoutPosition());
                                    }
                                });
                    } else {
                        // Only the controls change here, without a row rebind. The bean and the
                        // listener are updated through the selector's change callback.
                        showQuantitySelector(holder, goodsSelectorItemBean, 1);
                    }
                }

            }
        });
    }

    /**
     * Builds the dialog at most once, so repeated taps reuse one instance and keep the context and
     * mode it was built with.
     */
    private void initSkuSelectorDialog() {
        if (mSkuSelectorDialog == null) {
            mSkuSelectorDialog = new SkuSelectorDialog(mContext, mType);
        }
    }

    private void showSkuSelectorDialog(GoodsSelectorItemBean goodsSelectorItemBean,
                                       SkuSelectorDialog.OnClickListener onClickListener) {
        initSkuSelectorDialog();
        if (mSkuSelectorDialog != null) {
            mSkuSelectorDialog.show(goodsSelectorItemBean, onClickListener);
        }
    }

    private void initWarehouseSelectorDialog() {
        if (mWarehouseSelectorDialog == null) {
            mWarehouseSelectorDialog = new WarehouseSelectorDialog(mContext, mType);
        }
    }

    private void showWarehouseSelectorDialog(SimpleGoodsBean simpleGoodsBean, SkuBean skuBean,
                                             WarehouseSelectorDialog.OnClickListener onClickListener) {
        initWarehouseSelectorDialog();
        if (mWarehouseSelectorDialog != null) {
            mWarehouseSelectorDialog.show(simpleGoodsBean, skuBean, onClickListener);
        }
    }

    /**
     * Dialog callbacks use this form because the row must rebind after a dialog change to pick its
     * new control.
     */
    private void notifyQuantityChanged(int position) {
        notifyQuantityChanged(position, true);
    }

    /*
        notifyItem = false, 避免两次刷新。
     */
    private void notifyQuantityChanged(int position, boolean notifyItem) {
        // Requests a rebind only when the caller wants one. The inline selector passes false, so
        // the row is refreshed just once.
        if (notifyItem) {
            notifyItemChanged(position);
        }
        // Guards against a -1 position and against positions past the end of a shrunken list, so
        // the listener is only told about a bean that is really in the list.
        if (position >= 0 && position < mDataList.size()) {
            notifyQuantityChanged(mDataList.get(position).goodsSelectorItemBean);
        }
    }

    private void notifyQuantityChanged(GoodsSelectorItemBean goodsSelectorItemBean) {
        if (mOnQuantityChangedListener != null) {
            mOnQuantityChangedListener.onQuantityChanged(goodsSelectorItemBean);
        }
    }

    /**
     * Dismisses each dialog only while it is showing and the Activity is not yet destroyed. Both
     * references are cleared unconditionally, so any later tap builds fresh dialogs.
     */
    public void destroyDialogs() {
        if (mSkuSelectorDialog != null && mSkuSelectorDialog.isShowing() && !((Activity) mContext).isDestroyed()) {
            mSkuSelectorDialog.dismiss();
        }
        mSkuSelectorDialog = null;

        if (mWarehouseSelectorDialog != null && mWarehouseSelectorDialog.isShowing() && !((Activity) mContext).isDestroyed()) {
            mWarehouseSelectorDialog.dismiss();
        }
        mWarehouseSelectorDialog = null;
    }

    /**
     * View holder class for recyclerView
     */
    class GoodsSelectorViewHolder extends RecyclerView.ViewHolder {
        TextView name;  //Product name
        TextView price;     //Product price
        TextView stockQuantityLabel;
        TextView stockQuantity;   //Inventory
        TextView totalSaleQuantity;     // Total sale quantity for goods with SKUs or multiple warehouses; click to choose
        ImageView addButton;    // When the quantity is 0, ready to join the button;
        QuantitySelector quantitySelector;
        /**
         * The container of the sale-unit text, shown or hidden as a whole in bindVH.
         */
        View llSaleUnit;
        TextView saleUnit;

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
        }

        /**
         * Hides both the label and the value, so no empty "stock" label is left behind.
         */
        public void hideInventory(){
            //设置默认隐藏库存
            stockQuantityLabel.setVisibility(View.GONE);
            stockQuantity.setVisibility(View.GONE);
        }

        public void hidePrice(){
            //设置默认隐藏价格
            price.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps one GoodsSelectorItemBean. The adapter reads the wrapped bean directly and passes that
     * same object to the dialogs and the listener.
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

    /**
     * Called with the changed bean after a dialog callback or an inline selector change, but only
     * when its row position is valid.
     */
    public interface OnQuantityChangedListener {
        void onQuantityChanged(GoodsSelectorItemBean goodsSelectorItemBean);
    }
}
