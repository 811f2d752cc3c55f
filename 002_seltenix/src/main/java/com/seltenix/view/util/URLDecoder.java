package com.seltenix.view.util;

import java.io.UnsupportedEncodingException;

/**
 * Decodes the URL-encoded values of sub-document link strings.
 */
public class URLDecoder {
	private URLDecoder() {
	}

	/**
	 * Decodes %xx escapes and '+' as UTF-8 text.
	 */
	public static String decode(String s) {
		try {
			return java.net.URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}
}
