/*
 * Carries one ticket configuration entry and writes or reads its fields as strings, shorts and
 * ints on the Xmit streams.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.administration.util.VString;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public 
class TicketDetails implements Xmitable
{
	public String	alias;
	public	short	extTicket;
	public int 	connTimeOut;		
	public int		version;
	public	String	description;
	public	String	domain;
	public	String	serverSpec;

	public short	threads;
	
	public TicketDetails()
	{
	}
	
	/**
	 * Passes the version int to VString and returns the resulting text; nothing is cached, so each
	 * call converts again.
	 */
	public String getVersionString() 
	{
		String build = VString.getVersionString(version);	
		return build;	
	}
	
	public void sendViaXmit( XmitOutputStream os ) 	throws IOException, StreamException
	{
		// The order alias, threads, connTimeOut, extTicket, domain, description, serverSpec,
		// version must match receiveViaXmit field for field and width for width, or every later
		// value is read from the wrong bytes.
		os.writeString(alias);
		os.writeShort(threads);
		os.writeInt(connTimeOut);
		os.writeShort(extTicket);
		os.writeString(domain);
		os.writeString(description);
		os.writeString(serverSpec);
		os.writeInt(version);
	}
	public void receiveViaXmit( XmitInputStream is ) throws IOException, StreamException 
	{
		alias = is.readString();
		threads = is.readShort();
		connTimeOut = is.readInt();
		extTicket = is.readShort();
		domain = is.readString();
		description = is.readString();
		serverSpec = is.readString();
		version = is.readInt();
	}
}
