package com.seltenix.organize;

/**
 * A WorkSpaceException variant for a failed creation.
 */
public class WorkSpaceCreationException extends WorkSpaceException
{
	/**
	 *  Constructor.
	 *
	 *@param  code  error code.
	 *@param  msg   detailed error message.
	 */
	public WorkSpaceCreationException(int code, String msg)
	{
		super(code, msg);
	}

}
