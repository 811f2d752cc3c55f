/*
 * Reply to the topic set info call: reads the name, then the encrypted flag, then the topic name
 * array; this read order fixes the wire layout.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2ODKTpsetGetInfoOut extends RPCOut
{
	public String[] _topics;
	public String _name;
	public boolean _encrypted;

	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
	{
		_name = xis.readString();
		_encrypted = xis.readBoolean();
		_topics = xis.readStringArray();
	}
}
