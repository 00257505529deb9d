package com.honeywell.mobile.paymentsdk.gateway.wechat.util;

import com.honeywell.mobile.paymentsdk.lib.utils.MD5Util;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helpers for WeChat Pay (API v2) requests: nonce, timestamp and signature.
 */
public class WXPayUtil {

    private static final String SIGN_TYPE_MD5 = "MD5";
    private static final String SIGN_TYPE_HMAC_SHA256 = "HMAC-SHA256";

    private static final String FIELD_SIGN = "sign";

    private static final String NONCE_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A random string of 32 letters and digits, as WeChat asks for nonce_str / noncestr.
     */
    public static String genNonceStr() {
        char[] nonce = new char[32];
        for (int i = 0; i < nonce.length; i++) {
            nonce[i] = NONCE_CHARS.charAt(RANDOM.nextInt(NONCE_CHARS.length()));
        }
        return new String(nonce);
    }

    /**
     * Current time in seconds since the epoch.
     */
    public static long getCurrentTimestamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * WeChat Pay signature: the entries whose value is not null or blank, without "sign", sorted
     * by key (ASCII), joined as key=value&amp;...&amp;key=API_KEY, then MD5 (or HMAC-SHA256 keyed
     * with the API key) as upper-case hex.
     *
     * @param data     the fields that are sent
     * @param key      the merchant's API key
     * @param signType "MD5" or "HMAC-SHA256"
     */
    public static String generateSignature(Map<String, String> data, String key, String signType) throws Exception {
        String[] keys = data.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            if (FIELD_SIGN.equals(k)) {
                continue;
            }
            String value = data.get(k);
            if (value != null && value.trim().length() > 0) {
                sb.append(k).append("=").append(value.trim()).append("&");
            }
        }
        sb.append("key=").append(key);

        if (SIGN_TYPE_MD5.equals(signType)) {
            return MD5Util.MD5Encode(sb.toString(), "UTF-8").toUpperCase();
        } else if (SIGN_TYPE_HMAC_SHA256.equals(signType)) {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
            byte[] digest = mac.doFinal(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        }
        throw new Exception("Invalid sign_type: " + signType);
    }
}
