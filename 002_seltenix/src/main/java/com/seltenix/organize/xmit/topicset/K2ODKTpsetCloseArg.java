/*
 * Request argument, method code 55, whose only payload is the topic set handle written as a UTF
 * string.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class K2ODKTpsetCloseArg extends K2ODKTpsetArg
{
	public String _handle;
	public String getMethod()	{ return "55"; }
	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
	{
		xos.writeUTFString(_handle);
	}
}
