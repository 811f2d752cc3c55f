package com.seltenix.k2;

/**
 * Raised when a K2 protocol operation answers with a non-zero error code.
 */
public class K2Exception extends Exception
{
	private K2Error errorCode;

	public K2Exception(short code)
	{
		// The message is the table text for the code.
		this(code, new K2Error(code).toString());
	}

	public K2Exception(short code, String message)
	{
		super(message);
		// Built from the code alone, so with the second constructor the message can differ from
		// the error's text.
		this.errorCode = new K2Error(code);
	}

	/**
	 * Returns the error the server reported.
	 */
	public K2Error getErrorCode()
	{
		return errorCode;
	}
}
