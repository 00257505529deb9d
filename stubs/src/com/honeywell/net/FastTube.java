/* Stand-in for the maker's HTTP library FastTube (com.honeywell.net), which is not published:
 * a replacement that sends each request with OkHttp on a worker thread and calls the listener the
 * caller passes (doInBackground on the worker, onSuccess/onFailed on the main thread). */
package com.honeywell.net;

import android.os.Handler;
import android.os.Looper;

import com.honeywell.net.core.TubeOptions;
import com.honeywell.net.exception.TubeException;
import com.honeywell.net.listener.JSONTubeListener;
import com.honeywell.net.listener.StringTubeListener;
import com.honeywell.net.utils.Logger;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends HTTP requests (JSON posts and gets) described by TubeOptions.
 */
public class FastTube {

    private static final String TAG = "FastTube";

    private static final int METHOD_GET = 0;
    private static final int METHOD_POST = 1;

    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String DEFAULT_CONTENT_TYPE = "application/json; charset=utf-8";

    private static FastTube sInstance;

    private final OkHttpClient mClient = new OkHttpClient();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private final ExecutorService mExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, TAG);
            thread.setDaemon(true);
            return thread;
        }
    });

    public static synchronized FastTube getInstance() {
        if (sInstance == null) {
            sInstance = new FastTube();
        }
        return sInstance;
    }

    private FastTube() {
    }

    /**
     * Sends the request and hands the reply text to the listener.
     */
    public <T> void getString(final String url, final TubeOptions options, final StringTubeListener<T> listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final T result;
                try {
                    result = listener.doInBackground(execute(url, options));
                } catch (final Exception e) {
                    postFailed(e, new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(toTubeException(e));
                        }
                    });
                    return;
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);
                    }
                });
            }
        });
    }

    /**
     * Sends the request and hands the reply, read as a JSON object, to the listener.
     */
    public <T> void getJSON(final String url, final TubeOptions options, final JSONTubeListener<T> listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final T result;
                try {
                    result = listener.doInBackground(new JSONObject(execute(url, options)));
                } catch (final Exception e) {
                    postFailed(e, new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(toTubeException(e));
                        }
                    });
                    return;
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);
                    }
                });
            }
        });
    }

    private void postFailed(Exception e, Runnable onFailed) {
        Logger.e(TAG, "request failed: " + e);
        mMainHandler.post(onFailed);
    }

    private static TubeException toTubeException(Exception e) {
        if (e instanceof TubeException) {
            return (TubeException) e;
        }
        return new TubeException(String.valueOf(e.getMessage()), e);
    }

    /**
     * Runs the request on the calling thread and returns the reply body. A connection failure is
     * retried options.getReconnectionTimes() more times; an HTTP status outside 2xx fails at once.
     */
    private String execute(String url, TubeOptions options) throws TubeException {
        OkHttpClient client = mClient;
        if (options.getConnectionTimeOut() > 0) {
            client = mClient.newBuilder()
                    .connectTimeout(options.getConnectionTimeOut(), TimeUnit.MILLISECONDS)
                    .readTimeout(options.getConnectionTimeOut(), TimeUnit.MILLISECONDS)
                    .build();
        }
        Request request = buildRequest(url, options);

        int attempts = 1 + Math.max(0, options.getReconnectionTimes());
        IOException lastFailure = null;
        for (int i = 0; i < attempts; i++) {
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new TubeException("HTTP " + response.code() + " " + response.message());
                }
                ResponseBody body = response.body();
                return body == null ? "" : body.string();
            } catch (IOException e) {
                lastFailure = e;
                Logger.d(TAG, "attempt " + (i + 1) + " of " + attempts + " failed: " + e);
            }
        }
        throw new TubeException(String.valueOf(lastFailure.getMessage()), lastFailure);
    }

    private static Request buildRequest(String url, TubeOptions options) throws TubeException {
        Request.Builder builder = new Request.Builder().url(url);

        String contentType = null;
        Map<String, String> headers = options.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() == null || header.getValue() == null) {
                    continue;
                }
                if (HEADER_CONTENT_TYPE.equalsIgnoreCase(header.getKey())) {
                    contentType = header.getValue();
                } else {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }

        HttpEntity entity = options.getPostEntity();
        int method = options.getHttpMethod();
        if (method != METHOD_GET && method != METHOD_POST) {
            method = entity != null ? METHOD_POST : METHOD_GET;
        }
        if (method == METHOD_GET) {
            return builder.get().build();
        }

        byte[] content = new byte[0];
        if (entity != null) {
            if (contentType == null) {
                Header entityType = entity.getContentType();
                contentType = entityType != null ? entityType.getValue() : null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                entity.writeTo(out);
            } catch (IOException e) {
                throw new TubeException("cannot read the request entity", e);
            }
            content = out.toByteArray();
        }
        MediaType mediaType = MediaType.parse(contentType != null ? contentType : DEFAULT_CONTENT_TYPE);
        return builder.post(RequestBody.create(mediaType, content)).build();
    }
}
