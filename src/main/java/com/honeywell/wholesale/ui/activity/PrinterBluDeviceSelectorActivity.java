/*
 * Lets the user choose a Bluetooth device for a printer model received as JSON, using
 * BluetoothAdapter discovery. A receiver registered in initView fills mDataList as devices are
 * found, skipping repeated MAC addresses and putting imaging-class devices first. Tapping a row
 * makes it the single checked entry and enables the next button. Next cancels discovery, builds a
 * PrinterDeviceBean and test-connects with the model's printer util. On success it disconnects and
 * hands the bean, as JSON, to PrinterInstalledActivity. Discovery stops in onStop; the receiver is
 * unregistered and the printer util disconnected in onDestroy.
 */
package com.honeywell.wholesale.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.entity_bean.PrinterDeviceBean;
import com.honeywell.wholesale.entity_bean.PrinterModelBean;
import com.honeywell.wholesale.printer.CommonPrinterUtil;
import com.honeywell.wholesale.printer.ConnectPrinterListener;
import com.honeywell.wholesale.printer.PrinterHelper;
import com.honeywell.wholesale.ui.adapter.PrinterBluDeviceListAdapter;
import com.honeywell.wholesale.ui.base.WholesaleBaseRecyclerViewAdapter;
import com.honeywell.wholesale.ui.base.WholesaleTitleBarActivity;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.OnClickEvent;
import com.honeywell.wholesale.util.ContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙打印机设备选择界面：扫描附近的蓝牙设备，选中后尝试连接，连接成功后跳转到打印机安装界面。
 */
public class PrinterBluDeviceSelectorActivity extends WholesaleTitleBarActivity {
    Button mBtnNextStep;

    RecyclerView mRecyclerView; // 列表数据项
    TextView mTvSearch;
    TextView mTvSearchTip;
    ProgressBar mPb;

    PrinterBluDeviceListAdapter mPrinterBluDeviceListAdapter; //  列表适配器

    /**
     * Parsed from the "content11" extra. Its id selects the printer util here and in onDestroy,
     * and its name and pin go into the device bean.
     */
    PrinterModelBean mPrinterModelBean;

    /**
     * Null until a row is tapped, and the next button does nothing while null. A new scan disables
     * the button but leaves this reference set.
     */
    PrinterBluDeviceListAdapter.ItemBean mSelectedDevice;

    /**
     * Null on hardware without Bluetooth, in which case both doDiscovery and cancelDiscovery do
     * nothing.
     */
    private BluetoothAdapter mBtAdapter;

    /**
     * The same list object is handed to the adapter's constructor, and each change to it here is
     * followed by notifyDataSetChanged.
     */
    List<PrinterBluDeviceListAdapter.ItemBean> mDataList = new ArrayList<>();

