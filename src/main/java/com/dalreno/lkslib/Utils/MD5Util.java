/*
 * Hashes a string with MD5 over its UTF-8 bytes.
 */
package com.dalreno.lkslib.Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 of a UTF-8 string as 32 lower-case hex digits.
 */
public class MD5Util {
    public static String MD5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                // Writes two hex digits per byte, with negative bytes in unsigned form, so 16
                // bytes give 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // A null input ends up here through its NullPointerException, giving "".
            return "";
        }
    }
}
