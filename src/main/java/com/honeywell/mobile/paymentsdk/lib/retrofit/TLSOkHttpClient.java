/*
 * Builds an OkHttpClient whose TLS trust rests on one certificate read from an app asset. The
 * certificate is parsed with the "BC" provider, stored as the only entry of an empty key store of
 * the caller-given type, and turned into an X509TrustManager by the platform's default
 * TrustManagerFactory. An SSLContext is set up with a wrapper that logs each trust call and
 * delegates to that manager, then passed to NoSSLv3SocketFactory for the client. Any exception is
 * logged and null is returned; the asset stream is closed whenever it was opened.
 */
package com.honeywell.mobile.paymentsdk.lib.retrofit;

import android.content.Context;

import com.honeywell.mobile.paymentsdk.lib.utils.LogUtil;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class TLSOkHttpClient
{
    private static final String TAG = "TLSOkHttpClient";

    /**
     * assetName must name an X.509 certificate among the app assets; tlsType goes to
     * KeyStore.getInstance, so it must be a key store type the platform supports.
     */
    public static OkHttpClient getSecurityOkHttpClient(Context context,String assetName,String tlsType)
    {
        OkHttpClient client = null;
        InputStream inputStream = null;
        try
        {
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            inputStream = context.getResources().getAssets().open(assetName);

            // Needs a provider registered as "BC"; without one NoSuchProviderException is thrown,
            // caught below, and null is returned.
            Certificate ca = CertificateFactory.getInstance("X.509","BC").
                    generateCertificate(inputStream);

            KeyStore keyStore = KeyStore.getInstance(tlsType);
            // Loading with null creates an empty store; setCertificateEntry before any load throws
            // KeyStoreException.
            keyStore.load(null, null);
            // The only trusted entry, under alias "trust", so a server chain must lead to this
            // certificate.
            keyStore.setCertificateEntry("trust", ca);

            TrustManagerFactory trustManagerFactory= TrustManagerFactory.
                    getInstance(TrustManagerFactory.getDefaultAlgorithm());

            // Initialised with this key store alone, so the system's default CAs are not
            // consulted.
            trustManagerFactory.init(keyStore);

            // Takes the first trust manager; the cast fails if it is not an X509TrustManager.
            X509TrustManager origTrustmanager = (X509TrustManager)
                    trustManagerFactory.getTrustManagers()[0];

            // delegates to the trust manager built from the pinned certificate
            sslContext.init(null, new TrustManager[] {new X509TrustManager() {
                        public X509Certificate[] getAcceptedIssuers() {
                            LogUtil.info(TAG,"X509Certificate getAcceptedIssuers()");
                            return origTrustmanager.getAcceptedIssuers();
                        }

                        public void checkClientTrusted(X509Certificate[] chain,
                                                       String authType) throws CertificateException {

                            try
                            {
                                LogUtil.info(TAG,"X509Certificate checkClientTrusted()");
                                origTrustmanager.checkClientTrusted(chain,authType);
                            }
                            catch (CertificateException e)
                            {
                                LogUtil.log(LogUtil.LogLevel.ERROR,TAG,e.toString());
                            }

                        }

                        public void checkServerTrusted(X509Certificate[] chain,
                                                       String authType) throws CertificateException {

                            LogUtil.info( TAG,"X509Certificate checkClientTrusted(X509Certificate[] certs, String authType) ");

                            // Empty or null input is rejected with an unchecked
                            // IllegalArgumentException before any delegation.
                            if (chain == null || chain.length ==0)
                            {
                                throw new IllegalArgumentException("certificate is null or empty");
                            }
                            if (authType == null || authType.length()==0)
                            {
                                throw new IllegalArgumentException("authtype is null or empty");
                            }
                            try
                            {
                                origTrustmanager.checkServerTrusted(chain,authType);
                            }
                            catch (CertificateException e)
                            {
                                LogUtil.info(TAG,"X509Certificate checkClientTrusted(X509Certificate[] certs, String authType) certificate is not trust");
                                // The delegate's failure is logged and replaced by a
                                // CertificateException with a fixed message, which fails the
                                // handshake.
                                throw new CertificateException("certificate is not trust");
                            }

                        }
                    } }, new SecureRandom());

            // OkHttp creates its sockets through this factory, so handshakes use the SSLContext
            // built above.
            NoSSLv3SocketFactory secureSocketFactory=new NoSSLv3SocketFactory(sslContext);

            // OkHttp is given origTrustmanager directly, not the logging wrapper; connect and read
            // time out after 10 seconds each, while the write timeout keeps OkHttp's default.
            client = new OkHttpClient.Builder().
                    sslSocketFactory(secureSocketFactory,origTrustmanager).
                    readTimeout(10,TimeUnit.SECONDS).
                    connectTimeout(10,TimeUnit.SECONDS).build();
        }
        catch (CertificateException e)
        {
            LogUtil.log(LogUtil.LogLevel.ERROR,TAG,e.toString());
        }
        catch (Exception e)
        {
            LogUtil.log(LogUtil.LogLevel.ERROR,TAG,e.toString());
        }
        finally
        {
            // Null when opening the asset failed.
            if(inputStream !=null)
            {
                try
                {
                    inputStream.close();
                }
                catch (Exception e)
                {
                    LogUtil.log(LogUtil.LogLevel.ERROR,TAG,e.toString());
                }

            }
        }
        // Null whenever any step above threw.
        return client;
    }
}
