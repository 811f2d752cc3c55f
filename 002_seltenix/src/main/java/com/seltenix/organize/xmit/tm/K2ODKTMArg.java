/*
 * Abstract base for TM request arguments: subclasses write their fields in sendViaXmit and return
 * their method code from getMethod.
 */
package com.seltenix.organize.xmit.tm;

import com.seltenix.rpc.transport.RPCArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public abstract class K2ODKTMArg extends RPCArg
{
	public short getTicketSpec() { return 1; } // always has a ticket

	public abstract void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException;
	public abstract String getMethod();
}
