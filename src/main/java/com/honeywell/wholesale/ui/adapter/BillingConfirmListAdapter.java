/*
 * Builds the rows of the billing confirmation list from an OrderBean. The rows run in this order:
 * an amount section, a goods header with a summary row of counts, each category followed by goods
 * rows, then customer info and a comment section. Unlike allocation, goods rows go down to
 * warehouse level. For example, an SKU stocked in two warehouses produces two separator-plus-info
 * pairs, one per warehouse. The SKU rows are shown with the billing SKU layout, which has name,
 * warehouse and quantity fields.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.OrderBean;
import com.honeywell.wholesale.entity_bean.SkuBean;
import com.honeywell.wholesale.entity_bean.WarehouseBean;
import com.honeywell.wholesale.ui.util.OrderUtil;

import java.util.List;

public class BillingConfirmListAdapter extends OrderConfirmListAdapter {

	public BillingConfirmListAdapter(Context context, OrderBean orderBean) {
		super(context, orderBean);
	}

	@Override
	void trans2ItemBean() {
		// Clearing first lets trans2ItemBean be called again without doubling the rows.
		mDataList.clear();

		//订单金额
		mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_order_amounts)));
		//金额，涉及抹零
		double totalPrice = mOrderBean.isDiscardOddment()?mOrderBean.getDiscardOddmentPrice():mOrderBean.getTotalPrice();
		// When isDiscardOddment is true the discard-oddment price is shown; otherwise the full
		// total is shown. The actual price goes in the second slot, and the third value is fixed
		// at 0.
		mDataList.add(new ItemBean(7, totalPrice, mOrderBean.getActualPrice(), 0));

		//商品列表
		mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_goods_list)));

		//商品详情
		List<GoodsSelectorItemBean> goodSelectorItemBeanList = mOrderBean.getGoodsSelectorItemBeanList();
		final int confirmType = 0;
		// The summary is computed before the null check, so OrderUtil gets the list even when it
		// is null. Index 0 and index 1 fill the summary row.
		double[] detailQuantity = OrderUtil.getDetailQuantity(goodSelectorItemBeanList, confirmType);
		mDataList.add(new ItemBean(9, detailQuantity[0], detailQuantity[1]));
		if (goodSelectorItemBeanList != null && goodSelectorItemBeanList.size() > 0) {
			// 选中的品类数
			int categorySize = goodSelectorItemBeanList.size();
			for (int i = 0; i < categorySize; i++) {
				GoodsSelectorItemBean goodsSelectorItemBean = goodSelectorItemBeanList.get(i);
				// 添加分隔行
				mDataList.add(new ItemBean(0));

				//添加品类
				mDataList.add(new ItemBean(4, goodsSelectorItemBean.getName()));

				List<SkuBean> skuList = goodsSelectorItemBean.getSkuBeanList();
				if (skuList != null && skuList.size() > 0) {
					int skuSize = skuList.size();
					for (int j = 0; j < skuSize; j++) {
						SkuBean skuBean = skuList.get(j);
						if(skuBean == null) {
							continue;
						}

						// An SKU with no warehouse list adds no rows at all, yet its category
						// header and separator stay in place.
						List<WarehouseBean> warehouseBeanList = skuBean.getWarehouseBeanList();
						if (warehouseBeanList != null && warehouseBeanList.size() > 0) {
							int warehouseSize = warehouseBeanList.size();
							for (int k = 0; k < warehouseSize; k++) {
								WarehouseBean warehouseBean = warehouseBeanList.get(k);

								// Null warehouse entries are skipped before their separator is
								// added, which keeps each separator paired with an info row.
								if(warehouseBean == null) {
									continue;
								}

								// 添加分隔行
								mDataList.add(new ItemBean(101));
								// 添加商品信息行
								ItemBean itemBean = new ItemBean(5, skuBean.getName(),
										warehouseBean.getName(), OrderUtil.generateWarehousePriceQuantity(warehouseBean), "");
								mDataList.add(itemBean);
							}
						}
					}
				}
			}
		}

		// 客户信息
		mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_customer_info)));
		// Adding "" turns the shop name into a String, so a null shop name becomes the text
		// "null". getUserInfo must not return null.
		mDataList.add(new ItemBean(6, mOrderBean.getContactName(), mOrderBean.getUserInfo().getShopName()+"",
				mOrderBean.getUserInfo().getName()));

		//备注
		mDataList.add(new ItemBean(3, mContext.getString(R.string.ws_comment)));
		// 添加分隔行
		mDataList.add(new ItemBean(0));
		// 添加备注信息
		mDataList.add(new ItemBean(8, ""));
	}

	@Override
	RecyclerView.ViewHolder createSkuVH(ViewGroup viewGroup, int itemType) {
		return new SKUInfoViewHolder(mInflater.inflate(R.layout.recycler_order_confirm_sku_info_billing, viewGroup, false));
	}

	@Override
	void bindSkuVH(RecyclerView.ViewHolder viewHolder, int position) {
		ItemBean itemBean = mDataList.get(position);
		SKUInfoViewHolder holder = (SKUInfoViewHolder) viewHolder;
		// An SKU with no name hides its name view entirely, so only the warehouse and quantity
		// remain visible.
		holder.mSkuName.setVisibility(TextUtils.isEmpty(itemBean.skuName)?View.GONE:View.VISIBLE);
		holder.mSkuName.setText(itemBean.skuName);
		holder.mWarehouseName.setText(itemBean.warehouseName);
		holder.mQuantity.setText(itemBean.quantity);
	}

	/**
	 * Caches the name, warehouse and count views of the billing SKU layout.
	 */
	static class SKUInfoViewHolder extends RecyclerView.ViewHolder {
		public TextView mSkuName;
		public TextView mWarehouseName;
		public TextView mQuantity;

		public SKUInfoViewHolder(View v) {
			super(v);
			mSkuName = v.findViewById(R.id.tv_sku_name);
			mWarehouseName = v.findViewById(R.id.tv_warehouse);
			mQuantity = v.findViewById(R.id.tv_count);
		}
	}
}
