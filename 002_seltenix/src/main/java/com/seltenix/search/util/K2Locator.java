package com.seltenix.search.util;

import com.seltenix.k2.K2Exception;
import com.seltenix.xmit.k2.K2ServerError;

/**
 * Locates settings and formats K2 errors.
 */
public class K2Locator
{
	/** The K2 error code of e with its meaning. */
	public static String detailedK2ErrMessage(K2Exception e)
	{
		int code = e.getErrorCode().getCode();
		// Code 5 with message "x" gives "K2 error 5: <meaning of 5> (x)". A null message adds
		// nothing after the meaning.
		return "K2 error " + code + ": " + K2ServerError.toString((short) code)
			+ (e.getMessage() == null ? "" : " (" + e.getMessage() + ")");
	}

	/** A Java property, else the environment variable of that name, else the default. */
	public static String getPortableEnvironment(String name, String def)
	{
		// A Java system property set on the command line takes precedence over the environment
		// variable.
		String v = System.getProperty(name);
		if (v == null)
			v = System.getenv(name);
		return (v == null) ? def : v;
	}
}
