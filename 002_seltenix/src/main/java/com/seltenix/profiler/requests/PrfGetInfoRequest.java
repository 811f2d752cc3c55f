/*
 * Builds the request, ID 0x0485, that asks for a profile's information; sendViaXmit writes char
 * set, server alias, profile alias, the two short flags and then the user, in that fixed order.
 */
package com.seltenix.profiler.requests;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Class representing the request to get a vprofile's information
 */
public class PrfGetInfoRequest extends Request
{
	
	public short mRequestFieldNames;
	public short mRequestQueries;
	
	public PrfGetInfoRequest()
	{
		this.requestID = 0x0485;
		
		// Both flags start at 0, so a request whose setters were never called still writes two
		// shorts.
		mRequestFieldNames = 0;
		mRequestQueries = 0;
	}
	
	public void setRequestFieldNames( short s )
	{
		mRequestFieldNames = s;
	}
	
	public void setRequestQueries( short s )
	{
		mRequestQueries = s;
	}
	
	public void sendViaXmit( XmitOutputStream os ) throws IOException, StreamException
	{
		os.writeString( getCharSet() );
		os.writeString( getServerAlias() );
		os.writeString( getPrfAlias() );
		os.writeShort( mRequestFieldNames );
		os.writeShort( mRequestQueries );
		
		sendUserViaXmit(os);
	}
}
