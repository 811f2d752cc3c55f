package com.seltenix.organize;

/**
 * A WorkSpaceException variant for an existing workspace.
 */
public class WorkSpaceExistsException extends WorkSpaceException
{
	/**
	 *  Constructor.
	 *
	 *@param  code  error code.
	 *@param  msg   detailed error message.
	 */
	public WorkSpaceExistsException(int code, String msg)
	{
		super(code, msg);
	}
}