    private LinearLayoutManager mLinearLayoutManager;

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        mPrinterModelBean = JsonUtil.fromJson(getIntent().getStringExtra("content11"), PrinterModelBean.class);
    }

    @Override
    protected void initTitle(TextView title) {
        title.setText(R.string.ws_ensure_printer);
    }

    @Override
    protected void initView() {
        super.initView();
        mBtnNextStep = (Button) findViewById(R.id.btn_prepared);
        mTvSearch = (TextView) findViewById(R.id.tv_search_start);
        mTvSearchTip = (TextView) findViewById(R.id.tv_search_tip);
        mPb = (ProgressBar) findViewById(R.id.pb);

        mTvSearch.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                doDiscovery();
            }
        });

        mBtnNextStep.setOnClickListener(new OnClickEvent() {
            @Override
            public void singleClick(View v) {
                if (mSelectedDevice != null) {
                    // Discovery is stopped before connecting, since an ongoing Bluetooth scan
                    // slows connection attempts.
                    cancelDiscovery();
                    PrinterDeviceBean printerDeviceBean = new PrinterDeviceBean(
                            -1,
                            mPrinterModelBean.getId(),
                            mPrinterModelBean.getName(),
                            mSelectedDevice.getPrinterName(),
                            mSelectedDevice.getPrinterMacAddress(),
                            "", false, mPrinterModelBean.getPin());
                    CommonPrinterUtil printerUtil = PrinterHelper.getPrinterUtil(printerDeviceBean.getModelId(), PrinterBluDeviceSelectorActivity.this);
                    printerUtil.connect(printerDeviceBean, new ConnectPrinterListener() {
                        @Override
                        public void connectFailed(int errorCode, String msg) {
                            // Error code 13 shows the connector's own message for longer; every
                            // other code gets the generic failure tip.
                            if (errorCode == 13) {
                                showToastLong(msg);
                            } else {
                                showToastShort(R.string.ws_connect_fail_common_tip);
                            }

                        }

                        @Override
                        public void connectSuccess() {
                            showToastShort(R.string.activity_main_connected);
                            // The connection here only proves the device is reachable. It is
                            // closed at once, and only the device bean is passed to the next
                            // screen.
                            printerUtil.disconnect();
                            Intent intent = new Intent(PrinterBluDeviceSelectorActivity.this, PrinterInstalledActivity.class);
                            intent.putExtra("content11", JsonUtil.toJson(printerDeviceBean));
                            startActivityForFinishPrevious(intent);
                        }

                    });
                }
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.recycleview);
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mPrinterBluDeviceListAdapter = new PrinterBluDeviceListAdapter(PrinterBluDeviceSelectorActivity.this, mDataList);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mPrinterBluDeviceListAdapter);
        mPrinterBluDeviceListAdapter.setOnItemClickLitener(
                new WholesaleBaseRecyclerViewAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position, int id) {
                        // Single selection: every row is unchecked except the tapped position, and
                        // then the whole list is redrawn.
                        int n = mDataList.size();
                        for (int i = 0; i < n; i++) {
                            mDataList.get(i).setChecked(i == position);
                        }
                        mPrinterBluDeviceListAdapter.notifyDataSetChanged();
                        mBtnNextStep.setEnabled(true);
                        mSelectedDevice = mDataList.get(position);
                    }

                    @Override
                    public void onItemLongClick(View view, int position, int id) {
                    }
                });

        // 注册蓝牙扫描广播
        IntentFilter filter = new IntentFilter();
        // Listens for scan start (to clear the list), each found device, and scan end (to hide the
        // progress bar).
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        registerReceiver(mReceiver, filter);

        // Get the local Bluetooth adapter
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        // Scanning starts as soon as the screen opens; the search text restarts it.
        doDiscovery();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        // Disconnects through the model's util in case a connect attempt left a link open.
        PrinterHelper.getPrinterUtil(mPrinterModelBean.getId(), this).disconnect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Scanning stops whenever the screen is no longer visible, not only when it is destroyed.
        cancelDiscovery();
    }

    private void cancelDiscovery() {
        // Make sure we're not doing discovery anymore
        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
            LogUtil.e("alinmiPrinter1", "cancelDiscovery()");
        }
    }

    // 蓝牙扫描操作逻辑监听
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Start and found events are ignored while this activity is not in the foreground. The
            // finished event is always handled, so the progress bar is still hidden.
            boolean isForeground = ContextUtil.isForegroundActivity(PrinterBluDeviceSelectorActivity.this);
            final String action = intent.getAction();
            if (isForeground && BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                LogUtil.e("alinmiPrinter1", "ACTION_DISCOVERY_STARTED");
                // Discovery started: reset the list
                mTvSearchTip.setText(R.string.ws_searching);
                mPb.setVisibility(View.VISIBLE);
                mDataList.clear();
                mPrinterBluDeviceListAdapter.notifyDataSetChanged();
                mBtnNextStep.setEnabled(false);
            } else if (isForeground && BluetoothDevice.ACTION_FOUND.equals(action)) {
                // When discovery finds a device, get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String bondState;
                if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                    bondState = " - UnPaired";
                } else {
                    bondState = " - Paired";
                }
                int deviceClass=device.getBluetoothClass().getMajorDeviceClass();
                LogUtil.e("alinmiPrinter1", device.getName() +bondState+ " --"
                        + device.getAddress()+" -- deviceType = "+deviceClass+
                        "  ,  "+device.getBluetoothClass().toString());
                // ACTION_FOUND can report the same device more than once, so a MAC address already
                // in the list is skipped.
                int nSize = mDataList.size();
                for (int i = 0; i < nSize; i++) {
                    if (mDataList.get(i).getPrinterMacAddress().equals(device.getAddress())) {
                        return;
                    }
                }

                // 把具备打印机属性的设备展示在最上面
                if (deviceClass == BluetoothClass.Device.Major.IMAGING) {
                    mDataList.add(0,new PrinterBluDeviceListAdapter.ItemBean(device.getName(),bondState,device.getAddress()));
                }
                else
                mDataList.add(new PrinterBluDeviceListAdapter.ItemBean(device.getName(), bondState, device.getAddress()));
                mPrinterBluDeviceListAdapter.notifyDataSetChanged();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                LogUtil.e("alinmiPrinter1", "ACTION_DISCOVERY_FINISHED");
                mPb.setVisibility(View.GONE);
                mTvSearchTip.setText(R.string.ws_search_completed);

            }
        }
    };

    /**
     * Start device discover with the BluetoothAdapter
     */
    private void doDiscovery() {
        LogUtil.e("alinmiPrinter1", "doDiscovery()");
        // If we're already discovering, stop it
        if (mBtAdapter != null) {
            // Cancelling first means a tap during a scan restarts it, which fires
            // DISCOVERY_STARTED again and clears the list.
            if (mBtAdapter.isDiscovering()) {
                mBtAdapter.cancelDiscovery();
            }
            mBtAdapter.startDiscovery();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_printer_blu_device_selecor;
    }

}
