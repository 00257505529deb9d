/*
 * Backs a RecyclerView list of SKUs in an order-selection dialog, where each row shows a name, a
 * reference price, stock text and one of three quantity controls. The control is chosen from the
 * order type fixed at construction. createVH hides price and inventory views once per holder.
 * bindVH fills the text, then calls showTotalQuantity, showQuantitySelector or showAddButton based
 * on the SKU's current quantity and OrderUtil's rules for the type. Taps hand the SKU and its row
 * position to the hosting OrderSkuSelectorDialogActivity, which writes the edited SKU back through
 * notifyQuantityChanged, while stepper changes go straight into the SKU's default batch.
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
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.ui.activity.OrderSkuSelectorDialogActivity;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.util.PermissionControlUtil;
import com.honeywell.wholesale.ui.widgets.QuantitySelector;

import java.util.List;

public class OrderSkuSelectorAdapter extends WholesaleBaseRecyclerViewAdapter<OrderSkuSelectorAdapter.ItemBean, OrderSkuSelectorAdapter.SkuSelectorViewHolder> {
  /**
   * Order type passed to every OrderUtil check. It never changes after construction, which is why
   * createVH can decide once per holder which views stay hidden.
   */
  int mType;
  String goods_number_none;
  String money_type;
  /**
   * Click handlers cast this context to OrderSkuSelectorDialogActivity, so the adapter must be
   * built with that activity or a tap throws ClassCastException.
   */
  Context mContext;

  public OrderSkuSelectorAdapter(Context context, int type, List<ItemBean> dataList) {
    super(context, dataList);
    mContext = context;
    goods_number_none = context.getString(R.string.ws_none);
    money_type = context.getString(R.string.ws_money_type);
    mType = type;
  }

  @Override
  public SkuSelectorViewHolder createVH(ViewGroup parent, int viewType) {
    SkuSelectorViewHolder holder = new SkuSelectorViewHolder(mInflater.inflate(R.layout.recycler_order_sku_selector, parent, false));

    // Visibility set here lasts for the holder's whole life, because bindVH never makes the price
    // or the stock label visible again.
    if( !OrderUtil.needShowStockQuantity(mType) )
    {
      holder.hideInventory();
    }

    if( OrderUtil.needHidePrice(mType) )
    {
      holder.hidePrice();
    }
    // Check-in rows also hide the price when the user lacks stock-price permission; bindVH still
    // sets the price text, but the view stays gone.
    if( OrderUtil.isCheckIn(mType)  &&
            !PermissionControlUtil.isViewStockPricePermissionOwned(mContext))
    {
      holder.hidePrice();
    }
    return holder;
  }

  @Override
  public void bindVH(SkuSelectorViewHolder holder, int position) {
    final SkuBean skuBean = mDataList.get(position).skuBean;

    LogUtil.e("skuSelector","isManualBatch = "+skuBean.isManualBatch()+" , isManualDesignation = "+skuBean.isManualDesignation());
    LogUtil.e("skuSelector","skuBean = "+ skuBean );

    holder.name.setText(skuBean.getName());
    // The sale-unit row is never shown in this list.
    holder.llSaleUnit.setVisibility(View.GONE);
    if(!OrderUtil.needHidePrice(mType))
    {
      // A null price range leaves only the currency prefix in the view.
      holder.price.setText(money_type + (( skuBean.getReferencePriceRange() == null) ? "" : skuBean.getReferencePriceRange()));
    }

    if( OrderUtil.needShowStockQuantity(mType) )
    {
      holder.stockQuantity.setText(OrderUtil.getSkuTotalStockQuantityMessage(skuBean, mType, false));

      // these order types count quantities in the actual sale unit
      if(mType == 0 || mType == 11)
      {
        // Actual-unit stock appears only when the actual sale unit differs from the master unit.
        // With a fixed conversion, the row shows the converted stock plus the unit name; otherwise
        // it shows only the unit name, under a different label.
        if(!skuBean.isMasterUnitIsActualSaleUnit())
        {
          holder.actualUnitInventoryGroup.setVisibility(View.VISIBLE);
          if(skuBean.getActualSaleUnit().isHasFixedConversion())
          {
            holder.actualUnitInventoryLabel.setText(R.string.ws_sale_unit_inventory_colon);
            holder.actualUnitInventory.setText(DecimalFormatUtil.formatFloatNumber(skuBean.getActualSaleUnitStockQuantity()) + skuBean.getActualSaleUnit().getName());
          }
          else
          {
            holder.actualUnitInventoryLabel.setText(R.string.ws_sale_unit_colon);
            holder.actualUnitInventory.setText(skuBean.getActualSaleUnit().getName());

          }
        }
        else
        {
          holder.actualUnitInventoryGroup.setVisibility(View.GONE);
        }
      }
      else
      {
        holder.actualUnitInventoryGroup.setVisibility(View.GONE);
      }
    }

    // The first matching branch wins, in this order: multi-warehouse, batch editor, batch selector
    // (using the SKU's own flag), then plain stepper. For example, a quantity of 3 in a
    // batch-selector type whose SKU has isShowBatchSelector false gets a stepper starting at 3,
    // while 0 in any type gets the add button.
    double totalActualUnitQuantity = OrderUtil.getSkuTotalActualUnitQuantity(skuBean, mType);

    if( totalActualUnitQuantity > 0)
    {
      if(OrderUtil.isSkuMultiWarehouse(skuBean, mType)){
        showTotalQuantity(holder, skuBean, totalActualUnitQuantity);
      }
      else if(OrderUtil.showBatchEditor(mType))
      {
        showTotalQuantity(holder, skuBean, totalActualUnitQuantity);
      }
      else if(OrderUtil.showBatchSelector(mType)){
        if(skuBean.isShowBatchSelector())
        {
          showTotalQuantity(holder, skuBean, totalActualUnitQuantity);
        }
        else
        {
          showQuantitySelector(holder, skuBean, totalActualUnitQuantity);
        }
      }
      else if(OrderUtil.showQuantitySelector(mType))
      {
        showQuantitySelector(holder, skuBean, totalActualUnitQuantity);
      }
    }else {
      showAddButton(holder, skuBean);
    }
  }

  /**
   * Shows the read-only total and makes it tappable to reopen the same dialog that set it.
   * getLayoutPosition is read at click time, so the position passed on is current even after
   * inserts have shifted the row.
   */
  private void showTotalQuantity(final SkuSelectorViewHolder holder, final SkuBean skuBean, double totalActualUnitQuantity) {
    holder.addButton.setVisibility(View.GONE);
    holder.quantitySelector.setVisibility(View.GONE);
    holder.totalSaleQuantity.setVisibility(View.VISIBLE);
    holder.totalSaleQuantity.setText(DecimalFormatUtil.formatFloatNumber(totalActualUnitQuantity));
    holder.totalSaleQuantity.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if(OrderUtil.isSkuMultiWarehouse(skuBean, mType))
        {
          ((OrderSkuSelectorDialogActivity)mContext).showOrderWarehouseSelectorDialogActivity(skuBean, holder.getLayoutPosition());
        }
        else if(OrderUtil.showBatchEditor(mType))
        {
          ((OrderSkuSelectorDialogActivity)mContext).showEditCheckInBatchDialogActivity(skuBean, holder.getLayoutPosition());
        }
        else if(OrderUtil.showBatchSelector(mType))
        {
          if(skuBean.isShowBatchSelector())
          {
            ((OrderSkuSelectorDialogActivity)mContext).showOrderBatchSelectorDialogActivity(skuBean, holder.getLayoutPosition());
          }
        }
        else if(OrderUtil.showQuantitySelector(mType))
        {
        }
      }
    });
  }

  /**
   * Swaps the add button and total for a stepper bound to the SKU's default batch, capped at that
   * batch's stock when OrderUtil asks for a maximum.
   */
  private void showQuantitySelector(final SkuSelectorViewHolder holder, SkuBean skuBean, double totalActualUnitQuantity) {
    final BatchBean batchBean = skuBean.getDefaultBatchBean();

    holder.addButton.setVisibility(View.GONE);
    holder.quantitySelector.setVisibility(View.VISIBLE);
    holder.totalSaleQuantity.setVisibility(View.GONE);

    if(OrderUtil.needSetMaxQuantity(mType, mContext))
    {
      if(mType == 0 || mType == 11)
      {
        holder.quantitySelector.setMaxValue(batchBean.getActualSaleUnitStockQuantity());
      }
      else
      {
        holder.quantitySelector.setMaxValue(batchBean.getMasterUnitStockQuantity());
      }
    }

    // The listener is replaced on every bind, so a recycled holder writes to this row's batch
    // rather than to the batch of the row it showed before.
    holder.quantitySelector.setOnValueChangedListener(new QuantitySelector.OnValueChangedListener() {
      @Override
      public void afterValueChanged(double value) {
        OrderUtil.setBatchActualUnitQuantity(batchBean, mType, value);
      }
    });

    holder.quantitySelector.setValue(totalActualUnitQuantity);
  }

  /**
   * Empty rows show an add button. A tap either opens a dialog, just as tapping the total does, or
   * switches the row in place to a stepper starting at 1.
   */
  private void showAddButton(final SkuSelectorViewHolder holder, final SkuBean skuBean) {
    holder.addButton.setVisibility(View.VISIBLE);
    holder.quantitySelector.setVisibility(View.GONE);
    holder.totalSaleQuantity.setVisibility(View.GONE);
    holder.addButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(OrderUtil.isSkuMultiWarehouse(skuBean, mType))
        {
          ((OrderSkuSelectorDialogActivity)mContext).showOrderWarehouseSelectorDialogActivity(skuBean, holder.getLayoutPosition());
        }
        else if(OrderUtil.showBatchEditor(mType))
        {
          ((OrderSkuSelectorDialogActivity)mContext).showEditCheckInBatchDialogActivity(skuBean, holder.getLayoutPosition());
        }
        else if(OrderUtil.showBatchSelector(mType))
        {
          if(skuBean.isShowBatchSelector())
          {
            ((OrderSkuSelectorDialogActivity)mContext).showOrderBatchSelectorDialogActivity(skuBean, holder.getLayoutPosition());
          }
          else
          {
            showQuantitySelector(holder, skuBean, 1);
          }
        }
        else if(OrderUtil.showQuantitySelector(mType))
        {
          showQuantitySelector(holder, skuBean, 1);
        }
      }
    });
  }

  @Override
  public void setDataList(List<ItemBean> dataList) {
    // Replaces the list reference and redraws every row.
    mDataList = dataList;
    notifyDataSetChanged();
  }

  public void updateDataList(List<ItemBean> dataList) {
    // Appends to the end: with 10 rows and 5 new items, this reports 5 rows inserted at position
    // 10. The current list must support addAll.
    int startPosition = getItemCount();
    mDataList.addAll(dataList);
    notifyItemRangeInserted(startPosition, dataList.size());
  }

  /**
   * Caches the row views of recycler_order_sku_selector so that binding needs no view lookups.
   */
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
    TextView actualUnitInventory;
    TextView actualUnitInventoryLabel;
    View actualUnitInventoryGroup;

    public SkuSelectorViewHolder(View itemView) {
      super(itemView);
      name = (TextView) itemView.findViewById(R.id.tv_goods_name);
      price = (TextView) itemView.findViewById(R.id.tv_goods_price);
      stockQuantityLabel = (TextView) itemView.findViewById(R.id.tv_label_goods_stock);
      stockQuantity = (TextView) itemView.findViewById(R.id.tv_goods_stock);
      totalSaleQuantity = (TextView) itemView.findViewById(R.id.tv_quantity);
      addButton=(ImageView) itemView.findViewById(R.id.iv_add);
      quantitySelector = (QuantitySelector)itemView.findViewById(R.id.qs_quantity_selector);
      llSaleUnit = itemView.findViewById(R.id.ll_sale_unit);
      saleUnit = (TextView) itemView.findViewById(R.id.tv_sale_unit);
      actualUnitInventory = (TextView) itemView.findViewById(R.id.tv_actual_sale_unit_inventory);
      actualUnitInventoryLabel = (TextView) itemView.findViewById(R.id.tv_actual_sale_unit_inventory_label);
      actualUnitInventoryGroup = itemView.findViewById(R.id.actual_sale_unit_inventory_group);
    }

    /**
     * Also hides the actual-unit inventory group; bindVH re-shows that group only when stock is
     * shown, so it stays hidden.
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
   * List entry wrapping one SkuBean; notifyQuantityChanged replaces skuBean in place.
   */
  public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
    SkuBean skuBean;

    public ItemBean(SkuBean skuBean) {
      super(2);
      this.skuBean = skuBean;
    }



  }

  /**
   * Replaces the SKU at a row and redraws that row.
   */
  public void  notifyQuantityChanged(int position, SkuBean skuBean)
  {
    notifyQuantityChanged(position, true, skuBean);
  }

  public void notifyQuantityChanged(int position, boolean notify, SkuBean skuBean)
  {
    // Out-of-range positions are ignored, such as -1 from a holder that is no longer laid out.
    if(position >= 0 && position < mDataList.size())
    {
      mDataList.get(position).skuBean = skuBean;
      // Passing false updates the data without redrawing the row.
      if(notify)
        notifyItemChanged(position);
    }
  }

}
