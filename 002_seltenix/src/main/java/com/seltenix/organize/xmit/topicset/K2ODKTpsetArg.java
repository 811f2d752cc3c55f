/*
 * Abstract base for topic set request arguments; subclasses write their fields in sendViaXmit and
 * return their method code, with ticket spec 1.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.rpc.transport.RPCArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public abstract class K2ODKTpsetArg extends RPCArg
{
	public short getTicketSpec() { return 1; }
	public abstract void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException;
	public abstract String getMethod();
}
