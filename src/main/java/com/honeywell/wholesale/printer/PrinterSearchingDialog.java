/*
 * Shows a dialog that lists Bluetooth printers found by the ePOS2 Discovery API and reports the
 * user's choice through OnSearchingListener. Showing the dialog starts discovery and a timeout
 * thread. Each discovered device is appended on the UI thread to mPrinterList, which backs the
 * list adapter. Tapping a row passes its target and dismisses, cancelling calls stopManually, and
 * a timeout with nothing found dismisses and calls timeout. dismiss stops both the timer and
 * discovery, and the restart button clears the list and searches again.
 */
package com.honeywell.wholesale.printer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.discovery.DiscoveryListener;
import com.epson.epos2.discovery.FilterOption;
import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.UIThreadUtil;
import com.honeywell.wholesale.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PrinterSearchingDialog extends Dialog {

    /**
     * itemClick receives the chosen row's target string. stopManually follows a cancel, and
     * timeout follows a search that found nothing in time.
     */
    public interface OnSearchingListener{
         void itemClick(String printerTarget);
         void stopManually();
         void timeout();
    }

    private OnSearchingListener mOnItemClickListener;

    private Context mContext = null;

    private ArrayList<HashMap<String,String>> mPrinterList = null;

    private SimpleAdapter mPrinterListAdapter = null;

    private FilterOption mFilterOption = null;

    /**
     * This is a message code, not a duration. It is passed to TimeoutThread and matched as
     * msg.what in mMessageHandler.
     */
    private final static int TIME_OUT = 30;

    /**
     * The wait handed to TimeoutThread each time the dialog is shown.
     */
    private static final int WAIT_TIME_OUT =60000;

    public PrinterSearchingDialog(Context context,OnSearchingListener listener){
        super(context, R.style.loadingDialogStyle);
        mContext=context;
        mOnItemClickListener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_searching_printer);
        Button buttonRestart = (Button) this.findViewById(R.id.btnRestart);
        buttonRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重置
                restartDiscovery();
            }
        });

        // The list backs the adapter. Each row's "PrinterName" and "Target" keys fill the two
        // TextViews in list_printer_item.
        mPrinterList = new ArrayList<>();
        mPrinterListAdapter = new SimpleAdapter(getContext(),
                mPrinterList,
                R.layout.list_printer_item,
                new String[]{"PrinterName", "Target"},
                new int[]{R.id.PrinterName, R.id.Target}
                );
        ListView list = (ListView) findViewById(R.id.dialog_lv_log);
        list.setAdapter(mPrinterListAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mOnItemClickListener!=null){
                    // position indexes mPrinterList directly, because the adapter shows that list
                    // without filtering.
                    HashMap<String, String> item = mPrinterList.get(position);
                    mOnItemClickListener.itemClick(item.get("Target"));
                    dismiss();
                }
            }
        });
        findViewById(R.id.dialogui_ll_bg);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.pb_bg);

        progressBar.setIndeterminateDrawable(getContext().getResources().getDrawable(R.drawable.dialogui_rotate_mum));

        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(mOnItemClickListener!=null){
                    mOnItemClickListener.stopManually();
                }
            }
        });

        // Discovery and the timer start on show rather than in onCreate, so every showing of the
        // dialog begins a new search and timer.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                LogUtil.e("alinmi","OnShowListener");
                startDiscovery();
                startTimeoutThread(WAIT_TIME_OUT);
            }
        });
    }


    private void initFilterOption(){
        mFilterOption = new FilterOption();
        mFilterOption.setDeviceType(1);// 只搜索打印机
        mFilterOption.setPortType(2);//setPortType表示我们想要过滤的打印机类型，很明显就是连接蓝牙的这一类型
        mFilterOption.setEpsonFilter(0);//根据设备名称进行过滤（爱普生所有的设备名称都是EPSON打头的）
    }

    protected TimeoutThread mTimeoutThread;//搜索超时定时器，超时后由 mMessageHandler 处理

    /**
     * Any running timer is cancelled first so that only one timeout can fire.
     */
    private void startTimeoutThread(int waitingTime) {
        if (mTimeoutThread != null) {
            mTimeoutThread.cancel();
            mTimeoutThread = null;
        }

        mTimeoutThread = new TimeoutThread(waitingTime, TIME_OUT, mMessageHandler);
        mTimeoutThread.start();
    }

    protected void destroyTimeoutThread() {
        if (mTimeoutThread != null) {
            mTimeoutThread.cancel();
            mTimeoutThread = null;
        }
    }



    @Override
    public void dismiss() {
        // Every exit passes through here, including item click, timeout and cancel, so the timer
        // and discovery are always torn down.
        super.dismiss();
        destroyTimeoutThread();
        stopDiscovery();
        mFilterOption = null;
    }

    /**
     * 关闭搜索
     */
    private void stopDiscovery() {
        // Retries stop for as long as it fails with status 6, and leaves the loop on success or
        // any other error. The retries run back to back with no pause.
        while (true) {
            try {
                Discovery.stop();
                break;
            }
            catch (Epos2Exception e) {
                LogUtil.e("alinmi","Epos2Exception = " + e.getErrorStatus());
                if (e.getErrorStatus() == 6) {
                    // 正在处理中，循环关闭
                } else {
                    break;
                }
            }
        }
    }

    /**
     * 重启扫描
     */
    private void restartDiscovery() {
        // Uses the same retry on status 6, but any other error returns without restarting. Only a
        // successful stop reaches startDiscovery. The timeout thread is not restarted, so the
        // original timer keeps running.
        while (true) {
            try {
                Discovery.stop();
            }
            catch (Epos2Exception e) {
                if (e.getErrorStatus() == 6) {
                    // 循环关闭,知道关闭的时候
                    continue;
                }
                else {
                    LogUtil.e("alinmi","Epos2Exception = " + e.getErrorStatus());
                    return;
                }
            }

            startDiscovery();
            break;
        }
    }

    /**
     * 开始扫描
     */
    private void startDiscovery() {
        // A new FilterOption is built on each start because dismiss sets the field to null.
        initFilterOption();
        if (mPrinterList != null) {
            // Old results are cleared and the adapter notified before starting, so rows from an
            // earlier search disappear. A failure to start is only logged and leaves the list
            // empty.
            mPrinterList.clear();
        }
        mPrinterListAdapter.notifyDataSetChanged();
        try {
            Discovery.start(getContext(), mFilterOption, mDiscoveryListener);
        } catch (Exception e) {
            LogUtil.e("alinmi","startDiscovery Exception = " + e.getMessage());
        }
    }

    /**
     * Created without a Looper argument, so it is tied to the thread that constructs the dialog.
     */
    Handler mMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // 超时
                case TIME_OUT: {
                    // 没有找到打印机时关闭对话框
                    if(mPrinterList == null || mPrinterList.size() == 0) {
                        // This is reached only when nothing was found. If any printer is listed,
                        // the dialog stays open so the user can pick one.
                        dismiss();
                        if(mOnItemClickListener!=null){
                            mOnItemClickListener.timeout();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    private DiscoveryListener mDiscoveryListener = new DiscoveryListener() {
        @Override
        public void onDiscovery(final DeviceInfo deviceInfo) {
            UIThreadUtil.execute(new Runnable() {
                @Override
                public synchronized void run() {
                    HashMap<String, String> item = new HashMap<>();
                    item.put("PrinterName", deviceInfo.getDeviceName());
                    item.put("Target", deviceInfo.getTarget());
                    LogUtil.e("alinmi","deviceInfo.getDeviceName() = " + deviceInfo.getDeviceName() + " , deviceInfo.getTarget() = " + deviceInfo.getTarget());
                    mPrinterList.add(item);
                    mPrinterListAdapter.notifyDataSetChanged();
                }
            });
        }
    };
}
