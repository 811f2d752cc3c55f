package com.seltenix.organize;

/**
 * Indicates conditions related to WorkSpace operations.
 *
 */
public class WorkSpaceException extends OrganizeException
{
	/**
	 *  Constructor.
	 *
	 *@param  code  error code.
	 *@param  msg   detailed error message.
	 */
	public WorkSpaceException(int code, String msg)
	{
		// Code and message pass through to OrganizeException unchanged.
		super(code, msg);
	}
}
