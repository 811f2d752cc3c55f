/*
 * Holds the reply of topic new method "57": the server sends back one string, which is read into
 * the topic name.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2ODKTpsetTpcNewOut extends RPCOut
{
	public String _topicName;

	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
	{
		_topicName = xis.readString();
	}
}
