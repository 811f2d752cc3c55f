package com.seltenix.organize;

/**
 * A WorkSpaceException variant for authentication failures.
 */
public class WorkSpaceAuthenticationException extends WorkSpaceException
{
	/**
	 *  Constructor.
	 *
	 *@param  code  error code.
	 *@param  msg   detailed error message.
	 */
	public WorkSpaceAuthenticationException(int code, String msg)
	{
		super(code, msg);
	}
}
