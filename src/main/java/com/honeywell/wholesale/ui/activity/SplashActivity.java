/*
 * Runs the startup sequence: check runtime permissions, check the server for a newer build, then
 * register for push and open the login screen. Every branch of the update check ends either in the
 * upgrade dialog or in registerPush. That covers a failure, a non-newer version, a declined
 * dialog, a non-forced dismissal and a return from request 0. registerPush races the push
 * registration callbacks against a polling TimeOutThread, and whichever acts first opens
 * SoftLoginActivity with the token or an empty string. Accepting the dialog downloads the APK
 * behind a progress dialog and hands it to the system installer.
 */
package com.honeywell.wholesale.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;

import com.honeywell.lib.utils.LogUtil;
import com.honeywell.lib.utils.ToastUtil;
import com.honeywell.wholesale.R;
import com.honeywell.wholesale.contract.UpgradeContract;
import com.honeywell.wholesale.entity.BasicUserInfoBean;
import com.honeywell.wholesale.net.HttpManager;
import com.honeywell.wholesale.presenter.UpgradePresenter;
import com.honeywell.wholesale.ui.activity.soft.SoftLoginActivity;
import com.honeywell.wholesale.ui.base.WholesaleBaseActivity;
import com.honeywell.wholesale.ui.util.AppUpgrade.AppUpgradeInfo;
import com.honeywell.wholesale.ui.util.AppUpgrade.CurrentVersion;
import com.honeywell.wholesale.ui.util.AppUpgrade.DownloadUtil;
import com.honeywell.wholesale.ui.util.JsonUtil;
import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.honeywell.wholesale.ui.widgets.dialog.CommonUpgradeDialog;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.honeywell.wholesale.net.ServerSetting;

public class SplashActivity extends WholesaleBaseActivity implements UpgradeContract.IUpgradeView {

    /**
     * Milliseconds that registerPush2 waits for a push callback before going to login with an
     * empty token.
     */
    private static final int TIMEOUT = 5000;
    /**
     * Push token from a successful registration; it stays null until one succeeds.
     */
    private String mToken;
    /**
     * Timer for the current push registration. The callbacks act only while it is alive, and they
     * null it after cancelling.
     */
    private TimeOutThread mTimeOutThread;

    private UpgradePresenter upgradePresenter;

    /**
     * Created in onCreate and reused by setProgressDialog, showProgressDialog and
     * closeProgressDialog for the download progress.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        progressDialog = new ProgressDialog(this);

        // Everything after this point is driven by callbacks, either straight from checkUpdate or
        // after the permission result arrives.
        checkPermission();
    }

    /**
     * The upgrade contract's view methods do nothing here; checkUpdate talks to the server
     * directly instead of going through a presenter.
     */
    @Override
    public BasicUserInfoBean getBasicUserInfo() {
        return null;
    }

    @Override
    public void getCheckUpgradeInfo(AppUpgradeInfo appUpgradeInfo) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showInfo(String msg) {

    }

    @Override
    public Context getCurContext() {
        // Application context, used for the version code lookups and the download-failure toast.
        return getApplicationContext();
    }


