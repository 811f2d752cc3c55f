package com.seltenix.coll;

/**
 * The collection can't be used now (the server reports it closed or down).
 */
public class VCollectionNotAvailableException extends VCollectionException
{
	public VCollectionNotAvailableException(int code, String message)
	{
		// Catch this before its superclass VCollectionException to handle it apart.
		super(code, message);
	}
}
