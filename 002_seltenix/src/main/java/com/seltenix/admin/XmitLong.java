package com.seltenix.admin;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//--------------------------------------------------------------------------
//	XmitLong
//--------------------------------------------------------------------------
/**
 * XmitLong is an Xmitable long integer, transmitted as an unsigned int.
 */

public class XmitLong implements Xmitable
{
	/**
	 * Held as a long so that the full unsigned int range fits without going negative.
	 */
	private long m_longValue = 0;
	
	//----------------------------------------------------------------------
	//	constructor
	//----------------------------------------------------------------------
	/**
	 * Default.
	 */

	public XmitLong() {}

	/**
	 * Initialize value to an explicit long.
	 *
	 * @param			a_longValue		a long value
	 */

	public XmitLong (long a_longValue)
	{
		m_longValue = a_longValue;
		}

	//----------------------------------------------------------------------
	//	getLong
	//----------------------------------------------------------------------
	/**
	 * getLong returns m_longValue contents.
	 *
	 * @return			long member
	 */

	public long getLong() {return m_longValue;}

	//=====	Communication ====================================

	//----------------------------------------------------------------------
	//	sendViaXmit
	//	receiveViaXmit
	//----------------------------------------------------------------------
	/**
	 * sendViaXmit puts the contents of m_longValue onto the stream passed
	 * to it.
	 * 
	 * @param	xOut	XmitOutputStream to send on
	 * 
	 * @exception	IOException	underlying IO error
	 * @exception	StreamException	data communication format error
	 */

	public void sendViaXmit (XmitOutputStream xOut) throws IOException, StreamException
	{
		// Sent as an unsigned int, so only values from 0 to 4294967295 can cross the wire; how
		// larger or negative values are encoded is up to writeUInt.
		xOut.writeUInt (m_longValue);
		}

	/**
	 * receiveViaXmit removes a long value from the stream passed to it,
	 * and puts the value in m_longValue.
	 * 
	 * @param	xIn		XmitInputStream to receive on
	 * 
	 * @exception	IOException	underlying IO error
	 * @exception	StreamException	data communication format error
	 */

	public void receiveViaXmit (XmitInputStream xIn) throws IOException, StreamException
	{
		// A long is needed here because an unsigned int above 2147483647 would turn negative in an
		// int.
		m_longValue = xIn.readUInt();
		}
	}
