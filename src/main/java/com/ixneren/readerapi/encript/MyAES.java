package com.ixneren.readerapi.encript;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the chapters kept on the device. The 128-bit key is the MD5 of the key text.
 */
public class MyAES {

	public static byte[] encrypt(byte[] data, String key) {
		return run(Cipher.ENCRYPT_MODE, data, key);
	}

	/**
	 * null when data was not encrypted with this key.
	 */
	public static byte[] decrypt(byte[] data, String key) {
		return run(Cipher.DECRYPT_MODE, data, key);
	}

	static byte[] run(int mode, byte[] data, String key) {
		try {
			byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(keyBytes, "AES"));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException | java.io.UnsupportedEncodingException e) {
			return null;
		}
	}
}
