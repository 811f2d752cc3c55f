package com.seltenix.search;

import com.seltenix.xmit.k2.K2ServerError;

import java.io.Serializable;

/**
 * A collection a search could not use, with the reason.
 */
public class AuthenticationFailure implements Serializable
{
	String _name;
	String _errorMessage;

	AuthenticationFailure(short errorCode, String name)
	{
		_name = name;
		// The code is turned into text once, here. getErrorMessage returns "" when this gives
		// null.
		_errorMessage = K2ServerError.toString(errorCode);
	}

	public String getName()
	{
		return _name;
	}

	public String getErrorMessage()
	{
		return (_errorMessage == null) ? "" : _errorMessage;
	}
}
