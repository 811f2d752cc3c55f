/*
 * Builds the request, ID 0x048b, for one profile query's information; sendViaXmit writes char set,
 * server alias, profile alias and the query ID, then the user.
 */
package com.seltenix.profiler.requests;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Class representing the request to get a vprofile query's information
 */
public class QryGetInfoRequest extends Request
{
	
	private long mQueryId;
	
	public QryGetInfoRequest()
	{
		this.requestID = 0x048b;
	}
	
	
	public void setQueryId( long l )
	{
		mQueryId = l;
	}
	
	public void sendViaXmit( XmitOutputStream os ) throws IOException, StreamException
	{
		os.writeString( getCharSet() );
		os.writeString( getServerAlias() );
		os.writeString( getPrfAlias() );
		// mQueryId is 0 if setQueryId was never called.
		os.writeUInt( mQueryId );
		
		sendUserViaXmit(os);
	}
}
