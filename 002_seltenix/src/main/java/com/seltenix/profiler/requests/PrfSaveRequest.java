/*
 * Builds the request, ID 0x0486, that saves a profile; sendViaXmit writes char set, server alias
 * and profile alias, then the user, with no other payload.
 */
package com.seltenix.profiler.requests;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Class representing the request to save a vprofile
 */
public class PrfSaveRequest extends Request
{
	
	public PrfSaveRequest()
	{
		this.requestID = 0x0486;
	}
	
  public void sendViaXmit( XmitOutputStream os )
    throws IOException, StreamException
    {
		os.writeString( getCharSet() );
		os.writeString( getServerAlias() );
		os.writeString( getPrfAlias() );
		
		sendUserViaXmit(os);
	}
}
