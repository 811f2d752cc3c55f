package com.seltenix.coll;

/**
 * A document of a submitted batch was refused; the message names its key.
 */
public class VInvalidDocumentKeyException extends Exception
{
	public VInvalidDocumentKeyException(String message)
	{
		// Extends Exception, not VCollectionException, so a catch of that type won't take it.
		super(message);
	}
}
