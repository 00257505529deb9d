/*
 * Guides the user to get a chosen printer model ready before choosing a Bluetooth device. The
 * model bean arrives as JSON, fills in the picture and tip, and is passed on unchanged to
 * PrinterBluDeviceSelectorActivity. Pressing the button goes on at once when Bluetooth is on.
 * Otherwise it asks for confirmation, turns Bluetooth on and checks once more a second later.
 */
package com.honeywell.wholesale.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.PrinterModelBean;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;

public class PrinterBluPrepareActivity extends WholesaleTitleBarActivity {
	/**
	 * Parsed from the "content11" extra in initIntentValue; initView only fills the picture and
	 * tip when it is not null.
	 */
	PrinterModelBean mPrinterModelBean;
	/**
	 * Null on a device without Bluetooth, in which case the prepared button does nothing.
	 */
	private BluetoothAdapter mBluetoothAdapter;

	@Override
	protected void initTitle(TextView title) {
		title.setText(R.string.ws_prepare_your_printer);
	}

	@Override
	protected void initIntentValue() {
		super.initIntentValue();
		mPrinterModelBean = JsonUtil.fromJson(getIntent().getStringExtra("content11"), PrinterModelBean.class);
	}

	@Override
	protected void initView() {
		super.initView();
		//update the UI according the data
		if (mPrinterModelBean != null) {
			ImageView imageView = (ImageView) findViewById(R.id.siv_pic);
			imageView.setImageResource(mPrinterModelBean.getPictureRes());
			TextView textView = (TextView) findViewById(R.id.tv_tip1);
			textView.setText(mPrinterModelBean.getTipRes());
		}
		//获取本地蓝牙适配器，即蓝牙设备
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		//set the click event of button
		final Button ledPrinted = (Button) findViewById(R.id.btn_prepared);
		// Captures ledPrinted as final so the delayed re-check can post on the same view.
		ledPrinted.setOnClickListener(new OnClickEvent() {
			@Override
			public void singleClick(View v) {
				if (mBluetoothAdapter == null) {
					return;
				}
				//判断蓝牙是否打开,Determining if Bluetooth is turned on;
				if (mBluetoothAdapter.isEnabled()) {
					toPrinterBluDeviceSelectorActivity();
				}
				//关闭状态,to open;
				else {
					//请求弹窗提示是否去打开
					//Request a popup to prompt if you want to go open
					showConfirmDialog(R.string.ws_open_blue, new ConfirmDialog.OnCloseListener() {
						@Override
						public void onClosed() {
							//打开
							//open
							mBluetoothAdapter.enable();
							//稍作延时，再检查蓝牙是否已打开
							//Wait a moment, then check whether Bluetooth has been turned on
							ledPrinted.postDelayed(new Runnable() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (mBluetoothAdapter.isEnabled()) {
												toPrinterBluDeviceSelectorActivity();
											}
										}
									});
								}

							}, 1000);
						}

						@Override
						public void onCanceled() {

						}
					});
				}
			}
		});
	}

	/**
	 * Passes the model on as JSON under the same "content11" key this screen reads, so the next
	 * screen can parse it the same way.
	 */
	private void toPrinterBluDeviceSelectorActivity() {
		Intent intent = new Intent(PrinterBluPrepareActivity.this, PrinterBluDeviceSelectorActivity.class);
		intent.putExtra("content11", JsonUtil.toJson(mPrinterModelBean));
		startActivityForFinishPrevious(intent);
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_printer_blu_prepare;
	}
}
