package com.seltenix.admin;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//--------------------------------------------------------------------------
//	XmitString
//--------------------------------------------------------------------------
/**
 * XmitString is an Xmitable String.
 */

public class XmitString implements Xmitable
{
	/**
	 * Stays null until set or received; writeString is handed whatever it holds, null included.
	 */
	String str = null;
	
	//----------------------------------------------------------------------
	//	constructor
	//----------------------------------------------------------------------
	/**
	 * Sets str to null.
	 */

	public XmitString() {}

	/**
	 * Sets str to a specified value.
	 */

	public XmitString (String str)
	{
		this.str = str;
		}

	//----------------------------------------------------------------------
	//	getString
	//----------------------------------------------------------------------
	/**
	 * getString returns str member.
	 *
	 * @return			String member
	 */

	public String getString() {return str;}

	//=====	Transmission =======================================

	//----------------------------------------------------------------------
	//	sendViaXmit
	//	receiveViaXmit
	//----------------------------------------------------------------------
	/**
	 * sendViaXmit puts the contents of str onto the stream passed
	 * to it.
	 * 
	 * @param	xOut	XmitOutputStream to send on
	 * 
	 * @exception	IOException	underlying IO error
	 * @exception	StreamException	data communication format error
	 */

	public void sendViaXmit (XmitOutputStream xOut) throws IOException, StreamException
	{
		// Sent through writeString, which decides how a null str is encoded.
		xOut.writeString (str);
		}

	/**
	 * receiveViaXmit removes a String from the stream passed
	 * to it, and puts its value in the str member.
	 * 
	 * @param	xIn		XmitInputStream to receive on
	 * 
	 * @exception	IOException	underlying IO error
	 * @exception	StreamException	data communication format error
	 */

	public void receiveViaXmit (XmitInputStream xIn) throws IOException, StreamException
	{
		// Replaces str with whatever readString returns, with no check of the value.
		str = xIn.readString();
		}
	}
