/*
 * Reads the release reply: receiveViaXmit takes one string from the stream and keeps it in
 * _echoHandle.
 */
package com.seltenix.services.recommend.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2RecommendFreeOut
	extends
	RPCOut
{

private String _echoHandle = null;

public void receiveViaXmit(XmitInputStream stream)
    throws
	IOException,
	StreamException
{
    _echoHandle = stream.readString();
}

}
