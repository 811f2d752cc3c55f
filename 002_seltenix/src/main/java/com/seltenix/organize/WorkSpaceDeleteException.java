package com.seltenix.organize;

/**
 * A WorkSpaceException variant for a failed deletion.
 */
public class WorkSpaceDeleteException extends WorkSpaceException
{
	/**
	 *  Constructor.
	 *
	 *@param  code  error code.
	 *@param  msg   detailed error message.
	 */
	public WorkSpaceDeleteException(int code, String msg)
	{
		super(code, msg);
	}
}
