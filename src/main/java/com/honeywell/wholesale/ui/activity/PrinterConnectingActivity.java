/*
 * Connects to the printer chosen on the previous screen as soon as the view is built. The device
 * bean is read from the "content11" JSON extra. PrinterHelper picks the printer util by model id
 * and connect is called on it. On success the same bean is forwarded to PrinterInstalledActivity.
 * On failure only a toast is shown and the user stays here.
 */
package com.honeywell.wholesale.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.PrinterDeviceBean;
import com.honeywell.wholesale.printer.CommonPrinterUtil;
import com.honeywell.wholesale.printer.ConnectPrinterListener;
import com.honeywell.wholesale.printer.PrinterHelper;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;

public class PrinterConnectingActivity extends WholesaleTitleBarActivity {

	PrinterDeviceBean mPrinterDeviceBean;
	CommonPrinterUtil mPrinterUtil;

	@Override
	protected void initTitle(TextView title) {
		title.setText(R.string.ws_printer_connecting);
	}

	@Override
	protected void initIntentValue() {
		super.initIntentValue();
		String content1 = getIntent().getStringExtra("content11");
		// initView calls getModelId on this bean without a check, so the extra must hold valid
		// device JSON.
		mPrinterDeviceBean = JsonUtil.fromJson(content1, PrinterDeviceBean.class);
	}

	@Override
	protected void initView() {
		super.initView();
		PrinterHelper.getPrinterUtil(mPrinterDeviceBean.getModelId(), PrinterConnectingActivity.this)
				.connect(mPrinterDeviceBean, new ConnectPrinterListener() {
			@Override
			public void connectFailed(int error, String errorInfo) {
				// No retry is made; errorInfo from the util is shown as is.
				showToastShort("connectFailed " + errorInfo);
			}

			@Override
			public void connectSuccess() {
				showToastShort("connectSuccess");
				Intent intent = new Intent(PrinterConnectingActivity.this, PrinterInstalledActivity.class);
				intent.putExtra("content11", JsonUtil.toJson(mPrinterDeviceBean));

				//进入下个页面时 停止返回该界面，使返回的时候跳回上上个页面
				//When entering the next page, stop returning to the interface so that
				// it can jump back to the previous page when returning
				startActivityForFinishPrevious(intent);
			}
		});
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_printer_connecting;
	}
}
