package com.seltenix.search;

import com.seltenix.xmit.k2.K2ServerError;

import java.io.Serializable;

/**
 * A collection a search could not use, with the reason.
 */
public class AuthenticationFailure implements Serializable
{
	String _name;
	short _errorCode;
	String _errorMessage;

	AuthenticationFailure(short errorCode, String name)
	{
		_errorCode = errorCode;
		_name = name;
		_errorMessage = K2ServerError.toString(errorCode);
	}

	public short getErrorCode()
	{
		return _errorCode;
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
