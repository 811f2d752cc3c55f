package com.seltenix.coll;

/**
 * A collection operation failed; the code is the server's error code (0 when none was given).
 */
public class VCollectionException extends Exception
{
	private int code;

	public VCollectionException(String message)
	{
		super(message);
	}

	public VCollectionException(int code, String message)
	{
		super(message);
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}
}
