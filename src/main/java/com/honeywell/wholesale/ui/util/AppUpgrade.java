/*
 * Models the upgrade server's JSON reply, reads the installed version code and downloads a new
 * APK. Gson fills AppUpgradeInfo and its nested Device from the reply, and CurrentVersion gives
 * the installed code as text. DownloadUtil.get() hands out one shared downloader, whose download
 * call runs asynchronously on OkHttp and reports progress, failure or the saved path through
 * OnDownloadListener.
 */
package com.honeywell.wholesale.ui.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * App upgrade: the upgrade server's answer (AppUpgradeInfo), the installed version
 * (CurrentVersion) and the download of a new APK (DownloadUtil).
 */
public class AppUpgrade {

    /**
     * The upgrade server's answer: {"device":{"url":..,"version_code":..,"version_name":..,
     * "version_detail":..,"force_update":..}}.
     */
    public static class AppUpgradeInfo {
        /**
         * Null until Gson fills it or the four-string constructor runs, so getDevice() returns
         * null for a reply without a device object.
         */
        @SerializedName("device")
        private Device device;

        public AppUpgradeInfo() {
        }

        /**
         * Builds an answer by hand; forceUpdate keeps its default false because this constructor
         * takes no value for it.
         */
        public AppUpgradeInfo(String url, String versionCode, String versionName, String versionDetail) {
            device = new Device();
            device.url = url;
            device.versionCode = versionCode;
            device.versionName = versionName;
            device.versionDetail = versionDetail;
        }

        public Device getDevice() {
            return device;
        }

        /**
         * The newest version offered for this device.
         */
        public static class Device {
            @SerializedName("url")
            private String url;
            @SerializedName("version_code")
            private String versionCode;
            @SerializedName("version_name")
            private String versionName;
            @SerializedName("version_detail")
            private String versionDetail;
            @SerializedName("force_update")
            private boolean forceUpdate;

            public String getUrl() {
                return url;
            }

            public String getVersionCode() {
                return versionCode;
            }

            /**
             * Integer.parseInt throws NumberFormatException when version_code is null or not a
             * decimal int: "12" gives 12, "12a" throws.
             */
            public int getVersionCodeInt() {
                return Integer.parseInt(versionCode);
            }

            public String getVersionName() {
                return versionName;
            }

            public String getVersionDetail() {
                return versionDetail;
            }

            public boolean isForceUpdate() {
                return forceUpdate;
            }
        }
    }

    /**
     * The installed version.
     */
    public static class CurrentVersion {

        /**
         * The package versionCode as decimal text, "0" when the package cannot be read.
         */
        public static String getVerCode(Context context) {
            try {
                return String.valueOf(context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return "0";
            }
        }
    }

    /**
     * Downloads an APK with OkHttp into the public Download folder; the listener is called on the
     * download thread.
     */
    public static class DownloadUtil {
        /**
         * Created lazily by get(); because get() is synchronized, concurrent first calls share one
         * instance and so one OkHttpClient.
         */
        private static DownloadUtil sInstance;
        private final OkHttpClient mOkHttpClient;

        private DownloadUtil() {
            mOkHttpClient = new OkHttpClient();
        }

        public static synchronized DownloadUtil get() {
            if (sInstance == null) {
                sInstance = new DownloadUtil();
            }
            return sInstance;
        }

        /**
         * Saves the file as wholesale_<versionName>_<versionCode>.apk and reports the percentage
         * while it arrives, then the file's path.
         */
        public void download(String url, int versionCode, String versionName, final OnDownloadListener listener) {
            // The file goes to the public Download directory, outside the app's private storage.
            final File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // Example: versionName "1.2.0" and versionCode 12 give wholesale_1.2.0_12.apk;
            // FileOutputStream overwrites an existing file of that name.
            final File file = new File(dir, "wholesale_" + versionName + "_" + versionCode + ".apk");
            Request request = new Request.Builder().url(url).build();
            // enqueue returns at once, and the callbacks below run later.
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Connection-level failures such as no network or a timeout end here, with no
                    // response to close.
                    listener.onDownloadFailed();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody body = response.body();
                    // An HTTP error status such as 404 counts as a failure; the response is closed
                    // before returning so its connection is released.
                    if (!response.isSuccessful() || body == null) {
                        response.close();
                        listener.onDownloadFailed();
                        return;
                    }
                    InputStream is = null;
                    OutputStream os = null;
                    try {
                        // If mkdirs fails, new FileOutputStream throws, and the catch below
                        // reports the failure.
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // contentLength() is -1 when the server sends no length, which turns the
                        // progress reports off.
                        long total = body.contentLength();
                        long sum = 0;
                        byte[] buf = new byte[8192];
                        int len;
                        is = body.byteStream();
                        os = new FileOutputStream(file);
                        while ((len = is.read(buf)) != -1) {
                            os.write(buf, 0, len);
                            sum += len;
                            // Example: total 2,000,000 and sum 500,000 give 25. sum * 100 is
                            // computed in long, so large files do not overflow; the same
                            // percentage can be reported for several chunks in a row.
                            if (total > 0) {
                                listener.onDownloading((int) (sum * 100 / total));
                            }
                        }
                        os.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A read or write error during the transfer reports failure, and the
                        // partly written file stays on disk.
                        listener.onDownloadFailed();
                        return;
                    } finally {
                        if (is != null) {
                            is.close();
                        }
                        if (os != null) {
                            os.close();
                        }
                        // Runs on the success path and on the early return from the catch, so the
                        // streams and the response are closed on both.
                        response.close();
                    }
                    // Reached only when the copy finished without an IOException; the path is
                    // absolute, ending in Download/wholesale_<versionName>_<versionCode>.apk.
                    listener.onDownloadSuccess(file.getAbsolutePath());
                }
            });
        }

        /**
         * For each download, onDownloading may be called zero or more times, followed by
         * onDownloadSuccess or onDownloadFailed.
         */
        public interface OnDownloadListener {
            void onDownloadSuccess(String filePath);

            void onDownloading(int progress);

            void onDownloadFailed();
        }
    }
}
