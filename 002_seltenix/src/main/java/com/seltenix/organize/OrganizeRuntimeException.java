package com.seltenix.organize;

/**
 * Base exception class for VDK exceptions. The exception contains a code to
 * indicate the type of error and a message that can be displayed to the user.
 */

public class OrganizeRuntimeException extends java.lang.RuntimeException
{
    /**
     * Unchecked counterpart of OrganizeException with the same code and message contract.
     */
    private int _errorCode;

	/**
	 * Creates an Exception with the given error code and error message
	 * 
	 * @param errorCode
	 *            Error code indicating the exception type.
	 * @param message
	 *            Error message to be displayed to the user
	 */

	public OrganizeRuntimeException(int errorCode, String message) {

		super(message);
		// The code is fixed at construction and cannot be changed afterwards.
		this._errorCode = errorCode;
	}

	/**
	 * Returns the error code for the exception.
	 * 
	 * @return Error code for the exception
	 */

	public int getErrorCode() {
		return this._errorCode;
	}
}
