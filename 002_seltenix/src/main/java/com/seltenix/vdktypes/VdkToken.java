package com.seltenix.vdktypes;

/**
 * A token of a document read; {@link #toString()} gives its text.
 */
public abstract class VdkToken
{
	/**
	 * Starts empty, so a token that sets no text prints as "".
	 */
	protected String text = "";

	/** Decodes bytes with the given Java encoding, or the platform default when it is null. */
	protected static String decode(byte[] b, String enc)
	{
		if (b == null)
			return "";
		if (enc != null) {
			// An unknown encoding name falls back to the platform default instead of failing.
			try {
				return new String(b, enc);
			} catch (java.io.UnsupportedEncodingException e) {
				// fall back to the default charset
			}
		}
		return new String(b);
	}

	public String toString()
	{
		return text;
	}
}
