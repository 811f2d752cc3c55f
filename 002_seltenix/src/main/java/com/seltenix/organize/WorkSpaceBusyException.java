package com.seltenix.organize;

/**
 * Thrown by close() for code -5128.
 */
public class WorkSpaceBusyException extends WorkSpaceException
{
	/**
	 *  Constructor.
	 *
	 *@param  code  error code.
	 *@param  msg   detailed error message.
	 */
	public WorkSpaceBusyException(int code, String msg)
	{
		super(code, msg);
	}
}
