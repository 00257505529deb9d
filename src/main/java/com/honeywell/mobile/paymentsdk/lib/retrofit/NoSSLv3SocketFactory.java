/*
 * Wraps the socket factory of a given SSL context and removes SSLv3 from each socket it hands out.
 * Every createSocket overload passes its arguments unchanged to the wrapped factory, then sends
 * the new socket through noSSLv3 before returning it. The cipher-suite queries are answered by the
 * wrapped factory as is.
 */
package com.honeywell.mobile.paymentsdk.lib.retrofit;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory of the given SSL context whose sockets never speak SSLv3: every socket it makes
 * has SSLv3 removed from its enabled protocols, so only TLS can be negotiated.
 */
public class NoSSLv3SocketFactory extends SSLSocketFactory {

    private static final String SSL_V3 = "SSLv3";

    /**
     * Taken once from the context when the factory is built; all sockets and cipher-suite answers
     * come from it.
     */
    private final SSLSocketFactory delegate;

    public NoSSLv3SocketFactory(SSLContext sslContext) {
        this.delegate = sslContext.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layered variant: wraps the already connected socket s, and autoClose decides whether
        // closing the result also closes s.
        return noSSLv3(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return noSSLv3(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return noSSLv3(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return noSSLv3(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return noSSLv3(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Changes the socket in place and returns the same object; a socket that is not an SSLSocket
     * passes through unchanged. Example: enabled {SSLv3, TLSv1, TLSv1.2} becomes {TLSv1, TLSv1.2}.
     * If SSLv3 was the only enabled protocol, an empty array is set.
     */
    private static Socket noSSLv3(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            List<String> protocols = new ArrayList<>();
            for (String protocol : sslSocket.getEnabledProtocols()) {
                // Exact, case-sensitive match; putting the constant first also tolerates a null
                // entry.
                if (!SSL_V3.equals(protocol)) {
                    protocols.add(protocol);
                }
            }
            // A zero-length array lets toArray allocate a String[] of the right size.
            sslSocket.setEnabledProtocols(protocols.toArray(new String[0]));
        }
        return socket;
    }
}
