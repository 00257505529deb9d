/*
 * Shows a ranking list in which each row carries a rank, a first character, a name and a number.
 * Behind each row is a background bar whose width is the item's percent of the row width. Rows
 * reuse views through a holder stored in the view's tag. The bar is sized in a one-shot layout
 * callback because the row's width is only known after layout.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity.boss.RankListItemBean;

import java.util.List;

public class RankListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<RankListItemBean> mList;

	public RankListAdapter(Context context, List<RankListItemBean> list) {
		this.inflater = LayoutInflater.from(context);
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public RankListItemBean getItem(int position) {
		return mList.get(position);
	}

	class ViewHolder {
		TextView rank;
		TextView firstChar;
		TextView name;
		TextView num;
		RelativeLayout rl;
		/**
		 * bg's LayoutParams must be RelativeLayout params, because the sizing callback casts them.
		 */
		View bg;
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, so they change when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_rank_item, parent,
					false);
			holder.rank = (TextView) convertView.findViewById(R.id.rank);
			holder.firstChar = (TextView) convertView
					.findViewById(R.id.first_char);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.num = (TextView) convertView.findViewById(R.id.num);
			holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
			holder.bg = convertView.findViewById(R.id.bg_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.rank.setText(mList.get(position).rank);
		holder.firstChar.setText(mList.get(position).firstChar);
		holder.name.setText(mList.get(position).name);
		holder.num.setText(mList.get(position).num);

		// Size the background bar to the item's percentage once the row has been laid out
		final ViewHolder itemHolder = holder;
		holder.rl.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Removing the listener first makes the sizing run once per bind instead
						// of on every later layout pass.
						itemHolder.rl.getViewTreeObserver()
								.removeOnGlobalLayoutListener(this);
						RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemHolder.bg
								.getLayoutParams();
						// percent scales the row width and the result is rounded up: a 1000 px row
						// with percent 0.35 gets a 350 px bar, and with 0.3333 it gets 334 px
						// (333.3 rounded up). The item is looked up again by position when layout
						// happens, not at bind time.
						lp.width = (int) Math.ceil(itemHolder.rl.getWidth()
								* mList.get(position).percent);
						itemHolder.bg.setLayoutParams(lp);
					}
				});

		return convertView;
	}

}
