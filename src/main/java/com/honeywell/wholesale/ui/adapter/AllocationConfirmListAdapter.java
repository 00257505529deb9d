/*
 * Flattens an OrderBean into the rows of the allocation confirmation list. The rows run in this
 * order: a goods header, a summary row of counts, then each category with one row per non-null
 * SKU, then rows for the checkout warehouse, checkin warehouse and biller, and finally the comment
 * section. SKU rows use an allocation-specific layout that shows only the name and quantity taken
 * from the row beans built here.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.List;

public class AllocationConfirmListAdapter extends OrderConfirmListAdapter {

	public AllocationConfirmListAdapter(Context context, OrderBean orderBean) {
		super(context, orderBean);
	}

	@Override
	void trans2ItemBean() {
		// Clearing first makes each call rebuild the list instead of adding duplicate rows.
		mDataList.clear();

		//商品列表
		mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_goods_list)));

		//商品详情
		List<GoodsSelectorItemBean> goodSelectorItemBeanList = mOrderBean.getGoodsSelectorItemBeanList();
		final int confirmType = 6;
		// Called before the null check below, so it gets the list even when that list is null or
		// empty. Index 0 and index 1 of the result fill the summary row.
		double[] detailQuantity = OrderUtil.getDetailQuantity(goodSelectorItemBeanList, confirmType);
		mDataList.add(new ItemBean(9, detailQuantity[0], detailQuantity[1]));
		// When there are no categories, only the summary row sits under the goods header; the
		// order-detail and comment sections still follow.
		if (goodSelectorItemBeanList != null && goodSelectorItemBeanList.size() > 0) {
			// 选中的品类数
			int categorySize = goodSelectorItemBeanList.size();
			for (int i = 0; i < categorySize; i++) {
				GoodsSelectorItemBean goodsSelectorItemBean = goodSelectorItemBeanList.get(i);
				// 添加分隔行
				mDataList.add(new ItemBean(0));

				//添加品类
				mDataList.add(new ItemBean(4, goodsSelectorItemBean.getName()));

				List<SkuBean> skuBeanList = goodsSelectorItemBean.getSkuBeanList();
				if (skuBeanList != null && skuBeanList.size() > 0) {
					int skuSize = skuBeanList.size();
					for (int j = 0; j < skuSize; j++) {
						SkuBean skuBean = skuBeanList.get(j);
						if (skuBean == null) {
							// Null SKUs are skipped before their separator is added, so every
							// separator is followed by an info row.
							continue;
						}


						// 添加分隔行
						mDataList.add(new ItemBean(101));
						// 添加商品信息行
						ItemBean itemBean = new ItemBean(5,
								goodsSelectorItemBean.isContainSku() ? skuBean.getName() : goodsSelectorItemBean.getName(), "",
								DecimalFormatUtil.formatFloatNumber(skuBean.getTotalMasterUnitActualQuantity()) + skuBean.getMasterUnitName(), "");
						mDataList.add(itemBean);
					}
				}
			}
		}

		// 订单详情
		mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_order_detail_info)));

		// 出货仓
		mDataList.add(new ItemBean(2, mContext.getString(R.string.ws_checkout_warehouse), mOrderBean.getCheckoutWarehouseNames()[0]));

		// 收货仓
		mDataList.add(new ItemBean(2, mContext.getString(R.string.ws_checkin_warehouse), mOrderBean.getCheckinWarehouseNames()[0]));

		// 制单人
		mDataList.add(new ItemBean(2, mContext.getString(R.string.ws_biller), mOrderBean.getUserInfo().getName()));

		//备注
		mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_comment)));
		// 添加分隔行
		mDataList.add(new ItemBean(0));
		// 添加备注信息
		mDataList.add(new ItemBean(8, ""));
	}

	@Override
	RecyclerView.ViewHolder createSkuVH(ViewGroup viewGroup, int itemType) {
		return new SKUInfoViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_sku_info_allocation, viewGroup, false));
	}

	@Override
	void bindSkuVH(RecyclerView.ViewHolder viewHolder, int position) {
		// Reads the skuName and quantity set on the info rows in trans2ItemBean; the warehouse
		// field, left empty there, is not shown.
		ItemBean itemBean = mDataList.get(position);
		SKUInfoViewHolder holder = (SKUInfoViewHolder) viewHolder;
		holder.mSkuName.setText(itemBean.skuName);
		holder.mQuantity.setText(itemBean.quantity);
	}

	/**
	 * Holds the two text views of the allocation SKU layout, found once when the holder is
	 * created.
	 */
	static class SKUInfoViewHolder extends RecyclerView.ViewHolder {
		public TextView mSkuName;
		public TextView mQuantity;

		public SKUInfoViewHolder(View v) {
			super(v);
			mSkuName = v.findViewById(R.id.tv_sku_name);
			mQuantity = v.findViewById(R.id.tv_allocation_quantity);
		}
	}
}
