/*
 * Reply to the create-topics call: reads a string array of topic names into _tpcNames.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2ODKTpsetCreateTpcFromCWOut extends RPCOut
{
	public String[] _tpcNames;
	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
	{
		_tpcNames = xis.readStringArray();
	}
}
