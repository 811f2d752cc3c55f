/*
 * Reply to the auto-extract call: reads the resulting topic names as a string array, then an int
 * warning code.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2ODKTopicsFromAutoExtractOut extends RPCOut
{
	public String[] _topicNames;
	public int      _warningCode;
	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
	{
		_topicNames = xis.readStringArray();
		_warningCode = xis.readInt();
	}

}
