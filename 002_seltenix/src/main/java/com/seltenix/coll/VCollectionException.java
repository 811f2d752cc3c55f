/*
 * Checked exception for failed collection operations; the int code is not kept.
 */
package com.seltenix.coll;

/**
 * A collection operation failed.
 */
public class VCollectionException extends Exception
{
	public VCollectionException(String message)
	{
		super(message);
	}

	public VCollectionException(int code, String message)
	{
		super(message);
	}
}
