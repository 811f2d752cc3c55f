package com.seltenix.organize;

/**
 * A WorkSpaceException variant for a missing workspace.
 */
public class WorkSpaceNotFoundException extends WorkSpaceException
{
	/**
	 *  Constructor.
	 *
	 *@param  code  error code.
	 *@param  msg   detailed error message.
	 */
	public WorkSpaceNotFoundException(int code, String msg)
	{
		super(code, msg);
	}

}
