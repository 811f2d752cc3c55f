package com.seltenix.admin;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//--------------------------------------------------------------------------
//	XmitDelimiter
//--------------------------------------------------------------------------
/**
 * XmitDelimiter is an Xmitable data structure that passes
 * a charset and a delimiter string.
 */

public class XmitDelimiter implements Xmitable
{
	/**
	 * Both fields start null and are written as they stand, so send before receive passes nulls to
	 * writeString.
	 */
	String chset = null;
	String delimiter = null;
	
	//----------------------------------------------------------------------
	//	getCharSet
	//	getDelimiter
	//----------------------------------------------------------------------
	/**
	 * Returns character set string.
	 *
	 * @return charset
	 */

	public String getCharSet() {return chset;}

	/**
	 * Returns delimiter string.
	 *
	 * @return delimiter
	 */

	public String getDelimiter() {return delimiter;}

	//=====	Communication =====================================================

	//----------------------------------------------------------------------
	//	sendViaXmit
	//	receiveViaXmit
	//----------------------------------------------------------------------
	/**
	 * Sends output parameters via XmitOutputStream.
	 *
	 * @param	xOut	XmitOutputStream to send on
	 * @exception	IOException		underlying IO error
	 * @exception	StreamException	data communication format error
	 */

	public void sendViaXmit (XmitOutputStream xOut) throws IOException, StreamException
	{
		// Charset must go first; receiveViaXmit reads the two strings in this same order.
		xOut.writeString (chset);
		xOut.writeString (delimiter);
		}

	/**
	 * Receives input parameters via XmitInputStream.
	 *
	 * @param	xIn		XmitInputStream to receive on
	 * @exception	IOException		underlying IO error
	 * @exception	StreamException	data communication format error
	 */

	public void receiveViaXmit (XmitInputStream xIn)throws IOException, StreamException
	{
		chset = xIn.readString();
		delimiter = xIn.readString();
		}
	}
