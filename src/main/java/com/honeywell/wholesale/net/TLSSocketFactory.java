/*
 * Wraps the socket factory of a "TLS" SSLContext. The context is built from the caller's trust
 * managers and random source, with key managers left null so the provider's defaults apply. The
 * cipher suite queries go straight to the delegate. Every createSocket overload gets its socket
 * from the delegate and passes it through enableTLS before returning it, so the protocol widening
 * applies whichever overload the HTTP client uses.
 */
package com.honeywell.wholesale.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSLSocketFactory over a TLS context with the given trust managers that turns on TLS 1.1 and
 * TLS 1.2 on every socket it makes (older Android versions leave them off by default).
 */
public class TLSSocketFactory extends SSLSocketFactory {
    /**
     * Appended in this order after the protocols the socket already enables.
     */
    private static final String[] PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

    private final SSLSocketFactory mDelegate;

    /**
     * Throws if the platform has no "TLS" SSLContext or if init rejects the trust managers, so
     * callers must handle both before using the factory.
     */
    public TLSSocketFactory(X509TrustManager[] trustManagers, SecureRandom random)
            throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trustManagers, random);
        mDelegate = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return mDelegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return mDelegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        return enableTLS(mDelegate.createSocket());
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTLS(mDelegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTLS(mDelegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTLS(mDelegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTLS(mDelegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLS(mDelegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Adds TLS 1.1 and 1.2 (where the platform supports them) to the protocols already enabled.
     */
    private Socket enableTLS(Socket socket) {
        // A socket that is not an SSLSocket is passed back unchanged.
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            List<String> supported = Arrays.asList(sslSocket.getSupportedProtocols());
            // LinkedHashSet keeps the already-enabled protocols first and in their order, and
            // drops duplicates. For example, enabled [TLSv1] with both extras supported becomes
            // [TLSv1, TLSv1.1, TLSv1.2].
            Set<String> enabled = new LinkedHashSet<>(Arrays.asList(sslSocket.getEnabledProtocols()));
            for (String protocol : PROTOCOLS) {
                // Protocols the socket does not support are skipped, because setEnabledProtocols
                // throws IllegalArgumentException on unsupported names.
                if (supported.contains(protocol)) {
                    enabled.add(protocol);
                }
            }
            sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
        }
        return socket;
    }
}
