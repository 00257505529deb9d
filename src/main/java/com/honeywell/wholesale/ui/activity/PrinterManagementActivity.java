/*
 * Lists the saved printers and reloads them from PrinterDeviceOper on every onResume. Changes made
 * on the detail and install screens therefore show when the user returns. The install entry opens
 * PrinterModelSelectorActivity. toPrinterDetailActivity sends a printer as JSON under the
 * "content11" key that PrinterDetailActivity reads.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.honeywell.lib.widgets.EmptyRecyclerView;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.db.PrinterDeviceOper;
import com.honeywell.wholesale.entity_bean.PrinterDeviceBean;
import com.honeywell.wholesale.ui.adapter.PrinterListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;

import java.util.ArrayList;
import java.util.List;

public class PrinterManagementActivity extends WholesaleTitleBarActivity {
	/**
	 * The same list instance is handed to the adapter, so updateDataList clears and refills it in
	 * place and then notifies the adapter.
	 */
	private List<PrinterListAdapter.ItemBean> dataList = new ArrayList<>();
	private PrinterListAdapter mPrinterListAdapter;
	private LinearLayoutManager mLinearLayoutManager;
	private EmptyRecyclerView mPrinterListRecyclerView;

	@Override
	protected void initTitle(TextView title) {
		title.setText(R.string.ws_printer_management);
	}


	@Override
	protected void initView() {
		super.initView();

		//Event Add New Printer
		findView(R.id.tv_install_printer).setOnClickListener(new OnClickEvent() {
			@Override
			public void singleClick(View v) {
				Intent intent = new Intent(PrinterManagementActivity.this, PrinterModelSelectorActivity.class);
				startActivity(intent);
			}
		});

		//Find auxiliary views
		mPrinterListRecyclerView = (EmptyRecyclerView) findView(R.id.printer_list);

		mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
		mPrinterListAdapter = new PrinterListAdapter(this, dataList);
		//Listening for list item clicks
		mPrinterListAdapter.setOnItemClickLitener(new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int dataId, int position) {
			}

			@Override
			public void onItemLongClick(View view, int dataId, int position) {
			}
		});

		mPrinterListRecyclerView.setLayoutManager(mLinearLayoutManager);
		mPrinterListRecyclerView.setAdapter(mPrinterListAdapter);

		//Adding empty view
		View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
		// Inflated with a null parent, so layout params from the root of layout_empty_view are not
		// applied.
		mPrinterListRecyclerView.setEmptyView(emptyView);

	}

	public void updateDataList() {
		if (dataList == null) {
			dataList = new ArrayList<>();
		} else {
			dataList.clear();
		}
		// A null or empty result leaves dataList empty.
		List<PrinterDeviceBean> printerList = com.honeywell.wholesale.db.PrinterDeviceOper.getInstance(getApplicationContext()).getPrinterDeviceBeanList();
		if (printerList != null && printerList.size() > 0) {
			for (PrinterDeviceBean printer : printerList) {
				dataList.add(new PrinterListAdapter.ItemBean(printer));
			}
		}
		mPrinterListAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after initView on first start as well, so the list is filled from the database each
		// time the screen becomes visible.
		updateDataList();
	}

	public void toPrinterDetailActivity(int position, PrinterDeviceBean printerDeviceBean) {
		Intent intent = new Intent(PrinterManagementActivity.this, PrinterDetailActivity.class);
		// The position argument is not used; only the bean is serialized.
		intent.putExtra("content11", JsonUtil.toJson(printerDeviceBean));
		startActivity(intent);
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_printer_management;
	}

	@Override
	protected String getUMengEventId() {
		return "app_printer_mgr";
	}
}
