/*
 * Pairs a persist type code from TicketConstants with a store record chosen by that code, and
 * streams both. createInfo gives a new empty PersistDM, PersistLdap or TicketUserDefined, or null
 * for Unknown and any other value. The constructor with a type, setType and receiveViaXmit all
 * call it, so persistInfo always matches type when set through them. The short code is written
 * first, followed by the record only for the three known codes.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * Ticket information from Persitent Store Manager That Ticket Manager  requires to send to
 * the RES  for PSM Ticket storage 
 *   
 */

public class TicketPSMInfo implements Xmitable, TicketConstants
{
	/**
	 * Package-private; the default 0 is PersistType_Unknown, leaving persistInfo null.
	 */
	short		type;				
	public  Object  persistInfo;			

			
	public TicketPSMInfo()
	{
	}

	public TicketPSMInfo(short	type
		)
	{
		this.type = type;
		persistInfo = createInfo(type);
	}

	private Object createInfo(short type)
	{
		Object  				ticketInfo = null  ;

		switch (type) {
			case PersistType_DM:
				ticketInfo = new PersistDM ();
				break;
			case PersistType_LDAP:
				ticketInfo = new PersistLdap ();
				break;
			case PersistType_UserDefined:
				ticketInfo = new TicketUserDefined ();
				break;
			case PersistType_Unknown:
			default:
				ticketInfo = null ;
				break;
		}
		return ticketInfo;
	}
	/*	************************************************************************

		setType

    ************************************************************************ */
	public void
	setType
	(
		short			type
	)
	{
		this.type = type;
		// Any record already held is dropped and replaced by a new empty one, even when the same
		// type is set again.
		persistInfo = createInfo(type);
	}
	
	/*	************************************************************************

		getType

    ************************************************************************ */
	public short
	getType()
	{
		return type;
	}

	/*	************************************************************************

		sendViaXmit

    ************************************************************************ */
	public void
	sendViaXmit
	(
		XmitOutputStream	os
	)
		throws
			IOException,
			StreamException
	{

		os.writeShort(type);

		switch (type) {
			case PersistType_DM:
				// The cast fails with ClassCastException if persistInfo was assigned a class that
				// does not belong to type; Unknown and unlisted codes write only the short.
				os.writeObject((PersistDM)persistInfo);
				break;
			case PersistType_LDAP:
				os.writeObject((PersistLdap)persistInfo);
				break;
			case PersistType_UserDefined:
				os.writeObject((TicketUserDefined)persistInfo);
				break;

		}
	}	
	
	public void
	receiveViaXmit
	(
		XmitInputStream	is
	)
		throws
			IOException,
			StreamException
	{
		type = is.readShort();
		// createInfo supplies the empty object that readObject fills; for an unlisted code, such
		// as 9, persistInfo stays null and no record is read.
		persistInfo = createInfo(type);

		switch(type) {
			case PersistType_DM:
				is.readObject((PersistDM)persistInfo);
				break;
			case PersistType_LDAP:
				is.readObject((PersistLdap)persistInfo);
				break;
			case PersistType_UserDefined:
				is.readObject((TicketUserDefined)persistInfo);
		}
	}
}
