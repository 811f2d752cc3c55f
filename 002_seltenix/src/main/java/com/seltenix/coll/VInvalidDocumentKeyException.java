package com.seltenix.coll;

/**
 * A document of a submitted batch was refused; the message names its key.
 */
public class VInvalidDocumentKeyException extends Exception
{
	private int code;

	public VInvalidDocumentKeyException(int code, String message)
	{
		super(message);
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}
}
