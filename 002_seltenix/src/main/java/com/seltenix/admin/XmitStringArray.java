package com.seltenix.admin;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//--------------------------------------------------------------------------
//	XmitStringArray
//--------------------------------------------------------------------------
/**
 * XmitStringArray is an Xmitable String array.
 */

public class XmitStringArray implements Xmitable
{
	/**
	 * Stays null until set or received, so a default-built instance passes null to writeArray.
	 */
	String strArray[] = null;
	
	//----------------------------------------------------------------------
	//	constructor
	//----------------------------------------------------------------------
	/**
	 * Sets strArray to null.
	 */

	public XmitStringArray() {}

	/**
	 * Sets strArray to a specified value.
	 */

	public XmitStringArray (String strArray[])
	{
		// The array is stored by reference, so later changes by the caller show up in what is
		// sent.
		this.strArray = strArray;
		}

	//----------------------------------------------------------------------
	//	getStringArray
	//----------------------------------------------------------------------
	/**
	 * getStringArray returns strArray member.
	 *
	 * @return	String array member
	 */

	public String[] getStringArray() {return strArray;}

	//=====	Transmission =======================================

	//----------------------------------------------------------------------
	//	sendViaXmit
	//	receiveViaXmit
	//----------------------------------------------------------------------
	/**
	 * sendViaXmit puts the contents of strArray onto the stream passed
	 * to it.
	 * 
	 * @param	xOut	XmitOutputStream to send on
	 * 
	 * @exception	IOException	underlying IO error
	 * @exception	StreamException	data communication format error
	 */

	public void sendViaXmit (XmitOutputStream xOut) throws IOException, StreamException
	{
		// Written through writeArray but read back with readStringArray; both calls must agree on
		// the array layout.
		xOut.writeArray (strArray);
		}

	/**
	 * receiveViaXmit removes a String array from the stream passed
	 * to it, and puts its value in the strArray member.
	 * 
	 * @param	xIn		XmitInputStream to receive on
	 * 
	 * @exception	IOException	underlying IO error
	 * @exception	StreamException	data communication format error
	 */

	public void receiveViaXmit (XmitInputStream xIn) throws IOException, StreamException
	{
		// Replaces the whole array rather than filling the old one, so earlier references keep the
		// previous contents.
		strArray = xIn.readStringArray();
		}
	}
