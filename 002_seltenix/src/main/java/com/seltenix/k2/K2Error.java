package com.seltenix.k2;

import com.seltenix.xmit.k2.K2ServerError;

/**
 * A K2 error code, as carried by a {@link K2Exception}.
 */
public class K2Error
{
	private short code;

	public K2Error(short code)
	{
		// Kept as given. No check that the table knows it.
		this.code = code;
	}

	/**
	 * Returns the numeric code; zero means success, negative values are errors.
	 */
	public short getCode()
	{
		return code;
	}

	/**
	 * Returns the text the server error table gives for the code.
	 */
	public String toString()
	{
		// Gives text, not the number, so compare errors by getCode.
		return K2ServerError.toString(code);
	}
}
