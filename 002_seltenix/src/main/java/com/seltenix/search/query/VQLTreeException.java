/*
 * Exception raised for failures involving a VQL tree, carrying a numeric error code and an array
 * of diagnostic messages alongside the usual message. All three values are set once in the
 * constructor and only read afterwards through the getters, so callers inspect the code and
 * diagnostics after catching it.
 */
package com.seltenix.search.query;

/*======================================================================*
 * Exception for VQLTree class.
 *
 *======================================================================*/
public class VQLTreeException extends java.lang.Exception

	{
	private int	_errorCode;
	/**
	 * The caller's array is kept by reference and handed back unchanged by getDiagMessages, so
	 * changes either side makes to its elements are visible to the other; it may be null.
	 */
	private String[]	_diagmsgs;
	
	/*-------------------------------------------------------------------
	 * Constructor fills the data.
	 *-------------------------------------------------------------------*/
	public VQLTreeException(String 		message, 
				   	  int 	    		errorCode, 
				   	  String[]   	diagmsgs)
		{
		// Passing the message to the superclass makes it available through getMessage.
		super(message);

		_errorCode = errorCode;
		_diagmsgs = diagmsgs;
		}

	/*-------------------------------------------------------------------
	 * Get error code.
	 *-------------------------------------------------------------------*/
	public int getErrorCode() { return _errorCode; }

	/*-------------------------------------------------------------------
	 * Get diagnostic messages.
	 *-------------------------------------------------------------------*/
	public String[] getDiagMessages() { return _diagmsgs; }
	}
