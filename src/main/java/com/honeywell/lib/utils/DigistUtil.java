/*
 * Hashes the UTF-8 bytes of a string with SHA-256 and writes each of the 32 digest bytes as two
 * lower-case hex digits.
 */
package com.honeywell.lib.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digests, as lower-case hex strings.
 */
public class DigistUtil {

    /**
     * SHA-256 of the UTF-8 bytes of str, as 64 lower-case hex digits.
     */
    public static String getSHA256StrJava(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // The mask turns the signed byte into 0 to 255, so byte -1 gives "ff" rather than
                // "ffffffff".
                String hex = Integer.toHexString(b & 0xff);
                // Pads a single digit, e.g. 0x0a gives "0a", which keeps every byte at two
                // characters.
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
