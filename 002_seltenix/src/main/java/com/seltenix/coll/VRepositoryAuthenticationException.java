package com.seltenix.coll;

/**
 * Authenticating against a repository failed; the code is the server's error code.
 */
public class VRepositoryAuthenticationException extends Exception
{
	private int code;

	public VRepositoryAuthenticationException(int code, String message)
	{
		super(message);
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}
}
