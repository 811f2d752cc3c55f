package com.seltenix.organize;

/**
 * A WorkSpaceException variant for a failed open.
 */
public class WorkSpaceOpenException extends WorkSpaceException
{
	/**
	 *  Constructor.
	 *
	 *@param  code  error code.
	 *@param  msg   detailed error message.
	 */
	public WorkSpaceOpenException(int code, String msg)
	{
		super(code, msg);
	}
}
