/*
 * Builds Retrofit service proxies for a given base URL and interface, each with its own new OkHttp
 * client and RxJava call adapter, so no state is shared between services. One uses the
 * certificate-pinned client from TLSOkHttpClient with lenient Gson, one a client with fixed
 * timeouts and lenient Gson, and one a default client with Simple XML conversion.
 * LoggingInterceptor is an OkHttp interceptor that writes the request URL, connection, headers and
 * body, then the response URL, headers and up to 1 MiB of body, to LogUtil at debug level.
 */
package com.honeywell.mobile.paymentsdk.lib.retrofit;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.honeywell.mobile.paymentsdk.lib.utils.LogUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class RetrofitFactory {

    public final static String TAG = RetrofitFactory.class.getName();

    /**
     *  Creates an HTTPS service that trusts the certificate stored in the given asset.
     */
    public static <T> T createHttpsApiService(Context context, String base, String assetName,String tlsType,Class<T> clazz)
    {
        // Lenient Gson accepts JSON that strict parsing rejects, such as unquoted names or
        // single-quoted strings.
        Gson gson = new GsonBuilder().setLenient().create();

        // Null if reading the asset or setting up TLS failed, because getSecurityOkHttpClient
        // catches and logs its own exceptions.
        OkHttpClient client = TLSOkHttpClient.getSecurityOkHttpClient(context,assetName,tlsType);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(base)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        // Builds a dynamic proxy, so clazz must be an interface whose methods carry Retrofit
        // annotations.
        return retrofit.create(clazz);
    }

    /**
     *  Creates a plain HTTP service with a JSON converter.
     */
    public static <T> T createHttpApiService(String base, Class<T> clazz) {
        Gson gson = new GsonBuilder().setLenient().create();

        // These units are milliseconds, so each of the connect, read and write phases may take
        // 5000 ms, roughly 5 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .writeTimeout(5000,TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(base)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        return retrofit.create(clazz);
    }

    /**
     *  Creates a plain HTTP service with an XML converter.
     */
    public static <T> T createHttpXMLApiService(String base, Class<T> clazz) {

        // A bare client keeps OkHttp's default timeouts and settings.
        OkHttpClient client = new OkHttpClient();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(base)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        return retrofit.create(clazz);
    }

    /**
     * Passes each request on unchanged and returns the response unchanged, logging both sides; the
     * response body stays unread for the converter.
     */
    public static class LoggingInterceptor implements Interceptor {

        /**
         * Fallback charset when a body's content type names none.
         */
        private final Charset UTF8 = Charset.forName("UTF-8");

        @Override
        public Response intercept(Chain chain) throws IOException {

            // request
            Request request = chain.request();
            long start = System.currentTimeMillis();

            HttpUrl requestUrl = request.url();
            Connection requestConnection = chain.connection();
            Headers requestHeaders = request.headers();

            RequestBody requestBody = request.body();

            LogUtil.log(LogUtil.LogLevel.DEBUG,TAG, "===LoggingInterceptor===\u53d1\u9001==requestUrl="+requestUrl);
            LogUtil.log(LogUtil.LogLevel.DEBUG,TAG, "===LoggingInterceptor===\u53d1\u9001==requestConnection="+requestConnection);
            LogUtil.log(LogUtil.LogLevel.DEBUG,TAG, "===LoggingInterceptor===\u53d1\u9001==requestHeaders="+requestHeaders);

            // Requests without a body, such as GET, skip this; writing into a separate Buffer
            // leaves the request to be sent as built.
            if(requestBody != null) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if(contentType != null) {
                    // A header like "application/json; charset=ISO-8859-1" yields ISO-8859-1;
                    // without a charset parameter UTF-8 is kept.
                    charset = contentType.charset(UTF8);
                }
                String rbody = buffer.readString(charset);
                LogUtil.log(LogUtil.LogLevel.DEBUG,TAG, "===LoggingInterceptor===\u53d1\u9001==requestBody="+rbody);
            }
            // response
            long t1 = System.currentTimeMillis();
            Response response = chain.proceed(chain.request());

            // peekBody copies at most 1024 * 1024 = 1,048,576 bytes into a separate body, so the
            // real body is not consumed; longer bodies are cut at that size.
            ResponseBody bodyCopy = response.peekBody(1024 * 1024);
            HttpUrl responseUrl = response.request().url();
            // A second, independent peek, read to a string straight away.
            String content = response.peekBody(1024 * 1024).string();
            Headers responseHeaders = response.headers();

            LogUtil.log(LogUtil.LogLevel.DEBUG,TAG,"=====LoggingInterceptor===\u63a5\u6536==responseUrl=" + responseUrl);
            LogUtil.log(LogUtil.LogLevel.DEBUG,TAG,"=====LoggingInterceptor===\u63a5\u6536==responseHeaders=" + responseHeaders);
            long delayTime = t1 - start;

            LogUtil.log(LogUtil.LogLevel.DEBUG,TAG,"=====LoggingInterceptor===\u63a5\u6536==delayTime=" + delayTime);
            LogUtil.log(LogUtil.LogLevel.DEBUG,TAG,"=====LoggingInterceptor===\u63a5\u6536==content=" + content);

            String rBody = "Null";

            if(response != null){

                BufferedSource source = bodyCopy.source();
                // Buffers every byte of the peeked copy, at most the 1 MiB taken above.
                source.request(Long.MAX_VALUE);
                Buffer requestBuffer = source.buffer();
                Charset responseBodyCharset = UTF8;
                MediaType contentType = bodyCopy.contentType();

                if(contentType != null) {
                    try {
                        // An unsupported charset name is caught and UTF-8 is kept.
                        responseBodyCharset = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {
                        e.printStackTrace();
                    }
                }

                // Reading from a clone leaves the peeked buffer itself intact.
                rBody = requestBuffer.clone().readString(responseBodyCharset);
            }

            LogUtil.log(LogUtil.LogLevel.DEBUG,TAG,"=====LoggingInterceptor===\u63a5\u6536==rBody=" + rBody);

            return response;
        }
    }

}
