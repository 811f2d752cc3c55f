package com.seltenix.admin;

import com.seltenix.admin.das.AdminMethod;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//--------------------------------------------------------------------------
//	AdminException
//--------------------------------------------------------------------------
/**
 * When this exception is thrown, the specified Admin API operation
 * has failed; this exception encapsulates an error code and associated
 * message text.
 */

public class AdminException extends Exception implements Xmitable
{
	/**
	 * Kept apart from the superclass message so toString can return the bare text with no class
	 * name prefix.
	 */
	private String m_errorMessage = null;
	private short m_errorCode = 0;
	
	//----------------------------------------------------------------------
	//	constructor
	//----------------------------------------------------------------------
	/**
	 * Constructs an AdminException given an error code and message.
	 *
	 * @param	a_errorCode		error code
	 * @param	a_errorMessage	associated message text regarding the exception
	 */

	public AdminException (short a_errorCode, String a_errorMessage)
	{
		super(a_errorMessage);
		m_errorMessage = a_errorMessage;
		m_errorCode = a_errorCode;
		}

	//----------------------------------------------------------------------
	//	constructor
	//----------------------------------------------------------------------
	/**
	 * Constructs an AdminException whose message is looked up
	 * for the error code by the given method.
	 *
	 * @param	method			method supplying the error message
	 * @param	a_errorCode		error code
	 */
	
	public AdminException (AdminMethod method, short a_errorCode)
	{
		// The message is looked up twice with the same code; method must be non-null or this
		// throws NullPointerException.
		super(method.getErrorMessage(a_errorCode));
		m_errorMessage = method.getErrorMessage(a_errorCode);
		m_errorCode = a_errorCode;
		}
	
	//----------------------------------------------------------------------
	//	getErrorCode
	//----------------------------------------------------------------------
	/**
	 * Returns error code associated with current error.
	 *
	 * @return error code
	 */

	public short getErrorCode() {return m_errorCode;}

	//----------------------------------------------------------------------
	//	toString
	//----------------------------------------------------------------------
	/**
	 * Returns textual description of error.
	 *
	 * @return error message
	 */

	public String toString() { return m_errorMessage; }

	//=====	Transmission ===============================================

	//----------------------------------------------------------------------
	//	sendViaXmit
	//	receiveViaXmit
	//----------------------------------------------------------------------

	public void sendViaXmit (XmitOutputStream xOut) throws IOException, StreamException
	{
		// Sent as a decimal string, the same wire format that receiveViaXmit reads.
		xOut.writeString (Short.toString (m_errorCode));
		}

	// the error code arrives as a decimal string and is reduced to 16 bits
	public void receiveViaXmit (XmitInputStream xIn) throws IOException, StreamException
	{
		// The value is taken modulo 65536 before the cast, e.g. "70000" gives 4464; a value such
		// as "40000" stays over 32767 and wraps to -25536 on the cast. Non-numeric text throws
		// NumberFormatException.
		m_errorCode = (short)(Long.parseLong (xIn.readString()) % 65536);
		}
	}
