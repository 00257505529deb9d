/*
 * Shows one saved printer and lets the user rename it, print a test page, remove it or make it the
 * default. Every change is written through the PrinterDeviceOper singleton. A result of 0 is
 * treated as success, and for update 1 means the name is already taken. The printer is passed in
 * as JSON under "content11". onDestroy disconnects the util for its model.
 */
package com.honeywell.wholesale.ui.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.honeywell.lib.widgets.SuperTextView;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.db.PrinterDeviceOper;
import com.honeywell.wholesale.entity_bean.PrinterDeviceBean;
import com.honeywell.wholesale.printer.CommonPrinterUtil;
import com.honeywell.wholesale.printer.ConnectPrinterListener;
import com.honeywell.wholesale.printer.PrinterHelper;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;
import com.honeywell.wholesale.ui.widgets.SwitchItem;
import com.honeywell.wholesale.ui.widgets.dialog.CommonEditDialog;

import java.util.List;

public class PrinterDetailActivity extends WholesaleTitleBarActivity {
	SuperTextView mStvPrinterName;
	SuperTextView mStvPrinterModel;
	SuperTextView mStvPrinterId;
	SuperTextView mStvPrinterMacAddress;
	TextView mTvPrintTestPage;
	SwitchItem mSetDefaultPrinter;
	TextView mTvRemovePrinter;
	/**
	 * When the extra does not parse, the rows stay blank and none of the listeners below are
	 * attached.
	 */
	PrinterDeviceBean mPrinterDeviceBean;

	@Override
	protected void initIntentValue() {
		super.initIntentValue();
		String content1 = getIntent().getStringExtra("content11");
		mPrinterDeviceBean = JsonUtil.fromJson(content1, PrinterDeviceBean.class);
	}

	@Override
	protected void initTitle(TextView title) {
		title.setText(R.string.ws_printer_detail);
	}

