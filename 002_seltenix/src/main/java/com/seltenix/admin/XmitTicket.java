package com.seltenix.admin;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//--------------------------------------------------------------------------
//	XmitTicket
//--------------------------------------------------------------------------
/**
 * XmitTicket contains a ticket and its current state.
 */

public class XmitTicket implements Xmitable
{
	/**
	 * All three fields are sent and received in this order; tmp has no getter, but its string
	 * still has to be read to keep the stream in step.
	 */
	String tmp;
	short state;
	String ticket;
	
	//----------------------------------------------------------------------
	//	getState
	//	getTicket
	//----------------------------------------------------------------------
	/**
	 * Returns state.
	 *
	 * @return state
	 */

	public short getState() {return state;}

	/**
	 * Returns ticket.
	 *
	 * @return ticket
	 */

	public String getTicket() {return ticket;}

	//=====	Transmission =======================================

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
		out.writeString (tmp);
		out.writeShort (state);
		// The field order is tmp, state, ticket, and receiveViaXmit must read them in exactly that
		// order.
		out.writeString (ticket);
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
		tmp = in.readString();
		// State arrives as a short between the two strings; reading out of order would misread
		// every later field.
		state = in.readShort();
		ticket = in.readString();
		}
	}
