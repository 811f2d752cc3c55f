package com.seltenix.api.export;

/**
 * The ExportException class is thrown by exceptions encountered by the
 * export API. The provided message explains the exception in detail.
 */
public class ExportException extends Exception
{
	/**
	 * Constructor.
	 *
	 * @param message The detail message.
	 */
	public ExportException(String message)
	{
		// The message is passed on unchanged and returned by getMessage.
		super(message);
	}
}
