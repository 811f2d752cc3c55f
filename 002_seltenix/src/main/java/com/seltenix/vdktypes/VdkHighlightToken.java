package com.seltenix.vdktypes;

/**
 * Highlighted document text (token code 313).
 */
public class VdkHighlightToken extends VdkToken
{
	/**
	 * Decoded as VdkBufferToken does; null bytes give empty text.
	 */
	public VdkHighlightToken(byte[] b, String enc)
	{
		text = decode(b, enc);
	}
}
