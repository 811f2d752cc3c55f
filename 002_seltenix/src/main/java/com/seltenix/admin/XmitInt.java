package com.seltenix.admin;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//--------------------------------------------------------------------------
//	XmitInt
//--------------------------------------------------------------------------
/**
 * XmitInt is an Xmitable int.
 */
 
public class XmitInt implements Xmitable
{
	/**
	 * Defaults to 0, so a default-built XmitInt sends 0 until a value is set or received.
	 */
	int integer = 0;

	//----------------------------------------------------------------------
	//	constructor
	//----------------------------------------------------------------------
	/**
	 * Default
	 */

	public XmitInt() {}

	/**
	 * Sets integer to specified value.
	 *
	 * @param	integer		integer to use
	 */

	public XmitInt (int integer)
	{
		this.integer = integer;
		}

	//----------------------------------------------------------------------
	//	getInt
	//----------------------------------------------------------------------
	/**
	 * Returns integer member.
	 *
	 * @return integer member
	 */

	public int getInt() {return integer;}

	//=====	Communication =====================================================

	//----------------------------------------------------------------------
	//	sendViaXmit
	//	receiveViaXmit
	//----------------------------------------------------------------------
	/**
	 * Sends output parameters via XmitOutputStream.
	 *
	 * @param	out		XmitOutputStream to send on
	 * @exception	IOException		underlying IO error
	 * @exception	StreamException	data communication format error
	 */

	public void sendViaXmit (XmitOutputStream out) throws IOException, StreamException
	{
		// Written with writeInt and read back with readInt, so the value round-trips as a signed
		// int.
		out.writeInt (integer);
		}

	/**
	 * Receives input parameters via XmitInputStream.
	 *
	 * @param	in		XmitInputStream to receive on
	 * @exception	IOException		underlying IO error
	 * @exception	StreamException	data communication format error
	 */

	public void receiveViaXmit (XmitInputStream in) throws IOException, StreamException
	{
		integer = in.readInt();
		}
	}
