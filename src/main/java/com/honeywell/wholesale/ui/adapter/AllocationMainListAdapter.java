/*
 * Allocation version of the goods list on the order-entry screen. Each common row uses an
 * allocation layout showing the SKU name, the allocation quantity with its unit, and the stock
 * totals for the checkin and checkout warehouses. The tip strings are resolved once, from the
 * view's context, in the constructor.
 */
package com.honeywell.wholesale.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.AllocationMainContract;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SkuBean;

import java.util.List;

public class AllocationMainListAdapter extends OrderMainListAdapter {
	private String mBatchTip = "";
	private String mAdditionalCosts = "";

	public AllocationMainListAdapter(AllocationMainContract.IAllocationMainView allocationMainView, List<GoodsSelectorItemBean> selectedList) {
		super(allocationMainView.getCurContext(), selectedList);
		// Both tips are read from resources only once here, so they keep whatever locale was in
		// effect when the adapter was built.
		mBatchTip = allocationMainView.getCurContext().getString(R.string.ws_batch_tip);
		mAdditionalCosts = allocationMainView.getCurContext().getString(R.string.ws_additional_tip);
	}

	@Override
	RecyclerView.ViewHolder createCommonVH(ViewGroup viewGroup, int itemType) {
		return new CommonItemViewHolder(mInflater.inflate(R.layout.recycler_order_main_common_allocation, viewGroup, false));
	}

	@Override
	void bindCommonVH(RecyclerView.ViewHolder viewHolder, int position) {
		ItemBean itemBean = mDataList.get(position);
		// When a row has no bean or no SKU, the method returns before touching the holder, so a
		// recycled holder keeps the text from its last binding.
		if (itemBean == null) {
			return;
		}

		SkuBean skuBean = itemBean.skuBean;
		if (skuBean == null) {
			return;
		}

		CommonItemViewHolder commonItemViewHolder = (CommonItemViewHolder) viewHolder;

		// An empty SKU name hides the view completely (GONE), so the row collapses instead of
		// leaving a blank line.
		commonItemViewHolder.mTextSKUName.setVisibility(TextUtils.isEmpty(skuBean.getName()) ? View.GONE : View.VISIBLE);
		commonItemViewHolder.mTextSKUName.setText(skuBean.getName());

		// The formatted quantity is joined directly to the master-unit name, with no separator.
		commonItemViewHolder.mAlllocationQuantity.setText(DecimalFormatUtil.formatFloatNumber(skuBean.getTotalMasterUnitActualQuantity())
				+ skuBean.getMasterUnitName());
		// The checkin and checkout totals go to the views with matching ids; swapping these two
		// lines would show each warehouse's stock under the other's label.
		commonItemViewHolder.mCheckinWarehouseStockQuantity.setText(DecimalFormatUtil.formatFloatNumber(skuBean.getTotalCheckinWarehouseStockQuantity()));
		commonItemViewHolder.mCheckoutWarehouseStockQuantity.setText(DecimalFormatUtil.formatFloatNumber(skuBean.getTotalCheckoutWarehouseStockQuantity()));
	}

	/**
	 * Caches the four text views of the allocation row layout, so binding does no view lookups.
	 */
	static class CommonItemViewHolder extends RecyclerView.ViewHolder {
		TextView mTextSKUName;
		TextView mAlllocationQuantity;
		TextView mCheckoutWarehouseStockQuantity;
		TextView mCheckinWarehouseStockQuantity;

		public CommonItemViewHolder(View v) {
			super(v);
			mTextSKUName = v.findViewById(R.id.tv_sku_name);
			mAlllocationQuantity = v.findViewById(R.id.tv_allocation_quantity);
			mCheckoutWarehouseStockQuantity = v.findViewById(R.id.tv_checkout_warehouse_stock_quantity);
			mCheckinWarehouseStockQuantity = v.findViewById(R.id.tv_checkin_warehouse_stock_quantity);
		}
	}

}
