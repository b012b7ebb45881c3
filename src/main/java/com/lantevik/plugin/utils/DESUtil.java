package com.lantevik.plugin.utils;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES in ECB mode with PKCS5 padding, keyed by the first 8 bytes of the key text, so the same text
 * always gives the same result. Cipher text travels as Base64.
 */
public class DESUtil {
	private final SecretKeySpec key;

	public DESUtil(String key) {
		byte[] bytes;
		try {
			bytes = key.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		this.key = new SecretKeySpec(Arrays.copyOf(bytes, 8), "DES");
	}

	public String encrypt(String text) throws UnsupportedEncodingException {
		return new String(Base64.encode(run(Cipher.ENCRYPT_MODE, text.getBytes("UTF-8"))));
	}

	public String decrypt(String text) throws UnsupportedEncodingException {
		return new String(run(Cipher.DECRYPT_MODE, Base64.decode(text.toCharArray())), "UTF-8");
	}

	private byte[] run(int mode, byte[] input) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(mode, key);
			return cipher.doFinal(input);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
