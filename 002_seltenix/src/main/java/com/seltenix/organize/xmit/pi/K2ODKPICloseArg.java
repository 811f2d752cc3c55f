/*
 * Request argument, method code 51, whose only payload is the PI handle written as a UTF string.
 */
package com.seltenix.organize.xmit.pi;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class K2ODKPICloseArg extends K2ODKPIArg
{
	public String _piHandle;
	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException{
		xos.writeUTFString(_piHandle);
	}	
	public String getMethod() { return "51"; }
}
