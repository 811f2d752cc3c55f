/*
 * Request argument for method code 1003 with ticket spec 2, whose sendViaXmit writes only the
 * handle string.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class K2PIGetInfoArg extends K2ParaArg 
{	public String _piHandle;


	// Send self via stream.
	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
		xos.writeString(_piHandle);
	}

	public K2PIGetInfoArg() {
		super();
	}

	public String getMethod()	 
 	{return "1003";  // PI_GET_INFO
 	}
 	
 	public short getTicketSpec()    
 	{	return 2;
 	}
}
