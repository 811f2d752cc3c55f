package com.seltenix.k2;

import java.io.IOException;

/**
 * Raised when data on a K2 connection does not follow the protocol, for example a malformed
 * header or a number that does not parse.
 */
public class K2ProtocolException extends IOException
{
	/**
	 * True when the header was expected but nothing was read, which usually means the peer closed
	 * the connection.
	 */
	private boolean emptyHeader;

	public K2ProtocolException(String message)
	{
		super(message);
	}

	public K2ProtocolException(Exception cause)
	{
		// The message is cause.toString(), so a null cause throws NullPointerException.
		super(cause.toString(), cause);
	}

	public void setEmptyHeader(boolean emptyHeader)
	{
		// False unless set after construction.
		this.emptyHeader = emptyHeader;
	}
}
