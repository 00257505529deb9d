/*
 * Last step of installing a printer after a successful connection. A default name is suggested
 * that does not clash with saved names. Complete checks it, saves the printer as the default, then
 * offers a test print. Back navigation is blocked, so the screen ends only through finishPrevious
 * from the dialog. onDestroy disconnects the model's printer util.
 */
package com.honeywell.wholesale.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.wholesale.R;
import com.honeywell.wholesale.db.PrinterDeviceOper;
import com.honeywell.wholesale.entity_bean.PrinterDeviceBean;
import com.honeywell.wholesale.printer.CommonPrinterUtil;
import com.honeywell.wholesale.printer.ConnectPrinterListener;
import com.honeywell.wholesale.printer.PrinterHelper;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;
import com.honeywell.wholesale.ui.widgets.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrinterInstalledActivity extends WholesaleTitleBarActivity {
	Button mBtnComplete;
	EditText mEtName;
	PrinterDeviceBean mPrinterDeviceBean;

	@Override
	protected void initIntentValue() {
		super.initIntentValue();
		String content1 = getIntent().getStringExtra("content11");
		mPrinterDeviceBean = JsonUtil.fromJson(content1, PrinterDeviceBean.class);
	}

	@Override
	protected void initTitle(TextView title) {
		super.initTitle(title);
		title.setText(R.string.ws_install_printer_success);
	}

	@Override
	protected void initLeftIcon(ImageView iv) {
		super.initLeftIcon(iv);
		// Hidden together with the empty onBackPressed so the user cannot leave before saving.
		iv.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void initView() {
		super.initView();
		//Find auxiliary views
		mBtnComplete = (Button) findViewById(R.id.btn_complete);
		mEtName = (EditText) findViewById(R.id.et_name);
		mEtName.setText(generateDefaultName());

		//Listener
		mBtnComplete.setOnClickListener(new OnClickEvent() {
			@Override
			public void singleClick(View v) {
				if (checkName(mEtName.getText().toString().trim())) {
					// The trimmed text is read twice; saving happens only after the empty check
					// passes. If saving fails, no dialog appears and the user stays on the screen.
					if (savePrinterInfo(mEtName.getText().toString().trim())) {
						//提示是否进行测试打印 Prompt to test print
						//点击确定时进行测试打印，测试打印失败给与提示
						//当点击取消，直接结束
						showConfirmDialog(R.string.ws_tip, R.string.ws_print_test_page_2, R.string.ws_temporarily_not, R.string.ws_print,
								new ConfirmDialog.OnCloseListener() {
									@Override
									public void onClosed() {
										//测试打印
										PrinterHelper.getPrinterUtil(mPrinterDeviceBean.getModelId(), PrinterInstalledActivity.this)
												.printSample(mPrinterDeviceBean, new ConnectPrinterListener() {
													@Override
													public void connectFailed(int error, String errorInfo) {
														showToastShort(R.string.ws_print_fail_common_tip);
													}

													@Override
													public void connectSuccess() {
														showToastShort(R.string.ws_print_success);
														// On print failure only a toast is shown and the
														// screen stays open. Pressing Complete again saves
														// again before offering another test print.
														finishPrevious();
													}
												});
									}

									@Override
									public void onCanceled() {
										// Declining the test print still ends the flow, as the
										// printer is already saved.
										finishPrevious();
									}
								});
					}
				}
			}
		});
	}

	/**
	 * Empty body swallows the back key.
	 */
	@Override
	public void onBackPressed() {
		//防止返回
	}

	private boolean checkName(String name) {
		if (TextUtils.isEmpty(name)) {
			showToastShort(R.string.ws_printer_name_not_null);
			return false;
		}
		return true;
	}



	/**
	 * The printer is always saved as the default. Returns true only for result 0; 1 shows the
	 * name-taken toast, and 2 or any other code fails silently.
	 */
	private boolean savePrinterInfo(String printerName) {
		mPrinterDeviceBean.setName(printerName);
		mPrinterDeviceBean.setIsdefaultPrinter(true);
		int result = PrinterDeviceOper.getInstance(getApplicationContext()).updatePrinterDevice(mPrinterDeviceBean);
		if(result == 0){
			return true;
		}else if(result == 1){
			showToastShort(R.string.ws_printer_name_exited);
			return false;
		}else if(result == 2){
			return false;
		}
		return false;
	}

/**
 * 生成默认名字，Generate default names
 * <p>
 * 检查数据库：没有数据，直接取型号名，有数据，名字重复就在型号名后加序号（从2开始），直到不重复
 */
	private String generateDefaultName() {
		// Example: model "X" with saved names {"X", "X 2"}. "X" and "X 2" are both taken, so the
		// loop returns "X 3".
		String modelName = mPrinterDeviceBean.getModelName();
		String newName = modelName;
		List<PrinterDeviceBean> printerList = PrinterDeviceOper.getInstance(getApplicationContext()).getPrinterDeviceBeanList();
		if (printerList == null || printerList.isEmpty()) {
			return newName;
		}
		Map<String, String> printerNameMap = new HashMap<>();
		int oldSize = printerList.size();
		for (int i = 0; i < oldSize; i++) {
			PrinterDeviceBean item = printerList.get(i);
			if (item != null) {
				// The map is used as a set of names; null items are skipped.
				printerNameMap.put(item.getName(), item.getName());
			}
		}
		if (printerNameMap.isEmpty()) {
			return newName;
		} else {
			// Starts at 1 so the first suffix tried is 2.
			int i = 1;
			while (printerNameMap.containsKey(newName)) {
				i++;
				newName = modelName + " " + i;
			}
			return newName;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// No null guard, so mPrinterDeviceBean must have been parsed.
		CommonPrinterUtil printerUtil = PrinterHelper.getPrinterUtil(mPrinterDeviceBean.getModelId(), PrinterInstalledActivity.this);
		printerUtil.disconnect();
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_printer_installed;
	}
}
