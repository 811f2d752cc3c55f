package com.seltenix.admin;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//--------------------------------------------------------------------------
//	XmitShort
//--------------------------------------------------------------------------
/**
 * XmitShort is an Xmitable short.
 */

public class XmitShort implements Xmitable
{
	/**
	 * Defaults to 0; XmitBoolean relies on this field, so a default-built XmitBoolean reads as
	 * FALSE.
	 */
	short sht = 0;
	
	//----------------------------------------------------------------------
	//	constructor
	//----------------------------------------------------------------------
	/**
	 * Sets sht to 0.
	 */

	public XmitShort() {}

	/**
	 * Sets sht to specified value.
	 */

	public XmitShort (short sht)
	{
		this.sht = sht;
		}

	//----------------------------------------------------------------------
	//	getShort
	//----------------------------------------------------------------------
	/**
	 * getShort returns the sht member.
	 *
	 * @return			short member
	 */

	public short getShort() {return sht;}

	//=====	Transmission =======================================

	//----------------------------------------------------------------------
	//	sendViaXmit
	//	receiveViaXmit
	//----------------------------------------------------------------------
	/**
	 * sendViaXmit puts the contents of sht onto the stream passed
	 * to it.
	 * 
	 * @param	xOut	XmitOutputStream to send on
	 * 
	 * @exception	IOException	underlying IO error
	 * @exception	StreamException	data communication format error
	 */

	public void sendViaXmit (XmitOutputStream xOut) throws IOException, StreamException
	{
		// Written as a short, matching readShort in receiveViaXmit; XmitBoolean inherits this same
		// encoding.
		xOut.writeShort (sht);
		}

	/**
	 * receiveViaXmit removes a short from the stream passed
	 * to it, and puts its value in the sht member.
	 * 
	 * @param	xIn		XmitInputStream to receive on
	 * 
	 * @exception	IOException	underlying IO error
	 * @exception	StreamException	data communication format error
	 */

	public void receiveViaXmit (XmitInputStream xIn) throws IOException, StreamException
	{
		// Overwrites sht in place, so one instance can be reused across receives.
		sht = xIn.readShort();
		}
	}
