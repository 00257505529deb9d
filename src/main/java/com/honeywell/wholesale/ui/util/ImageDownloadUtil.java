/*
 * Downloads an image by URL into the Glide cache without blocking the caller, then hands the
 * cached file's absolute path, or a failure, to a listener through UIThreadUtil.execute.
 */
package com.honeywell.wholesale.ui.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.honeywell.lib.utils.UIThreadUtil;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class ImageDownloadUtil {

    /**
     * Returns at once, because each call starts its own new thread; a null listener is allowed and
     * simply drops the outcome.
     */
    public static void download(Context context, String url, DownloadResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // downloadOnly fetches the raw file instead of decoding a bitmap and returns a
                // future that may not be resolved yet.
                FutureTarget<File> future = Glide.with(context)
                        .load(url)
                        .downloadOnly(500, 500);
                try {
                    // Blocks until the download finishes, which is why this runs on the worker
                    // thread.
                    File cacheFile = future.get();
                    String path = cacheFile.getAbsolutePath();
                    UIThreadUtil.execute(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null){
                                listener.onSuccess(path);
                            }
                        }
                    });

                } catch (InterruptedException e) {
                    // Both an interrupt and a failed download end in onFailed, with no error
                    // detail passed on.
                    e.printStackTrace();
                    UIThreadUtil.execute(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null){
                                listener.onFailed();
                            }
                        }
                    });
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    UIThreadUtil.execute(new Runnable() {
                        @Override
                        public void run() {
                            if(listener != null){
                                listener.onFailed();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    public interface DownloadResultListener {
        void onSuccess(String path);
        void onFailed();
    }
}
