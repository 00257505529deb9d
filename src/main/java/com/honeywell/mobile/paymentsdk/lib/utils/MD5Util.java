/*
 * Computes the MD5 digest of a string and returns it as 32 lowercase hex characters, or null on
 * any failure.
 */
package com.honeywell.mobile.paymentsdk.lib.utils;

import java.security.MessageDigest;

public class MD5Util {
    private final static String[] hexDigits = { "0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};


    private static String byteArrayToHexString(byte[] b){
        StringBuffer stringbuffer = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            stringbuffer.append(byteToHexString(b[i]));
        }
        return stringbuffer.toString();
    }


    /**
     * Adding 256 maps a signed byte into 0..255 before it is split into high and low nibbles; for
     * example, byte -1 becomes 255, which gives "f" and "f".
     */
    private static String byteToHexString(byte b){
        int n = b;
        if(n<0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    /**
     * 计算MD5摘要，返回十六进制字符串；charsetname为空时使用默认编码
     */
    public static String MD5Encode(String originString, String charsetname){
        String resultString = null;
        try{
            resultString = new String(originString);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset falls back to the platform default encoding; an unknown
            // charset or a null input lands in the catch and yields null.
            if (charsetname == null || "".equals(charsetname))
                resultString = byteArrayToHexString(md.digest(resultString.getBytes()));
            else
                resultString = byteArrayToHexString(md.digest(resultString.getBytes(charsetname)));
        }catch(Exception exception) {
            resultString = null;
        }
        return resultString;
    }
}
