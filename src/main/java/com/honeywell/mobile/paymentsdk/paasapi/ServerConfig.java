/*
 * Supplies the PAAS server address and certificate settings as static values.
 */
package com.honeywell.mobile.paymentsdk.paasapi;
import com.honeywell.wholesale.net.ServerSetting;

/**
 * Constants for server config
 */
public class ServerConfig {
    /**
     * URL define
     */
    public static final String PAAS_URL_QA = "http://203.0.113.10:8088/";

    /**
     * The result is whatever ServerSetting.url returns for the QA address.
     */
    public static String getServerUrl() {
        return ServerSetting.url(PAAS_URL_QA);
    }

    public static final String CERTIFICATION_FILE_NAME = "GeoTrust_Global_CA.PEM";
    public static final String KEY_STORE_TYPE_BKS = "bks";

}
