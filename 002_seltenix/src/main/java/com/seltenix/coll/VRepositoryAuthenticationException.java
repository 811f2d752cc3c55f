package com.seltenix.coll;

/**
 * Authenticating against a repository failed.
 */
public class VRepositoryAuthenticationException extends Exception
{
	public VRepositoryAuthenticationException(int code, String message)
	{
		// The code is not stored. Only the message is kept.
		super(message);
	}
}
