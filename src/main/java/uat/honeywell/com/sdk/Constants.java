/*
 * Shared constants for the network layer: the HTTP header names and default cookie value, the JSON
 * field that carries an error code, and flags that tell which kind of data a request fetches or
 * uploads.
 */
package uat.honeywell.com.sdk;

/**
 * 配置
 */
public class Constants {
    public static final String DEFAULT_COOKIE_VALUE = "";
    public static final String KEY_CONTENT_TYPE = "Content-Type";
    public static final String KEY_COOKIE = "Cookie";
    /**
     * 接口返回的错误Json字段
     */
    public class REPONSE_KEY {

        public static final String ERROR_CODE = "error_code";

    }

    /**
     * 请求数据接口的Json字段
     */
    public class REQUEST_KEY {

    }

    public class GetDataFlag {

        public static final int USERDATA = 1;

        public static final int UPLOAD_EVENT_DATA = 2;
    }
}
