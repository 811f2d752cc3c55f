package com.seltenix.organize.xmit.workspace;

import com.seltenix.organize.WorkSpaceAppData;
import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Reply of workspace get info: a counted list of name, length and raw bytes, as set-info sends it.
 */
public class K2ODKWSGetInfoOut extends RPCOut
{
	public WorkSpaceAppData _prop;

	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
	{
		// A fresh container per read, so a reused reply never keeps values from an earlier call.
		_prop = new WorkSpaceAppData();
		int count = xis.readInt();
		for (int i = 0; i < count; i++)
		{
			String name = xis.readString();
			// Exactly len raw bytes follow each name.
			int len = xis.readInt();
			_prop.setByteAppData(name, xis.readBytes(len));
		}
	}
}
