package com.honeywell.wholesale;

import android.app.Application;

import com.honeywell.wholesale.net.BossHttpManager;
import com.honeywell.wholesale.net.HttpManager;
import com.honeywell.wholesale.scanner.ScannerManagement;

/**
 * The application: sets up the two HTTP managers and starts the scanner service before any screen opens.
 */
public class WholesaleApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HttpManager.getInstance().init(this);
        BossHttpManager.getInstance().init(this);
        ScannerManagement.startScanService(this);
    }
}
