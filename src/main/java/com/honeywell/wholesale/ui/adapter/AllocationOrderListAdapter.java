/*
 * Shows allocation orders in a RecyclerView, one row per ItemBean, with every row inflated from
 * the same layout whatever its view type. createVH and bindVH hand off to the protected
 * createItemViewHolder and bindItemVH, so overriding those two hooks changes every row.
 * OrderViewHolder looks up five text views once, and binding copies the bean's five strings into
 * them. An ItemBean can be built directly or filled from a JSON string through objectFromData.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.util.JsonUtil;

import java.util.List;

/**
 * 调拨单列表适配器
 */
public class AllocationOrderListAdapter extends
		WholesaleBaseRecyclerViewAdapter<AllocationOrderListAdapter.ItemBean, RecyclerView.ViewHolder> {

	public AllocationOrderListAdapter(Context context, List<ItemBean> dataList) {
		super(context, dataList);
	}

	@Override
	public RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {

		return createItemViewHolder(parent, viewType);
	}

	protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		return new OrderViewHolder(mInflater.inflate(R.layout.recycler_order_allocation, parent, false));
	}

	@Override
	public void bindVH(RecyclerView.ViewHolder viewHolder, int position) {
		bindItemVH(viewHolder, position);
	}

	protected void bindItemVH(RecyclerView.ViewHolder vh, int position) {
		// The row is read by position from the base class's list, and the holder is cast without
		// checking the view type, which holds because createItemViewHolder only ever makes
		// OrderViewHolder.
		ItemBean itemBean = mDataList.get(position);
		OrderViewHolder holder = (OrderViewHolder) vh;
		holder.orderNumber.setText(itemBean.getOrderNumber());
		holder.warehouseInfo.setText(itemBean.getWarehouseInfo());
		holder.time.setText(itemBean.getTime());
		// The quantity is kept as a String, so setText takes the CharSequence overload; an int
		// here would be read by TextView as a string resource id.
		holder.totalQuantity.setText(itemBean.getTotalQuantity());
		holder.goodsName.setText(itemBean.getGoodsName());
	}

	public static class ItemBean extends WholesaleBaseRecyclerViewAdapter.ItemBean {

		public long id;
		public String orderNumber;
		public String warehouseInfo;
		public String time;
		public String totalQuantity;
		public String goodsName;

		public static ItemBean objectFromData(String str) {

			// Fills the public fields of a new ItemBean from the JSON string through JsonUtil.
			return JsonUtil.fromJson(str, ItemBean.class);
		}

		public ItemBean(long id, String orderNumber, String warehouseInfo, String time, String totalQuantity, String goodsName) {
			// Every allocation row is built with type 2, the value the other adapters here treat
			// as an ordinary data row; bindItemVH itself never checks the type.
			super(2);
			this.id = id;
			this.orderNumber = orderNumber;
			this.warehouseInfo = warehouseInfo;
			this.time = time;
			this.totalQuantity = totalQuantity;
			this.goodsName = goodsName;

		}

		public long getId() {
			return id;
		}

		/**
		 * Takes an int, which widens into the long field; the long overload below does the same,
		 * and a call with an int argument picks this one.
		 */
		public void setId(int id) {
			this.id = id;
		}

		public String getOrderNumber() {
			return orderNumber;
		}

		public void setOrderNumber(String orderNumber) {
			this.orderNumber = orderNumber;
		}

		public String getWarehouseInfo() {
			return warehouseInfo;
		}

		public void setWarehouseInfo(String warehouseInfo) {
			this.warehouseInfo = warehouseInfo;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getTotalQuantity() {
			return totalQuantity;
		}

		public void setTotalQuantity(String totalQuantity) {
			this.totalQuantity = totalQuantity;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public void setId(long id) {
			this.id = id;
		}
	}

	class OrderViewHolder extends RecyclerView.ViewHolder {

		TextView orderNumber;
		TextView warehouseInfo;
		TextView time;
		TextView totalQuantity;
		TextView goodsName;

		public OrderViewHolder(View itemView) {
			super(itemView);

			orderNumber = (TextView) itemView.findViewById(R.id.tv_order_number);
			warehouseInfo = (TextView) itemView.findViewById(R.id.tv_warehouse_info);
			time = (TextView) itemView.findViewById(R.id.tv_time);
			totalQuantity = (TextView) itemView.findViewById(R.id.tv_total_quantity);
			goodsName = (TextView) itemView.findViewById(R.id.tv_goods_info);
		}
	}

}
