/*
 * Shows the SKU rows of the check-in main list with a price-times-quantity line, a batch line and
 * an extra-cost line, filling the create and bind hooks of OrderMainListAdapter. The two labels
 * are read from string resources once in the constructor. The StringBuilder sb inherited from the
 * base is cleared before and between each composed text, so no value carries over into the next
 * view.
 */
package com.honeywell.wholesale.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.lib.utils.DecimalFormatUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.PurchaseMainContract;
import com.honeywell.wholesale.entity_bean.GoodsSelectorItemBean;
import com.honeywell.wholesale.entity_bean.SkuBean;

import java.util.List;

public class CheckInMainListAdapter extends OrderMainListAdapter {
	private String mBatchTip		= "";
	private String mAdditionalCosts	= "";

	public CheckInMainListAdapter(PurchaseMainContract.IPurchaseMainView iPurchaseMainView,List<GoodsSelectorItemBean> goodsSelectorItemBeans) {
		// Takes the Context from the view and reads both labels from it once, rather than on every
		// bind.
		super(iPurchaseMainView.getCurContext(),goodsSelectorItemBeans);
		mBatchTip		= iPurchaseMainView.getCurContext().getString(R.string.ws_batch_tip);
		mAdditionalCosts= iPurchaseMainView.getCurContext().getString(R.string.ws_additional_tip);
	}

	@Override
	RecyclerView.ViewHolder createCommonVH(ViewGroup parent, int viewType) {
		return new CommonItemViewHolder(
				mInflater.inflate(R.layout.recycler_order_main_common_checkin, parent, false));
	}

	@Override
	void bindCommonVH(RecyclerView.ViewHolder holder, int position) {
		ItemBean item = mDataList.get(position);
		// A null entry, or one without an SKU, returns without setting any view.
		if(item == null)
		{
			return;
		}
		SkuBean skuBean = item.skuBean;
		if(skuBean == null)
		{
			return;
		}
		CommonItemViewHolder vh = (CommonItemViewHolder) holder;

		vh.mTextSKUName.setVisibility(TextUtils.isEmpty(skuBean.getName())?View.GONE:View.VISIBLE);//防止占位
		vh.mTextSKUName.setText(skuBean.getName());
		vh.mTextWareHouse.setText(getWarehouseName(skuBean));
		sb.delete(0, sb.length());
		// The count reads price X quantity unit, so with 12.5, 4 and unit box it reads 12.5 X 4
		// box, with each number as DecimalFormatUtil.doubleTrans renders it.
		sb.append(DecimalFormatUtil.doubleTrans(skuBean.getActualCheckInPrice()));
		sb.append(" X ");
		sb.append(DecimalFormatUtil.doubleTrans(skuBean.getTotalMasterUnitActualQuantity()));
		sb.append(" ");
		sb.append(item.skuBean.getMasterUnitName());
		vh.mTextCount.setText(sb.toString());
		sb.delete(0, sb.length());
		//加一个批次的可以显示。
		if(skuBean.getBatchBean()!=null)
		{
			sb.append(mBatchTip).append(skuBean.getBatchBean().getBatchName());
		}
		vh.mTextBatch.setText(sb.toString());
		sb.delete(0, sb.length());
		sb.append(mAdditionalCosts).append(DecimalFormatUtil.doubleTrans(skuBean.getTotalExtraCost()));
		vh.mTextAdditionalCosts.setText(sb.toString());
	}

	static class CommonItemViewHolder extends RecyclerView.ViewHolder {
		TextView mTextSKUName;
		TextView mTextWareHouse;
		TextView mTextCount;
		TextView mTextBatch;
		TextView mTextAdditionalCosts;

		public CommonItemViewHolder(View itemView) {
			super(itemView);
			mTextSKUName		= (TextView) itemView.findViewById(R.id.tv_sku_name);
			mTextWareHouse		= (TextView) itemView.findViewById(R.id.tv_warehouse);
			mTextCount			= (TextView) itemView.findViewById(R.id.tv_count);
			mTextBatch			= (TextView) itemView.findViewById(R.id.tv_batch);
			mTextAdditionalCosts= (TextView) itemView.findViewById(R.id.tv_additional_costs);
		}
	}
}
