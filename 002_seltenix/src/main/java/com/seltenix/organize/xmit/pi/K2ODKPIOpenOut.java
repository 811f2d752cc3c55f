/*
 * Reply to the PI open call: reads one UTF string into _piHandle, the same wire type the PI
 * requests use to send their handle.
 */
package com.seltenix.organize.xmit.pi;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2ODKPIOpenOut extends RPCOut
{
	public String _piHandle;
	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
	{
		_piHandle = xis.readUTFString();
	}		
}
