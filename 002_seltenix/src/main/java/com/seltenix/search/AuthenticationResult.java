package com.seltenix.search;

/**
 * The outcome of a repository authentication: the error code of the last repository, 0 on success.
 */
public class AuthenticationResult
{
	private int authError;

	/**
	 * Zero means success; any other value is the error code of the last repository.
	 */
	AuthenticationResult(int authError)
	{
		this.authError = authError;
	}

	public int getAuthenticationError()
	{
		return authError;
	}
}
