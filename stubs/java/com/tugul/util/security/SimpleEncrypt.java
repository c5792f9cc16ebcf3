package com.tugul.util.security;

import android.util.Base64;

/**
 * Stand-in for the tax-info service's request encryption library, which no registry serves.
 * Its own small reversible encoding: each UTF-8 byte XOR 0x5A, then URL-safe Base64.
 * The stand-in server (standin.TaxInfoApi) undoes it.
 */
public class SimpleEncrypt {

	private static final int KEY = 0x5A;

	public static String encryptMsg(String msg) {
		byte[] bytes = msg.getBytes(java.nio.charset.StandardCharsets.UTF_8);
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] ^= KEY;
		}
		return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
	}
}
