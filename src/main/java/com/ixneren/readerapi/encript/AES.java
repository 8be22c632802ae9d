package com.ixneren.readerapi.encript;

/**
 * Reads chapters stored by the earlier versions, which used the same cipher with another key.
 */
public class AES {

	public static byte[] decrypt(byte[] data, String key) {
		return MyAES.run(javax.crypto.Cipher.DECRYPT_MODE, data, key);
	}
}
