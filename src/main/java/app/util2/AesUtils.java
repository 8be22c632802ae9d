/*
 * Encrypts and decrypts byte arrays with AES, using a 16-character string key taken as its UTF-8
 * bytes, and converts bytes to and from uppercase hex text. Both cipher methods answer a null key
 * or a key whose length is not 16 by printing a message and returning null, so callers must check
 * the result. runDemo round-trips a sample string with one key and prints the timings.
 */
package app.util2;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    /**
     * 解密
     *
     * @param content 待解密内容
     * @param key     解密的key
     */
    public static byte[] decrypt(byte[] content, String key) throws Exception {
        try {
            if (key == null) {
                System.out.print("Key为空null");
                return null;
            }
            /**
             * 判断Key是否为16位
             */
            if (key.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }
            // The length check counts chars, not bytes, so a 16-char key with non-ASCII characters
            // yields more UTF-8 bytes; unless that count is 24 or 32, init throws and the outer
            // catch returns null.
            byte[] enCodeFormat = key.getBytes("UTF-8");
            SecretKeySpec seckey = new SecretKeySpec(enCodeFormat, "AES");
            Cipher cipher = Cipher.getInstance("AES");// 创建密码器
            cipher.init(Cipher.DECRYPT_MODE, seckey);// 初始化
            try {
                // doFinal throws for input of the wrong length or input that does not decrypt with
                // this key; the inner catch prints the error and returns null.
                byte[] result = cipher.doFinal(content);
                return result; // 解密
            } catch (Exception e) {
                System.out.println(e.toString());
                return null;
            }

        } catch (Exception e) {
            System.out.println(e.toString());
            return null;
        }
    }

    /**
     * 加密
     *
     * @param content 待加密内容
     * @param key     加密的key
     */
    public static byte[] encrypt(byte[] content, String key) throws Exception {
        // Unlike decrypt, only the two key checks return null here; any exception from encoding
        // the key or from the cipher reaches the caller.
        if (key == null) {
            System.out.print("Key为空null");
            return null;
        }
        // 判断Key是否为16位
        if (key.length() != 16) {
            System.out.print("Key长度不是16位");
            return null;
        }
        byte[] enCodeFormat = key.getBytes("UTF-8");
        SecretKeySpec seckey = new SecretKeySpec(enCodeFormat, "AES");
        Cipher cipher = Cipher.getInstance("AES");// 创建密码器
        byte[] byteContent = content;
        cipher.init(Cipher.ENCRYPT_MODE, seckey);// 初始化
        byte[] result = cipher.doFinal(byteContent);

        return result; // 加密

    }

    public static void runDemo(String[] args) throws Exception {

        String content = "SAMPLETX";
        String password = "1234567890abcDEF";
        long startTime = System.currentTimeMillis();

        byte[] enContent = encrypt(content.getBytes(), password);
        System.out.println("加密后的字串是：" + new String(enContent));

        long endTime = System.currentTimeMillis();
        System.out.println("加密耗时：" + (endTime - startTime) + "毫秒");

        long startTime1 = System.currentTimeMillis();
        byte[] deContent = decrypt(enContent, password);
        System.out.println("解密后的字串是：" + new String(deContent));

        long endTime1 = System.currentTimeMillis();
        System.out.println("解密耗时：" + (endTime1 - startTime1) + "毫秒");

    }

    //二进制字节数组转换为16进制字串
    public static String toHex(byte[] buf) {
        String result = "";
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF stops sign extension: byte -1 would give "ffffffff", but -1 & 0xFF
            // is 255, giving "ff"; a value below 16, like 10, gives "a" and is padded to "0a".
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                result += "0" + hex;
            } else {
                result += hex;
            }
        }
        return result.toUpperCase();
    }

    //16进制字串转换为二进制字节数组
    public static byte[] fromHex(String message) {
        // Null or odd-length input returns null; parseInt takes either case, so the uppercase
        // output of toHex converts back.
        if (message == null) {
            return null;
        }
        int count = message.length();
        if (count % 2 == 1) {
            return null;
        }
        byte[] buf = new byte[count / 2];
        for (int i = 0; i != buf.length; i++) {
            // The cast keeps the low 8 bits, so the pair "FF" parses to 255 and is stored as -1.
            buf[i] = (byte) Integer.parseInt(message.substring(2 * i, 2 * i + 2), 16);
        }
        return buf;
    }
}
