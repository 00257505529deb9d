/*
 * Lists province names with a radio button on each row, and keeps one selection across all rows in
 * a single index. Checking any button stores that row's position and redraws the list. Each
 * getView then checks only the row at that index, so every other row is cleared. getSelectedIndex
 * returns -1 until the user checks a row.
 */
package com.honeywell.wholesale.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.model.soft.ProvinceModel;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ProvinceModel> provinces;
	private Context context;
	/**
	 * Position of the checked row, or -1 when none is checked.
	 */
	private int index=-1;
	public ProvinceAdapter(Context context, List<ProvinceModel> provinces) {
		this.context = context;
		this.provinces = provinces;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return provinces.size();
	}

	@Override
	public Object getItem(int position) {
		return provinces.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}
	public class viewHolder {
		public TextView nameTxt;
		public RadioButton selectBtn;
	}
	private viewHolder holder;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new holder is made on each call, but it is replaced by the stored one when the view is
		// recycled.
		holder = new viewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.city_item, null);
			holder.nameTxt = (TextView) convertView.findViewById(R.id.tv_name);
			holder.selectBtn = (RadioButton) convertView
					.findViewById(R.id.rb);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}

		holder.nameTxt.setText(provinces.get(position).getName());
		// The listener is set before the checked state, so a change fired by setChecked below
		// reports this row's position rather than the one a recycled view last showed.
		holder.selectBtn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {

						if (isChecked) {
							index = position;
							notifyDataSetChanged();
						}

					}
				});
		if (index == position) {
			holder.selectBtn.setChecked(true);
		} else {
			holder.selectBtn.setChecked(false);
		}

		return convertView;
	}

	public int getSelectedIndex() {
		return index;
	}

}
