/*
 * Decodes the open reply: first the workspace handle, read with readUTFString, then the locale as
 * a plain string, in that order.
 */
package com.seltenix.organize.xmit.workspace;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2ODKWSOpenOut extends RPCOut
{
	public String _wsHandle;
	public String _locale;

	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
	{
		_wsHandle = xis.readUTFString();
		_locale = xis.readString();
	}
}
