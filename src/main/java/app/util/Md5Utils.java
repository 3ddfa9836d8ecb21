/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex characters. md5
 * encodes the string with the platform default charset and returns its input unchanged if MD5 is
 * unavailable.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Code:Md5Utils 实现MD5加密
 *
 */
public final class Md5Utils {
    protected static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public static String md5(String md5) {
        try {
            return digest(md5.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }

    private static String toHex(byte b[]) {
        return toHex(b, 0, b.length);
    }

    private static String toHex(byte b[], int off, int len) {
        StringBuffer sb = new StringBuffer(len * 2);
        for (int i = off; i < off + len; i++)
            appendHexByte(b[i], sb);
        return sb.toString();
    }

    private static void appendHexByte(byte b, StringBuffer sb) {
        // Masking with 0xf0 first drops the sign extension of negative bytes: byte 0xA3 (-93)
        // gives high index 10 ('a') and low index 3 ('3').
        char high = hexDigits[(0xf0 & b) >> 4];
        char low = hexDigits[15 & b];
        sb.append(high);
        sb.append(low);
    }

    public static String digest(byte b[]) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(b);
        return toHex(md5.digest());
    }

}
