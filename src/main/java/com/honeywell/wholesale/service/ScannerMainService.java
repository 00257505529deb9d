/*
 * Runs as a started background service that prepares the scanner. On creation it takes the shared
 * ScannerManager instance and initialises its scanner component with the service as context.
 * Binding is not offered, and a helper reports whether the product-detail screen is the top
 * activity of any running task.
 */
package com.honeywell.wholesale.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.honeywell.wholesale.scanner.ScanerRespManager;
import com.honeywell.wholesale.scanner.ScannerManager;

import java.util.List;

/**
 * Wholesale版app对应的扫描服务
 */

public class ScannerMainService extends Service {
    private static final String TAG = "ScannerMainService";
    private Context context;
    private ScannerManager mScannerManager;
    private ScanerRespManager scanerRespManager;
    private static final String SCAN_JSON_KEY = "SCAN_JSON_KEY";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("=========", "***** ScannerMainService *****: onCreate");
        context = this;
        mScannerManager = ScannerManager.getInstance();
        // Runs once each time the service is created, so the scanner is set up as soon as the
        // service starts.
        mScannerManager.initScannerComponent(context);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    /**
     * Compares the text form of each running task's top activity with one fixed component string,
     * ignoring case. Returns true if any task matches, and false when no task matches or the list
     * is empty.
     */
    public boolean isActivityRunning(){
        ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(Integer.MAX_VALUE);
        boolean running=false;
        for (int i = 0; i < runningTaskInfos.size(); i++) {
            if (runningTaskInfos.get(i).topActivity.toString().equalsIgnoreCase(
                    "ComponentInfo{com.honeywell.wholesale/com.honeywell.wholesale.ui.scan.ProductDetailActivity}")) {
                running = true;
            }
        }
        return running;
    }
}