    /**
     * Asks the server for the latest build and chooses between the upgrade dialog and push
     * registration. The request URL is the ServerSetting path followed by the installed version
     * code. A network failure, a non-2xx status, an unparsable reply or a version that is not
     * newer all continue with registerPush, so a broken check still moves startup forward.
     */
    private void checkUpdate(){
        OkHttpClient okHttpClient = HttpManager.getInstance().getOkHttpClient();

        String serverPath = ServerSetting.url("https://acs.example/YOUR_ACS_ID/v1.1.1/admin/upgrade/YOUR_ACS_ID/device1/")
                + CurrentVersion.getVerCode(getCurContext());

        Log.e("serverPath", "serverPath"+serverPath);

        Request request = new Request.Builder()
                .url(serverPath)
                .get()
                .build();

        // enqueue runs these callbacks on an OkHttp worker thread rather than the main thread,
        // which is why showDownloadDialog sets up a Looper of its own.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("SplashActivity","Fail" + e.getMessage());
                registerPush();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){

                    String result = response.body().string();
                    AppUpgradeInfo upgradeInfo = new AppUpgradeInfo();
                    int newVersionCode;
                    int curVersionCode;
                    // Integer.valueOf throws NumberFormatException on a non-numeric code, and a
                    // null device section throws NullPointerException. Both are RuntimeExceptions,
                    // so this catch turns a malformed reply into ordinary push registration.
                    try {
                        upgradeInfo = JsonUtil.fromJson(result,AppUpgradeInfo.class);
                        newVersionCode = Integer.valueOf(upgradeInfo.getDevice().getVersionCode());
                        curVersionCode = Integer.valueOf(CurrentVersion.getVerCode(getCurContext()));
                    } catch (RuntimeException e) {
                        Log.e("SplashActivity","Fail" + e.getMessage());
                        registerPush();
                        return;
                    }
                    Log.e("newVersionCode", upgradeInfo.getDevice().getVersionCode());
                    Log.e("curVersionCode", CurrentVersion.getVerCode(getCurContext()));
                    // Example: a server versionCode of "12" against an installed "11" shows the
                    // dialog, while "11" against "11" goes on to push registration.
                    if(newVersionCode > curVersionCode){
                        showDownloadDialog(upgradeInfo.getDevice().getVersionDetail(), upgradeInfo.getDevice().getUrl(), upgradeInfo.getDevice().getVersionName(), upgradeInfo.getDevice().getVersionCodeInt(), upgradeInfo.getDevice().isForceUpdate());
                        Log.e("SplashActivity",response.body().string());
                    }else{
                        registerPush();
                    }


                }else{
                    registerPush();
                }


            }
        });
    }

    /**
     * The parameters come from the server's device section. isForceUpdate is both passed to the
     * dialog and used to decide what a key press does.
     */
    private void showDownloadDialog(String upgradeDetail, final String url, final String versionName, final int versionCode, final boolean isForceUpdate){

        // The calling OkHttp thread has no Looper, so prepare gives it one and the dialog and its
        // listeners can be created here. loop at the end keeps this thread dispatching their
        // events and blocks until that looper quits.
        Looper.prepare();

        new CommonUpgradeDialog(SplashActivity.this, R.style.ws_common_dialog, "", new CommonUpgradeDialog.OnUpgradeCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                // Confirming starts the download; cancelling moves on to push registration as if
                // no update existed.
                if (confirm) {

                    setProgressDialog();

                    // DownloadUtil receives the version code and name along with the URL, and its
                    // callbacks drive the progress dialog.
                    DownloadUtil.get().download(url,versionCode, versionName, new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(String fileStr) {
                            Log.e("SplashActivity","showDownloadDialog下载完成");
                            closeProgressDialog();
                            Log.e("onDownloadSuccess", "path"+fileStr);

                            // The downloaded file is opened with the APK MIME type in a new task.
                            // The process is killed right after the launch, so this path never
                            // reaches onActivityResult for request 0.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(new File(fileStr)),
                                    "application/vnd.android.package-archive");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivityForResult(intent, 0);
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }

                        @Override
                        public void onDownloading(int progress) {
                            // Progress goes straight into a dialog whose maximum is 100, so values
                            // are expected as percentages.
                            showProgressDialog(progress);
                        }

                        @Override
                        public void onDownloadFailed() {
                            // A Looper is prepared on the callback's thread so the toast can be
                            // shown from it; loop then blocks that thread.
                            Looper.prepare();
                            ToastUtil.showShort(getCurContext(), "下载失败");
                            Looper.loop();
                        }
                    });
                }else{
                    registerPush();
                }
            }
        },new CommonUpgradeDialog.DialogOnKeyDownListener() {
            @Override
            public void onKeyDownListener(int keyCode, KeyEvent event) {
                // Handles a key press on the dialog. For a forced update it finishes the splash
                // without reaching login; otherwise startup continues.
                if(isForceUpdate){
                    finish();
                }else{
                    registerPush();
                }
            }
        })
                .setTitle(getString(R.string.ws_upgrade_title))
                .setPositiveButton(getString(R.string.ws_upgrade_positive))
                .setNegativeButton(getString(R.string.ws_upgrade_negivate))
                .setContent(upgradeDetail)
                .setForceUpdate(isForceUpdate)
                .show();

        Looper.loop();
    }

    /**
     * Sets up a horizontal bar from 0 to 100 that cannot be cancelled by back or an outside touch,
     * shown before the download begins.
     */
    private void setProgressDialog() {

        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle("提示");
        progressDialog.setMax(100);
        progressDialog.setMessage("更新进度");
        progressDialog.show();
    }

    /**
     * 显示进度信息
     *
     * @param progress - 进度
     */
    private void showProgressDialog(int progress) {

        progressDialog.setProgress(progress);
    }

    private void closeProgressDialog() {
        progressDialog.cancel();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the installer launch from showDownloadDialog; other request codes do not
        // continue startup here.
        if(requestCode == 0){
            registerPush();
        }
    }

    private void jumpToLogin(String token, boolean flag){

        // Finishing first takes the splash off the back stack, so pressing back from login does
        // not return here.
        finish();
        Intent intent = new Intent(SplashActivity.this, SoftLoginActivity.class);
        // The token may be null, via registerPush1 before any registration, or empty, after a
        // failure or a timeout.
        intent.putExtra("token", token);
        startActivity(intent);
    }

    /**
     * 检查权限
     */
    private void checkPermission() {

        // Each check returns 0 (PackageManager.PERMISSION_GRANTED) when the permission is granted,
        // so any non-zero value marks that permission as still needed.
        int writeStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int callPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        int locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        boolean needGrantWriteStoragePermission = writeStoragePermission != 0;
        boolean needGrantReadStoragePermission = readStoragePermission != 0;
        boolean needGrantCameraPermission = cameraPermission != 0;
        boolean needGrantCallPermission = callPermission != 0;
        boolean needGrantLocationPermission = locationPermission != 0;

        LogUtil.e("alinmi123", "needGrantReadStoragePermission = " + needGrantReadStoragePermission + " , needGrantCameraPermission = " + needGrantCameraPermission + " , needGrantCallPermission = " + needGrantCallPermission);

        //所有权限都已授予，直接检查更新
        if (!needGrantWriteStoragePermission && !needGrantReadStoragePermission && !needGrantCameraPermission && !needGrantCallPermission && !needGrantLocationPermission) {
            checkUpdate();
        } else {
            // The shouldShowRequestPermissionRationale override below returns false for all five
            // permissions, so this condition holds whenever ActivityCompat asks the activity. The
            // request is then made whenever any permission is missing.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // Only the missing permissions are requested, in a fixed order. The list cannot be
                // empty here, because this branch runs only when at least one permission is
                // missing.
                List<String> listPermissionNeeded = new ArrayList<>();
                if (needGrantWriteStoragePermission) {
                    listPermissionNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                if (needGrantReadStoragePermission) {
                    listPermissionNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                if (needGrantCameraPermission) {
                    listPermissionNeeded.add(Manifest.permission.CAMERA);
                }
                if (needGrantCallPermission) {
                    listPermissionNeeded.add(Manifest.permission.CALL_PHONE);
                }

                if (needGrantLocationPermission) {
                    listPermissionNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                }

                if (!listPermissionNeeded.isEmpty()) {
                    String[] pmsNeeded = new String[listPermissionNeeded.size()];
                    for (int i = 0; i < listPermissionNeeded.size(); i++) {
                        pmsNeeded[i] = listPermissionNeeded.get(i);
                    }
                    // Request code 1; onRequestPermissionsResult does not check it.
                    ActivityCompat.requestPermissions(this, pmsNeeded, 1);
                }
            }
        }
    }


    /**
     * 本页申请的权限一律返回false，其余返回true
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String permission) {
        // Returning false for the five permissions this screen requests keeps the rationale test
        // in checkPermission from holding up the request.
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.CAMERA:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return false;
            default:
                return true;
        }
    }

    /**
     * 权限申请结果回调，无论是否授权都检查更新
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is inspected, and both branches call checkUpdate, so startup
        // continues whether or not anything was granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkUpdate();
        } else {
            checkUpdate();
        }
    }


    /**
     * 注册推送服务
     */
    private void registerPush() {

        // Single entry point for continuing startup; it uses the timed registration in
        // registerPush2.
        registerPush2();
    }

    private void registerPush1() {
        // Goes to login with whatever mToken holds, which is null if no registration has succeeded
        // yet.
        jumpToLogin(mToken, true);
    }

    /**
     * 注册推送，成功、失败或超时后跳转登录页面
     */
    private void registerPush2() {
        LogUtil.e("TPush", "registerPush start");
        // The timer is created before registering but started only after registerPush returns. The
        // callbacks test isAlive, so they act only while the timer is running.
        mTimeOutThread = new TimeOutThread(TIMEOUT);
        XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                // The token is saved even when the timer has already fired, although login was
                // then opened with an empty token.
                mToken = data.toString();
                LogUtil.e("TPush", "注册成功 ，mToken = " + mToken);
                // Cancelling and nulling the timer makes this callback the one that opens login.
                // If the timer is gone or has already fired, only a log line is written.
                if (mTimeOutThread != null && mTimeOutThread.isAlive()) {
                    mTimeOutThread.cancel();
                    mTimeOutThread = null;
                    LogUtil.e("TPush", "onSuccess  jumpToLogin");
                    jumpToLogin(mToken, true);
                } else {
                    LogUtil.e("TPush", "注册onSuccess超时");
                }
                PreferenceUtil.saveXGToken(getApplicationContext(), mToken);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                LogUtil.e("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                // On failure, login opens with an empty token, but only if the timer has not
                // already opened it.
                if (mTimeOutThread != null && mTimeOutThread.isAlive()) {
                    mTimeOutThread.cancel();
                    mTimeOutThread = null;
                    LogUtil.e("TPush", "onFail  jumpToLogin");
                    jumpToLogin("", false);
                } else {
                    LogUtil.e("TPush", "注册onFail超时");
                }
            }
        });
        mTimeOutThread.start();
    }

    /**
     * 创建推送token计时线程
     */
    public class TimeOutThread extends Thread {

        /**
         * 超时时间
         */
        int mTimeout;

        /**
         * 计时起点
         */
        long mStartTime;

        /**
         * 线程运行标识，为false时结束计时
         */
        boolean mStart = true;

        public TimeOutThread(int timeout) {
            mTimeout = timeout;
            mStartTime = System.currentTimeMillis();
        }

        public void cancel() {
            // run checks this after each sleep; clearing it ends the loop without opening login.
            mStart = false;
        }

        @Override
        public void run() {
            super.run();
            // Polls every 200 ms. With TIMEOUT at 5000, the elapsed time first exceeds the limit
            // on about the 26th wake-up (26 × 200 = 5200 ms), and login then opens with an empty
            // token.
            while (mStart) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                long curTime = System.currentTimeMillis();
                //超时后跳转登录页面
                if (curTime - mStartTime > mTimeout && mStart) {
                    LogUtil.d("TPush", "XGPushManager.registerPush TimeOut jumpToLogin");
                    jumpToLogin("", false);
                    mStart = false;
                    break;
                }

            }
        }
    }
}
