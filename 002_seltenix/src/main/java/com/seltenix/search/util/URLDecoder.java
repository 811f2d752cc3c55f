package com.seltenix.search.util;

import com.seltenix.xmit.internationalize.VerityCharMap;

/**
 * Decodes URL-encoded strings given to VSearch in URL strings mode.
 */
public class URLDecoder
{
	/** Decodes with UTF-8. */
	public static String decode(String s)
	{
		return decode(s, null);
	}

	/**
	 * Decodes with the Java charset the given K2 charmap names (UTF-8 when it is null or unknown).
	 */
	public static String decode(String s, String charMap)
	{
		if (s == null)
			return null;
		String enc = null;
		try {
			// A charmap the mapping does not know falls back to UTF-8 instead of failing.
			if (charMap != null)
				enc = VerityCharMap.mapping(charMap);
		} catch (java.io.UnsupportedEncodingException e) {
			// use UTF-8
		}
		try {
			return java.net.URLDecoder.decode(s, enc == null ? "UTF-8" : enc);
		} catch (java.io.UnsupportedEncodingException e) {
			// Second fallback, used when the mapped name is not a charset this JVM supports.
			return java.net.URLDecoder.decode(s, java.nio.charset.StandardCharsets.UTF_8);
		}
	}
}
