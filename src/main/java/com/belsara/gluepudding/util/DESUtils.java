package com.belsara.gluepudding.util;

import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESUtils {
    public static String encodykeys = "DES_KEY_PLACEHOLDER";

    /**
     * from byte to hex
     *
     * @param arr
     * @return
     */
    public static String byteArr2HexStr(byte[] arr) {
        int iLen = arr.length;
        // 每个byte用两个字符才能表示，所以字符串的长度是数组长度的两倍
        StringBuffer sb = new StringBuffer(iLen * 2);
        for (int i = 0; i < iLen; i++) {
            int intTmp = arr[i];
            // 把负数转换为正数
            while (intTmp < 0) {
                intTmp = intTmp + 256;
            }
            // 小于0F的数需要在前面补0
            if (intTmp < 16) {
                sb.append("0");
            }
            sb.append(Integer.toString(intTmp, 16));
        }
        return sb.toString();
    }

    /**
     * handle logic of DES encode or decode
     *
     * @param data
     * @param key
     * @param mode Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE
     * @return
     * @throws InvalidKeyException
     * @throws InvalidKeySpecException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchPaddingException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws UnsupportedEncodingException
     */
    public static byte[] coderByDES(byte[] data, String key, int mode)
            throws InvalidKeyException, InvalidKeySpecException,
            NoSuchAlgorithmException, NoSuchPaddingException,
            BadPaddingException, IllegalBlockSizeException,
            UnsupportedEncodingException {
        // DES加密器、解密器
        SecureRandom sr = new SecureRandom();
        byte[] rawKey = makeKey(key);
        DESKeySpec dks = new DESKeySpec(rawKey);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(dks);

        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(mode, securekey, sr);
        // 使用加密器或解密器加密或解密
        byte[] finalBytes = cipher.doFinal(data);
        return finalBytes;
    }

    /**
     * decode string use the private key
     *
     * @param code
     * @param key
     * @return
     * @throws Exception
     */
    public static String decoderByDES(String code, String key) throws Exception {
        byte[] encodeData = hexStr2ByteArr(code);
        byte[] decodeData = coderByDES(encodeData, key, Cipher.DECRYPT_MODE);
        return new String(decodeData, "UTF-8");
    }

    /**
     * encode string use the private key
     *
     * @param text
     * @param key
     * @return
     */
    public static String encoderByDES(String text, String key) {
        byte[] encodeData = null;
        try {
            encodeData = coderByDES(text.getBytes("UTF-8"), key, Cipher.ENCRYPT_MODE);
        } catch (Exception e) {
            Logger.e(e, "");
            return "";
        }
        return byteArr2HexStr(encodeData);
    }

    /**
     * from hex to byte
     *
     * @param code
     * @return
     * @throws NumberFormatException
     */
    public static byte[] hexStr2ByteArr(String code)
            throws NumberFormatException {
        byte[] bts = code.getBytes();
        int iLen = bts.length;
        // 两个字符表示一个字节，所以字节数组长度是字符串长度除以2
        byte[] baRet = new byte[iLen / 2];
        for (int i = 0; i < iLen; i += 2) {
            String strTmp = new String(bts, i, 2);
            baRet[i / 2] = (byte) Integer.parseInt(strTmp, 16);
        }
        return baRet;
    }

    /**
     * create byte-code for key
     *
     * @param s
     * @return
     * @throws UnsupportedEncodingException
     */
    public static byte[] makeKey(String s) throws UnsupportedEncodingException {
        byte[] bt = new byte[8];
        byte[] skey = s.getBytes("UTF-8");
        for (int i = 0; i < skey.length && i < 8; i++) {
            bt[i] = skey[i];
        }
        return bt;
    }

    public static String decoderByDES(String code) throws Exception {
        return decoderByDES(code, encodykeys);
    }

    public static String encoderByDES(String text) {
        return encoderByDES(text,encodykeys);
    }
}
