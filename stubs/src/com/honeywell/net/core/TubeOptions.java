/* Stand-in for the maker's HTTP library FastTube (com.honeywell.net), which is not published:
 * the options of one request, made with TubeOptions.Builder. */
package com.honeywell.net.core;

import org.apache.http.HttpEntity;

import java.util.Map;

/**
 * Options of one FastTube request. Http method 0 is GET and 1 is POST; without a method the
 * request is a POST when it has an entity and a GET otherwise.
 */
public class TubeOptions {

    private int mConnectionTimeOut;
    private int mReconnectionTimes;
    private int mHttpMethod;
    private HttpEntity mPostEntity;
    private Map<String, String> mHeaders;

    private TubeOptions() {
    }

    /**
     * Timeout in milliseconds for connecting and for each read; 0 keeps OkHttp's default.
     */
    public int getConnectionTimeOut() {
        return mConnectionTimeOut;
    }

    /**
     * How many more times a request is tried after a connection failure.
     */
    public int getReconnectionTimes() {
        return mReconnectionTimes;
    }

    /**
     * 0 GET, 1 POST, -1 not set.
     */
    public int getHttpMethod() {
        return mHttpMethod;
    }

    public HttpEntity getPostEntity() {
        return mPostEntity;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public static class Builder {

        private int mConnectionTimeOut = 0;
        private int mReconnectionTimes = 0;
        private int mHttpMethod = -1;
        private HttpEntity mPostEntity;
        private Map<String, String> mHeaders;

        public Builder setConnectionTimeOut(int connectionTimeOut) {
            mConnectionTimeOut = connectionTimeOut;
            return this;
        }

        public Builder setReconnectionTimes(int reconnectionTimes) {
            mReconnectionTimes = reconnectionTimes;
            return this;
        }

        public Builder setHttpMethod(int httpMethod) {
            mHttpMethod = httpMethod;
            return this;
        }

        public Builder setPostEntity(HttpEntity postEntity) {
            mPostEntity = postEntity;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            mHeaders = headers;
            return this;
        }

        public TubeOptions create() {
            TubeOptions options = new TubeOptions();
            options.mConnectionTimeOut = mConnectionTimeOut;
            options.mReconnectionTimes = mReconnectionTimes;
            options.mHttpMethod = mHttpMethod;
            options.mPostEntity = mPostEntity;
            options.mHeaders = mHeaders;
            return options;
        }
    }
}
