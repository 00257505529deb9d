/*
 * Builds and holds one shared Retrofit client, plus the APIService proxy and any other service
 * proxies made from it, all aimed at the versioned API base URL. Nothing works until init runs:
 * before that, getAPIService and getRetrofit return null and create throws a NullPointerException.
 * init sets up a 10 MB disk cache, a TLS socket factory over the platform's default trust manager,
 * 10-second timeouts, body logging, and an interceptor that adds the stored token cookie to each
 * request while the device reports a connection. The context passed to init is kept and read again
 * on every request.
 */
package com.honeywell.wholesale.net;

import android.content.Context;

import com.honeywell.wholesale.R;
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

public class BossHttpManager {
    private static final String TAG =  "BossHttpManager";
    /**
     * Set by init and read by both interceptors on every request, so it must outlive the client,
     * which makes an application context the natural choice.
     */
    private Context mContext;
    private Retrofit mRetrofit;
    /**
     * Replaceable through setOkHttpClient, but mRetrofit keeps the client it was built with in
     * init.
     */
    private OkHttpClient okHttpClient;
    private APIService mAPIService;

    /**
     * Only SingletonHolder calls this, so at most one instance exists.
     */
    private BossHttpManager() {
    }

    /**
     * default trust manager
     */
    private X509TrustManager systemDefaultTrustManager() {
        // Initialising the factory with a null KeyStore makes it use the platform's default CA
        // store; anything other than exactly one X509TrustManager raises IllegalStateException,
        // and a GeneralSecurityException becomes an AssertionError.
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
    public static BossHttpManager getInstance() {
        return BossHttpManager.SingletonHolder.INSTANCE;
    }

    /**
     * Holds the lazily created singleton.
     */
    private static class SingletonHolder {
        /**
         * The JVM initialises this holder class on the first getInstance call, which makes
         * creation lazy and thread-safe without locking.
         */
        private static final BossHttpManager INSTANCE = new BossHttpManager();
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
        // Retrofit builds a new proxy on each call; getAPIService instead returns the one built in
        // init.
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

        // Connectivity is checked again on every request through a new NetworkMonitor, so a token
        // saved after init is still picked up.
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                NetworkMonitor networkMonitor = new NetworkMonitor(mContext);
                boolean isConnected = networkMonitor.isConnected();
                if(isConnected){
                    String cookie = PreferenceUtil.getUserBasicInfo(context).getTokenCookie();
                    // A cookie shorter than 7 characters is treated as absent and the request goes
                    // out unchanged; a longer one replaces any Cookie header already on the
                    // request.
                    if (cookie.length() < 7) {
                        return chain.proceed(chain.request());
                    } else {
                        Request request = chain.request().newBuilder()
                                .header("Cookie", cookie)
                                .build();

                        return chain.proceed(request);
                    }
                }else {
                    // Offline requests are rebuilt with no changes, so they reach the cache or
                    // network without a cookie.
                    Request request = chain.request().newBuilder()
                            .build();

                    return chain.proceed(request);
                }
            }

        };

        //Rejects requests while offline and clears the cookie; not registered with the client
        Interceptor offlineCacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                NetworkMonitor networkMonitor = new NetworkMonitor(mContext);
                boolean isConnected = networkMonitor.isConnected();
                if(!isConnected){
                    // HttpObserver reports this exception through onFailed with status -1 and this
                    // localized message.
                    throw new NoNetworkException(mContext.getString(R.string.ws_status_no_net));
                }

                Request request = chain.request().newBuilder()
                        .header("Cookie","")
                        .build();
                return chain.proceed(request);
            }
        };

        TLSSocketFactory factory = null;
        // The same trust manager goes to the socket factory and to the builder, so OkHttp checks
        // certificate chains against the same defaults the sockets use.
        X509TrustManager mTrustManager = systemDefaultTrustManager();
        try {
            factory = new TLSSocketFactory(new X509TrustManager[]{mTrustManager}, new SecureRandom());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // The logging interceptor is added before cacheInterceptor, so it sees each request before
        // the Cookie header is added, then logs the full response body.
        okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(factory, mTrustManager)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String s, SSLSession sslSession) {
                        // Hostname checks are handed to the platform's default HTTPS verifier for
                        // every connection.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                    }
                })
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .cache(cache)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(cacheInterceptor)
                .build();


        // The Gson converter parses JSON bodies and the RxJava2 adapter lets APIService methods
        // return reactive types.
        mRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(ServerSetting.url("https://api.example/00100009/v1.1.1/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        mAPIService = mRetrofit.create(APIService.class);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * This does not rebuild mRetrofit, so mAPIService keeps using the client created in init.
     */
    public void setOkHttpClient(final OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }
}
