/*
 * Checks for an app upgrade. It builds an upgrade record and hands it to the view, then asks the
 * model to check for an upgrade using the installed version code. That version code is read from
 * the package manager through the view's context, so the view must be able to supply a context
 * before getCheckUpgradeInfo runs.
 */
package com.honeywell.wholesale.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.honeywell.wholesale.base.BasePresenter;
import com.honeywell.wholesale.contract.UpgradeContract;
import com.honeywell.wholesale.model.UpgradeModel;
import com.honeywell.wholesale.ui.util.AppUpgrade.AppUpgradeInfo;

public class UpgradePresenter extends BasePresenter implements UpgradeContract.IUpgradePresenter {
    private UpgradeContract.IUpgradeView upgradeView;
    private UpgradeContract.IUpgradeModel  upgradeModel ;
    public  UpgradePresenter(UpgradeContract.IUpgradeView  upgradeView){
        this.upgradeView = upgradeView;
        this.upgradeModel = new UpgradeModel();
    }
    @Override
    public void getCheckUpgradeInfo() {

        Log.e("UpgradePresenter","getCheckUpgradeInfo0001");
        AppUpgradeInfo  info = new AppUpgradeInfo("https://dev.app-updates.example/00100009/v1.1.1/admin/files/upgrade/software/00100009/device/296/wholesale.apk","1","1","1");
        // The view gets this record at once, before the model request below has been sent or
        // answered.
        upgradeView.getCheckUpgradeInfo(info);
        // The version sent is the installed versionCode as text, or an empty string if the package
        // lookup failed. On success the callback only writes a log line.
        upgradeModel.getCheckUpgrade(getCurrentVersion(),new SimpleCallBack<AppUpgradeInfo>(upgradeView) {
            @Override
            public void success(AppUpgradeInfo appUpgradeInfo) {
              Log.e("UpgradePresenter","getCheckUpgradeInfo");
            }
        });
    }
    // 获取版本号
    public String getCurrentVersion() {
        // The context comes from the view, so this method depends on the view being attached.
        Context context = upgradeView.getCurContext();
        PackageInfo pi;
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 asks for the basic PackageInfo of this app's own package, which is enough to
            // read versionCode.
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            pi = null;
        }
        // A failed lookup returns an empty string rather than null, so callers always receive a
        // non-null String.
        if (pi == null) {
            return "";
        }
        // versionCode is an int; for example, 12 becomes "12".
        return String.valueOf(pi.versionCode);
    }
}
