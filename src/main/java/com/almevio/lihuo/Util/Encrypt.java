package com.almevio.lihuo.Util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The SDK server's body encoding, both ways: Base64 of the UTF-8 text.
 */
public class Encrypt {

	public static String encode(String str) {
		return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	public static String decode(String str) {
		return new String(Base64.decode(str, Base64.NO_WRAP), StandardCharsets.UTF_8);
	}
}