	@Override
	protected void initView() {
		super.initView();
		mStvPrinterName = (SuperTextView) findViewById(R.id.stv_printer_name);
		mSetDefaultPrinter = (SwitchItem) findViewById(R.id.si_set_default_printer);
		mTvPrintTestPage = (TextView) findViewById(R.id.tv_print_test_page);
		mStvPrinterModel = (SuperTextView) findViewById(R.id.stv_printer_model);
		mStvPrinterId = (SuperTextView) findViewById(R.id.stv_printer_id);
		mStvPrinterMacAddress = (SuperTextView) findViewById(R.id.stv_printer_mac);
		mTvRemovePrinter = (TextView) findViewById(R.id.tv_remove_printer);

		if (mPrinterDeviceBean != null) {
			mStvPrinterName.setRightString(mPrinterDeviceBean.getName());

			// Set before the checked listener is attached, so filling in the saved state writes
			// nothing back.
			mSetDefaultPrinter.setChecked(mPrinterDeviceBean.isIsdefaultPrinter());

			mStvPrinterModel.setRightString(mPrinterDeviceBean.getModelName());
			mStvPrinterId.setRightString(mPrinterDeviceBean.getBluId());
			mStvPrinterMacAddress.setRightString(mPrinterDeviceBean.getBluMacAddress());
			mStvPrinterName.setOnClickListener(new OnClickEvent() {
				@Override
				public void singleClick(View v) {
					// The dialog opens prefilled with the current name; only a confirmed close is
					// processed.
					new CommonEditDialog(PrinterDetailActivity.this, R.style.ws_common_dialog, "", new CommonEditDialog.OnEditCloseListener() {
						@Override
						public void onClick(Dialog dialog, boolean confirm) {
							dialog.dismiss();
							if (confirm) {
								String content = ((CommonEditDialog) dialog).getContent();
								// Trimmed before checks, so "  Shop A  " is stored as "Shop A",
								// and all-space input counts as empty. Names longer than 20
								// characters are rejected.
								content = content.trim();
								if (TextUtils.isEmpty(content)) {
									showToastShort(R.string.ws_printer_name_not_null);
								} else if (content.length() > 20) {
									showToastShort(R.string.ws_printer_name_over_length);
								} else {
									// The new name is set on the bean before the update because
									// the update writes the bean.
									String oldName = mPrinterDeviceBean.getName();
									//更新名字
									mPrinterDeviceBean.setName(content);
									int result = com.honeywell.wholesale.db.PrinterDeviceOper.getInstance(getApplicationContext()).updatePrinterDevice(mPrinterDeviceBean);
									if (result == 0) {
										showToastShort(R.string.ws_printer_rename_success);
										mStvPrinterName.setRightString(mPrinterDeviceBean.getName());
									} else if(result == 1){
										// The name is taken, so the old name is put back in memory
										// to match what is stored.
										showToastShort(R.string.ws_printer_name_exited);
										mPrinterDeviceBean.setName(oldName);
									}else{
										showToastShort(R.string.ws_printer_rename_fail);
									}
								}
							}
						}
					}).setTitle(getString(R.string.ws_printer_rename))
							.setPositiveButton(getString(R.string.ws_save))
							.setNegativeButton(getString(R.string.ws_cancel))
							.setContent(mPrinterDeviceBean.getName())
							.setCommentVisible(false)
							.show();
				}
			});


			mTvPrintTestPage.setOnClickListener(new OnClickEvent() {
				@Override
				public void singleClick(View v) {
					// The util is chosen by model id, the same way connecting chose it.
					CommonPrinterUtil printerUtil = PrinterHelper.getPrinterUtil(mPrinterDeviceBean.getModelId(), PrinterDetailActivity.this);

					printerUtil.printSample(mPrinterDeviceBean,new ConnectPrinterListener() {

						@Override
						public void connectSuccess() {
							dismissLoadingTipDialog();
							showToastShort(R.string.ws_print_success);
						}

						@Override
						public void connectFailed(int error, String errorInfo) {
							dismissLoadingTipDialog();
							showToastShort(R.string.ws_print_fail_common_tip);
						}
					});
				}
			});
			mTvRemovePrinter.setOnClickListener(new OnClickEvent() {
				@Override
				public void singleClick(View v) {
					//判断当前是否为默认打印机
					if(mPrinterDeviceBean.isIsdefaultPrinter()){
						//获取所有打印机列表
						List<PrinterDeviceBean> printerList = com.honeywell.wholesale.db.PrinterDeviceOper.getInstance(getApplicationContext()).getPrinterDeviceBeanList();
						// Removing the default printer while others exist promotes the one after
						// it in stored order, wrapping to the first. With [A, B, C], removing B
						// makes C default and removing C makes A default.
						if(printerList.size() > 1){
							// Stays 0 if no stored id matches this bean.
							int index = 0;
							for (int i = 0; i < printerList.size(); i++) {
								if(mPrinterDeviceBean.getId() == printerList.get(i).getId()){
									if(i == printerList.size()-1){
										index = 0;
									}else{
										index = i+1;
									}
									break;
								}
							}
							//还有可用打印机，设置下一个为默认打印机
							PrinterDeviceBean printer = printerList.get(index);
							printer.setIsdefaultPrinter(true);
							// The new default is stored before the current printer is deleted.
							com.honeywell.wholesale.db.PrinterDeviceOper.getInstance(getApplicationContext()).updatePrinterDevice(printer);
							//删除当前打印机
							if (com.honeywell.wholesale.db.PrinterDeviceOper.getInstance(getApplicationContext()).deletePrinterDevice(mPrinterDeviceBean) == 0){
								showToastShort("打印机"+mPrinterDeviceBean.getName() + "已被移除");
							} else {
								showToastShort(R.string.ws_printer_remove_fail);
							}
						}else{

							// Last remaining printer: deleted with no successor to promote.
							if (com.honeywell.wholesale.db.PrinterDeviceOper.getInstance(getApplicationContext()).deletePrinterDevice(mPrinterDeviceBean) == 0){
								showToastShort("打印机"+mPrinterDeviceBean.getName() + "已被移除");
							} else {
								showToastShort(R.string.ws_printer_remove_fail);
							}
						}
					}else{
						//非默认打印机直接移除
						if (com.honeywell.wholesale.db.PrinterDeviceOper.getInstance(getApplicationContext()).deletePrinterDevice(mPrinterDeviceBean) == 0){
							showToastShort("打印机"+mPrinterDeviceBean.getName() + "已被移除");
						} else {
							showToastShort(R.string.ws_printer_remove_fail);
						}
					}
					// Closes in every branch, success or failure; the management list reloads in
					// its onResume.
					finish();
				}
			});
			// A default printer cannot be switched off here. The listener also ignores unchecking,
			// so the default only moves when another printer is set as default or this one is
			// removed.
			if (mSetDefaultPrinter.isChecked()) {
				mSetDefaultPrinter.setEnabled(false);
			}
			mSetDefaultPrinter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						mPrinterDeviceBean.setIsdefaultPrinter(isChecked);
						// Only this bean is written with the flag set; other rows are not touched
						// here.
						int result = com.honeywell.wholesale.db.PrinterDeviceOper.getInstance(getApplicationContext()).updatePrinterDevice(mPrinterDeviceBean);
						if (result == 0){
							showToastShort(R.string.ws_print_set_default_success);
						} else{
							showToastShort(R.string.ws_print_set_default_fail);
						}
					}
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the null guard in initView, since the util lookup needs the model id.
		if (mPrinterDeviceBean == null) {
			return;
		}
		CommonPrinterUtil printerUtil = PrinterHelper.getPrinterUtil(mPrinterDeviceBean.getModelId(), PrinterDetailActivity.this);
		printerUtil.disconnect();
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_printer_detail;
	}


}
