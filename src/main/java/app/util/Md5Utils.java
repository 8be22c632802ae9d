/*
 * Produces lowercase hex MD5 signatures: each sign method joins its arguments with "#", appends a
 * fixed suffix and hashes the result through md5Hex.
 */
package app.util;

import java.security.MessageDigest;

/**
 * Md5工具
 */
public class Md5Utils {

    public static String signString(String v) {
        return md5Hex(v + "#YOUR_SIGN_KEY");
    }

    public static String signIdTypeValue(int id, String type, int value) {
        return md5Hex(id + "#" + type + "#" + value + "#YOUR_SIGN_KEY");
    }

    public static String signIdPair(int id, int from) {
        return md5Hex(id + "#" + from + "#YOUR_SIGN_KEY");
    }

    public static String signPairWithSuffix(String id, String from) {
        // The from value is also appended in plain text after a colon, giving hash + ":" + from.
        return md5Hex(id + "#" + from + "#YOUR_SIGN_KEY") + ":" + from;
    }


    public static final String md5Hex(String src) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // getBytes uses the platform default charset; a null src throws here and, like any
            // exception in this block, makes the method return null.
            byte[] strTemp = src.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // byte0 is sign-extended to int, so the mask is needed: byte 0xA5 gives digits a
                // then 5, and the 16 digest bytes give 32 characters.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }
}
