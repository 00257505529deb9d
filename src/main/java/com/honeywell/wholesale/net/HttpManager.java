/*
 * Builds and holds the main shared Retrofit client, its APIService and its OkHttpClient, which
 * IndependentNetworkRequestManager also borrows. init must run first: before it, getAPIService,
 * getRetrofit and getOkHttpClient return null. Each request gets a User-Agent naming the app
 * version and, when the stored token cookie is long enough, a Cookie header, but only while the
 * device reports a connection. The client uses a 10 MB disk cache, the platform's default trust
 * manager, 60-second timeouts and request-line logging at the network layer.
 */
package com.honeywell.wholesale.net;

import android.content.Context;
import android.content.pm.PackageManager;

import com.honeywell.wholesale.ui.util.PreferenceUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {
    private static final String TAG =  "HttpManager";
    /**
     * Stored by init and used on every request for connectivity checks and the package version
     * lookup.
     */
    private Context mContext;
    private Retrofit mRetrofit;
    private OkHttpClient okHttpClient;
    private APIService mAPIService;

    private HttpManager() {
    }

    /**
     * default trust manager
     */
    private X509TrustManager systemDefaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (GeneralSecurityException e) {
            throw new AssertionError();
        }
    }

    /**
     * getInstance
     */
    public static HttpManager getInstance() {
        return HttpManager.SingletonHolder.INSTANCE;
    }

    /**
     * Holds the lazily created singleton.
     */
    private static class SingletonHolder {
        /**
         * Created when getInstance first loads the holder class, so creation is lazy and needs no
         * lock.
         */
        private static final HttpManager INSTANCE = new HttpManager();
    }

    /**
     * get retrofit instance
     */
    public static Retrofit getRetrofit() {
        return getInstance().mRetrofit;
    }

    /**
     * create service instance
     */
    public static <T> T create(final Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * get apiservice instance
     */
    public static APIService getAPIService() {
        return getInstance().mAPIService;
    }

    /**
     * init retrofit instance
     */
    public void init(Context context){
        mContext = context;

        //Cache can be cleared by uninstalling app or clearing App data in Settings menu of phone
        File cacheFile = new File(mContext.getCacheDir(), "OkHttpCache");
        //Cache size: 1024 * 1024 * 10 = 10MB
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 10);



        // Runs as an application interceptor, so every call passes through it once, even calls the
        // cache answers.
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                NetworkMonitor networkMonitor = new NetworkMonitor(mContext);
                boolean isConnected = networkMonitor.isConnected();
                if(isConnected){
                    String cookie = PreferenceUtil.getUserBasicInfo(context).getTokenCookie();
                    String appver = "";
                    try {
                        // If the package lookup fails, appver stays empty and the header becomes
                        // "androidVersion:" with nothing after it; with versionName "1.0" it reads
                        // "androidVersion:1.0".
                        appver = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    Request.Builder b = chain.request().newBuilder().header("User-Agent","androidVersion:" + appver);
                    Request request;
                    // Cookies under 7 characters are skipped, so only the User-Agent header is
                    // added; longer ones replace any existing Cookie header.
                    if (cookie.length() < 7) {
                        request =  b.build();
                    } else {
                        request = b
                                .header("Cookie", cookie)
                                .build();
                    }

                    return chain.proceed(request);
                }else {
                    // While offline, the request is rebuilt with neither a User-Agent nor a Cookie
                    // header.
                    Request request = chain.request().newBuilder()
                            .build();

                    return chain.proceed(request);
                }
            }

        };

        TLSSocketFactory factory = null;
        X509TrustManager mTrustManager = systemDefaultTrustManager();
        try {
            factory = new TLSSocketFactory(new X509TrustManager[]{mTrustManager}, new SecureRandom());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // The logging interceptor is a network interceptor, so it runs after cacheInterceptor and
        // only for requests that reach the network, not those served from the cache.
        okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(factory, mTrustManager)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String s, SSLSession sslSession) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                    }
                })
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .writeTimeout(60000, TimeUnit.MILLISECONDS)
                .cache(cache)
                // BASIC keeps the session cookie out of the log
                .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .addInterceptor(cacheInterceptor)
                .build();


        // The base URL is passed through ServerSetting.url and uses a different versioned path
        // from BossHttpManager.
        mRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(ServerSetting.url("https://api.example/00100009/v2.0.0/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        mAPIService = mRetrofit.create(APIService.class);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Swapping the client here leaves mRetrofit and mAPIService on the old one, but
     * IndependentNetworkRequestManager picks up the new one.
     */
    public void setOkHttpClient(final OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }
}
