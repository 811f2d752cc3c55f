package com.seltenix.context;

/* The VDK exception object. */
public class VerityException extends Exception
{
	/** Default constructor. */
	public VerityException()
	{
		// Error code 0 and a null message mean that no detail was given.
		this(0, null);
	}

	/** Constructor with a detail message.
	@param message The detail message. */
	public VerityException(String message)
	{
		this(0, message);
	}

	/** Constructor with an error code. */
	public VerityException(int errorCode, String message)
	{
		// The message is passed to Exception, so getMessage returns it unchanged.
		super(message);
		this._errorCode = errorCode;
	}

	/** Get the error code for this exception. */
	public int getErrorCode()
	{
		return _errorCode;
	}

	private int _errorCode;
}
