package com.seltenix.vdktypes;

/**
 * Plain document text (token code 258).
 */
public class VdkBufferToken extends VdkToken
{
	/**
	 * Null bytes give empty text; a null encoding uses the platform default.
	 */
	public VdkBufferToken(byte[] b, String enc)
	{
		text = decode(b, enc);
	}
}
