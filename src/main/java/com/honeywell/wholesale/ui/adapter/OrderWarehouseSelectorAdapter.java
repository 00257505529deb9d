/*
 * Backs a RecyclerView list of warehouses in an order-selection dialog. Each row shows a warehouse
 * name, stock text and either a read-only total, a quantity stepper or an add button. bindVH picks
 * the control from the warehouse's current quantity, the order type and a single batch-selector
 * flag given at construction. Taps pass the warehouse and its row position to
 * OrderWarehouseSelectorDialogActivity, which writes results back with notifyQuantityChanged,
 * while stepper changes go directly into the warehouse's default batch.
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
import com.honeywell.wholesale.entity_bean.BatchBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.activity.OrderWarehouseSelectorDialogActivity;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.OrderUtil;
import com.honeywell.wholesale.ui.widgets.QuantitySelector;

import java.util.List;

public class OrderWarehouseSelectorAdapter extends WholesaleBaseRecyclerViewAdapter<OrderWarehouseSelectorAdapter.ItemBean, OrderWarehouseSelectorAdapter.WarehouseSelectorViewHolder> {
  /**
   * Order type for every OrderUtil check; it is fixed for the adapter's lifetime.
   */
  int mType;
  String goods_number_none;
  String money_type;
  /**
   * Applies to every row, unlike the SKU list, where each SKU carries its own flag. When true,
   * batch-selector types open the batch dialog instead of showing a stepper.
   */
  boolean isShowBatchSelector;


  public OrderWarehouseSelectorAdapter(Context context, int type, List<ItemBean> dataList, boolean isShowBatchSelector) {
    super(context, dataList);
    goods_number_none = context.getString(R.string.ws_none);
    money_type= context.getString(R.string.ws_money_type);
    mType = type;
    this.isShowBatchSelector = isShowBatchSelector;
  }

  @Override
  public WarehouseSelectorViewHolder createVH(ViewGroup parent, int viewType) {
    WarehouseSelectorViewHolder holder = new WarehouseSelectorViewHolder(mInflater.inflate(R.layout.recycler_order_warehouse_selector, parent, false));
    // Inventory views hidden here never reappear, because bindVH only sets the stock text and
    // never its visibility.
    if( !OrderUtil.needShowStockQuantity(mType) )
    {
      holder.hideInventory();
    }
    return holder;
  }

  @Override
  public void bindVH(WarehouseSelectorViewHolder holder, int position) {
    final WarehouseBean warehouseBean = mDataList.get(position).warehouseBean;

    holder.name.setText(warehouseBean.getName());

    if( OrderUtil.needShowStockQuantity(mType) )
    {
       holder.stockQuantity.setText(OrderUtil.getWarehouseTotalStockQuantityMessage(warehouseBean, mType, false));
    }

    // Check-in types show the read-only total whenever the quantity is positive, ahead of the
    // editor and selector branches. A quantity of 0 in any type shows the add button.
    double totalActualUnitQuantity = OrderUtil.getWarehouseTotalActualQuantity(warehouseBean, mType);

    if( totalActualUnitQuantity > 0)
    {
      if(OrderUtil.isCheckIn(mType))
      {
        showTotalQuantity(holder, warehouseBean, totalActualUnitQuantity);
      }
      else if(OrderUtil.showBatchEditor(mType))
      {
        showTotalQuantity(holder, warehouseBean, totalActualUnitQuantity);
      }
      else if(OrderUtil.showBatchSelector(mType)){
        if(isShowBatchSelector)
        {
          showTotalQuantity(holder, warehouseBean, totalActualUnitQuantity);
        }
        else
        {
          showQuantitySelector(holder, warehouseBean, totalActualUnitQuantity);
        }
      }
      else if(OrderUtil.showQuantitySelector(mType))
      {
        showQuantitySelector(holder, warehouseBean, totalActualUnitQuantity);
      }
    }else {
      showAddButton(holder, warehouseBean);
    }
  }

  @Override
  public void setDataList(List<ItemBean> dataList) {
    // Replaces the list reference and redraws every row.
    mDataList = dataList;
    notifyDataSetChanged();
  }

  public void updateDataList(List<ItemBean> dataList) {
    // Appends to the end: with 4 rows and 2 new items, this reports 2 rows inserted at position 4.
    // The current list must support addAll.
    int startPosition = getItemCount();
    mDataList.addAll(dataList);
    notifyItemRangeInserted(startPosition, dataList.size());
  }

  /**
   * Caches the row views of recycler_order_warehouse_selector so that binding needs no view
   * lookups.
   */
  class WarehouseSelectorViewHolder extends RecyclerView.ViewHolder {

    TextView name;
    TextView stockQuantityLabel;
    TextView stockQuantity;
    TextView totalQuantity;
    ImageView addButton;
    QuantitySelector quantitySelector;

    public WarehouseSelectorViewHolder(View itemView) {
      super(itemView);
      name = (TextView) itemView.findViewById(R.id.tv_warehouse_name);
      stockQuantity = (TextView) itemView.findViewById(R.id.tv_goods_stock);
      stockQuantityLabel = (TextView) itemView.findViewById(R.id.tv_label_goods_stock);
      totalQuantity = (TextView) itemView.findViewById(R.id.tv_quantity);
      addButton=(ImageView) itemView.findViewById(R.id.iv_add);
      quantitySelector = (QuantitySelector)itemView.findViewById(R.id.qs_quantity_selector);
    }

    public void hideInventory() {
      stockQuantityLabel.setVisibility(View.GONE);
      stockQuantity.setVisibility(View.GONE);
    }
  }

  /**
   * The click handler has no check-in branch, so a check-in total reacts to taps only when the
   * same type also passes showBatchEditor or showBatchSelector. Click handlers cast mContext to
   * OrderWarehouseSelectorDialogActivity, so that must be the hosting context.
   */
  private void showTotalQuantity(final WarehouseSelectorViewHolder holder, final WarehouseBean warehouseBean, double totalActualUnitQuantity) {
    holder.addButton.setVisibility(View.GONE);
    holder.quantitySelector.setVisibility(View.GONE);
    holder.totalQuantity.setVisibility(View.VISIBLE);
    holder.totalQuantity.setText(DecimalFormatUtil.formatFloatNumber(totalActualUnitQuantity));
    holder.totalQuantity.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        if(OrderUtil.showBatchEditor(mType))
        {
          ((OrderWarehouseSelectorDialogActivity)mContext).showEditCheckInBatchDialogActivity(warehouseBean, holder.getLayoutPosition());
        }
        else if(OrderUtil.showBatchSelector(mType))
        {
          if(isShowBatchSelector)
          {
            ((OrderWarehouseSelectorDialogActivity)mContext).showOrderBatchSelectorDialogActivity(warehouseBean, holder.getLayoutPosition());
          }
        }
        else if(OrderUtil.showQuantitySelector(mType))
        {
        }
      }
    });
  }

  /**
   * Shows a stepper bound to the warehouse's default batch, capped at either its actual-sale-unit
   * stock or its master-unit stock when OrderUtil asks for a maximum.
   */
  private void showQuantitySelector(final WarehouseSelectorViewHolder holder, WarehouseBean warehouseBean, double totalActualUnitQuantity) {
    final BatchBean batchBean = warehouseBean.getDefaultBatchBean();

    holder.addButton.setVisibility(View.GONE);
    holder.quantitySelector.setVisibility(View.VISIBLE);
    holder.totalQuantity.setVisibility(View.GONE);

    if(OrderUtil.needSetMaxQuantity(mType, mContext))
    {
      // these order types count quantities in the actual sale unit
      if(mType == 0 || mType == 11)
      {
        holder.quantitySelector.setMaxValue(batchBean.getActualSaleUnitStockQuantity());
      }
      else
      {
        holder.quantitySelector.setMaxValue(batchBean.getMasterUnitStockQuantity());
      }
    }

    // Re-set on every bind so a recycled holder writes to this row's batch rather than the one it
    // showed before.
    holder.quantitySelector.setOnValueChangedListener(new QuantitySelector.OnValueChangedListener() {
      @Override
      public void afterValueChanged(double value) {
        OrderUtil.setBatchActualUnitQuantity(batchBean, mType, value);
      }
    });

    holder.quantitySelector.setValue(totalActualUnitQuantity);
  }

  /**
   * Empty rows show an add button. A tap opens the batch editor or batch selector dialog, or
   * switches the row in place to a stepper starting at 1.
   */
  private void showAddButton(final WarehouseSelectorViewHolder holder, final WarehouseBean warehouseBean) {
    holder.addButton.setVisibility(View.VISIBLE);
    holder.quantitySelector.setVisibility(View.GONE);
    holder.totalQuantity.setVisibility(View.GONE);
    holder.addButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(OrderUtil.showBatchEditor(mType))
        {
          ((OrderWarehouseSelectorDialogActivity)mContext).showEditCheckInBatchDialogActivity(warehouseBean, holder.getLayoutPosition());
        }
        else if(OrderUtil.showBatchSelector(mType))
        {
          if(isShowBatchSelector)
          {
            ((OrderWarehouseSelectorDialogActivity)mContext).showOrderBatchSelectorDialogActivity(warehouseBean, holder.getLayoutPosition());
          }
          else
          {
            showQuantitySelector(holder, warehouseBean, 1);
          }
        }
        else if(OrderUtil.showQuantitySelector(mType))
        {
          showQuantitySelector(holder, warehouseBean, 1);
        }
      }
    });
  }

  /**
   * List entry wrapping one WarehouseBean; notifyQuantityChanged replaces it in place.
   */
  public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {
    WarehouseBean warehouseBean;

    public ItemBean(WarehouseBean warehouseBean) {
      super(2);
      this.warehouseBean = warehouseBean;
    }

    /**
     * Exposes the wrapped warehouse's id as the entry id.
     */
    public long getId() {
      return warehouseBean.getId();
    }
  }

  /**
   * Replaces the warehouse at a row and redraws that row.
   */
  public void  notifyQuantityChanged(int position, WarehouseBean warehouseBean)
  {
    notifyQuantityChanged(position, true, warehouseBean);
  }

  public void notifyQuantityChanged(int position, boolean notify, WarehouseBean warehouseBean)
  {
    // Out-of-range positions, such as -1 from a holder that is no longer laid out, are ignored;
    // passing notify false updates the data without redrawing the row.
    if(position >= 0 && position < mDataList.size())
    {
      mDataList.get(position).warehouseBean= warehouseBean;
      if(notify)
        notifyItemChanged(position);
    }
  }
}
