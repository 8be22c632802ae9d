/*
 * Builds request signatures as lowercase hex MD5 digests of the given values, joined with "#" and
 * followed by a fixed salt. signWithSuffix appends ":" and the timestamp to its digest.
 */
package app.util2;

import java.security.MessageDigest;

public class SignUtils {


    private static final String constantskey = "SIGN_SALT_PLACEHOLDER";

    /**
     * md5加密
     */
    public static String sign(String key) {
        return md5(key + "#" + constantskey);
    }

    /**
     * 签名，结果后附加 ts
     */
    public static String signWithSuffix(String fsId, String ts) {
        return md5(fsId + "#" + ts + "#" + constantskey) + ":" + ts;
    }

    public static String signWithParams(int i, String str, int fileSize) {
        return md5(i + "#" + str + "#" + fileSize + "#" + constantskey);
    }

    /**
     * int 签名
     */
    public static String signIntPair(int bid, int platform) {
        return md5(bid + "#" + platform + "#" + constantskey);
    }

    public static final String md5(String key) {
        char hexNum[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            String s = key;
            byte[] btInput = s.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Each byte yields two chars, high nibble first; >>> acts on the sign-extended
                // int, but & 0xf keeps just four bits, so byte -1 gives "ff".
                str[k++] = hexNum[byte0 >>> 4 & 0xf];
                str[k++] = hexNum[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            // If MD5 is unavailable the result is null, and signWithSuffix then returns "null:"
            // plus the timestamp.
            return null;
        }
    }

}
