package com.seltenix.admin.das.xml;

/**
 * This Interface lists the constants that Ticket Manager And Persistant Store Manager use.
 * Used to select which information is to send to the RES for Verity Ticket Manager and Verity Persistant Store Maanger. 
 *
 *
 */
public interface TicketConstants
{

	
	/**
	 * Login type codes. TicketLMInfo chooses the class of its login info from these values and
	 * sends them as a short.
	 */
	public final static short	LoginType_Unknown		= 0;		
	public final static short	LoginType_NT			= 1;
	public final static short	LoginType_Unix			= 2;
	public final static short	LoginType_LDAP			= 3;
	public final static short	LoginType_UserDefined	= 4;

	
	/**
	 * Persist type codes, used by TicketPSMInfo in the same way. These codes overlap with the
	 * login codes, so the two sets must not be mixed.
	 */
	public final static short	PersistType_Unknown		= 0;	
	public final static short	PersistType_DM			= 1;
	public final static short	PersistType_LDAP		= 2;
	public final static short	PersistType_UserDefined	= 3;



}	//	TicketConstants
