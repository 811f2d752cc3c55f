/*
 * Pairs a login type code from TicketConstants with a login record whose class depends on that
 * code, and streams both. createInfo maps the code to a new empty LoginNT, LoginUnix, LoginLdap or
 * TicketUserDefined, or to null for Unknown and any unlisted code. The type-taking constructor,
 * setType and receiveViaXmit all go through it, which keeps type and loginInfo in step. On the
 * wire the short code comes first, and a record follows only for the four known codes.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * Ticket information from Login Manager That Ticket Manager  requires to send to
 * the RES  for LM Ticket storage
 *  
 */

public class TicketLMInfo implements Xmitable, TicketConstants
{
	/**
	 * Package-private; its default 0 equals LoginType_Unknown, so a default-built instance has no
	 * record.
	 */
	short		type;				
	public Object  	loginInfo;			

			
	public TicketLMInfo()
	{
	}

	public TicketLMInfo(short	type
		)
	{
		this.type = type;
		loginInfo = createInfo(type);
	}

	private Object createInfo(short type)
	{
		Object  				ticketInfo = null  ;

		switch (type) {
			case LoginType_LDAP:
				ticketInfo = new LoginLdap ();
				break;
			case LoginType_NT:
				ticketInfo = new LoginNT ();
				break;
			case LoginType_Unix:
				ticketInfo = new LoginUnix ();
				break;
			case LoginType_UserDefined:
				ticketInfo = new TicketUserDefined ();
				break;
			case LoginType_Unknown:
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
		// Replaces loginInfo with a new empty record even when the type is unchanged, so set the
		// type before filling in the record.
		loginInfo = createInfo(type);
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
			case LoginType_NT:
				// If loginInfo was assigned directly with a class that does not match type, the
				// cast throws ClassCastException; for Unknown or any other code only the short is
				// written.
				os.writeObject((LoginNT)loginInfo);
				break;
			case LoginType_Unix:
				os.writeObject((LoginUnix)loginInfo );
				break;
			case LoginType_LDAP:
				os.writeObject((LoginLdap)loginInfo);
				break;
			case LoginType_UserDefined:
				os.writeObject((TicketUserDefined)loginInfo);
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
		// The record must exist before readObject can fill it, hence createInfo first; for a code
		// such as 7, loginInfo ends up null and nothing more is read.
		loginInfo = createInfo(type);

		switch(type) {
			case LoginType_NT:
				is.readObject((LoginNT)loginInfo);
				break;
			case LoginType_Unix:
				is.readObject((LoginUnix)loginInfo);
				break;
			case LoginType_LDAP:
				is.readObject((LoginLdap)loginInfo);
				break;
			case LoginType_UserDefined:
				is.readObject((TicketUserDefined)loginInfo);
		}
	}
}
